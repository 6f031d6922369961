/*
 * A five-piece PuzzleLayout that passes the theme index and three row or column arrangements to
 * the superclass.
 */
package app.layout;

import com.collage.puzzle.widget.PuzzleLayout;

/**
 * Five pieces: two over three, three over two, or two columns of two and three.
 */
public class LayoutEighth extends PuzzleLayout {
    public LayoutEighth(int theme) {
        super(theme, rows(2, 3), rows(3, 2), columns(2, 3));
    }
}

/*
 * An eight-piece PuzzleLayout that passes the theme index and three row or column arrangements to
 * the superclass.
 */
package app.layout;

import com.collage.puzzle.widget.PuzzleLayout;

/**
 * Eight pieces: two rows of four, rows of three, two and three, or columns of three, two and three.
 */
public class LayoutEleventh extends PuzzleLayout {
    public LayoutEleventh(int theme) {
        super(theme, rows(4, 4), rows(3, 2, 3), columns(3, 2, 3));
    }
}

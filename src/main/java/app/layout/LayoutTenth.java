/*
 * A seven-piece PuzzleLayout that passes the theme index and three row or column arrangements to
 * the superclass.
 */
package app.layout;

import com.collage.puzzle.widget.PuzzleLayout;

/**
 * Seven pieces: three over four, rows of two, three and two, or columns of three and four.
 */
public class LayoutTenth extends PuzzleLayout {
    public LayoutTenth(int theme) {
        super(theme, rows(3, 4), rows(2, 3, 2), columns(3, 4));
    }
}

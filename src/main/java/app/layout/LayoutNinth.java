/*
 * A six-piece PuzzleLayout that passes the theme index and three row or column arrangements to the
 * superclass.
 */
package app.layout;

import com.collage.puzzle.widget.PuzzleLayout;

/**
 * Six pieces: two rows of three, two columns of three, or three rows of two.
 */
public class LayoutNinth extends PuzzleLayout {
    public LayoutNinth(int theme) {
        super(theme, rows(3, 3), columns(3, 3), rows(2, 2, 2));
    }
}

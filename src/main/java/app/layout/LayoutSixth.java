/*
 * A three-piece PuzzleLayout that passes the theme index and three row arrangements to the
 * superclass.
 */
package app.layout;

import com.collage.puzzle.widget.PuzzleLayout;

/**
 * Three pieces: one over two, two over one, or three rows.
 */
public class LayoutSixth extends PuzzleLayout {
    public LayoutSixth(int theme) {
        super(theme, rows(1, 2), rows(2, 1), rows(1, 1, 1));
    }
}

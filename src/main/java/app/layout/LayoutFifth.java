/*
 * A two-piece PuzzleLayout that passes the theme index and two arrangements to the superclass.
 */
package app.layout;

import com.collage.puzzle.widget.PuzzleLayout;

/**
 * Two pieces: one over the other, or side by side.
 */
public class LayoutFifth extends PuzzleLayout {
    public LayoutFifth(int theme) {
        super(theme, rows(1, 1), columns(1, 1));
    }
}

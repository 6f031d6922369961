/*
 * A two-piece PuzzleLayout that passes the theme index and two arrangements to the superclass,
 * columns first.
 */
package app.layout;

import com.collage.puzzle.widget.PuzzleLayout;

/**
 * Two pieces: side by side, or one over the other.
 */
public class LayoutThird extends PuzzleLayout {
    public LayoutThird(int theme) {
        super(theme, columns(1, 1), rows(1, 1));
    }
}

/*
 * A nine-piece PuzzleLayout that passes the theme index and a single three-row grid to the
 * superclass.
 */
package app.layout;

import com.collage.puzzle.widget.PuzzleLayout;

/**
 * Nine pieces: a three by three grid.
 */
public class LayoutTwelfth extends PuzzleLayout {
    public LayoutTwelfth(int theme) {
        super(theme, rows(3, 3, 3));
    }
}

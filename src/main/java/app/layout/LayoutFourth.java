/*
 * A three-piece PuzzleLayout that passes the theme index and three column arrangements to the
 * superclass, starting with one column beside two.
 */
package app.layout;

import com.collage.puzzle.widget.PuzzleLayout;

/**
 * Three pieces: one column beside two pieces, two beside one, or three columns.
 */
public class LayoutFourth extends PuzzleLayout {
    public LayoutFourth(int theme) {
        super(theme, columns(1, 2), columns(2, 1), columns(1, 1, 1));
    }
}

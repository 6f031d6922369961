/*
 * A one-piece PuzzleLayout that passes the theme index and a single row to the superclass.
 */
package app.layout;

import com.collage.puzzle.widget.PuzzleLayout;

/**
 * One piece filling the square.
 */
public class LayoutSecond extends PuzzleLayout {
    public LayoutSecond(int theme) {
        super(theme, rows(1));
    }
}

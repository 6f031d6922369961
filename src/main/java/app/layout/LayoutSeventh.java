/*
 * A four-piece PuzzleLayout that passes the theme index and three row or column arrangements to
 * the superclass.
 */
package app.layout;

import com.collage.puzzle.widget.PuzzleLayout;

/**
 * Four pieces: a two by two grid, one over three, or one beside three.
 */
public class LayoutSeventh extends PuzzleLayout {
    public LayoutSeventh(int theme) {
        super(theme, rows(2, 2), rows(1, 3), columns(1, 3));
    }
}

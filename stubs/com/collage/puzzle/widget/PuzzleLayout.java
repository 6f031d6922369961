// Replacement for the puzzle library's PuzzleLayout (not served): the areas, in fractions of the
// view (left, top, right, bottom), that a layout cuts the square into.
package com.collage.puzzle.widget;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class PuzzleLayout {
    public final int theme;
    public final int themeCount;
    public final List<RectF> areas = new ArrayList<>();

    /**
     * Each arrangement is one theme: its areas as {left, top, right, bottom}; the theme index
     * chooses one, wrapping round the count.
     */
    public PuzzleLayout(int theme, float[][]... arrangements) {
        this.theme = theme;
        this.themeCount = arrangements.length;
        for (float[] a : arrangements[Math.floorMod(theme, themeCount)]) {
            areas.add(new RectF(a[0], a[1], a[2], a[3]));
        }
    }

    public int getAreaCount() {
        return areas.size();
    }

    /**
     * Rows from top to bottom of equal height, each cut into the given number of equal pieces.
     */
    public static float[][] rows(int... pieces) {
        return cut(false, pieces);
    }

    /**
     * Columns from left to right of equal width, each cut into the given number of equal pieces.
     */
    public static float[][] columns(int... pieces) {
        return cut(true, pieces);
    }

    private static float[][] cut(boolean columns, int[] pieces) {
        List<float[]> areas = new ArrayList<>();
        for (int line = 0; line < pieces.length; line++) {
            float a0 = (float) line / pieces.length, a1 = (float) (line + 1) / pieces.length;
            for (int i = 0; i < pieces[line]; i++) {
                float b0 = (float) i / pieces[line], b1 = (float) (i + 1) / pieces[line];
                areas.add(columns ? new float[]{a0, b0, a1, b1} : new float[]{b0, a0, b1, a1});
            }
        }
        return areas.toArray(new float[0][]);
    }
}

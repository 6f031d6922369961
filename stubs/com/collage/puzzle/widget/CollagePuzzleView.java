// Replacement for the puzzle library's square PuzzleView (not served): as wide as it is tall.
package com.collage.puzzle.widget;

import android.content.Context;
import android.util.AttributeSet;

public class CollagePuzzleView extends PuzzleView {
    public CollagePuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth(), height = getMeasuredHeight();
        int size = height == 0 ? width : Math.min(width, height);
        setMeasuredDimension(size, size);
    }
}

/*
 * Draws a ruler whose ticks are tickSpacing apart. The value currentDegrees sits under a fixed red
 * centre mark, with its number printed above. A drag works out the value from where the touch went
 * down, not step by step, so the result depends only on how far the finger is from that point.
 * Values are clamped to minDegrees..maxDegrees, and the listener is called only when the value
 * actually changes.
 */
package com.zenvano.collagesmile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.listener.ScrollingListener;

/**
 * A horizontal ruler: the current value stands at the centre mark, and dragging moves it one step
 * a tick within the range, telling the ScrollingListener each new value.
 */
public class DegreeDial extends View {
    public int minDegrees = 0, maxDegrees = 100, currentDegrees;
    public ScrollingListener scrollingListener;
    /**
     * Ten density-independent pixels per step. At density 1, a 600 px drag therefore moves 60
     * steps.
     */
    private final float tickSpacing;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX;
    private int downDegrees;

    public DegreeDial(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        tickSpacing = 10 * density;
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setScrollingListener(ScrollingListener listener) {
        scrollingListener = listener;
    }

    /**
     * Neither clamps nor calls the listener. A value outside the range is drawn as it is until
     * setDegreeRange or a drag pulls it back inside.
     */
    public void setCurrentDegrees(int degrees) {
        currentDegrees = degrees;
        invalidate();
    }

    /**
     * The value is kept within the new range.
     */
    public void setDegreeRange(int min, int max) {
        minDegrees = min;
        maxDegrees = max;
        currentDegrees = Math.max(min, Math.min(max, currentDegrees));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The start point and start value are remembered, and every later event is
                // measured from them. Returning true on ACTION_DOWN is what makes the view receive
                // the MOVE and UP events that follow.
                downX = event.getX();
                downDegrees = currentDegrees;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Dragging to the left brings higher values to the centre mark.
                int degrees = downDegrees + Math.round((downX - event.getX()) / tickSpacing);
                degrees = Math.max(minDegrees, Math.min(maxDegrees, degrees));
                // Skipping unchanged values means that small movements within half a tick neither
                // redraw the view nor call the listener.
                if (degrees != currentDegrees) {
                    currentDegrees = degrees;
                    invalidate();
                    if (scrollingListener != null) {
                        scrollingListener.onScroll(degrees);
                    }
                }
                return true;
        }
        // Other actions, such as ACTION_CANCEL, get the default View handling.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centreX = getWidth() / 2f, bottom = getHeight();
        paint.setColor(Color.DKGRAY);
        // Visits every value in the range but draws only the ticks that fall inside the view. Each
        // tick sits (value - currentDegrees) steps from the centre, so value 10 with current 7 is
        // three ticks to the right. Multiples of 10 reach half the height, and the others a
        // quarter.
        for (int value = minDegrees; value <= maxDegrees; value++) {
            float x = centreX + (value - currentDegrees) * tickSpacing;
            if (x >= 0 && x <= getWidth()) {
                canvas.drawLine(x, bottom, x, bottom - (value % 10 == 0 ? 0.5f : 0.25f) * bottom, paint);
            }
        }
        paint.setColor(Color.RED);
        canvas.drawLine(centreX, bottom, centreX, bottom * 0.4f, paint);
        // ascent is negative, so a baseline at -ascent puts the top of the text at the view's top
        // edge.
        canvas.drawText(String.valueOf(currentDegrees), centreX, -paint.ascent(), paint);
    }
}

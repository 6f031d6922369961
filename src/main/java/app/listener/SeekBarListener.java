/*
 * Gives empty touch-start and touch-stop handlers, so subclasses need only write
 * onProgressChanged.
 */
package app.listener;

import android.widget.SeekBar;

/**
 * A SeekBar listener for callers that only follow progress changes.
 */
public abstract class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

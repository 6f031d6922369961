/*
 * A single tap callback that adapters implement for their row views.
 */
package app.adapter;

import android.view.View;

/**
 * An adapter whose rows take taps: onClick maps the tapped row back to its item's position.
 */
public interface ItemClickable {
    void onClick(View v);
}

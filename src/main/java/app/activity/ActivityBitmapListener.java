/*
 * Image-load callback that adds each finished bitmap to a collage editing screen as a new puzzle
 * piece, then passes the event on to the base listener.
 */
package app.activity;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

import app.listener.ImageRequestListener;

import com.zenvano.collagesmile.activity.CollageEditActivity;

public class ActivityBitmapListener extends ImageRequestListener {
    public final CollageEditActivity activity;


    public ActivityBitmapListener(CollageEditActivity activity) {
        this.activity = activity;
    }


    // Hands the loaded bitmap to the activity's puzzle view on the main thread.
    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        // The handler is created with the activity, so the post runs on the thread that owns the
        // views even when the callback arrives on another.
        activity.handler.post(() -> activity.puzzleView.addPiece(resource));
        super.onResourceReady(resource, model, target, dataSource, isFirstResource);
        // Returning false lets the request still deliver the bitmap to its target.
        return false;
    }
}

package app.activity;

import android.graphics.Bitmap;

import c.b.a.n.a_2;
import c.b.a.r.l.h;

import app.listener.ImageRequestListener;

import com.zenvano.collagesmile.activity.CollageEditActivity;

public class ActivityBitmapListener extends ImageRequestListener {
    public final CollageEditActivity activity;


    public ActivityBitmapListener(CollageEditActivity activity) {
        this.activity = activity;
    }


    // Hands the loaded bitmap to the activity's puzzle view on the main thread.
    @Override
    public boolean a(Object resource, Object model, h target, a_2 dataSource, boolean isFirstResource) {
        // The cast assumes the request yields a Bitmap; any other resource throws
        // ClassCastException.
        final Bitmap bitmap = (Bitmap) resource;
        // The handler runs this on the activity's thread later, not inside this callback.
        activity.handler.post(() -> activity.puzzleView.a(bitmap));
        super.a(bitmap, model, target, dataSource, isFirstResource);
        return false;
    }
}

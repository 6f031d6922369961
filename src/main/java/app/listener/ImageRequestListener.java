/*
 * A Glide listener for bitmap loads that only watches and never intercepts. Because both callbacks
 * return false, Glide itself hands the bitmap or the failure on to the target.
 */
package app.listener;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * A bitmap request listener whose callbacks return false, so Glide goes on to its target.
 */
public class ImageRequestListener implements RequestListener<Bitmap> {
    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // False here leaves failure handling to the target, just as on success.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}

/*
 * Empty static versions of video listener callbacks; each takes the listener and event arguments
 * and does nothing.
 */
package app.player.video;

import com.google.android.exoplayer2.video.VideoListener;

public final class VideoListenerDefaultsKt {
    public static void onVideoSizeChanged(VideoListener listener, int width, int height, int rotationDegrees, float pixelRatio){ }
    public static void onSurfaceSizeChanged(VideoListener listener, int width, int height){ }
    public static void onRenderedFirstFrame(VideoListener listener){ }
}

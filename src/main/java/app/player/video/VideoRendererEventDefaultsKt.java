/*
 * Empty static versions of the video renderer event callbacks, one per event, each taking the
 * listener first and then that event's arguments. Every method returns at once without reading its
 * arguments or touching the listener, so calling one has no effect.
 */
package app.player.video;

import android.view.Surface;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

public final class VideoRendererEventDefaultsKt {
    public static void onVideoEnabled(VideoRendererEventListener listener, DecoderCounters decoderCounters) {
    }

    /**
     * Both timing arguments are in milliseconds by their names, and both are ignored.
     */
    public static void onVideoDecoderInitialized(VideoRendererEventListener listener, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
    }

    public static void onVideoInputFormatChanged(VideoRendererEventListener listener, Format format) {
    }

    public static void onDroppedFrames(VideoRendererEventListener listener, int droppedFrameCount, long elapsedMs){
    }

    /**
     * Rotation and pixel ratio arrive with the size, but none of the four values is used.
     */
    public static void onVideoSizeChanged(VideoRendererEventListener listener, int width, int height, int rotationDegrees, float pixelRatio){
    }

    public static void onRenderedFirstFrame(VideoRendererEventListener listener, Surface surface){
    }

    public static void onVideoDisabled(VideoRendererEventListener listener, DecoderCounters decoderCounters){
    }
}

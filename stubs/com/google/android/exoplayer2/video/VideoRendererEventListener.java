// Stand-in for ExoPlayer's VideoRendererEventListener (ExoPlayer is not served): only the type.
package com.google.android.exoplayer2.video;

/**
 * No methods; ExoPlayer's receives video renderer event callbacks.
 */
public interface VideoRendererEventListener {
}

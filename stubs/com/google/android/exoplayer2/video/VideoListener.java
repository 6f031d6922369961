// Stand-in for ExoPlayer's VideoListener (ExoPlayer is not served): only the type app.player names.
package com.google.android.exoplayer2.video;

/**
 * No methods; ExoPlayer's gets video size and first-frame callbacks.
 */
public interface VideoListener {
}

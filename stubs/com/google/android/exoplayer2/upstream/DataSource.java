// Stand-in for ExoPlayer's DataSource (ExoPlayer is not served): only the type app.player names.
package com.google.android.exoplayer2.upstream;

/**
 * No methods; ExoPlayer's declares open, read and close.
 */
public interface DataSource {
}

// Stand-in for ExoPlayer's Format (ExoPlayer is not served): only the type app.player names.
package com.google.android.exoplayer2;

/**
 * No fields; ExoPlayer's Format describes a track's media format.
 */
public class Format {
}

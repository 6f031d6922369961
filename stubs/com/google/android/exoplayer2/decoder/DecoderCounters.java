// Stand-in for ExoPlayer's DecoderCounters (ExoPlayer is not served): only the type app.player names.
package com.google.android.exoplayer2.decoder;

/**
 * No counters; ExoPlayer's class holds decoder event counts.
 */
public class DecoderCounters {
}

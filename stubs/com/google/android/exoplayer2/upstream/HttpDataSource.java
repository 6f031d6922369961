// Stand-in for ExoPlayer's HttpDataSource and its Factory (ExoPlayer is not served).
package com.google.android.exoplayer2.upstream;

public interface HttpDataSource extends DataSource {
    /**
     * Only createDataSource; ExoPlayer's Factory also sets default request properties.
     */
    interface Factory {
        HttpDataSource createDataSource();
    }
}

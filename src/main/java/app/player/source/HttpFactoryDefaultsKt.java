/*
 * Static helper that makes a data source by calling the given HTTP factory.
 */
package app.player.source;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

public final class HttpFactoryDefaultsKt {
    public static DataSource createDataSource(HttpDataSource.Factory factory) {
        return factory.createDataSource();
    }
}

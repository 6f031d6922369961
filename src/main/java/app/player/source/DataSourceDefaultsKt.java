/*
 * Static fallback that gives any data source an empty, immutable response-header map.
 */
package app.player.source;

import com.google.android.exoplayer2.upstream.DataSource;

import java.util.Collections;
import java.util.Map;

public final class DataSourceDefaultsKt {
    public static Map getResponseHeaders(DataSource source) {
        return Collections.emptyMap();
    }
}

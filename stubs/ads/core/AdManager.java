// Stand-in for the ad SDK's AdManager (the SDK is not served): it keeps what init was given,
// loads and shows no ads and reaches no server.
package ads.core;

import android.content.Context;

import java.util.List;

public final class AdManager {
    public static List<AdConfig> configs;

    public static void init(Context context, String apiKey, Class<?> launcher, List<AdConfig> adConfigs) {
        configs = adConfigs;
    }
}

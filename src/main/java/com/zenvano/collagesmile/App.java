/*
 * Configures the ad library once at process start: builds one ad configuration with an app id, the
 * default platform and a frequency of 25, attaches three lists of placement ids, and passes it to
 * AdManager together with SplashActivity as the activity class it takes.
 */
package com.zenvano.collagesmile;

import androidx.multidex.MultiDexApplication;

import ads.core.AdConfig;
import ads.core.AdIdUtils;
import ads.core.AdManager;
import ads.core.AdPlatform;

import com.zenvano.collagesmile.activity.SplashActivity;

import java.util.ArrayList;
import java.util.List;

public class App extends MultiDexApplication
{

    @Override
    public void onCreate()
    {
        super.onCreate();

        List<AdConfig> adConfigs = new ArrayList<>();
        List<String> nativeInterstitialIds = new ArrayList<>();
        List<String> nativeIds = new ArrayList<>();
        List<String> interstitialIds = new ArrayList<>();

        AdConfig adConfig = new AdConfig();
        adConfig.setAppId("YOUR_APP_ID");
        adConfig.setPlatform(AdPlatform.DEFAULT);
        adConfig.setFrequency(25);

        interstitialIds.add("YOUR_PLACEMENT_ID_1");
        interstitialIds.add("YOUR_PLACEMENT_ID_2");
        interstitialIds.add("YOUR_PLACEMENT_ID_3");

        nativeInterstitialIds.add("YOUR_PLACEMENT_ID_4");
        nativeInterstitialIds.add("YOUR_PLACEMENT_ID_5");
        nativeInterstitialIds.add("YOUR_PLACEMENT_ID_6");

        // The native list starts with the three native-interstitial ids and then adds three more,
        // so it holds six ids and shares its first three with the other list.
        nativeIds.addAll(nativeInterstitialIds);
        nativeIds.add("YOUR_PLACEMENT_ID_7");
        nativeIds.add("YOUR_PLACEMENT_ID_8");
        nativeIds.add("YOUR_PLACEMENT_ID_9");

        adConfig.setNativeInterstitialIds(AdIdUtils.fromArray(nativeInterstitialIds.toArray()));
        adConfig.setNativeIds(AdIdUtils.fromArray(nativeIds.toArray()));

        adConfig.setInterstitialIds(AdIdUtils.fromArray(interstitialIds.toArray()));
        adConfigs.add(adConfig);

        AdManager.init(this, "YOUR_API_KEY", SplashActivity.class, adConfigs);
    }
}

// Stand-in for the ad SDK's AdConfig (the SDK is not served): holds one platform's settings.
package ads.core;

import java.util.List;

public class AdConfig {
    public String appId;
    public AdPlatform platform;
    public int frequency;
    public List<String> nativeInterstitialIds, nativeIds, interstitialIds;

    public void setAppId(String appId) { this.appId = appId; }

    public void setPlatform(AdPlatform platform) { this.platform = platform; }

    public void setFrequency(int frequency) { this.frequency = frequency; }

    public void setNativeInterstitialIds(List<String> ids) { this.nativeInterstitialIds = ids; }

    public void setNativeIds(List<String> ids) { this.nativeIds = ids; }

    public void setInterstitialIds(List<String> ids) { this.interstitialIds = ids; }
}

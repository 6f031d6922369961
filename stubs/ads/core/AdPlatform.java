// Stand-in for the ad SDK's AdPlatform (the SDK is not served).
package ads.core;

public enum AdPlatform {
    DEFAULT
}

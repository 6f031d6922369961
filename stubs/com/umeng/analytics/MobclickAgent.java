// Stand-in for the analytics SDK's MobclickAgent (not served): records and sends nothing.
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {
    /**
     * Does nothing; the SDK's onResume and onPause record sessions.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}

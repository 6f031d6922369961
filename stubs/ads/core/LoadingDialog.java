// Stand-in for the ad library's loading dialog (not served): show and dismiss only flip its flag;
// it draws nothing, so it never blocks the screen.
package ads.core;

import android.content.Context;

public class LoadingDialog {
    public boolean showing;

    public LoadingDialog(Context context, boolean cancelable, boolean cancelOnTouchOutside) {
    }

    public void show() {
        showing = true;
    }

    public void dismiss() {
        showing = false;
    }
}

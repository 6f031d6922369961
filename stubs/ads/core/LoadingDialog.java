// Stand-in for the ad library's loading dialog (not served): b() shows and a() dismisses it;
// it draws nothing, so it never blocks the screen.
package c.h.a;

import android.content.Context;

public class o {
    public boolean showing;

    public o(Context context, boolean cancelable, boolean cancelOnTouchOutside) {
    }

    public void b() {
        showing = true;
    }

    public void a() {
        showing = false;
    }
}

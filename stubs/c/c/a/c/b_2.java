// Replacement for the image picker library's shared settings (not served): one instance whose
// flag a callers set before opening the picker; the system picker used here needs no such setting.
package c.c.a.c;

public final class b_2 {
    private static final b_2 INSTANCE = new b_2();

    public boolean a = true;

    public static b_2 a() {
        return INSTANCE;
    }
}

package app.listener;

/**
 * Told each new value of a DegreeDial while it is dragged.
 */
public interface ScrollingListener {
    /**
     * The one callback through which DegreeDial reports each changed value.
     */
    void onScroll(int value);
}

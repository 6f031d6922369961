/*
 * Holds one shared cached thread pool for background work, reachable from anywhere.
 */
package app;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPool {
    public static ExecutorService executor = Executors.newCachedThreadPool();
}

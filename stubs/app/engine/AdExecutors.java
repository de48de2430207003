// Stand-in for the ads SDK's shared executors.
package app.engine;

/**
 * The shared background executor.
 */
public final class AdExecutors {

    public static final BackgroundExecutor BACKGROUND = new BackgroundExecutor();

    private AdExecutors() {}
}

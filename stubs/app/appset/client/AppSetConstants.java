// Stand-in for Play services AppSet (com.google.android.gms.appset; an internal its public types do not expose): its version constant.
package app.appset.client;

/**
 * The AppSet client version.
 */
public final class AppSetConstants {

    public static final int VERSION = 1;

    private AppSetConstants() {}
}

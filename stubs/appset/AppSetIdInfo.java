// Stand-in for Play services AppSet (com.google.android.gms.appset, not served here): AppSetIdInfo.
package appset;

/**
 * An app set ID and its scope.
 */
public class AppSetIdInfo {

    public final String id;
    public final int scope;

    public AppSetIdInfo(String id, int scope) {
        this.id = id;
        this.scope = scope;
    }
}

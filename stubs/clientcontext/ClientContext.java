// Stand-in for Play services base (com.google.android.gms.common.api / internal), as the AppSet copy calls it: the client context a remote call is made for.
package clientcontext;

import android.content.Context;

/**
 * The context a remote call is made for.
 */
public class ClientContext {

    public final Context context;

    public ClientContext(Context context) {
        this.context = context;
    }
}

// Stand-in for Play services base (com.google.android.gms.common.api / internal), as the AppSet copy calls it: the API instance's context accessor.
package clientcontext;

import android.content.Context;

/**
 * Gives the context of an API instance.
 */
public interface ClientContextProvider {

    Context getContext();
}

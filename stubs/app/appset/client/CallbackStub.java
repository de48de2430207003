// Stand-in for Play services AppSet (com.google.android.gms.appset; an internal its public types do not expose): the callback stub base between the Binder end and the adapter.
package app.appset.client;

/**
 * The app set ID callback base.
 */
public abstract class CallbackStub extends AppSetIdCallbackStub {
}

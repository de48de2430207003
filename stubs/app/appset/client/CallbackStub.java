// Stand-in for Play services AppSet (com.google.android.gms.appset, not served here): the callback stub base between the Binder end and the adapter.
package app.appset.client;

/**
 * The app set ID callback base.
 */
public abstract class CallbackStub extends AppSetIdCallbackStub {
}

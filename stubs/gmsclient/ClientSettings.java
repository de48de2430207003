// Stand-in for Play services base (com.google.android.gms.common.api / internal), as the AppSet copy calls it: ClientSettings (used here as a type only).
package gmsclient;

/**
 * A client's settings.
 */
public class ClientSettings {
}

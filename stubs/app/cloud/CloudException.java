// Stand-in for the Firebase Realtime Database's DatabaseException (firebase-database is not served
// here): the unchecked error of the cloud store stand-in, CloudRefStore.
package app.cloud;

/**
 * An unchecked error of the cloud store: an invalid key or a store file that cannot be read or
 * written.
 */
public class CloudException extends RuntimeException {
    public CloudException(String message) {
        super(message);
    }

    public CloudException(String message, Throwable cause) {
        super(message, cause);
    }
}

// Stand-in for the ads SDK's AdErrorParcel.
package client;

/**
 * An ad error: its code and message.
 */
public class AdErrorParcel {

    public final int code;
    public final String message;

    public AdErrorParcel(int code, String message) {
        this.code = code;
        this.message = message;
    }
}

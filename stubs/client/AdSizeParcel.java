// Stand-in for the ads SDK's AdSizeParcel (used here as a type only).
package client;

/**
 * An ad format.
 */
public class AdSizeParcel {
}

// Stand-in for the ads SDK's request info parcel (used here as a type only).
package client;

/**
 * Request info.
 */
public class RequestInfoParcel {
}

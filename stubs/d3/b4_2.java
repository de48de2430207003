// Stand-in for the ads SDK's request info parcel (obfuscated name kept; used here as a type only).
package d3;

/**
 * Request info.
 */
public class b4_2 {
}

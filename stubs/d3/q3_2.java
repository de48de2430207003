// Stand-in for the ads SDK's AdSizeParcel (obfuscated name kept; used here as a type only).
package d3;

/**
 * An ad format.
 */
public class q3_2 {
}

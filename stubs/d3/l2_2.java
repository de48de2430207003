// Stand-in for the ads SDK's AdErrorParcel (obfuscated name kept).
package d3;

/**
 * An ad error: code a and message b.
 */
public class l2_2 {

    public final int a;
    public final String b;

    public l2_2(int a, String b) {
        this.a = a;
        this.b = b;
    }
}

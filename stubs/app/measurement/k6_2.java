// Stand-in for a Play services measurement internal (obfuscated name kept): a user property parcel.
package app.measurement;

/**
 * A user property: name h and one of the values B (string), A (long), D (double).
 */
public class k6_2 {

    public String h;
    public Long A;
    public String B;
    public Double D;
}

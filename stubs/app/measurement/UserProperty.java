// Stand-in for a Play services measurement internal (obfuscated there, named here by its use): a user property parcel.
package app.measurement;

/**
 * A user property: its name and one of the values stringValue, longValue, doubleValue.
 */
public class UserProperty {

    public String name;
    public Long longValue;
    public String stringValue;
    public Double doubleValue;
}

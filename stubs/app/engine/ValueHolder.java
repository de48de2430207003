// Stand-in for an ads-SDK internal: a value holder.
package app.engine;

/**
 * Holds a value.
 */
public class ValueHolder {

    public Object value;
}

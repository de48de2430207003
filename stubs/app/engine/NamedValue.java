// Stand-in for the ads SDK's name-and-resolver pair.
package app.engine;

/**
 * A name and its resolver.
 */
public class NamedValue {

    public final String name;
    public final NamedResolver resolver;

    public NamedValue(String name, NamedResolver resolver) {
        this.name = name;
        this.resolver = resolver;
    }
}

// Stand-in for Dagger's SetFactory as the ads SDK uses it.
package app.engine;

import java.util.Set;

/**
 * Provides a set.
 */
public interface SetFactory extends ValueProvider {

    @Override
    Set get();
}

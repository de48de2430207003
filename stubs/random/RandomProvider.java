// Stand-in for Kotlin's internal kotlin.random.AbstractPlatformRandom (its impl source).
package random;

import java.util.Random;

/**
 * Supplies the java.util.Random that random numbers are drawn from.
 */
public abstract class RandomProvider {

    public abstract Random getRandom();
}

/*
 * Hands out the calling thread's ThreadLocalRandom, so each thread draws from its own generator
 * without sharing one.
 */
package threadlocal;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import random.RandomProvider;

public final class ThreadLocalRandomProvider extends RandomProvider {
  @Override public final Random getRandom() {
    ThreadLocalRandom current = ThreadLocalRandom.current();
    return current;
  }
}

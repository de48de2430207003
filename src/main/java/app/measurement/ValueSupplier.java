/*
 * Singleton supplier that reads PhenotypeFlags.supplier on every call and returns its current
 * flagValue, so replacing that supplier takes effect at once.
 */
package app.measurement;

import gmsmeasurement.PhenotypeFlags;

/**
 * Value for {@link PhenotypeFlags#supplier}.
 */
public final class ValueSupplier implements FlagValueSupplier {
  public static final ValueSupplier INSTANCE = new ValueSupplier();

  @Override
  public final Object get() {
    return PhenotypeFlags.supplier.get().flagValue();
  }
}

package app.measurement;

import gmsmeasurement.ia_2;

import app.measurement.s1_2;
import app.measurement.t1_2;
import app.measurement.u1_2;

/**
 * Value for {@link ia_2#h}.
 */
public final class ValueSupplier implements s1_2 {
  /**
   * Shared instance with no fields; each call reads the value afresh.
   */
  public static final ValueSupplier INSTANCE = new ValueSupplier();

  @Override
  public final Object zza_2() {
    t1_2 holder = u1_2.b;
    return ia_2.h.zza().m();
  }
}

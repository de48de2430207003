package app.engine;

import app.engine.ObjectSupplier;
import app.engine.ValueHolder;

public final class DelegatingSupplier implements ObjectSupplier {

  public final ValueHolder delegate;

  public DelegatingSupplier(ValueHolder delegate) {
    this.delegate = delegate;
  }

  @Override
  public Object get() {
    // Returns delegate.value on each call; nothing is cached here.
    return delegate.value;
  }
}

package app.engine;

import app.engine.ff2;
import app.engine.kj0;

public final class DelegatingSupplier implements ff2 {

  public final kj0 delegate;

  public DelegatingSupplier(kj0 delegate) {
    this.delegate = delegate;
  }

  @Override
  public Object a() {
    // Returns delegate.d on each call; nothing is cached here.
    return delegate.d;
  }
}

package app.engine;

import app.engine.bm1;
import app.engine.gm1;
import app.engine.hp0;
import app.engine.ip0;
import app.engine.lr;
import app.engine.nb1;
import app.engine.pd;
import app.engine.qo1;
import app.engine.rr0;
import app.engine.tk0;
import app.engine.tx0;
import app.engine.uy1;
import app.engine.vk1;
import app.engine.vo1;
import app.engine.wk1;
import app.engine.wo1;
import app.engine.wx0;

public final class RewardedAdLoaderCallback
        implements uy1 {
    public final wk1 lock;
    public final vk1 errorHandler;
    public final nb1 loadListener;
    public final qo1 requestBuilder;
    public final vo1 responseListener;

    public RewardedAdLoaderCallback(
            wk1 lock,
            nb1 loadListener,
            vo1 responseListener,
            qo1 requestBuilder,
            vk1 errorHandler) {
        this.lock = lock;
        this.loadListener = loadListener;
        this.responseListener = responseListener;
        this.requestBuilder = requestBuilder;
        this.errorHandler = errorHandler;
    }

    @Override
    public void e(Object response) {
        tk0 loadedAd = (tx0) response;
        // Success handling holds lock's monitor, so it can't interleave with the failure path's
        // locked section.
        synchronized (lock) {
            final hp0 holder = loadedAd.g.a;
            ((ip0) holder.a).B = lock.d;

            loadListener
                    .e(loadedAd);
            lock.b.execute(new rr0(lock.d, 1));
            lock.d.f();
            // When lr.c.e() is true and a listener exists, results go to the listener and the
            // early return skips the reporter.
            if ((Boolean) lr.c.e()) {
                vo1 listener = responseListener;
                if (listener != null) {
                    listener.f(loadedAd.a.b);
                    listener.e(loadedAd.f.a);
                    qo1 builder = requestBuilder;
                    // true marks success; the failure path passes false.
                    builder.l(true);
                    listener.a(builder);
                    listener.g();
                    return;
                }
            }

            // Otherwise the builder is filled and its i() result is sent to lock.g.
            wo1 reporter = lock.g;
            qo1 builder = requestBuilder;
            builder.a(loadedAd.a.b);
            builder.L(loadedAd.f.a);
            builder.l(true);
            reporter.b(builder.i());
        }
    }

    @Override
    public void g(Throwable cause) {
        // The error is converted before taking the lock. With no adapter, gm1.b gets a null second
        // argument.
        wx0 adapter = (wx0) lock.e.f();
        client.AdErrorParcel error;
        if (adapter == null) {
            error = gm1.b(cause, null);
        } else {
            error = adapter.a().a(cause);
        }

        synchronized (lock) {
            // With an adapter the error goes to it and pd runs on lock.b; otherwise lock.d
            // receives it.
            if (adapter != null) {
                adapter.b().q(error);
                lock.b.execute(new pd(this, error));
            } else {
                lock.d.q(error);
                lock.b(errorHandler).e().a().f.f();
            }

            bm1.b(error.code, cause, "RewardedAdLoader.onFailure");
            loadListener
                    .zza_5();
            // The same listener-or-reporter split as on success, with the error instead of
            // response data.
            if ((Boolean) lr.c.e()) {
                vo1 listener = responseListener;
                if (listener != null) {
                    listener.c(error);
                    qo1 builder = requestBuilder;
                    builder.l(false);
                    listener.a(builder);
                    listener.g();
                    return;
                }
            }

            wo1 reporter = lock.g;
            qo1 builder = requestBuilder;
            builder.q(error);
            builder.l(false);
            reporter.b(builder.i());
        }
    }
}

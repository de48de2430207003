/*
 * Receives the outcome of a rewarded ad load as a FutureCallback and passes it on in turn to the
 * load listener and the loader's event listener. On failure it also goes to an adapter when one
 * exists. Finally, either a ResponseListener or the loader's report sink receives it. Both paths
 * do their notifications while holding the loader's monitor and mark the shared LoadReportBuilder
 * as succeeded or failed before handing it on. The ResponseListener takes over reporting only when
 * the Boolean from LoaderFlags.c.e() is true and the listener is non-null.
 */
package app.engine;

import app.engine.ErrorReporter;
import app.engine.ErrorConverter;
import app.engine.ListenerHostHolder;
import app.engine.ListenerHost;
import app.engine.LoaderFlags;
import app.engine.AdLoadListener;
import app.engine.FailureNotifier;
import app.engine.LoadReportBuilder;
import app.engine.EventNotifier;
import app.engine.LoadedAd;
import app.engine.LoadedRewardedAd;
import app.engine.FutureCallback;
import app.engine.LoadErrorHandler;
import app.engine.ResponseListener;
import app.engine.RewardedAdLoader;
import app.engine.ReportSink;
import app.engine.AdAdapter;

public final class RewardedAdLoaderCallback
        implements FutureCallback {
    public final RewardedAdLoader loader;
    public final LoadErrorHandler errorHandler;
    public final AdLoadListener loadListener;
    public final LoadReportBuilder requestBuilder;
    public final ResponseListener responseListener;

    public RewardedAdLoaderCallback(
            RewardedAdLoader loader,
            AdLoadListener loadListener,
            ResponseListener responseListener,
            LoadReportBuilder requestBuilder,
            LoadErrorHandler errorHandler) {
        this.loader = loader;
        this.loadListener = loadListener;
        this.responseListener = responseListener;
        this.requestBuilder = requestBuilder;
        this.errorHandler = errorHandler;
    }

    @Override
    public void onSuccess(Object response) {
        // The response must be a LoadedRewardedAd; any other type throws ClassCastException before
        // anything is notified or locked.
        LoadedAd loadedAd = (LoadedRewardedAd) response;
        // Success handling holds loader's monitor, so it can't interleave with the failure path's
        // locked section.
        synchronized (loader) {
            // The loaded ad's listener host is given the loader's event listener before any
            // listener hears of the load.
            final ListenerHostHolder holder = loadedAd.g.a;
            ((ListenerHost) holder.a).loaderListener = loader.eventListener;

            loadListener
                    .onAdLoaded(loadedAd);
            // An EventNotifier built on the event listener runs on the loader's executor, and
            // onAdLoaded is also called directly on this thread.
            loader.executor.execute(new EventNotifier(loader.eventListener, 1));
            loader.eventListener.onAdLoaded();
            // When LoaderFlags.c.e() is true and a listener exists, results go to the listener and the
            // early return skips the reporter.
            if ((Boolean) LoaderFlags.c.e()) {
                ResponseListener listener = responseListener;
                if (listener != null) {
                    listener.f(loadedAd.a.b);
                    listener.e(loadedAd.f.a);
                    LoadReportBuilder builder = requestBuilder;
                    builder.setSuccess(true);
                    listener.a(builder);
                    listener.g();
                    return;
                }
            }

            // Otherwise the builder is filled and its build() result is sent to loader.reporter.
            ReportSink reporter = loader.reporter;
            LoadReportBuilder builder = requestBuilder;
            builder.setResponse(loadedAd.a.b);
            builder.setAdapterResponse(loadedAd.f.a);
            builder.setSuccess(true);
            reporter.report(builder.build());
        }
    }

    @Override
    public void onFailure(Throwable cause) {
        // The error is converted before locking the loader. With no adapter, toAdError gets a null second
        // argument.
        AdAdapter adapter = (AdAdapter) loader.adapterSource.get();
        client.AdErrorParcel error;
        if (adapter == null) {
            error = ErrorConverter.toAdError(cause, null);
        } else {
            error = adapter.errorConverter().convert(cause);
        }

        synchronized (loader) {
            // An adapter gets the error, FailureNotifier runs on the executor; else loader.eventListener
            // receives it.
            if (adapter != null) {
                adapter.listener().onAdFailedToLoad(error);
                loader.executor.execute(new FailureNotifier(this, error));
            } else {
                loader.eventListener.onAdFailedToLoad(error);
                loader.b(errorHandler).e().a().f.f();
            }

            // Error reporting and the load listener's notification run in both the adapter and the
            // no-adapter case; only the final report destination varies after this point.
            ErrorReporter.report(error.code, cause, "RewardedAdLoader.onFailure");
            loadListener
                    .onAdFailedToLoad();
            // Same routing as onSuccess: with the flag on and a listener present, the error goes
            // to the listener and the report sink is skipped.
            if ((Boolean) LoaderFlags.c.e()) {
                ResponseListener listener = responseListener;
                if (listener != null) {
                    listener.c(error);
                    LoadReportBuilder builder = requestBuilder;
                    builder.setSuccess(false);
                    listener.a(builder);
                    listener.g();
                    return;
                }
            }

            ReportSink reporter = loader.reporter;
            LoadReportBuilder builder = requestBuilder;
            builder.setError(error);
            builder.setSuccess(false);
            reporter.report(builder.build());
        }
    }
}

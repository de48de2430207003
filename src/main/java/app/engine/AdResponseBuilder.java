package app.engine;

import java.util.concurrent.Executor;

import app.engine.PackageInfoReader;
import app.engine.BaseLoaderContext;
import app.engine.LoaderContext;
import app.engine.AdLoadRequest;
import app.engine.ResponseCallback;
import app.engine.BaseAdResponse;
import app.engine.AdResponse;
import app.engine.RequestSource;

public final class AdResponseBuilder {
    public final RequestSource requestSource;
    public final Executor executor;
    public final BaseLoaderContext context;
    public ResponseCallback callback;

    public AdResponseBuilder(BaseLoaderContext context, RequestSource requestSource, Executor executor) {
        this.context = context;
        this.requestSource = requestSource;
        this.executor = executor;
    }

    @Deprecated
    public BaseAdResponse build() {
        // Fields are read from the request that getRequest() returns each time build runs.
        AdLoadRequest request = this.requestSource.getRequest();
        client.AdSizeParcel adFormat = request.format;
        String adId = request.adId;
        client.RequestInfoParcel appInfo = request.info;
        // Throws ClassCastException unless context is a LoaderContext.
        LoaderContext loaderContext = (LoaderContext) this.context;
        // A new PackageInfoReader is built on each call just to read versionCode.
        int versionCode = new PackageInfoReader(loaderContext.parts.context)
                .read()
                .versionCode;
        return new AdResponse(adFormat, adId, versionCode, loaderContext.parts.extras, appInfo);
    }
}

package app.engine;

import java.util.concurrent.Executor;

import app.engine.a40;
import app.engine.lm1;
import app.engine.mm1;
import app.engine.rl1;
import app.engine.tj1;
import app.engine.tm1;
import app.engine.um1;
import app.engine.zm0;

public final class AdResponseBuilder {
    public final zm0 attachmentCallback;
    public final Executor executor;
    public final lm1 context;
    public tj1 callback;

    public AdResponseBuilder(lm1 context, zm0 attachmentCallback, Executor executor) {
        this.context = context;
        this.attachmentCallback = attachmentCallback;
        this.executor = executor;
    }

    @Deprecated
    public tm1 build() {
        // Fields are read from the request that h() returns each time build runs.
        rl1 request = this.attachmentCallback.h();
        client.AdSizeParcel adFormat = request.d;
        String adId = request.f;
        client.RequestInfoParcel appInfo = request.j;
        // Throws ClassCastException unless context is an mm1.
        mm1 loaderContext = (mm1) this.context;
        // A new a40 is built on each call just to read j.
        int versionCode = new a40(loaderContext.b.a)
                .a()
                .j;
        return new um1(adFormat, adId, versionCode, loaderContext.b.D, appInfo);
    }
}

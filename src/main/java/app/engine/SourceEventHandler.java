package app.engine;

import java.util.Map;

import app.engine.th0;
import app.engine.uv;
import app.engine.wh0;

public final class SourceEventHandler implements uv {
    public final wh0 source;

    public SourceEventHandler(final wh0 source) {
        this.source = source;
    }

    @Override
    public final void a(final Object o, final Map map) {
        // Stops unless wh0.b accepts the map; otherwise th0 runs on source.c, not the calling
        // thread.
        if (!wh0.b(this.source, map)) {
            return;
        }
        this.source.c.execute(new th0(this, 0));
    }
}

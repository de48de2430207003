package app.engine;

import java.util.Map;

import app.engine.EventTask;
import app.engine.EventHandler;
import app.engine.EventSource;

public final class SourceEventHandler implements EventHandler {
    public final EventSource source;

    public SourceEventHandler(final EventSource source) {
        this.source = source;
    }

    @Override
    public final void handle(final Object o, final Map map) {
        // Stops unless shouldHandle accepts the map; otherwise EventTask runs on the executor, not the calling
        // thread.
        if (!EventSource.shouldHandle(this.source, map)) {
            return;
        }
        this.source.executor.execute(new EventTask(this, 0));
    }
}

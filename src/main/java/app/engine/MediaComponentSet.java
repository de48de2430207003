package app.engine;

import app.engine.es0;
import app.engine.hy0;
import app.engine.iw1;
import app.engine.zi0;

public abstract class MediaComponentSet extends iw1 {
    public MediaComponentSet() {
        // Passes the constant 3 to iw1; three component getters are declared below.
        super(3);
    }

    public abstract es0 getVideoComponent();

    public abstract zi0 getAudioComponent();

    public abstract hy0 getTextComponent();
}

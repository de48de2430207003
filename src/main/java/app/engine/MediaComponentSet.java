package app.engine;

import app.engine.VideoComponent;
import app.engine.TextComponent;
import app.engine.ComponentSetBase;
import app.engine.AudioComponent;

public abstract class MediaComponentSet extends ComponentSetBase {
    public MediaComponentSet() {
        // Passes the constant 3 to ComponentSetBase; three component getters are declared below.
        super(3);
    }

    public abstract VideoComponent getVideoComponent();

    public abstract AudioComponent getAudioComponent();

    public abstract TextComponent getTextComponent();
}

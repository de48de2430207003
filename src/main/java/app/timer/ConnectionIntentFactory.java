/*
 * Supplies the countdown broadcast intent. CountdownController uses this singleton as a lazy
 * initializer, so each controller builds its intent once.
 */
package app.timer;

import android.content.Intent;

import kotlin.jvm.functions.Function0;

public final class ConnectionIntentFactory implements Function0<Intent> {
    public static final ConnectionIntentFactory INSTANCE = new ConnectionIntentFactory();

    @Override
    public final Intent invoke() {
        return new Intent("connectionTimerBroadcastReceiver");
    }
}

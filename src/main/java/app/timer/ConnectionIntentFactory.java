package app.timer;

import android.content.Intent;

import app.util.func.IntentSupplier;
import lambdas.BaseReceiver;

/**
 * Shared supplier for the countdown Intent. Receivers must listen for the action
 * "connectionTimerBroadcastReceiver".
 */
public final class ConnectionIntentFactory extends BaseReceiver implements IntentSupplier {
    public static final ConnectionIntentFactory INSTANCE = new ConnectionIntentFactory();

    @Override
    public final Object createIntent() {
        return new Intent("connectionTimerBroadcastReceiver");
    }
}

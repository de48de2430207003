package app.main;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Hears the end of the ads SDK's initialization and only logs it.
 */
public final class AdsInitListener implements OnInitializationCompleteListener {
    public static final AdsInitListener INSTANCE = new AdsInitListener();

    private AdsInitListener() {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        Log.d("MyApplication", "Mobile ads initialized.");
    }
}

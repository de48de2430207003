// Stand-in for Play services AppSet (com.google.android.gms.appset; an internal its public types do not expose): its feature list.
package appset;

import com.google.android.gms.common.Feature;

/**
 * The AppSet features.
 */
public final class AppSetFeatures {

    public static final Feature APP_SET_ID = new Feature("app_set_id", 1L);
    public static final Feature[] ALL_FEATURES = {APP_SET_ID};

    private AppSetFeatures() {}
}

package com.telrizo.custom24clan;

/** TEMP (helper "settings", to be deleted): default FirebaseApp until the app start makes it. */
final class TempFirebaseInit {
    static void init() {
        android.content.Context ctx = org.robolectric.RuntimeEnvironment.getApplication();
        if (com.google.firebase.FirebaseApp.getApps(ctx).isEmpty()) {
            com.google.firebase.FirebaseApp.initializeApp(ctx);
        }
    }
}

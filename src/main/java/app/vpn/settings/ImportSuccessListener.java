/*
 * Serializes whatever object the cloud task yields with the given Gson and hands that JSON string
 * to HomeFragment.importConfig, with false as the first argument.
 */
package app.vpn.settings;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;

import app.util.AppUtil;

/**
 * Receives the value stored under a cloud token and imports it as JSON (a cloud config is not
 * encoded whole); a token with nothing stored under it is reported.
 */
public final class ImportSuccessListener implements OnSuccessListener<Object> {
    public final Gson gson;
    public final HomeFragment fragment;

    public ImportSuccessListener(Gson gson, HomeFragment fragment) {
        this.gson = gson;
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object value) {
        // A successful task can still carry null, and without this return Gson would serialize it
        // to the text null and pass that on as a config.
        if (value == null) {
            AppUtil.showToast(this.fragment.requireActivity(), "Config not found!");
            return;
        }
        // The value is turned back into JSON text because importConfig takes a string.
        this.fragment.importConfig(false, this.gson.toJson(value));
    }
}

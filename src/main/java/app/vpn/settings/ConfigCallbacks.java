/*
 * Reacts to a rewarded ad's full-screen lifecycle for the home fragment. Both dismissal and a
 * failed show clear the fragment's rewardedAd so it is not reused. Only dismissal also runs the
 * time reset, loads the next ad and restarts the ad timer.
 */
package app.vpn.settings;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class ConfigCallbacks extends FullScreenContentCallback {

    public final HomeFragment owner;

    public ConfigCallbacks(HomeFragment homeFragment) {
        super();
        this.owner = homeFragment;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        this.owner.rewardedAd = null;
        this.owner.requireActivity().runOnUiThread(new AddTimeResetRunnable(this.owner));
        this.owner.loadRewardedAd();
        this.owner.resetAdTimer();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        this.owner.rewardedAd = null;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}

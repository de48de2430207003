package app.vpn.settings;

import w2.AdFailure;

/**
 * Callbacks for the owner's rewarded ad.
 */
public final class ConfigCallbacks extends androidx.fragment.app.u_2 {

    public final HomeFragment owner;

    public ConfigCallbacks(HomeFragment homeFragment) {
        super();
        this.owner = homeFragment;
    }

    @Override
    public final void q() {
        // The used ad is released before the next one is loaded and the timer is reset.
        this.owner.rewardedAd = null;
        this.owner.h0().runOnUiThread(new AddTimeResetRunnable(this.owner));
        this.owner.loadRewardedAd();
        this.owner.resetAdTimer();
    }

    @Override
    public final void s(AdFailure error) {
        // On failure the reference is dropped and no reload is scheduled here.
        this.owner.rewardedAd = null;
    }

    @Override
    public final void u() {
    }
}

/*
 * Called by the ads SDK once the user has earned the reward; the RewardItem's type and amount are
 * ignored and the fragment's addUserTime is called.
 */
package app.vpn.settings;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Grants the connection time of a watched rewarded ad.
 */
public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    public final HomeFragment fragment;

    public RewardEarnedListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        fragment.addUserTime();
    }
}

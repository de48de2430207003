/*
 * Handles taps on HomeFragment's add-time button, choosing what to do from the button's current
 * label. If the label contains the claim string, the loaded rewarded ad gets ConfigCallbacks for
 * its full-screen events and is shown with RewardEarnedListener for the reward. Otherwise the tap
 * calls resetAdTimer. Both the label and rewardedAd are read from the fragment at click time, so
 * whatever set them last decides the branch.
 */
package app.vpn.settings;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.telrizo.custom24clan.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AddTimeClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public AddTimeClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        TextView btnAddTime = fragment.btnAddTime;
        if (btnAddTime == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnAddTime");
            throw null;
        }
        CharSequence buttonText = btnAddTime.getText();
        Intrinsics.checkNotNullExpressionValue(buttonText, "btnAddTime.text");
        String claim = fragment.getString(R.string.label_claim);
        Intrinsics.checkNotNullExpressionValue(claim, "getString(R.string.label_claim)");
        // The match is a case-sensitive substring test (ignoreCase false), so any label that
        // merely contains the claim text takes the ad branch.
        if (StringsKt.contains(buttonText, claim, false)) {
            final RewardedAd rewardedAd = fragment.rewardedAd;
            // With no ad loaded the tap only logs and changes nothing.
            if (rewardedAd == null) {
                Log.d("TAG", "The rewarded ad wasn't ready yet.");
            } else {
                // The callback is attached before show is called, so events from this showing go
                // to ConfigCallbacks.
                rewardedAd.setFullScreenContentCallback(new ConfigCallbacks(fragment));
                RewardedAd mRewardedAd = fragment.rewardedAd;
                if (mRewardedAd != null) {
                    mRewardedAd.show(fragment.requireActivity(), new RewardEarnedListener(fragment));
                }
            }
        } else {
            fragment.resetAdTimer();
        }
    }
}

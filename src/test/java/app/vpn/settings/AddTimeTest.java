/*
 * Drives HomeFragment's add-time button under Robolectric and advances the paused main looper by
 * hand. MobileAds.setTestFill decides whether a rewarded ad loads. The @After method sets it back
 * to false, so the other test and later ones start with no fill. Stored seconds are read from
 * shared preferences under mtskeyTimerUser, with 0 when the key is absent.
 */
package app.vpn.settings;

import android.os.Looper;

import com.google.android.gms.ads.MobileAds;
import com.telrizo.custom24clan.AppHost;
import com.telrizo.custom24clan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * "Add time" on Home: the 15 s countdown, then "Claim" shows the rewarded ad, whose reward adds
 * 7200 s to mtskeyTimerUser. Only the test switches the ads stand-in to deliver.
 */
@RunWith(RobolectricTestRunner.class)
public class AddTimeTest {
    @After
    public void restoreNoFill() {
        MobileAds.setTestFill(false);
    }

    @Test
    public void claimWithDeliveredAdAddsTwoHours() {
        // Must be set before startHome, because the ad is loaded while Home starts and rewardedAd
        // is checked right after.
        MobileAds.setTestFill(true);
        HomeFragment home = startHome();
        assertNotNull(home.rewardedAd);

        home.btnAddTime.performClick();
        // 16 s rather than 15 makes sure the countdown's last tick has run before the label is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertEquals(home.getString(R.string.label_claim), home.btnAddTime.getText().toString());

        home.btnAddTime.performClick();
        // idle runs the posted ad and reward callbacks; without it storedTime would still read 0.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7200L, storedTime());
    }

    @Test
    public void withNoFillClaimIsNotOfferedAndGrantsNothing() {
        HomeFragment home = startHome();
        assertNull(home.rewardedAd);

        home.btnAddTime.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertEquals(home.getString(R.string.label_add_time), home.btnAddTime.getText().toString());

        // Even a "Claim" without a loaded ad only logs.
        home.btnAddTime.setText(R.string.label_claim);
        home.btnAddTime.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0L, storedTime());
    }

    private static HomeFragment startHome() {
        return HomeTestSupport.home(AppHost.start().get());
    }

    private static long storedTime() {
        return HomeTestSupport.prefs().getLong("mtskeyTimerUser", 0L);
    }
}

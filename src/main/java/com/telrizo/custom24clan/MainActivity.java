/*
 * Hosts the main screen: a toolbar with drawer toggle, a navigation drawer and a two-tab pager for
 * home and logs, plus interstitial ads, in-app review and update handling. onCreate builds the UI,
 * seeds the view models from stored preferences and starts the interstitial load. onResume and
 * onPause register and unregister the countdown receiver and the AppLog state listener as a pair.
 * The receiver stores each countdown tick and updates the timer text, while VPN state changes are
 * handed to StateUpdateAction on the UI thread. Two stores are used: the PrefsStore from
 * PreferencesProvider and the package's default SharedPreferences.
 */
package com.telrizo.custom24clan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import app.adapters.TabPagerAdapter;
import update.UpdateChecker;
import device.DeviceUtils;
import app.main.AppSettings;
import app.main.FirstRunAction;
import app.main.StateUpdateAction;
import app.main.TabTitleStrategy;
import app.nav.DrawerItemListener;
import app.play.ReviewFlowListener;
import app.play.ReviewHelper;
import app.play.UpdateManager;
import app.prefs.PreferencesProvider;
import app.settings.ThemeSettingsActivity;
import app.prefs.PrefsStore;
import text.Protocols;
import viewmodel.NetworkViewModel;
import app.viewmodel.MainViewModel;
import app.vpn.core.ConnectionStatus;
import app.vpn.settings.HomeFragment;
import app.vpn.settings.LogsFragment;
import app.vpn.status.AppLog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.play.core.review.ReviewInfo;
import com.google.firebase.analytics.AnalyticsKt;
import com.google.firebase.Firebase;
import com.telrizo.custom24clan.databinding.ActivityMainBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class MainActivity extends ThemeSettingsActivity implements AppLog.StateListener {
    public static final int REQUEST_ID;
    public ActivityMainBinding binding;
    public AppSettings appSettings;
    public PrefsStore sharedPreferences;
    /**
     * Opens the file named package name plus "_preferences", the same one PreferenceManager's
     * default preferences use, on first access; deferred because the activity has no usable
     * context while it is being constructed.
     */
    public final Lazy<SharedPreferences> preferencesLazy;
    public final long countdownStep;
    public final TimerReceiver timerReceiver;
    public Menu menu;
    public DrawerLayout drawer;
    public MaterialToolbar toolBar;
    public ViewPager2 vp;
    public TabLayout tab;
    public NavigationView nav;
    public MainViewModel mainViewModel;
    public NetworkViewModel networkViewModel;
    /**
     * Null or the loaded ad: set on load success, cleared on load failure and by
     * FullScreenAdCallback once the ad fails to show or is dismissed.
     */
    public InterstitialAd interstitialAd;
    public UpdateManager updateManager;

    static {
        REQUEST_ID = 0;
    }

    public MainActivity() {
        super();
        this.preferencesLazy = LazyKt.lazy(new Function0<SharedPreferences>() {
            @Override
            public SharedPreferences invoke() {
                Context context = MainActivity.this;
                return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
            }
        });
        this.countdownStep = 3L;
        this.timerReceiver = new TimerReceiver();
    }

    /**
     * Loading is asynchronous, so interstitialAd stays null until a callback fires and any code
     * showing it must check for null.
     */
    public final void loadInterstitialAd() {
        AdRequest.Builder builder = new AdRequest.Builder();
        InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", builder.build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                MainActivity.this.interstitialAd = ad;
                // Attaching the callback here means every loaded ad clears the field when it ends.
                ad.setFullScreenContentCallback(new FullScreenAdCallback(MainActivity.this));
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                MainActivity.this.interstitialAd = null;
            }
        });
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityMainBinding inflate = ActivityMainBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        DrawerLayout root = inflate.getRoot();
        setContentView(root);
        // The cast requires PreferencesProvider to return a PrefsStore, otherwise onCreate throws
        // ClassCastException.
        this.sharedPreferences = (PrefsStore) new PreferencesProvider(this).getPreferences();
        // The hardware-ID lock of imported configs compares against this device's ID.
        this.sharedPreferences.edit().putString("keyHardwareId", this.getDeviceIdHash()).apply();
        this.mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        this.networkViewModel = new ViewModelProvider(this).get(NetworkViewModel.class);
        AnalyticsKt.getAnalytics(Firebase.INSTANCE);
        ViewPager2 viewPager = this.binding.include.includeTabLayout.viewPager;
        this.vp = viewPager;
        TabLayout tabLayout = this.binding.include.includeTabLayout.tabLayout;
        this.tab = tabLayout;
        NavigationView navDrawer = this.binding.navDrawer;
        this.nav = navDrawer;
        Menu navMenu = navDrawer.getMenu();
        this.menu = navMenu;
        DrawerLayout drawerLayout = this.binding.drawerLayout;
        this.drawer = drawerLayout;
        // The first-run flag lives in the default preferences, not in sharedPreferences; a missing
        // key counts as a first run.
        if (this.getPreferences().getBoolean("keyFirstRun", true)) {
            this.runOnUiThread(new FirstRunAction(this, 0));
        }
        // Restores the last saved countdown, in seconds as TimerReceiver stores it, so the timer
        // text is filled before any broadcast arrives.
        final long timerUser = this.sharedPreferences.getLong("mtskeyTimerUser", 0L);
        boolean usePresetOrCustom = this.sharedPreferences.getBoolean("keyUsePresetOrCustom", false);
        String tweakName = this.sharedPreferences.getString("keySelectedTweakName", "");
        // A missing key yields "", not null, so these fallbacks apply only if getString itself
        // returns null.
        if (tweakName == null) {
            tweakName = "Click to Select Tweak";
        }
        String tweakCountry = this.sharedPreferences.getString("keySelectedTweakCountry", "");
        if (tweakCountry == null) {
            tweakCountry = "ph";
        }
        this.mainViewModel.timerText.setValue(DeviceUtils.formatTime(timerUser));
        this.mainViewModel.usePresetOrCustom.setValue(usePresetOrCustom);
        this.networkViewModel.selectedNetwork.setValue(new Pair<>(tweakCountry, tweakName));
        MaterialToolbar toolbar = this.binding.include.includeToolbar.toolbar;
        this.toolBar = toolbar;
        this.setSupportActionBar(toolbar);
        // Adding the toggle as a drawer listener and calling syncState after setSupportActionBar
        // keeps the toolbar icon in step with the drawer's open state.
        final ActionBarDrawerToggle actionBarToggle = new ActionBarDrawerToggle(this, this.drawer, this.toolBar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        this.drawer.addDrawerListener(actionBarToggle);
        actionBarToggle.setDrawerIndicatorEnabled(true);
        actionBarToggle.syncState();
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(this);
        pagerAdapter.fragments.add(new TabPagerAdapter.FragmentEntry(HomeFragment.class));
        pagerAdapter.fragments.add(new TabPagerAdapter.FragmentEntry(LogsFragment.class));
        this.vp.setAdapter(pagerAdapter);
        // Listed in the same order the two fragments were added to the adapter.
        final String[] titles = new String[]{this.getString(R.string.title_home), this.getString(R.string.title_log)};
        final TabLayoutMediator mediator = new TabLayoutMediator(this.tab, this.vp, new TabTitleStrategy(titles));
        mediator.attach();
        this.nav.setNavigationItemSelectedListener(new DrawerItemListener(this));
        this.loadInterstitialAd();
        ReviewHelper reviewHelper = new ReviewHelper(this);
        // requestReviewFlow returns a Task; ReviewFlowListener handles its completion with the
        // same helper.
        Task<ReviewInfo> reviewRequest = reviewHelper.reviewManager.getValue().requestReviewFlow();
        reviewRequest.addOnCompleteListener(new ReviewFlowListener(reviewHelper));
        // Created last; onDestroy unregisters its install listener and so relies on onCreate
        // having reached this line.
        this.updateManager = new UpdateManager(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AppLog.removeStateListener(this);
        // Clearing the binding drops its references to the destroyed views.
        this.binding = null;
        this.updateManager.getAppUpdateManager().unregisterListener(this.updateManager.installStateListener);
    }

    @Override
    public final void onResume() {
        // RECEIVER_NOT_EXPORTED keeps other apps' broadcasts out; this registration is matched by
        // the unregister in onPause.
        ContextCompat.registerReceiver(this, this.timerReceiver, new IntentFilter("connectionTimerBroadcastReceiver"), ContextCompat.RECEIVER_NOT_EXPORTED);
        AppLog.addStateListener(this);
        new UpdateChecker(this, this.sharedPreferences, false);
        SharedPreferences preferences = this.getPreferences();
        // Re-evaluated on each resume so a tunnel change made elsewhere shows or hides the custom
        // SSH profile entry; it is visible only when Protocols.isHttp accepts the preferred
        // tunnel.
        MenuItem findItem = this.menu.findItem(R.id.menu_custom_ssh_profile);
        findItem.setVisible(Protocols.isHttp(preferences.getString("preferenceKeyPreferredVpnTunnel", "")));
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.unregisterReceiver(this.timerReceiver);
        AppLog.removeStateListener(this);
    }

    /**
     * Left empty: this screen does nothing when AppLog reports the connected profile.
     */
    @Override
    public final void setConnectedVPN(String uuid) {
    }

    /**
     * Only the state string is passed on; runOnUiThread makes StateUpdateAction run on the main
     * thread whichever thread AppLog calls from.
     */
    @Override
    public final void updateState(final String state, final String message, final int resId, final ConnectionStatus level, final Intent intent) {
        this.runOnUiThread(new StateUpdateAction(state, this));
    }

    public final SharedPreferences getPreferences() {
        return this.preferencesLazy.getValue();
    }

    @Override
    public final void onStop() {
        // onPause has normally unregistered the receiver already, and a second unregister throws
        // IllegalArgumentException, which is swallowed here.
        try {
            this.unregisterReceiver(this.timerReceiver);
        } catch (Exception ignored) {
        }
        super.onStop();
    }

    /**
     * Non-static so it can reach the activity's sharedPreferences and mainViewModel.
     */
    public class TimerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Intents without extras are ignored; with extras but no countdown key, the count
            // falls back to 0.
            if (intent != null && intent.getExtras() != null) {
                // The countdown arrives in milliseconds and is kept in seconds.
                final long seconds = intent.getLongExtra("mtskeyCountdownTimer", 0L) / 1000;
                // Integer division truncates, so 90500 ms becomes 90 s, stored under the key
                // onCreate reads back.
                final SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putLong("mtskeyTimerUser", seconds);
                edit.apply();
                mainViewModel.timerText.setValue(DeviceUtils.formatTime(seconds));
            }
        }
    }
}

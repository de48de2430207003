/*
 * Drives the home screen of a VPN client: it binds the layout, restores the saved tunnel options
 * into checkboxes and text fields, and writes the user's edits back to a preferences store. Preset
 * mode turns off and disables the payload, SNI, proxy and DNSTT options and shows a networks card;
 * an imported config locks those options to the file's stored flags instead. Starting a connection
 * first goes through VPN consent, then picks the SSH starter or the general VPN starter from the
 * tunnel type. Observers on the shared view models refresh the controls, status, server and timer
 * label, while a countdown and a rewarded ad drive the added user time. onCreateView must run
 * before onViewCreated, because the latter relies on the binding and on the view fields the former
 * fills.
 */
package app.vpn.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.VpnService;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.telrizo.custom24clan.R;
import com.telrizo.custom24clan.activities.ExportActivity;
import com.telrizo.custom24clan.activities.SettingsActivity;
import com.telrizo.custom24clan.model.jsonentity.Servers;
import com.telrizo.custom24clan.model.listentity.VpnServerProfileList;

import app.cloud.CloudRefStore;
import app.cloud.CloudRefStoreProvider;
import app.timer.TunnelCountdown;
import app.vpn.status.AppLog;
import databinding.HomeBinding;
import device.DeviceUtils;
import engine.ConnectionBuilder;
import app.engine.ServerConfigLoader;
import app.engine.SettingsImporter;
import handlers.ImportResultCallback;
import listeners.ConnectClickListener;
import listeners.SettingsImportCallback;
import observers.NetworkNameObserver;
import app.prefs.PreferencesProvider;
import app.prefs.PrefsStore;
import app.ui.vpn.ServerBottomSheet;
import ssh.SshStarter;
import androidx.viewbinding.ViewBindings;
import text.Protocols;
import timers.TimerFinishedRunnable;
import update.UpdateChecker;
import app.util.AppUtil;
import app.viewmodel.MainViewModel;
import viewmodel.NetworkViewModel;
import vpn.VpnStarter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * View references are copied out of the binding in onCreateView and are used directly everywhere
 * else. After onDestroyView only the binding itself is cleared; those fields keep their last
 * values.
 */
public final class HomeFragment extends Fragment {
/**
 * Default preferences file of this package. It is opened on the first getValue because the
 * activity does not exist yet when the constructor runs.
 */
public final Lazy<SharedPreferences> sharedPreferencesLazy;
/**
 * Permission explanation dialog built in onViewCreated. It is not cancelable, so only its OK
 * button listener closes it.
 */
public AlertDialog vpnPermissionDialog;

/**
 * Labels for the DNSTT connection dropdown. Position 0, 1 and 2 match how buildConnectionMethod
 * maps the stored keyConnectionDnstt index.
 */
public final List<String> connectionMethodLabels;

/**
 * Values at the same positions as connectionMethodLabels. They are the same three strings that
 * buildConnectionMethod appends for DNSTT.
 */
public final List<String> connectionMethodValues;

/**
 * Banner ad taken from the binding in onViewCreated. onPause, onResume and onDestroyView use it
 * directly, so they rely on onViewCreated having run first.
 */
public AdView adView;

/**
 * True from the start of loadRewardedAd until either load callback fires. resetAdTimer reads it so
 * that it does not start a second load while one is pending.
 */
public boolean rewardedAdLoading;

/**
 * Loaded rewarded ad, or null when none has loaded or the last load failed. loadRewardedAd returns
 * early while it is set.
 */
public RewardedAd rewardedAd;

/**
 * Activity-scoped view model, created on its first getValue from the activity's store and factory,
 * so fragments of the same activity share one instance.
 */
public final Lazy<NetworkViewModel> networkViewModel;

/**
 * Opens the system VPN consent screen; the result goes to VpnPermissionResultCallback. It is
 * assigned in onViewCreated.
 */
public ActivityResultLauncher<Intent> vpnPermissionLauncher;

/**
 * Launcher registered in onViewCreated; its results are handled by ImportResultCallback.
 */
public ActivityResultLauncher<Intent> doImportFile;

//TextInputLayout
public TextInputLayout txtInputPayload;
public TextInputLayout txtInputSni;
public TextInputLayout txtInputDnstt;
public TextInputLayout txtInputOverrideProxy;
public TextInputLayout txtInputConnectionDnstt;

//CheckBox
public CheckBox cbPresetConfig;
public CheckBox cbUseBuiltInServer;
public CheckBox cbUsePayload;
public MaterialCheckBox cbUseDnstt;
public CheckBox cbUseSni;
public CheckBox cbOverrideProxy;

//TextInputEditText
public TextInputEditText edTxtPayload;
public TextInputEditText edTxtSni;
public TextInputEditText edTxtDnstt;
public TextInputEditText edTxtOverrideProxy;

//CardView
public MaterialCardView cardNetworks;

//TextView
public TextView tvNetworkName;
public TextView tvUserTimer;

public TextView tvAuthorMsg;

public Button btnStartOrStopConnection;

public FloatingActionButton fabServer;

public MaterialAutoCompleteTextView spinDnsttConnection;

public Button btnAddTime;

/**
 * Current countdown. Each startCountdown call cancels the old one and replaces it, and onPause
 * cancels it as well.
 */
public CountDownTimer countdownTimer;

/**
 * Whole seconds left on the countdown, updated on every tick. onResume restarts the countdown from
 * this value after a pause.
 */
public long remainingSeconds;

/**
 * Set by onFinish and cleared by resetAdTimer. While it is true, onResume does not restart the
 * countdown.
 */
public boolean timerFinished;

/**
 * Set in onPause. It is cleared when onResume restarts an unfinished countdown or when
 * resetAdTimer starts a new one.
 */
public boolean paused;

/**
 * Store reference taken from the provider's single instance in onCreateView.
 */
public CloudRefStore postReference;

/**
 * Non-null only between onCreateView and onDestroyView.
 */
public HomeBinding binding;

/**
 * Reads the server list for showServerList. It is built in onCreateView from the activity and the
 * app's PrefsStore.
 */
public ServerConfigLoader vpnProfileFetcher;

/**
 * App preferences store from PreferencesProvider, separate from the default file that
 * getPreferences returns. Most keys on this screen are read and written through it.
 */
public PrefsStore sharedPreferences;

/**
 * Activity-scoped view model obtained directly from ViewModelProvider. Its live data feed the
 * observers registered in onViewCreated.
 */
public MainViewModel mainViewModel;

/**
 * Only sets up lazy values and constant lists. Nothing here touches the activity, because a
 * fragment is constructed before it is attached.
 */
public HomeFragment() {

    // Builds the preferences file name as the package name plus "_preferences" and opens it in
    // private mode.
    final class SharedPrefsSupplier implements Function0<SharedPreferences> {
        @Override
        public final SharedPreferences invoke() {

            Context context = HomeFragment.this.requireActivity();

            SharedPreferences preferences = context.getSharedPreferences(
                    context.getPackageName() + "_preferences",
                    Context.MODE_PRIVATE
            );
            return preferences;
        }
    }

    SharedPrefsSupplier prefsSupplier = new SharedPrefsSupplier();
    // kotlin lazy runs the supplier once, so every getPreferences call returns the same instance.
    this.sharedPreferencesLazy = LazyKt.lazy(prefsSupplier);


    // Index 0 is UDP, 1 is DoT and 2 is DoH, in the same order buildConnectionMethod uses for the
    // stored index.
    this.connectionMethodLabels = CollectionsKt.listOf(new String[]{"UDP [53]", "DoT [853]", "DoH [443]"});
    this.connectionMethodValues = CollectionsKt.listOf(new String[]{
            "dns_over_udp",
            "dns_over_tls",
            "dns_over_https"
    });
    // Both suppliers resolve the activity only when invoked. That is what allows the view model
    // lazy to be created here, before the fragment is attached.
    final ActivityStoreSupplier storeSupplier = new ActivityStoreSupplier(this);
    final ActivityFactorySupplier factorySupplier = new ActivityFactorySupplier(this);
    this.networkViewModel = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(NetworkViewModel.class),
            storeSupplier, factorySupplier
    );
}

/**
 * The first call opens the file through requireActivity, which throws if the fragment is not
 * attached.
 */
public final SharedPreferences getPreferences() {
    return this.sharedPreferencesLazy.getValue();
}

/**
 * Inflates the layout and looks up each required child in turn. id always holds the view currently
 * being checked, so if a lookup returns null, the exception after the nest names that view. On
 * success it builds the binding, loads the stores and view models, copies the views into fields
 * and returns the root.
 */
@Override
public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    final View view = inflater.inflate(R.layout.fragment_home, container, false);
    int id = R.id.ad_view;
    AdView adView = (AdView) ViewBindings.findChildViewById(view, R.id.ad_view);
    if (adView != null) {
        id = R.id.btn_add_time;
        Button addTime = (Button) ViewBindings.findChildViewById(view, R.id.btn_add_time);
        if (addTime != null) {
            id = R.id.btn_start_or_stop;
            Button startOrStop = (Button) ViewBindings.findChildViewById(view, R.id.btn_start_or_stop);
            if (startOrStop != null) {
                id = R.id.card_methods;
                // This card, the constraint groups, the image views, the layouts and
                // tv_title_timer are only checked for presence and are not passed to HomeBinding.
                // A missing one still aborts with the exception below.
                CardView cardMethods = (CardView) ViewBindings.findChildViewById(view, R.id.card_methods);
                if (cardMethods != null) {
                    id = R.id.card_networks;
                    MaterialCardView cardNetworks = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.card_networks);
                    if (cardNetworks != null) {
                        id = R.id.cb_override_proxy;
                        CheckBox cbOverrideProxy = (CheckBox) ViewBindings.findChildViewById(view, R.id.cb_override_proxy);
                        if (cbOverrideProxy != null) {
                            id = R.id.cb_preset_config;
                            CheckBox cbPresetConfig = (CheckBox) ViewBindings.findChildViewById(view, R.id.cb_preset_config);
                            if (cbPresetConfig != null) {
                                id = R.id.cb_use_built_in_server;
                                CheckBox cbBuiltInServer = (CheckBox) ViewBindings.findChildViewById(view, R.id.cb_use_built_in_server);
                                if (cbBuiltInServer != null) {
                                    id = R.id.cb_use_dnstt;
                                    MaterialCheckBox cbDnstt = (MaterialCheckBox) ViewBindings.findChildViewById(view, R.id.cb_use_dnstt);
                                    if (cbDnstt != null) {
                                        id = R.id.cb_use_payload;
                                        CheckBox cbPayload = (CheckBox) ViewBindings.findChildViewById(view, R.id.cb_use_payload);
                                        if (cbPayload != null) {
                                            id = R.id.cb_use_sni;
                                            CheckBox cbSni = (CheckBox) ViewBindings.findChildViewById(view, R.id.cb_use_sni);
                                            if (cbSni != null) {
                                                id = R.id.cl_cb_one;
                                                ConstraintLayout clCbOne = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_cb_one);
                                                if (clCbOne != null) {
                                                    id = R.id.cl_cb_tree;
                                                    ConstraintLayout clCbTree = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_cb_tree);
                                                    if (clCbTree != null) {
                                                        id = R.id.cl_cb_two;
                                                        ConstraintLayout clCbTwo = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_cb_two);
                                                        if (clCbTwo != null) {
                                                            id = R.id.et_dnstt;
                                                            TextInputEditText etDnstt = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.et_dnstt);
                                                            if (etDnstt != null) {
                                                                id = R.id.et_override_proxy;
                                                                TextInputEditText etOverrideProxy = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.et_override_proxy);
                                                                if (etOverrideProxy != null) {
                                                                    id = R.id.et_payload;
                                                                    TextInputEditText etPayload = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.et_payload);
                                                                    if (etPayload != null) {
                                                                        id = R.id.et_sni;
                                                                        TextInputEditText etSni = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.et_sni);
                                                                        if (etSni != null) {
                                                                            id = R.id.fab_server;
                                                                            FloatingActionButton fabServer = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.fab_server);
                                                                            if (fabServer != null) {
                                                                                id = R.id.imageView;
                                                                                AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imageView);
                                                                                if (imageView != null) {
                                                                                    id = R.id.imageView2;
                                                                                    AppCompatImageView imageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imageView2);
                                                                                    if (imageView2 != null) {
                                                                                        id = R.id.imageView4;
                                                                                        AppCompatImageView imageView4 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imageView4);
                                                                                        if (imageView4 != null) {
                                                                                            id = R.id.input_connection_dnstt;
                                                                                            TextInputLayout inputConnectionDnstt = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.input_connection_dnstt);
                                                                                            if (inputConnectionDnstt != null) {
                                                                                                id = R.id.input_dnstt;
                                                                                                TextInputLayout inputDnstt = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.input_dnstt);
                                                                                                if (inputDnstt != null) {
                                                                                                    id = R.id.input_override_proxy;
                                                                                                    TextInputLayout inputOverrideProxy = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.input_override_proxy);
                                                                                                    if (inputOverrideProxy != null) {
                                                                                                        id = R.id.input_payload;
                                                                                                        TextInputLayout inputPayload = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.input_payload);
                                                                                                        if (inputPayload != null) {
                                                                                                            id = R.id.input_sni;
                                                                                                            TextInputLayout inputSni = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.input_sni);
                                                                                                            if (inputSni != null) {
                                                                                                                id = R.id.lay_network;
                                                                                                                ConstraintLayout layNetwork = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.lay_network);
                                                                                                                if (layNetwork != null) {
                                                                                                                    id = R.id.layTimer;
                                                                                                                    ConstraintLayout layTimer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layTimer);
                                                                                                                    if (layTimer != null) {
                                                                                                                        id = R.id.main_constraints;
                                                                                                                        ConstraintLayout mainConstraints = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.main_constraints);
                                                                                                                        if (mainConstraints != null) {
                                                                                                                            id = R.id.spin_dnstt_connection;
                                                                                                                            MaterialAutoCompleteTextView spinDnsttConnection = (MaterialAutoCompleteTextView) ViewBindings.findChildViewById(view, R.id.spin_dnstt_connection);
                                                                                                                            if (spinDnsttConnection != null) {
                                                                                                                                id = R.id.tv_author_msg;
                                                                                                                                TextView tvAuthorMsg = (TextView) ViewBindings.findChildViewById(view, R.id.tv_author_msg);
                                                                                                                                if (tvAuthorMsg != null) {
                                                                                                                                    id = R.id.tv_network_name;
                                                                                                                                    TextView tvNetworkName = (TextView) ViewBindings.findChildViewById(view, R.id.tv_network_name);
                                                                                                                                    if (tvNetworkName != null) {
                                                                                                                                        id = R.id.tv_title_timer;
                                                                                                                                        TextView tvTitleTimer = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title_timer);
                                                                                                                                        if (tvTitleTimer != null) {
                                                                                                                                            id = R.id.tv_user_timer;
                                                                                                                                            TextView tvUserTimer = (TextView) ViewBindings.findChildViewById(view, R.id.tv_user_timer);
                                                                                                                                            if (tvUserTimer != null) {
                                                                                                                                                // The inflated root is cast to ConstraintLayout, so
                                                                                                                                                // this throws if the layout's root is any other
                                                                                                                                                // type.
                                                                                                                                                final ConstraintLayout root = (ConstraintLayout) view;
                                                                                                                                                this.binding = new HomeBinding(
                                                                                                                                                        root,
                                                                                                                                                        adView,
                                                                                                                                                        addTime,
                                                                                                                                                        startOrStop,
                                                                                                                                                        cardNetworks,
                                                                                                                                                        cbOverrideProxy,
                                                                                                                                                        cbPresetConfig,
                                                                                                                                                        cbBuiltInServer,
                                                                                                                                                        cbDnstt,
                                                                                                                                                        cbPayload,
                                                                                                                                                        cbSni,
                                                                                                                                                        etDnstt,
                                                                                                                                                        etOverrideProxy,
                                                                                                                                                        etPayload,
                                                                                                                                                        etSni,
                                                                                                                                                        fabServer,
                                                                                                                                                        inputConnectionDnstt,
                                                                                                                                                        inputDnstt,
                                                                                                                                                        inputOverrideProxy,
                                                                                                                                                        inputPayload,
                                                                                                                                                        inputSni,
                                                                                                                                                        spinDnsttConnection,
                                                                                                                                                        tvAuthorMsg,
                                                                                                                                                        tvNetworkName,
                                                                                                                                                        tvUserTimer
                                                                                                                                                );
                                                                                                                                                // Required for this fragment's onCreateOptionsMenu
                                                                                                                                                // and onOptionsItemSelected to be called.
                                                                                                                                                this.setHasOptionsMenu(true);
                                                                                                                                                final Context context = this.requireContext();
                                                                                                                                                // The cast relies on PreferencesProvider returning a
                                                                                                                                                // PrefsStore.
                                                                                                                                                this.sharedPreferences = (PrefsStore) new PreferencesProvider(context).getPreferences();
                                                                                                                                                this.postReference = CloudRefStoreProvider.getInstance().getStore();
                                                                                                                                                final FragmentActivity activity = this.requireActivity();
                                                                                                                                                // Same activity-scoped MainViewModel instance that
                                                                                                                                                // any other fragment of this activity gets.
                                                                                                                                                this.mainViewModel = new ViewModelProvider(activity).get(MainViewModel.class);
                                                                                                                                                // Needs both the activity and the store loaded just
                                                                                                                                                // above, so it must come after them.
                                                                                                                                                this.vpnProfileFetcher = new ServerConfigLoader(this.requireActivity(), this.sharedPreferences);
                                                                                                                                                // From here on, fields alias the binding's views so
                                                                                                                                                // that other methods can use them without going
                                                                                                                                                // through the binding.
                                                                                                                                                this.fabServer = this.binding.fabServer;
                                                                                                                                                this.btnStartOrStopConnection = this.binding.btnStartOrStop;
                                                                                                                                                this.txtInputPayload = this.binding.inputPayload;
                                                                                                                                                this.txtInputSni = this.binding.inputSni;
                                                                                                                                                this.txtInputConnectionDnstt = this.binding.inputConnectionDnstt;
                                                                                                                                                this.txtInputDnstt = this.binding.inputDnstt;
                                                                                                                                                this.txtInputOverrideProxy = this.binding.inputOverrideProxy;
                                                                                                                                                this.edTxtPayload = this.binding.etPayload;
                                                                                                                                                this.edTxtSni = this.binding.etSni;
                                                                                                                                                this.edTxtDnstt = this.binding.etDnstt;
                                                                                                                                                this.edTxtOverrideProxy = this.binding.etOverrideProxy;
                                                                                                                                                this.cbPresetConfig = this.binding.cbPresetConfig;
                                                                                                                                                this.cbUseBuiltInServer = this.binding.cbUseBuiltInServer;
                                                                                                                                                this.cbUsePayload = this.binding.cbUsePayload;
                                                                                                                                                this.cbUseSni = this.binding.cbUseSni;
                                                                                                                                                this.cbUseDnstt = this.binding.cbUseDnstt;
                                                                                                                                                this.cbOverrideProxy = this.binding.cbOverrideProxy;

                                                                                                                                                this.cardNetworks = this.binding.cardNetworks;

                                                                                                                                                this.tvNetworkName = this.binding.tvNetworkName;
                                                                                                                                                this.tvUserTimer = this.binding.tvUserTimer;
                                                                                                                                                this.tvAuthorMsg = this.binding.tvAuthorMsg;
                                                                                                                                                this.spinDnsttConnection = this.binding.spinDnsttConnection;
                                                                                                                                                this.btnAddTime = this.binding.btnAddTime;
                                                                                                                                                // Only normal exit: every lookup above has
                                                                                                                                                // succeeded.
                                                                                                                                                return this.binding.root;
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    // Reached only when a lookup failed. For example, if cb_use_sni is absent, id is still
    // R.id.cb_use_sni and its resource name goes into the message.
    String name = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
}

/**
 * Destroys the banner and drops the binding before the superclass tears the view down; the copied
 * view fields are left as they are.
 */
@Override
public final void onDestroyView() {
    this.adView.destroy();
    this.binding = null;
    super.onDestroyView();
}

@Override
public final void onPause() {
    // Pauses the banner, then cancels the countdown. remainingSeconds keeps the value from the
    // last tick so onResume can continue from it.
    this.adView.pause();
    super.onPause();
    CountDownTimer timer = this.countdownTimer;
    if (timer != null) {
        timer.cancel();
    }
    // Tells onResume that it has an interrupted countdown to restart.
    this.paused = true;
}

@Override
public final void onResume() {
    super.onResume();
    this.adView.resume();
    // Continue a countdown that was interrupted by onPause
    if (!this.timerFinished && this.paused) {
        // Restarts from the last whole second recorded. For example, 12,900 ms left was stored as
        // 12, so the countdown resumes from 12 seconds.
        startCountdown(this.remainingSeconds);
        this.paused = false;
    }
    // Reads the preferred tunnel again on every resume, using the empty default when none is
    // stored. Whether it is HTTP is handed to BuiltInServerEnableRunnable on the UI thread.
    boolean isHttp = Protocols.isHttp(getPreferences().getString("preferenceKeyPreferredVpnTunnel", ""));
    requireActivity().runOnUiThread(new BuiltInServerEnableRunnable(this, isHttp));
}

public final void requestVpnPermission() {
    // prepare returns an intent only when the user still has to give VPN consent.
    Intent intent = VpnService.prepare(this.requireContext());
    // No intent means the user has already agreed: start at once.
    if (intent == null) {
        // runOnUiThread runs the starter immediately when called on the UI thread and posts it
        // otherwise.
        this.requireActivity().runOnUiThread(new StartVpnRunnable(this));
        return;
    }
    // The launcher is assigned in onViewCreated, so this path needs onViewCreated to have run. The
    // result arrives at VpnPermissionResultCallback.
    this.vpnPermissionLauncher.launch(intent);
}

/**
 * Every connection start goes through the permission step first.
 */
public final void startConnection() {
    requestVpnPermission();
}

/**
 * Restores saved options, registers the launchers, loads the ads, hooks up the view model
 * observers, builds the permission dialog and wires every click and text listener. The dialog's
 * view lookups use the same null-check nest and error report as onCreateView.
 */
@Override
public final void onViewCreated(final View view, final Bundle savedInstanceState) {

    // Restores the mode and the built-in server state from the store before the launchers and
    // listeners are set up.
    this.restoreSettings();
    // Result launchers must be registered before the fragment reaches STARTED, and onViewCreated
    // runs before that point.
    this.vpnPermissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new VpnPermissionResultCallback(this));
    this.doImportFile = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ImportResultCallback(this));
    this.adView = this.binding.adView;
    AdRequest adRequest = new AdRequest.Builder().build();
    this.adView.loadAd(adRequest);
    this.loadRewardedAd();
    // Observers are bound to the view lifecycle owner, so they stop when the view is destroyed and
    // are added fresh when it is recreated.
    this.mainViewModel.connectionStatus.observe(getViewLifecycleOwner(), new ControlsEnabledObserver(this));
    this.mainViewModel.statusMessage.observe(getViewLifecycleOwner(), new DataCallback(this));
    this.mainViewModel.serverChanged.observe(getViewLifecycleOwner(), new ServerChangedObserver(this));
    this.mainViewModel.timerText.observe(getViewLifecycleOwner(), new UserTimerObserver(this));
    // getValue creates the shared NetworkViewModel here if nothing has used it yet.
    this.networkViewModel.getValue().selectedNetwork.observe(getViewLifecycleOwner(), new NetworkNameObserver(this));

    Context dialogContext = this.requireContext();
    String titleString = this.getString(R.string.title_permission_request);

    String messageString = this.getString(R.string.message_permission_request);

    String okString = this.getString(R.string.ok);
    VpnPermissionDismissListener dismissListener = new VpnPermissionDismissListener(this);
    // Inflated without a parent; the AlertDialog provides the container through setView below.
    View dialogView = LayoutInflater.from(dialogContext).inflate(R.layout.custom_dialog_two_buttons, null, false);
    int id = R.id.bt_negative;
    // The negative button is only checked for presence; nothing is attached to it here.
    if ((MaterialButton) ViewBindings.findChildViewById(dialogView, R.id.bt_negative) != null) {
        id = R.id.bt_positive;
        MaterialButton btPositive = (MaterialButton) ViewBindings.findChildViewById(dialogView, R.id.bt_positive);
        if (btPositive != null) {
            id = R.id.tv_message;
            TextView tvMessage = (MaterialTextView) ViewBindings.findChildViewById(dialogView, R.id.tv_message);
            if (tvMessage != null) {
                id = R.id.tv_title;
                TextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(dialogView, R.id.tv_title);
                if (tvTitle != null) {
                    ConstraintLayout dialogRoot = (ConstraintLayout) dialogView;
                    if (titleString != null) {
                        tvTitle.setText(titleString);
                    }

                    // Any text enclosed in angle brackets counts as markup. For example, "Tap
                    // <b>OK</b>" is rendered through fromHtml, while text without tags is set as
                    // it is.
                    Pattern p = Pattern.compile("<.*?>");
                    boolean isHtml = p.matcher(messageString).find();
                    if (isHtml) {
                        tvMessage.setText(AppUtil.fromHtml(messageString));
                    } else {
                        tvMessage.setText(messageString);
                    }

                    btPositive.setText(okString);
                    btPositive.setOnClickListener(dismissListener);
                    AlertDialog.Builder builder = new AlertDialog.Builder(dialogContext);
                    // Back presses and outside taps do not close the dialog; only the OK listener
                    // does.
                    builder.setCancelable(false);
                    builder.setView(dialogRoot);
                    // Only created and stored here, not shown.
                    this.vpnPermissionDialog = builder.create();
                    this.fabServer.setOnClickListener(new ServerListClickListener(this));
                    this.binding.cardNetworks.setOnClickListener(new NetworkListClickListener(this, 0));
                    this.btnStartOrStopConnection.setOnClickListener(new ConnectClickListener(this, 1));
                    this.btnAddTime.setOnClickListener(new AddTimeClickListener(this));
                    this.cbPresetConfig.setOnClickListener(new PresetConfigClickListener(this));
                    this.txtInputOverrideProxy.setStartIconOnClickListener(new ProxyOptionsClickListener(this, 0));
                    this.cbUseBuiltInServer.setOnClickListener(new BuiltInServerClickListener(this));
                    this.cbUsePayload.setOnClickListener(new PayloadClickListener(this));
                    this.cbUseSni.setOnClickListener(new SniClickListener(this));
                    this.cbOverrideProxy.setOnClickListener(new OverrideProxyClickListener(this));
                    this.cbUseDnstt.setOnClickListener(new DnsttClickListener(this));
                    // Every edit in these four fields is written under its key, subject to the
                    // import and proxy checks in bindPrefField.
                    this.bindPrefField(this.edTxtPayload, this.sharedPreferences, "keyCustomPayload");
                    this.bindPrefField(this.edTxtSni, this.sharedPreferences, "keyCustomSNI");
                    this.bindPrefField(this.edTxtDnstt, this.sharedPreferences, "keyCustomDNS");
                    this.bindPrefField(this.edTxtOverrideProxy, this.sharedPreferences, "keyOverrideWithCustomProxy");
                    return;
                }
            }
        }
    }
    // Reached only when a dialog lookup failed; id names the first missing view.
    String resourceName = dialogView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
}


/**
 * Attaches a watcher that validates and stores each edit, plus a FieldFocusListener. onViewCreated
 * calls it once per field.
 */
public final void bindPrefField(
        final EditText editText,
        final SharedPreferences preferences,
        final String key) {
    editText.addTextChangedListener(new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Validation runs before the save check, so the empty-field error appears even when
            // the text is not stored.
            HomeFragment.this.validateField(editText, s);
            String text = s.toString();
            boolean useImportedConfig = preferences.getBoolean("keyUseImportedConfig", false);
            boolean overridingProxyByServer = preferences.getBoolean("keyOverridingProxyByServer", false);
            // Imported configs and server-provided proxies are not overwritten by user input
            if (!useImportedConfig && (!overridingProxyByServer || !Objects.equals(key, "keyOverrideWithCustomProxy"))) {
                // apply writes asynchronously. For example, with no imported config, typing in the
                // payload field saves keyCustomPayload, but edits to the proxy field are not saved
                // while keyOverridingProxyByServer is true.
                preferences.edit().putString(key, text).apply();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    });
    editText.setOnFocusChangeListener(
            new FieldFocusListener(this, editText)
    );
}

/**
 * Sets the field_empty error when the text is empty and clears it with null otherwise. Deleting
 * the last character shows the error; typing one character removes it.
 */
public final void validateField(EditText editText, Editable s) {
    String msg;
    if (TextUtils.isEmpty(s)) {
        Context ctx = editText.getContext();
        msg = ctx.getString(R.string.field_empty);
    } else {
        msg = null;
    }

    editText.setError(msg);
}

/**
 * Switches the screen between preset mode and custom mode. All flags are read up front, so the
 * steps below see the values stored before any setter in this method overwrites them.
 */
public final void applyPresetOrCustomMode(boolean preset) {
    boolean useImportedConfig = this.sharedPreferences.getBoolean("keyUseImportedConfig", false);
    boolean usePayload = this.sharedPreferences.getBoolean("keyUsePayload", false);
    boolean useSni = this.sharedPreferences.getBoolean("keyUseSni", false);
    boolean useDnstt = this.sharedPreferences.getBoolean("keyUseDnstt", false);
    boolean overridingProxyByServer = this.sharedPreferences.getBoolean("keyOverridingProxyByServer", false);
    boolean overridingProxy = this.sharedPreferences.getBoolean("keyOverridingProxy", false);

    CheckBox presetBox = this.cbPresetConfig;
    // The preset checkbox is set to match the mode, so restoring or importing keeps the checkbox
    // in line with what is shown.
    this.requireActivity().runOnUiThread(new CheckSetRunnable(presetBox, preset));
    if (preset) {
        // Preset mode turns off and disables all four options. Their false state is saved only
        // when no imported config is in use, so an imported config's flags are still stored when
        // the user switches back to custom mode.
        boolean saveState = !useImportedConfig;
        this.setPayloadEnabled(false, false, saveState);
        this.setSniEnabled(false, false, saveState);
        this.setOverrideProxyEnabled(false, false, saveState);
        this.setDnsttEnabled(false, false, saveState);
        TextView authorMsg = this.tvAuthorMsg;
        this.requireActivity().runOnUiThread(new VisibilityRunnable(authorMsg));
    } else {
        PrefsStore prefs = this.sharedPreferences;
        // An imported config locks the four options to the flags stored for it.
        if (useImportedConfig) {
            applyConfigFlags(usePayload, useSni, useDnstt, overridingProxy);
        } else {
            // Enables payload, SNI and proxy only when DNSTT is off. For example, useDnstt true
            // gives those three enabled=false, while DNSTT itself stays enabled. Nothing is saved,
            // because the values come from the store.
            boolean dnsttOff = !useDnstt;
            this.setPayloadEnabled(usePayload, dnsttOff, false);
            this.setSniEnabled(useSni, dnsttOff, false);
            this.setDnsttEnabled(useDnstt, true, false);
            // OverrideProxyTextRunnable receives the server-proxy flag on the UI thread before the
            // proxy checkbox is updated.
            this.requireActivity().runOnUiThread(new OverrideProxyTextRunnable(this, overridingProxyByServer));
            this.setOverrideProxyEnabled(overridingProxy, dnsttOff, false);
            this.requireActivity().runOnUiThread(new PrefsFieldsRunnable(this, prefs));
        }
    }

    // The networks card is visible only in preset mode. Saving the mode lets restoreSettings bring
    // it back on the next view creation.
    AppUtil.setVisible(this.cardNetworks, preset);
    AppUtil.saveBoolean(this.sharedPreferences, "keyUsePresetOrCustom", preset);
}

/**
 * Shows the given flags with every option disabled and saves them, then passes the author message,
 * rendered from HTML, to LockUiTask on the UI thread. It is used both after an import and when
 * custom mode restores an imported config.
 */
public final void applyConfigFlags(boolean usePayload, boolean useSni, boolean useDnstt, boolean overrideProxy) {
    setSniEnabled(useSni, false, true);
    setDnsttEnabled(useDnstt, false, true);
    setPayloadEnabled(usePayload, false, true);
    setOverrideProxyEnabled(overrideProxy, false, true);
    String fileAuthorMsg = "";
    String authorMsg = this.sharedPreferences.getString("fileAuthorMsg", "");
    // The null check makes sure fromHtml always receives a string, empty when no message is
    // stored.
    if (authorMsg != null) {
        fileAuthorMsg = authorMsg;
    }

    Spanned spannedMsg = AppUtil.fromHtml(fileAuthorMsg);
    this.requireActivity().runOnUiThread(
            new LockUiTask(this, spannedMsg, fileAuthorMsg)
    );
}

/**
 * Updates the payload checkbox on the UI thread with the checked and enabled states, and saves
 * keyUsePayload only when save is true. The SNI, DNSTT and proxy setters follow the same pattern
 * with their own keys.
 */
public final void setPayloadEnabled(boolean checked, boolean enabled, boolean save) {
    this.requireActivity().runOnUiThread(new PayloadToggleRunnable(this, enabled, checked));
    if (!save) {
        return;
    }

    AppUtil.saveBoolean(this.sharedPreferences, "keyUsePayload", checked);
}

/**
 * Same pattern as setPayloadEnabled, storing keyUseSni.
 */
public final void setSniEnabled(boolean checked, boolean enabled, boolean save) {
    this.requireActivity().runOnUiThread(new SniToggleRunnable(this, enabled, checked));
    if (!save) {
        return;
    }

    AppUtil.saveBoolean(this.sharedPreferences, "keyUseSni", checked);
}

/**
 * Also rebuilds the connection type dropdown on every call, so the labels and the item listener
 * are attached whichever path toggled DNSTT. The adapter is replaced each time.
 */
public final void setDnsttEnabled(boolean checked, boolean enabled, boolean save) {
    this.requireActivity().runOnUiThread(new DnsttToggleRunnable(this, enabled, checked));
    Context context = this.requireContext();
    ArrayAdapter<String> adapter = new ArrayAdapter<>(
            context,
            android.R.layout.simple_spinner_item,
            this.connectionMethodLabels
    );
    this.spinDnsttConnection.setAdapter(adapter);
    this.spinDnsttConnection.setOnItemClickListener(new ConnectionTypeItemClickListener(this));
    if (save) {
        AppUtil.saveBoolean(this.sharedPreferences, "keyUseDnstt", checked);
    }
}

/**
 * Stores keyOverridingProxy, the flag that applyPresetOrCustomMode reads back.
 */
public final void setOverrideProxyEnabled(boolean checked, boolean enabled, boolean save) {
    this.requireActivity().runOnUiThread(new OverrideProxyToggleRunnable(this, enabled, checked));
    if (!save) {
        return;
    }

    AppUtil.saveBoolean(this.sharedPreferences, "keyOverridingProxy", checked);
}

/**
 * Unlike the other setters, this one always saves. The key is keyUsBuiltInServer as written, and
 * restoreSettings reads that same key.
 */
public final void setBuiltInServerEnabled(boolean checked) {
    this.requireActivity().runOnUiThread(new BuiltInServerCheckRunnable(this, checked));
    AppUtil.saveBoolean(this.sharedPreferences, "keyUsBuiltInServer", checked);
}

/**
 * Concatenates the preferred tunnel name with one tag per checked option in a fixed order, stores
 * the result as keyCustomConnectionMethod and returns it. For example, if Protocols.isHttp is
 * false for "ssh", payload plus SNI gives "sshpayloadtcpssl", and nothing checked gives "sshudp".
 */
public final String buildConnectionMethod() {
    String tunnel = this.getPreferences().getString("preferenceKeyPreferredVpnTunnel", "");
    boolean isHttp = Protocols.isHttp(tunnel);
    String connectionMethod = "" + tunnel;
    if (this.cbUsePayload.isChecked()) {
        // The payload tag depends on the tunnel: "payloadhttp" for an HTTP tunnel, "payloadtcp"
        // otherwise.
        connectionMethod = connectionMethod + "payload" + (isHttp ? "http" : "tcp");
    }
    if (this.cbUseSni.isChecked()) {
        connectionMethod = connectionMethod + "ssl";
    }
    if (this.cbUseDnstt.isChecked()) {
        // Stored index 0 maps to dns_over_udp, 1 to dns_over_tls and any other value to
        // dns_over_https; for example, 2 gives dns_over_https.
        int dnsttType = this.sharedPreferences.getInt("keyConnectionDnstt", 0);
        connectionMethod = connectionMethod + (dnsttType != 0 ? dnsttType != 1 ? "dns_over_https" : "dns_over_tls" : "dns_over_udp");
    }
    if (this.cbOverrideProxy.isChecked()) {
        connectionMethod = connectionMethod + "proxy";
    }
    // Without payload, SNI or proxy the tunnel is used as is
    if (!this.cbUseSni.isChecked() && !this.cbUsePayload.isChecked() && !this.cbOverrideProxy.isChecked()) {
        // DNSTT does not count for this test, so a DNSTT-only method also ends with "direct" or
        // "udp", for example "sshdns_over_udpudp".
        connectionMethod = connectionMethod + (isHttp ? "direct" : "udp");
    }

    // Saved under keyCustomConnectionMethod; onOptionsItemSelected calls this just before opening
    // ExportActivity.
    PrefsStore.PrefsEditor editor = (PrefsStore.PrefsEditor) this.sharedPreferences.edit();
    editor.putString("keyCustomConnectionMethod", connectionMethod);
    editor.apply();
    return connectionMethod;
}

/**
 * Parses a config JSON, decrypting it first when encrypted, then runs the checks in order:
 * hardware ID, password, validity, root block. A failed check shows a toast and stops. Success
 * goes through the callback, which switches the screen to locked custom mode.
 */
public final void importConfig(boolean encrypted, String packageConfig) {
    Context ctx = this.requireContext();
    PrefsStore prefs = this.sharedPreferences;

    SharedPreferences preferences = getPreferences();
    SettingsImporter importer = new SettingsImporter(ctx, prefs, preferences);
    SettingsImportCallback callback = new SettingsImportCallback() {
        @Override
        public void onImported(Triple<Boolean, Boolean, Boolean> flags, boolean overrideProxy) {
            HomeFragment fragment = HomeFragment.this;
            CheckBox presetBox = fragment.cbPresetConfig;
            fragment.requireActivity().runOnUiThread(new CheckSetRunnable(presetBox, false));
            AppUtil.setVisible(fragment.cardNetworks, false);
            AppUtil.saveBoolean(fragment.sharedPreferences, "keyUsePresetOrCustom", false);
            HomeFragment.this.applyConfigFlags(flags.getFirst().booleanValue(), flags.getSecond().booleanValue(), flags.getThird().booleanValue(), overrideProxy);
        }
    };

    try {
        // A plain config skips decryption and is parsed as given.
        String configJson = encrypted ? security.ConfigCipher.decrypt("keyCipher", packageConfig) : packageConfig;
        JSONObject json = new JSONObject(configJson);
        // getString, getLong and getBoolean throw JSONException when a key is missing, which leads
        // to the catch below and the Import Failed toast.
        String password = json.getString("password");
        String hardwareIdFromConfig = json.getString("hardwareId");
        Context toastContext;
        String message;
        // An empty hardwareId ties the config to no device; otherwise it must equal the stored
        // keyHardwareId.
        if (hardwareIdFromConfig.length() > 0 && !Objects.equals(((SharedPreferences) importer.preferences).getString("keyHardwareId", ""), hardwareIdFromConfig)) {
            toastContext = (Context) importer.contextHolder;
            message = "Hardware ID does not match this config";
        } else {
            if (password.length() > 0) {
                // With a password set, the importer prompts and imports itself, and this method
                // returns before the validity and root checks below.
                importer.promptPasswordAndImport(json, password, callback);
                return;
            }
            // validity is compared with the current epoch time in milliseconds. Any value at or
            // below now gives the expired toast; 0 or less means no expiry.
            if (json.getLong("validity") > 0) {
                long validityMillis = json.getLong("validity");
                if (validityMillis != 0L && Calendar.getInstance().getTime().getTime() >= validityMillis) {
                    Context expiredContext = (Context) importer.contextHolder;
                    String expiredMessage = ((Context) importer.contextHolder).getString(R.string.expired);
                    AppUtil.showToast(expiredContext, expiredMessage);
                    return;
                }
            }

            // The import proceeds unless blockRoot is true and the device is detected as rooted.
            if (!json.getBoolean("blockRoot") || !DeviceUtils.isRooted((Context) importer.contextHolder)) {
                importer.importSettings(json, callback);
                return;
            }
            toastContext = (Context) importer.contextHolder;
            message = "Setting blocked for devices with root access";
        }
        // One toast call shared by the hardware ID failure and the root failure.
        AppUtil.showToast(toastContext, message);
    } catch (JSONException e) {
        AppLog.error("JSONException: " + e.getMessage());
        AppUtil.showToast(ctx, "Import Failed!");
    }
}

/**
 * Takes the tunnel type from the bundle in preset mode and from the preferred tunnel setting
 * otherwise. Any type containing "ssh" starts the SSH path; anything else builds a config with
 * ConnectionBuilder and starts the general VPN path.
 */
public final void startVpnConnection(Bundle bundle) {
    String tunnelType;
    if (this.cbPresetConfig.isChecked()) {
        tunnelType = bundle.getString("keyVpnTypeConnection", "");
        if (tunnelType == null) {
            tunnelType = "ssh";
        }
    } else {
        tunnelType = this.getPreferences().getString("preferenceKeyPreferredVpnTunnel", "");
        if (tunnelType == null) {
            tunnelType = "ssh";
        }
    }

    // An empty type, as when nothing is stored, does not contain "ssh" and takes the non-SSH path.
    if (tunnelType.contains("ssh")) {
        SshStarter.start(this.requireContext(), bundle);
    } else {
        VpnStarter.start(new ConnectionBuilder(this.requireContext(), 1).build(bundle), this.requireContext(), bundle);
    }
}

/**
 * Adds user time. While connected, this is coordinated with the running tunnel countdown;
 * otherwise the time is added directly.
 */
public final void addUserTime() {
    if (AppLog.isConnected()) {
        // The running countdown (the SSH tunnel's, on the local channel) stores what is left when
        // it stops, so it is stopped first, the time is added once that stop has been delivered
        // (posted after it), and the countdown restarts from the sum.
        final LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(this.requireContext());
        broadcasts.sendBroadcast(new Intent(TunnelCountdown.ACTION_STOP_TIMER));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                grantUserTime();
                broadcasts.sendBroadcast(new Intent(TunnelCountdown.ACTION_START_TIMER));
            }
        });
        return;
    }
    // Not connected, so no running countdown holds the value and it can be updated directly.
    grantUserTime();
}

/**
 * Adds 7200 to the stored mtskeyTimerUser value and shows the new total; for example, 1800 stored
 * becomes 9000, formatted by DeviceUtils.formatTime.
 */
public final void grantUserTime() {
    PrefsStore prefs = this.sharedPreferences;
    long userTime = prefs.getLong("mtskeyTimerUser", 0L) + 7200L;
    PrefsStore.PrefsEditor editor = (PrefsStore.PrefsEditor) prefs.edit();
    editor.putLong("mtskeyTimerUser", userTime);
    editor.apply();
    TextView timerView = this.tvUserTimer;
    String formattedTime = DeviceUtils.formatTime(userTime);
    // The label uses the computed sum, so it does not wait for the asynchronous write.
    this.requireActivity().runOnUiThread(new TextSetRunnable(timerView, formattedTime));
}

/**
 * Numbers the servers from 0 in read order, sorts them with IconComparator and shows them in a
 * bottom sheet. Because the numbers are assigned before sorting, each entry keeps its original
 * position.
 */
public final void showServerList() {
    final List<VpnServerProfileList> serverList = new ArrayList<>();
    Iterator<Servers> iterator = this.vpnProfileFetcher.readServers().iterator();
    int counter = 0;

    while (iterator.hasNext()) {
        Servers servers = iterator.next();
        String serverName = servers.getServerName();
        String serverInfo = servers.getServerInfo();
        String serverCountry = servers.getServerCountry();
        serverList.add(
                new VpnServerProfileList(counter, serverName, serverInfo, serverCountry)
        );
        ++counter;
    }
    // sortWith is stable, so entries the comparator considers equal stay in read order.
    CollectionsKt.sortWith(serverList, IconComparator.instance);

    ServerBottomSheet sheetDialog = new ServerBottomSheet(serverList);
    sheetDialog.show(this.requireActivity().getSupportFragmentManager(), "Hello World!");
}

/**
 * Handles the home menu. Every branch returns false; only export and settings break out to
 * startActivity at the end.
 */
@Override
public final boolean onOptionsItemSelected(MenuItem menuItem) {
    Activity activity;
    String message;
    Intent intent;
    switch (menuItem.getItemId()) {
        case R.id.action_menu_check_update: {
            final Context context = this.requireContext();
            // The checker is constructed and not kept.
            new UpdateChecker(context, this.sharedPreferences, true);
            return false;
        }
        case R.id.action_menu_do_restore: {
            Context ctxMessage = this.requireContext();
            AlertDialog.Builder builderMessage = new AlertDialog.Builder(ctxMessage);
            builderMessage.setTitle("Are you sure?");
            builderMessage.setMessage("Message here");
            // The restore runs only through RestoreConfirmListener when OK is pressed; cancel just
            // dismisses.
            builderMessage.setPositiveButton(this.getString(R.string.ok), new RestoreConfirmListener(this));
            builderMessage.setNegativeButton(this.getString(R.string.cancel), DismissClickListener.instance);
            builderMessage.show();
            return false;
        }
        case R.id.action_menu_export: {
            // Export is refused in preset mode and for an imported, locked config. Otherwise the
            // connection method is rebuilt and saved first so it matches the current checkboxes.
            if (this.cbPresetConfig.isChecked()) {
                activity = this.requireActivity();
                message = "Preset Config cannot export!";
                AppUtil.showToast(activity, message);
                return false;
            }
            if (this.sharedPreferences.getBoolean("keyUseImportedConfig", false)) {
                activity = this.requireActivity();
                message = "Locked config cannot export!";
                AppUtil.showToast(activity, message);
                return false;
            }
            this.buildConnectionMethod();
            activity = this.requireActivity();
            intent = new Intent(activity, ExportActivity.class);
            break;
        }
        case R.id.action_menu_import: {
            final String[] options = new String[] {"Cloud Import", "Local Import"};
            // Holds the chosen index, starting at 0 (Cloud Import). CheckedItemListener updates it
            // as the user picks.
            Ref.IntRef selected = new Ref.IntRef();
            final Context context = this.requireContext();
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Import Options");
            // Button handlers are null here; the dialog, the selection holder and this fragment go
            // to CheckedDialogShowListener when the dialog shows.
            builder.setPositiveButton("Import", null);
            builder.setNegativeButton("Cancel", null);
            builder.setSingleChoiceItems(options, selected.element, new CheckedItemListener(selected));
            AlertDialog dialog = builder.create();
            dialog.setOnShowListener(new CheckedDialogShowListener(dialog, selected, this));
            dialog.show();
            return false;
        }
        case R.id.action_menu_settings: {
            // Settings cannot be opened while the VPN is running.
            if (AppLog.isVpnRunning()) {
                activity = this.requireActivity();
                message = "VPN is running!";
                AppUtil.showToast(activity, message);
                return false;
            }

            activity = this.requireActivity();
            intent = new Intent(activity, SettingsActivity.class);
            break;
        }
        default:
            return false;
    }

    this.startActivity(intent);
    return false;
}

/**
 * Reapplies the saved mode and built-in server flag. Both default to false on first run, which
 * gives custom mode with the built-in server off.
 */
public final void restoreSettings() {
    PrefsStore prefs = this.sharedPreferences;
    // applyPresetOrCustomMode saves keyUsePresetOrCustom again, with the same value it just read.
    applyPresetOrCustomMode(prefs.getBoolean("keyUsePresetOrCustom", false));
    setBuiltInServerEnabled(prefs.getBoolean("keyUsBuiltInServer", false));
}

/**
 * Starts one rewarded ad load unless an ad is already held. Both callbacks reset
 * rewardedAdLoading; a failure also clears any ad.
 */
public final void loadRewardedAd() {
    if (this.rewardedAd != null)
        return;

    rewardedAdLoading = true;

    AdRequest adRequest = new AdRequest.Builder().build();
    Activity activity = this.requireActivity();

    RewardedAdLoadCallback callback = new RewardedAdLoadCallback() {

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            Log.d("HomeFragment:MTS", loadAdError.getMessage());
            HomeFragment fragment = HomeFragment.this;
            fragment.rewardedAd = null;
            fragment.rewardedAdLoading = false;
        }

        @Override
        public void onAdLoaded(RewardedAd ad) {
            HomeFragment.this.rewardedAd = ad;
            Log.d("HomeFragment:MTS", "onAdLoaded");
            HomeFragment.this.rewardedAdLoading = false;
        }
    };

    // Loads with the activity as context; the result arrives on the callback above.
    RewardedAd.load(activity, "ca-app-pub-0000000000000000/0000000000", adRequest, callback);
}

/**
 * Makes sure an ad is loaded or loading, then starts a 15-second countdown and clears the pause
 * and finished flags.
 */
public final void resetAdTimer() {
    if (this.rewardedAd == null) {
        if (!this.rewardedAdLoading)
            loadRewardedAd();
    }

    startCountdown(15L);
    paused = false;
    // Clearing timerFinished lets onResume restart this countdown if the fragment is paused before
    // it ends.
    timerFinished = false;
}

/**
 * Called because setHasOptionsMenu(true) was set in onCreateView.
 */
@Override
public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    menuInflater.inflate(R.menu.menu_home, menu);
}

/**
 * Replaces any running countdown with a new one of the given length that ticks every 50 ms. Each
 * tick records the whole seconds left and refreshes the label; the finish marks the countdown
 * finished.
 */
public final void startCountdown(long seconds) {

    CountDownTimer cdTimer = this.countdownTimer;
    if (cdTimer != null) {
        // Cancelled first so that two timers never update the same fields.
        cdTimer.cancel();
    }

    // 15 seconds gives 15000 ms in total, at about 300 ticks of 50 ms each.
    CountDownTimer newCdTimer = new CountDownTimer(seconds * 1000L, 50L) {

        @Override
        @SuppressLint({"SetTextI18n"})
        public void onTick(long millisUntilFinished) {
            HomeFragment fragment = HomeFragment.this;
            // Integer division rounds down; for example, 14,950 ms left records 14.
            fragment.remainingSeconds = millisUntilFinished / 1000;
            // requireActivity throws once the fragment is detached, and onPause cancels the timer
            // before that can happen.
            Activity activity = fragment.requireActivity();
            activity.runOnUiThread(
                    new TimeLabelRunnable(HomeFragment.this)
            );
        }

        @Override
        public void onFinish() {
            Activity activity = HomeFragment.this.requireActivity();
            activity.runOnUiThread(new TimerFinishedRunnable(HomeFragment.this, 1));
            // Set after the finish runnable is posted. onResume reads it so that a finished
            // countdown is not restarted.
            HomeFragment.this.timerFinished = true;
        }
    };
    this.countdownTimer = newCdTimer;
    newCdTimer.start();
}

}

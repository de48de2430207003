/*
 * Holds the home screen's views as public final fields, all set once by the constructor. It has no
 * inflate or bind, so it checks nothing itself: whoever builds it decides which view goes into
 * each field. getRoot returns the ConstraintLayout given as root.
 */
package databinding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.AdView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of layout fragment_home. HomeFragment looks each view up itself and hands them to
 * the constructor.
 */
public final class HomeBinding implements ViewBinding {
    /**
     * The layout root returned by getRoot.
     */
    public final ConstraintLayout root;
    /**
     * Banner ad view.
     */
    public final AdView adView;
    public final Button btnAddTime;
    public final Button btnStartOrStop;
    public final MaterialCardView cardNetworks;
    /**
     * CheckBox and MaterialCheckBox are CompoundButtons, so every box here passes the
     * CompoundButton cast the box click listeners make on the clicked view.
     */
    public final CheckBox cbOverrideProxy;
    public final CheckBox cbPresetConfig;
    public final CheckBox cbUseBuiltInServer;
    /**
     * MaterialCheckBox is a CheckBox subclass, so it can be treated like the other boxes.
     */
    public final MaterialCheckBox cbUseDnstt;
    public final CheckBox cbUsePayload;
    public final CheckBox cbUseSni;
    /**
     * Text inputs that each sit inside one of the TextInputLayout fields below.
     */
    public final TextInputEditText etDnstt;
    public final TextInputEditText etOverrideProxy;
    public final TextInputEditText etPayload;
    public final TextInputEditText etSni;
    public final FloatingActionButton fabServer;
    /**
     * TextInputLayout wraps a text field and shows its hint and error text.
     */
    public final TextInputLayout inputConnectionDnstt;
    public final TextInputLayout inputDnstt;
    public final TextInputLayout inputOverrideProxy;
    public final TextInputLayout inputPayload;
    public final TextInputLayout inputSni;
    /**
     * A text field with a drop-down list of choices.
     */
    public final MaterialAutoCompleteTextView spinDnsttConnection;
    public final TextView tvAuthorMsg;
    public final TextView tvNetworkName;
    public final TextView tvUserTimer;

    /**
     * No checks are made: each argument, null included, is stored as given, so a wrong or missing
     * view shows up only when that field is used.
     */
    public HomeBinding(ConstraintLayout root,
                       AdView adView,
                       Button btnAddTime,
                       Button btnStartOrStop,
                       MaterialCardView cardNetworks,
                       CheckBox cbOverrideProxy,
                       CheckBox cbPresetConfig,
                       CheckBox cbUseBuiltInServer,
                       MaterialCheckBox cbUseDnstt,
                       CheckBox cbUsePayload,
                       CheckBox cbUseSni,
                       TextInputEditText etDnstt,
                       TextInputEditText etOverrideProxy,
                       TextInputEditText etPayload,
                       TextInputEditText etSni,
                       FloatingActionButton fabServer,
                       TextInputLayout inputConnectionDnstt,
                       TextInputLayout inputDnstt,
                       TextInputLayout inputOverrideProxy,
                       TextInputLayout inputPayload,
                       TextInputLayout inputSni,
                       MaterialAutoCompleteTextView spinDnsttConnection,
                       TextView tvAuthorMsg,
                       TextView tvNetworkName,
                       TextView tvUserTimer) {
        this.root = root;
        this.adView = adView;
        this.btnAddTime = btnAddTime;
        this.btnStartOrStop = btnStartOrStop;
        this.cardNetworks = cardNetworks;
        this.cbOverrideProxy = cbOverrideProxy;
        this.cbPresetConfig = cbPresetConfig;
        this.cbUseBuiltInServer = cbUseBuiltInServer;
        this.cbUseDnstt = cbUseDnstt;
        this.cbUsePayload = cbUsePayload;
        this.cbUseSni = cbUseSni;
        this.etDnstt = etDnstt;
        this.etOverrideProxy = etOverrideProxy;
        this.etPayload = etPayload;
        this.etSni = etSni;
        this.fabServer = fabServer;
        this.inputConnectionDnstt = inputConnectionDnstt;
        this.inputDnstt = inputDnstt;
        this.inputOverrideProxy = inputOverrideProxy;
        this.inputPayload = inputPayload;
        this.inputSni = inputSni;
        this.spinDnsttConnection = spinDnsttConnection;
        this.tvAuthorMsg = tvAuthorMsg;
        this.tvNetworkName = tvNetworkName;
        this.tvUserTimer = tvUserTimer;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the root exactly as passed to the constructor.
        return root;
    }
}

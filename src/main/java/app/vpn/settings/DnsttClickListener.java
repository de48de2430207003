/*
 * Reads the DNSTT box's checked state and passes it to the fragment. It then calls the payload,
 * SNI and override proxy setters with false first and the inverse of that state second. The
 * clicked view must be a CompoundButton.
 */
package app.vpn.settings;

import android.view.View;
import android.widget.CompoundButton;

/**
 * DNSTT box: shows or hides the DNSTT fields and saves the flag; while it is on, payload, SNI and
 * override proxy are off and disabled.
 */
public final class DnsttClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public DnsttClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        boolean checked = ((CompoundButton) view).isChecked();
        this.fragment.setDnsttEnabled(checked, true, true);
        this.fragment.setPayloadEnabled(false, !checked, true);
        this.fragment.setSniEnabled(false, !checked, true);
        this.fragment.setOverrideProxyEnabled(false, !checked, true);
    }
}

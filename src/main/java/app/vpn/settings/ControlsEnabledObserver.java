/*
 * Keeps HomeFragment's connection settings controls in step with an observed enabled flag, while
 * honouring saved mode flags. On each change the flag first goes to the networks card, the
 * preset-config box and the built-in-server box. The observer then reads keyUseImportedConfig,
 * keyUseDnstt and keyOverridingProxyByServer from sharedPreferences, plus the preset-config box's
 * checked state. These decide which text inputs and option checkboxes follow the flag and which
 * are forced off. Views are visited one at a time in a fixed order, and the first unset one throws
 * UninitializedPropertyAccessException, leaving the views before it already updated.
 */
package app.vpn.settings;

import android.view.View;
import android.widget.CompoundButton;

import com.google.android.material.textfield.TextInputLayout;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import app.prefs.PrefsStore;

/**
 * Holds only the fragment. Everything it reads lives in the fragment's views and
 * sharedPreferences, so one instance can serve any number of emissions.
 */
public final class ControlsEnabledObserver implements Observer {
    public final HomeFragment fragment;

    public ControlsEnabledObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Runs on every emission and re-reads the preferences each time. A preference saved without a
     * new emission therefore takes effect only on the next one. The value must be a non-null
     * Boolean: null fails the not-null check with an exception, and any other type throws
     * ClassCastException.
     */
    @Override
    public final void onChanged(Object isEnabled) {
        HomeFragment fragment = this.fragment;
        Boolean it = (Boolean) isEnabled;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        boolean enabled = it.booleanValue();
        // These three controls follow enabled on every path, before any saved mode is looked at.
        View view = fragment.cardNetworks;
        // Each view is read from the fragment and checked in turn. A null means the field was
        // never assigned, and this throws with that field's name; earlier views keep the state
        // already set.
        if (view != null) {
            view.setEnabled(enabled);
            view = fragment.cbPresetConfig;
            if (view != null) {
                view.setEnabled(enabled);
                view = fragment.cbUseBuiltInServer;
                if (view != null) {
                    view.setEnabled(enabled);
                    PrefsStore sp = fragment.sharedPreferences;
                    if (sp != null) {
                        // Both flags default to false when nothing is saved, so with no saved
                        // values the observer takes the non-imported, non-Dnstt path.
                        boolean isImportedConfigUsed = sp.getBoolean("keyUseImportedConfig", false);
                        boolean isDnsUsed = sp.getBoolean("keyUseDnstt", false);
                        TextInputLayout layout;
                        // An imported config overrides the rest. The four text inputs are disabled
                        // even when enabled is true. The option checkboxes and override-proxy
                        // views are not touched at all, so they keep whatever state they had. For
                        // example, enabled=true with keyUseImportedConfig=true enables the card
                        // and the two boxes but leaves the connection-type, Dnstt, payload and Sni
                        // inputs off.
                        if (isImportedConfigUsed) {
                            layout = fragment.txtInputConnectionDnstt;
                            if (layout != null) {
                                // This path ignores enabled, so these inputs are turned back on
                                // only by a later emission with keyUseImportedConfig false.
                                layout.setEnabled(false);
                                layout = fragment.txtInputDnstt;
                                if (layout != null) {
                                    layout.setEnabled(false);
                                    layout = fragment.txtInputPayload;
                                    if (layout != null) {
                                        layout.setEnabled(false);
                                        layout = fragment.txtInputSni;
                                        if (layout != null) {
                                            layout.setEnabled(false);
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("txtInputSni");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("txtInputPayload");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("txtInputDnstt");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("txtInputConnectionDnstt");
                                throw null;
                            }
                        } else {
                            // Without an imported config, the connection-type, Dnstt, payload and
                            // Sni inputs all follow enabled before any checkbox is decided. For
                            // example, enabled=true with both flags false, preset unchecked and
                            // override-by-server false enables every control this observer
                            // handles. The same flags with enabled=false disable every one.
                            layout = fragment.txtInputConnectionDnstt;
                            TextInputLayout txtInputDnstt;
                            TextInputLayout txtInputPayload;
                            TextInputLayout txtInputSni;
                            if (layout != null) {
                                layout.setEnabled(enabled);
                                txtInputDnstt = fragment.txtInputDnstt;
                                if (txtInputDnstt != null) {
                                    txtInputDnstt.setEnabled(enabled);
                                    txtInputPayload = fragment.txtInputPayload;
                                    if (txtInputPayload != null) {
                                        txtInputPayload.setEnabled(enabled);
                                        txtInputSni = fragment.txtInputSni;
                                        if (txtInputSni != null) {
                                            txtInputSni.setEnabled(enabled);
                                            CompoundButton button;
                                            // Dnstt mode keeps its own checkbox tied to enabled
                                            // but forces the payload, Sni and override-proxy boxes
                                            // off, so those three stay locked while keyUseDnstt is
                                            // saved as true. For example, enabled=true with
                                            // keyUseDnstt=true gives cbUseDnstt enabled and the
                                            // other three disabled.
                                            if (isDnsUsed) {
                                                view = fragment.cbUseDnstt;
                                                if (view != null) {
                                                    view.setEnabled(enabled);
                                                    view = fragment.cbUsePayload;
                                                    if (view != null) {
                                                        view.setEnabled(false);
                                                        button = fragment.cbUseSni;
                                                        if (button != null) {
                                                            button.setEnabled(false);
                                                            button = fragment.cbOverrideProxy;
                                                            if (button != null) {
                                                                button.setEnabled(false);
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("cbOverrideProxy");
                                                                throw null;
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("cbUseSni");
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("cbUsePayload");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("cbUseDnstt");
                                                    throw null;
                                                }
                                            } else {
                                                // Outside Dnstt mode the choice comes from the
                                                // preset-config checkbox's live checked state, not
                                                // from a preference. A later change to that box has
                                                // no effect here until the next emission.
                                                CompoundButton cbPresetConfig = fragment.cbPresetConfig;
                                                if (cbPresetConfig != null) {
                                                    boolean isUsingPresetConfig = cbPresetConfig.isChecked();
                                                    // With no preset, all four option boxes, Dnstt
                                                    // included, follow enabled. For example,
                                                    // enabled=false disables all four.
                                                    if (!isUsingPresetConfig) {
                                                        view = fragment.cbUsePayload;
                                                        if (view != null) {
                                                            view.setEnabled(enabled);
                                                            button = fragment.cbUseSni;
                                                            if (button != null) {
                                                                button.setEnabled(enabled);
                                                                button = fragment.cbUseDnstt;
                                                                if (button != null) {
                                                                    button.setEnabled(enabled);
                                                                    button = fragment.cbOverrideProxy;
                                                                    if (button != null) {
                                                                        button.setEnabled(enabled);
                                                                    } else {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("cbOverrideProxy");
                                                                        throw null;
                                                                    }
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("cbUseDnstt");
                                                                    throw null;
                                                                }
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("cbUseSni");
                                                                throw null;
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("cbUsePayload");
                                                            throw null;
                                                        }
                                                    } else {
                                                        // With a preset checked, all four option boxes are
                                                        // disabled whatever enabled is, so turning controls
                                                        // on does not unlock them.
                                                        view = fragment.cbUsePayload;
                                                        if (view != null) {
                                                            view.setEnabled(false);
                                                            button = fragment.cbUseSni;
                                                            if (button != null) {
                                                                button.setEnabled(false);
                                                                button = fragment.cbUseDnstt;
                                                                if (button != null) {
                                                                    button.setEnabled(false);
                                                                    button = fragment.cbOverrideProxy;
                                                                    if (button != null) {
                                                                        button.setEnabled(false);
                                                                    } else {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("cbOverrideProxy");
                                                                        throw null;
                                                                    }
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("cbUseDnstt");
                                                                    throw null;
                                                                }
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("cbUseSni");
                                                                throw null;
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("cbUsePayload");
                                                            throw null;
                                                        }
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("cbPresetConfig");
                                                    throw null;
                                                }
                                            }

                                            // This is reached only on the non-imported path, after
                                            // either checkbox branch. The override-by-server flag
                                            // defaults to false.
                                            boolean isOverridingProxyUsed = sp.getBoolean("keyOverridingProxyByServer", false);
                                            View edTxtOverrideProxy;
                                            // When the server overrides the proxy, the input
                                            // layout is enabled unconditionally, even with
                                            // enabled=false, while its edit field is disabled. The
                                            // layout therefore stays active but its text cannot be
                                            // edited.
                                            if (isOverridingProxyUsed) {
                                                layout = fragment.txtInputOverrideProxy;
                                                if (layout != null) {
                                                    layout.setEnabled(true);
                                                    edTxtOverrideProxy = fragment.edTxtOverrideProxy;
                                                    if (edTxtOverrideProxy != null) {
                                                        edTxtOverrideProxy.setEnabled(false);
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("edTxtOverrideProxy");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("txtInputOverrideProxy");
                                                    throw null;
                                                }
                                            } else {
                                                // Otherwise the layout follows enabled.
                                                // edTxtOverrideProxy is not touched here, so it
                                                // keeps the enabled state last set elsewhere, for
                                                // example by OverrideProxyTextRunnable.
                                                layout = fragment.txtInputOverrideProxy;
                                                if (layout != null) {
                                                    layout.setEnabled(enabled);
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("txtInputOverrideProxy");
                                                    throw null;
                                                }
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("txtInputSni");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("txtInputPayload");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("txtInputDnstt");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("txtInputConnectionDnstt");
                                throw null;
                            }
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("cbUseBuiltInServer");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("cbPresetConfig");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("cardNetwoks");
            throw null;
        }
    }
}

package com.telrizo.custom24clan.api;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Forwards only ON_START to onMoveToForeground. Every other event and every onAny call is ignored.
 */
public class AdmobAppOpen_LifecycleAdapter implements GeneratedAdapter {

    public final AdmobAppOpen appOpen;

    public AdmobAppOpen_LifecycleAdapter(AdmobAppOpen appOpen) {
        this.appOpen = appOpen;
    }

    @Override
    public final void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger validator) {
        boolean hasValidator = validator != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (hasValidator) {
                // Call through only once per logger
                // Bit 1 of the stored mask marks onMoveToForeground as called for this validator.
                // Without a validator, every ON_START calls through.
                if (!validator.approveCall("onMoveToForeground", 1)) {
                    return;
                }
            }
            this.appOpen.onMoveToForeground();
            return;
        }
    }
}

package com.telrizo.custom24clan.api;

import androidx.lifecycle.e_2;
import androidx.lifecycle.g_2;
import androidx.lifecycle.q_2;

import java.util.Map;

/**
 * Forwards only ON_START to onMoveToForeground. Every other event and every onAny call is ignored.
 */
public class AdmobAppOpen_LifecycleAdapter implements e_2 {

    public final AdmobAppOpen appOpen;

    public AdmobAppOpen_LifecycleAdapter(AdmobAppOpen appOpen) {
        this.appOpen = appOpen;
    }

    @Override
    public final void a(g_2.b_2 event, boolean onAny, q_2 validator) {
        boolean hasLogged = validator != null;
        if (onAny) {
            return;
        }
        if (event == g_2.b_2.ON_START) {
            if (hasLogged) {
                // Call through only once per logger
                Integer previous = (Integer) ((Map) validator.a).get("onMoveToForeground");
                // Bit 1 of the stored mask marks onMoveToForeground as called for this validator.
                // Without a validator, every ON_START calls through.
                int mask = previous != null ? previous : 0;
                boolean alreadyCalled = (mask & 1) != 0;
                ((Map) validator.a).put("onMoveToForeground", mask | 1);
                if (alreadyCalled) {
                    return;
                }
            }
            this.appOpen.onMoveToForeground();
            return;
        }
    }
}

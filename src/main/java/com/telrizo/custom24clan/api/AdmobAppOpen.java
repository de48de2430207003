package com.telrizo.custom24clan.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.g_2;
import androidx.lifecycle.k_2;
import androidx.lifecycle.t;
import androidx.lifecycle.u_2;

import d3.b4_2;
import d3.e2_2;
import d3.f_2;
import d3.i0_2;
import d3.l_2;
import d3.n_2;
import d3.u3_2;
import d3.v3_2;

import app.engine.d80;
import app.engine.fq;
import app.engine.kl;
import app.engine.pz;
import app.engine.qr;
import app.engine.tp;
import app.engine.u70;

import java.util.Date;

import w2.e_2;
import w2.i_2;

import x3.o;

/**
 * Registered both for activity callbacks and through u_2.F.C.a. It remembers the last started
 * activity and shows a loaded ad on ON_START.
 */
public final class AdmobAppOpen implements Application.ActivityLifecycleCallbacks, k_2 {
    public Activity activity;
    public final String logTag;
    public AdHolder adHolder;

    public AdmobAppOpen(Application app) {
        logTag = "MyApplication";
        app.registerActivityLifecycleCallbacks(this);
        u_2.F.C.a(this);
        adHolder = new AdHolder();
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Updating the activity only when an ad is not showing.
        if (!adHolder.isShowing) {
            // Activities started while an ad is showing are not recorded, so ads are shown and
            // reloaded on the activity recorded before the show.
            this.activity = activity;
        }
    }

    @t(g_2.b_2.ON_START)
    public final void onMoveToForeground() {
        Activity activity = this.activity;
        // Nothing happens until some activity has started.
        if (activity != null) {
            AdHolder adHolder = this.adHolder;
            EmptyAdFinishedListener listener = new EmptyAdFinishedListener();
            if (adHolder.isShowing) {
                Log.d(logTag, "The app open ad is already showing.");
            } else if (!adHolder.isAdAvailable()) {
                Log.d(logTag, "The app open ad is not ready yet.");
                // loadAd returns at once while a load is pending, so repeated foregrounds start at
                // most one load.
                adHolder.loadAd(activity);
            } else {
                Log.d(logTag, "Will show ad.");
                // The callback clears ad and isShowing when the ad ends or fails, then starts the
                // next load.
                adHolder.ad.a(new FullScreenAdCallback(adHolder, this, listener, activity));
                // Set before ad.b, so onActivityStarted calls made meanwhile keep this.activity
                // and a second ON_START only logs.
                adHolder.isShowing = true;
                adHolder.ad.b(activity);
            }
        }
    }

    @Override
    public final void onActivityCreated(Activity p0, Bundle p1) {
    }

    @Override
    public final void onActivityDestroyed(Activity p0) {
    }

    @Override
    public final void onActivityPaused(Activity p0) {
    }

    @Override
    public final void onActivityResumed(Activity p0) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity p0, Bundle p1) {
    }

    @Override
    public final void onActivityStopped(Activity p0) {
    }

    public interface AdFinishedListener {
        void onAdFinished();
    }

    public final class AdHolder {
        public y2.a_2 ad;
        public boolean isLoading;
        public boolean isShowing;
        public long loadTimeMillis;

        public final void loadAd(Context context) {
            // A load starts only when none is pending and no fresh ad is held. isLoading is
            // cleared only by one of the two callbacks below.
            if (!isLoading && !isAdAvailable()) {
                isLoading = true;
                e_2.a_2 builder = new e_2.a_2();
                e_2 request = new e_2(builder);
                y2.a_2.a_3 appOpenAdLoadCallback = new y2.a_2.a_3() {
                    @Override
                    public final void r(i_2 loadAdError) {
                        AdHolder.this.isLoading = false;
                        Log.d(logTag, "onAdFailedToLoad: " + loadAdError.c);
                    }

                    @Override
                    public final void t(Object appOpenAd) {
                        AdHolder.this.ad = (y2.a_2) appOpenAd;
                        AdHolder.this.isLoading = false;
                        // Start of the validity window checked by isAdAvailable.
                        AdHolder.this.loadTimeMillis = new Date().getTime();
                        Log.d(logTag, "onAdLoaded.");
                    }
                };
                o.d("#008 Must be called on the main UI thread.");
                fq.c(context);
                // When both flags are on, the request runs on u70.b and this method returns before
                // the direct path below.
                if ((Boolean) qr.d.e()) {
                    tp flag = fq.I7;
                    if ((Boolean) d3.o.d.c.a(flag)) {
                        u70.b.execute(new y2.b_2(context, request, appOpenAdLoadCallback));
                        return;
                    }
                }
                e2_2 requestData = request.a;
                pz adapterCreator = new pz();
                u3_2 requestFactory = u3_2.a;
                try {
                    v3_2 adSize = v3_2.H();
                    l_2 clientApi = n_2.f.b;
                    i0_2 adManager = (i0_2) new f_2(clientApi, context, adSize, "ca-app-pub-0000000000000000/0000000000", adapterCreator)
                            .d(context, false);
                    b4_2 orientation = new b4_2(1);
                    if (adManager != null) {
                        adManager.N0(orientation);
                        adManager.x2(new kl(appOpenAdLoadCallback, "ca-app-pub-0000000000000000/0000000000"));
                        adManager.L3(requestFactory.a(context, requestData));
                    }
                } catch (RemoteException e) {
                    d80.i("#007 Could not call remote method.", e);
                }
            }
        }

        // A loaded ad stays usable for four hours.
        public final boolean isAdAvailable() {
            // 14400000 ms = 4 × 60 × 60 × 1000, so an ad loaded at time t is unavailable from t +
            // 14400000 on. A null ad is never available.
            return ad != null && new Date().getTime() - loadTimeMillis < 14400000L;
        }
    }
}

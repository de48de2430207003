/*
 * Shows an app-open ad each time the process returns to the foreground. Activity callbacks record
 * the most recently started activity, and the process ON_START event then logs, starts a load or
 * shows the ad, depending on AdHolder's state. AdHolder holds the shared ad state: the ad, the
 * loading and showing flags and the load time. FullScreenAdCallback clears that state and reloads
 * after each show. Nothing loads in the constructor, so the first foreground event with a known
 * activity only starts a load, and the ad appears on a later foreground event.
 */
package com.telrizo.custom24clan.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Date;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Registered both for activity callbacks and as a process lifecycle observer. It remembers the last started
 * activity and shows a loaded ad on ON_START.
 */
public final class AdmobAppOpen implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Stays null until an activity starts, and onMoveToForeground does nothing while it is null.
     */
    public Activity activity;
    public final String logTag;
    public AdHolder adHolder;

    /**
     * Each instance registers itself for both kinds of events.
     */
    public AdmobAppOpen(Application app) {
        logTag = "MyApplication";
        app.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        adHolder = new AdHolder();
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Updating the activity only when an ad is not showing.
        if (!adHolder.isShowing) {
            this.activity = activity;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onMoveToForeground() {
        Activity activity = this.activity;
        if (activity != null) {
            AdHolder adHolder = this.adHolder;
            // The callback calls this no-op listener after the ad is dismissed or fails to show.
            EmptyAdFinishedListener listener = new EmptyAdFinishedListener();
            if (adHolder.isShowing) {
                Log.d(logTag, "The app open ad is already showing.");
            } else if (!adHolder.isAdAvailable()) {
                Log.d(logTag, "The app open ad is not ready yet.");
                // The ad loaded here is shown only on a later ON_START, once onAdLoaded has stored
                // it.
                adHolder.loadAd(activity);
            } else {
                Log.d(logTag, "Will show ad.");
                // A new callback is attached for each show, carrying the current activity, so that
                // the reload after dismissal uses that activity as its Context.
                adHolder.ad.setFullScreenContentCallback(new FullScreenAdCallback(adHolder, this, listener, activity));
                // Set before ad.show, so onActivityStarted calls made meanwhile keep this.activity
                // and a second ON_START only logs.
                adHolder.isShowing = true;
                adHolder.ad.show(activity);
            }
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    public interface AdFinishedListener {
        void onAdFinished();
    }

    /**
     * The holder's state is read and written by the outer class and by FullScreenAdCallback;
     * isShowing is set by the outer class and cleared by the callback.
     */
    public final class AdHolder {
        public AppOpenAd ad;
        public boolean isLoading;
        public boolean isShowing;
        public long loadTimeMillis;

        public final void loadAd(Context context) {
            // isLoading blocks a second request while one is in flight, and isAdAvailable keeps a
            // fresh ad from being replaced. An expired ad fails that check, so a new load runs and
            // overwrites it.
            if (!isLoading && !isAdAvailable()) {
                isLoading = true;
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest request = builder.build();
                AppOpenAd.AppOpenAdLoadCallback appOpenAdLoadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public final void onAdFailedToLoad(LoadAdError loadAdError) {
                        AdHolder.this.isLoading = false;
                        Log.d(logTag, "onAdFailedToLoad: " + loadAdError.getMessage());
                    }

                    @Override
                    public final void onAdLoaded(AppOpenAd appOpenAd) {
                        AdHolder.this.ad = appOpenAd;
                        AdHolder.this.isLoading = false;
                        // This timestamp is the start point for the expiry check in isAdAvailable.
                        AdHolder.this.loadTimeMillis = new Date().getTime();
                        Log.d(logTag, "onAdLoaded.");
                    }
                };
                AppOpenAd.load(context, "ca-app-pub-0000000000000000/0000000000", request,
                        AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, appOpenAdLoadCallback);
            }
        }

        // A loaded ad stays usable for four hours.
        public final boolean isAdAvailable() {
            // The comparison is strict: an ad loaded at 10,000 ms and checked at 14,410,000 ms
            // gives a difference of exactly 14,400,000, so it counts as unavailable.
            return ad != null && new Date().getTime() - loadTimeMillis < 14400000L;
        }
    }
}

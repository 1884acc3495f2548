// Stand-in for the Chartboost SDK: no ad network here. It keeps what it is told in plain state; an interstitial
// or More Apps is a plain placeholder dialog on the host activity, and closing it tells the delegate.
package com.chartboost.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import java.util.HashSet;
import java.util.Set;

public final class Chartboost {

    public static String appId;
    public static String appSignature;
    public static ChartboostDelegate delegate;
    public static Activity host;
    public static String lastLifecycleCall;
    public static final Set<String> cachedInterstitials = new HashSet<String>();
    public static final Set<String> cachedRewardedVideos = new HashSet<String>();
    public static final Set<String> cachedMoreApps = new HashSet<String>();

    private Chartboost() {
    }

    /**
     * Only records the keys and ignores the activity, whereas the real SDK starts its session with
     * it.
     */
    public static void startWithAppId(Activity activity, String id, String signature) {
        appId = id;
        appSignature = signature;
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    /**
     * Lifecycle calls only record their name here; the real SDK acts on them.
     */
    public static void onCreate(Activity activity) {
        host = activity;
        lastLifecycleCall = "onCreate";
    }

    public static void onStart(Activity activity) {
        lastLifecycleCall = "onStart";
    }

    public static void onResume(Activity activity) {
        lastLifecycleCall = "onResume";
    }

    public static void onPause(Activity activity) {
        lastLifecycleCall = "onPause";
    }

    public static void onStop(Activity activity) {
        lastLifecycleCall = "onStop";
    }

    public static void onDestroy(Activity activity) {
        lastLifecycleCall = "onDestroy";
    }

    public static void cacheInterstitial(String location) {
        cachedInterstitials.add(location);
    }

    public static void cacheRewardedVideo(String location) {
        cachedRewardedVideos.add(location);
    }

    public static void cacheMoreApps(String location) {
        cachedMoreApps.add(location);
    }

    /** A shown ad uses up what was cached for its location. */
    public static void showInterstitial(final String location) {
        cachedInterstitials.remove(location);
        show(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                delegate.didDismissInterstitial(location);
            }
        });
    }

    public static void showMoreApps(final String location) {
        cachedMoreApps.remove(location);
        show(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                delegate.didDismissMoreApps(location);
            }
        });
    }

    private static void show(DialogInterface.OnDismissListener onDismiss) {
        // Nothing is fetched; a blank dialog opens on host, so onCreate must have run first.
        Dialog dialog = new Dialog(host, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setOnDismissListener(onDismiss);
        dialog.show();
    }
}

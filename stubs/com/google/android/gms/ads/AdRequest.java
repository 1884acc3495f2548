// Stand-in for AdMob's AdRequest. There is no ad network here: a load answers through the listener on the
// main thread after the call has returned, loaded when the device has an active network connection.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class AdRequest {

    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    private AdRequest() {
    }

    /** Answers a load: runs onLoaded and tells the listener, or tells it of a network error. */
    void load(final Context context, final AdListener listener, final Runnable onLoaded) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
                // Connectivity alone decides here, while real AdMob can also fail to fill when
                // connected.
                if (network != null && network.isConnected()) {
                    onLoaded.run();
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
                }
            }
        });
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

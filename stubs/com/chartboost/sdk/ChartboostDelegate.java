// Stand-in for Chartboost's ChartboostDelegate: each callback does nothing unless overridden.
package com.chartboost.sdk;

public abstract class ChartboostDelegate {

    public void didDismissInterstitial(String location) {
    }

    public void didDismissMoreApps(String location) {
    }

    public void didDismissRewardedVideo(String location) {
    }
}

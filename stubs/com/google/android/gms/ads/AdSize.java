// Stand-in for AdMob's AdSize: only the smart banner, 90dp high on large screens and 50dp on others.
package com.google.android.gms.ads;

import android.content.Context;
import android.content.res.Configuration;

public final class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }

    public int getHeightInPixels(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // Real smart banners follow screen height (32, 50 or 90dp); here only the size class
        // counts.
        boolean large = (configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        return Math.round((large ? 90 : 50) * context.getResources().getDisplayMetrics().density);
    }
}

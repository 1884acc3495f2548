// Stand-in for AdMob's AdView: no ad network here. Once loaded it is a plain solid strip across the width at
// banner height; before that it takes no room.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {

    private AdSize adSize;
    private AdListener adListener;
    private boolean loaded;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0x15, 0x65, 0xC0));
    }

    /** Names the ad unit to the ad network, which there is none of here. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Loads even without an ad size or unit ID set, whereas AdMob's loadAd throws in that case.
     */
    public void loadAd(AdRequest adRequest) {
        adRequest.load(getContext(), adListener, new Runnable() {
            @Override
            public void run() {
                loaded = true;
                requestLayout();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(loaded ? MeasureSpec.getSize(widthMeasureSpec) : 0, loaded ? adSize.getHeightInPixels(getContext()) : 0);
    }
}

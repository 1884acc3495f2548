/*
 * Hosts the Cocos2d-x game in an activity and lays AdMob and Chartboost ads over its GL surface.
 * Static entry points such as showAdBannerAtTopSide, hideAdBannerAtTopSide and onKeyBackClicked
 * post messages to a handler built in onCreate, and that handler then shows or hides banners or
 * asks about exiting on the UI thread. Each side's banner container is built on its first show and
 * reused after that, while showAd counts calls and every fourth one shows or loads an AdMob
 * interstitial. Chartboost is started in onCreate and told of each lifecycle step, and the static
 * methods need onCreate to have set selfRef and _handler first.
 */
package com.ellefen.rungame;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class  RadioActiveRun extends Cocos2dxActivity{

    
    private static final String kCB_APP_ID = "YOUR_CHARTBOOST_APP_ID";
    private static final String kCB_APP_SIGN = "YOUR_CHARTBOOST_APP_SIGNATURE";
    private static final String kADMOB_UNITID = "YOUR_ADMOB_BANNER_UNIT_ID";
    private static final String kADMOB_INTERSTITIAL_UNITID = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    private static final String TOP_AD_BANNER_ID = "TOP_AD_BANNER";
    private static final String BOTTOM_AD_BANNER_ID = "BOTTOM_AD_BANNER";
    private static final String TOP_REVMOB_BANNER_ID = "TOP_REVMOB_BANNER";
    private static final String BOTTOM_REVMOB_BANNER_ID = "BOTTOM_REVMOB_BANNER";
    /**
     * Values for Message.what; the show and hide messages also carry arg1, 1 for the top side and
     * 0 for the bottom.
     */
    private static final int HANDLER_RATE_APP = 1;
    private static final int HANDLER_SHOW_AD = 2;
    private static final int HANDLER_HIDE_AD = 3;
    private static final int HANDLER_KEY_BACK = 4;


    static{
        // Runs once when the class is initialised, so the native game library is loaded before the
        // Cocos2dx base activity starts.
        System.loadLibrary("cocos2dcpp");
    }

    
    /**
     * These are static so the static entry points can reach the running activity; both stay null
     * until onCreate runs, so calling those methods earlier throws NullPointerException.
     */
    private static Handler _handler = null;
    private static RadioActiveRun selfRef = null;
    /**
     * These are full-screen overlay containers, one per side; each stays null until that side is
     * first shown and is then reused.
     */
    private RelativeLayout _topAdLayout = null;
    private RelativeLayout _bottomAdLayout = null;
    private InterstitialAd interstitialAd = null;
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        selfRef = this;

        // The handler is created on the main thread, so it runs on that thread's looper and the
        // view work requested through the static methods lands on the UI thread.
        _handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case HANDLER_HIDE_AD:
                        _hideAdBannerAtTopSide(msg.arg1 == 1);
                        break;
                    case HANDLER_SHOW_AD:
                        _showAdBannerAtTopSide(msg.arg1 == 1);
                        break;
                    case HANDLER_KEY_BACK:
                        showExitGameConfirmDialog();
                        break;
                }
            }
        };

        Chartboost.startWithAppId(this, kCB_APP_ID, kCB_APP_SIGN);
        Chartboost.setDelegate(_chartboostDelegate);
        Chartboost.onCreate(this);
        

        isFirstAdRequest = true;
        // Builds the top banner container and requests its first ad at startup.
        _showAdBannerAtTopSide(true);

        // set Admob interstitial ad 
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(kADMOB_INTERSTITIAL_UNITID);
        // Once a load finishes, the ad is shown straight away, so a load started by
        // showAdmobInterstitial ends in display; a failed load only shows a short toast.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
            
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Toast.makeText(getApplicationContext(), "Interstitial Ads loading failed", Toast.LENGTH_SHORT).show();
            }
        });
        
        // This first call only counts: mAdCount goes from 0 to 1 and no interstitial appears.
        showAd();
    }
    
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Requests 5/6/5 bits of red, green and blue, no alpha, a 16-bit depth buffer and an 8-bit
        // stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }
    
    /**
     * Sends the same message as onBackPressed, so the exit dialog is always built on the UI
     * thread.
     */
    public static void onKeyBackClicked() {
        Message msg = new Message();
        msg.what = HANDLER_KEY_BACK;
        _handler.sendMessage(msg);
    }


    private void showExitGameConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setIcon(R.drawable.ic_launcher)
                .setTitle("Exit the Game")
                .setMessage("Are you sure?")
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    // The body is empty, so "No" only closes the dialog.
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // "Yes" ends the whole process at once, without the usual activity finish
                        // path.
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(1);
                    }
                });
        builder.create().show();
    }
    
    // Chartboost for ads
    private ChartboostDelegate _chartboostDelegate = new ChartboostDelegate() {    
        // Each dismissed Chartboost ad is cached again at the same location, so the next show
        // there has content ready.
        @Override
        public void didDismissInterstitial(String location) {
            Chartboost.cacheInterstitial(location);
        }

        @Override
        public void didDismissMoreApps(String location) {
            Chartboost.cacheMoreApps(location);
        }

        @Override
        public void didDismissRewardedVideo(String location) {
            Chartboost.cacheRewardedVideo(location);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        Chartboost.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Chartboost.onPause(this);
    }

    /**
     * Replaces the default finish; the back key always goes through the exit confirmation instead.
     */
    @Override
    public void onBackPressed() {
        Message msg = new Message();
        msg.what = HANDLER_KEY_BACK;
        _handler.sendMessage(msg);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Chartboost.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Chartboost.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Chartboost.onDestroy(this);
    }

    /**
     * Counts showAd calls since the last interstitial attempt.
     */
    static int mAdCount = 0;
    
    /**
     * Trace from 0: calls one to three raise the count to 3, the fourth finds 3, resets it to 0
     * and posts showAdmobInterstitial to the UI thread, and the cycle then repeats.
     */
    public static void showAd() {
        if(mAdCount<3) {
            mAdCount++;
        }else {
            mAdCount = 0;
            // show Ad
            selfRef.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    selfRef.showAdmobInterstitial();
                }
            });
        }
    }
    
    /**
     * The value is packed into arg1 because the handler reads only what and arg1.
     */
    public static void showAdBannerAtTopSide(boolean isTopSide) {
        Message msg = new Message();
        msg.what = HANDLER_SHOW_AD;
        msg.arg1 = isTopSide ? 1 : 0;
        _handler.sendMessage(msg);
    }
    
    public static void hideAdBannerAtTopSide(boolean isTopSide) {
        Message msg = new Message();
        msg.what = HANDLER_HIDE_AD;
        msg.arg1 = isTopSide ? 1 : 0;
        _handler.sendMessage(msg);
    }
    
    /**
     * Screen size class large or xlarge returns 90, and normal or small returns 50.
     */
    public static int bannerHeight() {
        boolean isTabletDevice = (selfRef.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        return isTabletDevice ? 90 : 50;
    }

    /**
     * On the first call for a side, this builds the overlay and banner and requests an ad; later
     * calls only make the existing overlay visible again.
     */
    private void _showAdBannerAtTopSide(boolean isTopSide) {
        RelativeLayout adlayout = isTopSide ? _topAdLayout  : _bottomAdLayout;
        if (adlayout == null) {
            adlayout = new RelativeLayout(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // The overlay matches the parent, and its gravity, not its size, places the banner at
            // the top or bottom edge.
            addContentView(adlayout, params);
            if (isTopSide) {
                _topAdLayout = adlayout;
                adlayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            } else {
                _bottomAdLayout = adlayout;
                adlayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            }
            // Keeps the overlay above the GL surface and any views added before it.
            adlayout.bringToFront();

            if (isTopSide) {
                // Admob banner
                AdView adBanner = new AdView(this);
                adBanner.setAdUnitId(kADMOB_UNITID);
                adBanner.setAdSize(AdSize.SMART_BANNER);
                adBanner.setTag(TOP_AD_BANNER_ID);
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                adBanner.setLayoutParams(params2);
                // The field was assigned just above, so it is non-null here.
                _topAdLayout.addView(adBanner);
                adBanner.setAdListener(_topAdListener);
                AdRequest adRequest = new AdRequest.Builder().build();
                adBanner.loadAd(adRequest);
            }
            else {
                AdView adBanner = new AdView(this);
                adBanner.setAdUnitId(kADMOB_UNITID);
                adBanner.setAdSize(AdSize.SMART_BANNER);
                adBanner.setTag(BOTTOM_AD_BANNER_ID);
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                adBanner.setLayoutParams(params2);
                _bottomAdLayout.addView(adBanner);
                adBanner.setAdListener(_bottomAdListener);
                AdRequest adRequest = new AdRequest.Builder().build();
                adBanner.loadAd(adRequest);
            }
        } else {
            // No new ad request is made here, and the banner keeps whatever it already loaded.
            adlayout.setVisibility(View.VISIBLE);
        }
    }

    private void _hideAdBannerAtTopSide(boolean isTopSide) {
        RelativeLayout adlayout = isTopSide ? _topAdLayout : _bottomAdLayout;
        if (adlayout != null) {
            // GONE removes the overlay from layout but keeps its banner, so a later show reuses
            // it; hiding a side that was never shown does nothing.
            adlayout.setVisibility(View.GONE);
        }
    }

    private AdListener _topAdListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            // Re-measures the wrap_content banner once its ad has content.
            _topAdLayout.requestLayout();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {

        }
    };

    private AdListener _bottomAdListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            _bottomAdLayout.requestLayout();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {

        }
    };
    
    public boolean isFirstAdRequest;
      
     
     // For using Chartboost Ads
    public void showCBMoreApp(){
        // Both Chartboost calls use the "Default" location, the same one the delegate re-caches
        // after a dismissal.
        Chartboost.showMoreApps("Default");
    }
        
    public void showCBInterstitial() {
        Chartboost.showInterstitial("Default");
    }
        
     
    // Show Admob Interstitial
    public void showAdmobInterstitial() {
        // If no ad is ready, this starts a load instead, and the listener set in onCreate shows
        // the ad when it arrives.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            AdRequest interstitialAdRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(interstitialAdRequest);
        }
    }    
}

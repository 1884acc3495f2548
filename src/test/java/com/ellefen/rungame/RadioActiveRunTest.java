package com.ellefen.rungame;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RadioActiveRunTest {

    /**
     * setup() drives the activity through create, start, postCreate, resume and visible. The
     * following idle() lets the posted ad loads answer, so banners already have a height when
     * tests look at them.
     */
    private static RadioActiveRun launch() {
        RadioActiveRun activity = Robolectric.buildActivity(RadioActiveRun.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Runs every task queued on the main looper, including the ad load answers, dialog dismiss
     * callbacks and toasts.
     */
    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The window's content frame: the game view is its first child, and banner layouts come after
     * it.
     */
    private static ViewGroup content(RadioActiveRun activity) {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void launchShowsTheGameUnderALoadedTopBannerAndStartsChartboost() {
        RadioActiveRun activity = launch();
        ViewGroup content = content(activity);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        View banner = content.findViewWithTag("TOP_AD_BANNER");
        assertTrue(banner instanceof AdView);
        RelativeLayout layout = (RelativeLayout) banner.getParent();
        // As the last child, the banner's RelativeLayout is drawn above the full-screen game view.
        assertEquals(content.getChildCount() - 1, content.indexOfChild(layout));
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, layout.getLayoutParams().height);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, layout.getGravity());
        // The height is nonzero only after a successful load, which needs a connected active
        // network; the shadow reports one unless a test removes it.
        assertTrue(banner.getHeight() > 0);
        assertEquals("YOUR_CHARTBOOST_APP_ID", Chartboost.appId);
        assertEquals("YOUR_CHARTBOOST_APP_SIGNATURE", Chartboost.appSignature);
        assertTrue(Chartboost.delegate != null);
        // host is set by Chartboost.onCreate, so this also shows the activity forwarded its
        // onCreate.
        assertSame(activity, Chartboost.host);
    }

    @Test
    public void backAndTheGamesBackKeyOpenTheExitDialogAndNoGoesOn() {
        RadioActiveRun activity = launch();
        activity.onBackPressed();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Exit the Game", shadowOf(dialog).getTitle().toString());
        assertEquals("Are you sure?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        RadioActiveRun.onKeyBackClicked();
        idle();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // A fresh dialog each time: the dismissed one is not shown again.
        assertNotSame(dialog, again);
        assertTrue(again.isShowing());
        assertEquals("Exit the Game", shadowOf(again).getTitle().toString());
    }

    @Test
    public void everyFourthShowAdShowsTheInterstitialAndAFailedLoadShowsAToast() {
        RadioActiveRun.mAdCount = 0;
        RadioActiveRun activity = launch(); // onCreate's call is the first
        int before = ShadowDialog.getShownDialogs().size();
        for (int call = 2; call <= 8; call++) {
            RadioActiveRun.showAd();
            idle();
            // call / 4 is integer division. Calls 2 and 3 give 0, calls 4 to 7 give 1, and call 8
            // gives 2, so an interstitial dialog appears only on the 4th and 8th calls.
            assertEquals("after call " + call, call / 4, ShadowDialog.getShownDialogs().size() - before);
        }

        // Without an active network the ad load reports a network error. mAdCount 3 makes the next
        // call the 4th, the one that brings the interstitial into play.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        RadioActiveRun.mAdCount = 3;
        RadioActiveRun.showAd();
        idle();
        assertEquals("Interstitial Ads loading failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannersShowAndHideOnEachSide() {
        ViewGroup content = content(launch());
        int children = content.getChildCount();
        // false picks the bottom side, which has no banner yet, so hiding it adds and removes
        // nothing.
        RadioActiveRun.hideAdBannerAtTopSide(false);
        idle();
        assertEquals(children, content.getChildCount());

        RadioActiveRun.showAdBannerAtTopSide(false);
        idle();
        View bottom = content.findViewWithTag("BOTTOM_AD_BANNER");
        RelativeLayout bottomLayout = (RelativeLayout) bottom.getParent();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, bottomLayout.getGravity());
        // One child only, so showing the banner does not stack a second AdView in the layout.
        assertEquals(1, bottomLayout.getChildCount());
        assertTrue(bottom.getHeight() > 0);

        RelativeLayout topLayout = (RelativeLayout) content.findViewWithTag("TOP_AD_BANNER").getParent();
        RadioActiveRun.hideAdBannerAtTopSide(true);
        idle();
        // Hiding only changes the existing layout's visibility; the layout stays in the content.
        assertEquals(View.GONE, topLayout.getVisibility());
        RadioActiveRun.showAdBannerAtTopSide(true);
        idle();
        assertEquals(View.VISIBLE, topLayout.getVisibility());
        assertEquals(1, topLayout.getChildCount());
        // Across all these calls, the only layout added is the bottom one.
        assertEquals(children + 1, content.getChildCount());
    }

    @Test
    public void bannerHeightIs90OnLargeScreensElse50() {
        launch();
        assertEquals(50, RadioActiveRun.bannerHeight());
        // The qualifier applies to activities built after it, so only the second launch sees a
        // large screen.
        RuntimeEnvironment.setQualifiers("+large");
        launch();
        assertEquals(90, RadioActiveRun.bannerHeight());
    }

    @Test
    public void closingChartboostsInterstitialOrRewardedVideoCachesTheNext() {
        launch().showCBInterstitial();
        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertTrue(interstitial.isShowing());
        assertFalse(Chartboost.cachedInterstitials.contains("Default"));
        interstitial.dismiss();
        idle();
        assertTrue(Chartboost.cachedInterstitials.contains("Default"));

        // The delegate is called directly because nothing here shows a rewarded video.
        Chartboost.delegate.didDismissRewardedVideo("Rewarded");
        assertTrue(Chartboost.cachedRewardedVideos.contains("Rewarded"));
    }

    @Test
    public void closingMoreAppsReturnsToTheGameAndCachesTheNext() {
        launch().showCBMoreApp();
        Dialog moreApps = ShadowDialog.getLatestDialog();
        assertTrue(moreApps.isShowing());
        moreApps.dismiss();
        idle();
        // Still the latest dialog, so closing More Apps led straight back to the game without
        // opening anything else.
        assertSame(moreApps, ShadowDialog.getLatestDialog());
        assertTrue(Chartboost.cachedMoreApps.contains("Default"));
    }

    @Test
    public void lifecycleIsHandedOnToChartboostInOrder() {
        // create() alone, so each lifecycle step can be checked before the next one runs.
        ActivityController<RadioActiveRun> controller = Robolectric.buildActivity(RadioActiveRun.class).create();
        assertEquals("onCreate", Chartboost.lastLifecycleCall);
        controller.start();
        assertEquals("onStart", Chartboost.lastLifecycleCall);
        controller.resume();
        assertEquals("onResume", Chartboost.lastLifecycleCall);
        controller.pause();
        assertEquals("onPause", Chartboost.lastLifecycleCall);
        controller.stop();
        assertEquals("onStop", Chartboost.lastLifecycleCall);
        controller.destroy();
        assertEquals("onDestroy", Chartboost.lastLifecycleCall);
    }
}

package com.ellefen.rungame;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RadioActiveRunTest {

    private static RadioActiveRun launch() {
        RadioActiveRun activity = Robolectric.buildActivity(RadioActiveRun.class).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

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
        assertEquals(content.getChildCount() - 1, content.indexOfChild(layout));
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, layout.getLayoutParams().height);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, layout.getGravity());
        assertTrue(banner.getHeight() > 0);
        assertEquals("YOUR_CHARTBOOST_APP_ID", Chartboost.appId);
        assertEquals("YOUR_CHARTBOOST_APP_SIGNATURE", Chartboost.appSignature);
        assertTrue(Chartboost.delegate != null);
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
        assertNotSame(dialog, again);
        assertTrue(again.isShowing());
        assertEquals("Exit the Game", shadowOf(again).getTitle().toString());
    }
}

/*
 * Robolectric tests for the ANAdMob singleton. Each test drives its public methods against a fresh
 * activity. Banner placement is checked through the child views of the activity's content frame.
 * Ad requests and callbacks are checked through Robolectric's captured log: "AdView" lines for
 * banner loads, and lines under the Unity object name for interstitial events.
 */
package com.android.features;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.ads.AdView;

import java.lang.reflect.Field;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ANAdMobTest {
    /**
     * Log tag under which messages sent to this Unity game object are read back; the tests expect
     * ANAdMob to address its interstitial callbacks to this name.
     */
    private static final String UNITY = "AndroidAdMobController";
    private ANAdMob ads;
    private Activity activity;
    private ViewGroup content;

    @Before
    public void setUp() throws Exception {
        // Clears the static singleton by reflection so GetInstance builds a new object for every
        // test; without it a banner placed by an earlier test would still count as started.
        Field instance = ANAdMob.class.getDeclaredField("_instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ads = ANAdMob.GetInstance();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
    }

    /**
     * Joins every message logged under the tag with single spaces, in logging order, so two banner
     * requests read "loadAd banner loadAd banner"; no messages give an empty string.
     */
    private String log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining(" "));
    }

    @Test
    public void bannerIsPlacedWithItsGravityAndRequestedOnce() {
        ads.StartAd(Gravity.CENTER, activity, "banner");
        // A second StartAd with another gravity and unit is expected to change nothing: still one
        // layout, CENTER gravity and one request.
        ads.StartAd(Gravity.TOP, activity, "other");
        assertEquals(1, content.getChildCount());
        LinearLayout layout = (LinearLayout) content.getChildAt(0);
        assertEquals(Gravity.CENTER, layout.getGravity());
        assertTrue(layout.getChildAt(0) instanceof AdView);
        assertEquals("loadAd banner", log("AdView"));
    }

    @Test
    public void hideAndShowMoveTheBannerWithoutANewRequest() {
        // Hide and show before any StartAd must add no view.
        ads.HideAd();
        ads.ShowAd();
        assertEquals(0, content.getChildCount());
        ads.StartAd(Gravity.BOTTOM, activity, "banner");
        ads.HideAd();
        assertEquals(0, content.getChildCount());
        ads.ShowAd();
        // A second ShowAd must not add the banner's layout twice.
        ads.ShowAd();
        assertEquals(1, content.getChildCount());
        assertEquals("loadAd banner", log("AdView"));
    }

    @Test
    public void refreshRequestsTheBannerAgain() {
        ads.StartAd(Gravity.BOTTOM, activity, "banner");
        ads.Refresh();
        assertEquals("loadAd banner loadAd banner", log("AdView"));
    }

    @Test
    public void startedInterstitialIsShownOnArrivalAndReportsItsDismissal() {
        ads.StartInterstitialAd(activity, "interstitial");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("OnReceiveAd()", log(UNITY));
        ShadowDialog.getLatestDialog().dismiss();
        // The dismiss listener is delivered through the main looper, so it runs only once the
        // looper is idled.
        ShadowLooper.idleMainLooper();
        assertEquals("OnReceiveAd() OnDismissScreen()", log(UNITY));
    }

    @Test
    public void loadedInterstitialWaitsForShow() {
        // Showing before any load is expected to do nothing and not fail.
        ads.ShowInterstitialAd();
        ads.LoadInterstitialAd(activity, "interstitial");
        assertEquals("OnReceiveAd()", log(UNITY));
        // Null means no dialog was created at all in this test.
        assertNull(ShadowDialog.getLatestDialog());
        ads.ShowInterstitialAd();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void emptyAdUnitFailsAndShowsNothing() {
        ads.StartInterstitialAd(activity, "");
        assertEquals("OnFailedToReceiveAd()", log(UNITY));
        assertNull(ShadowDialog.getLatestDialog());
    }
}

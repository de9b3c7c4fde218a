/*
 * Runs every public ANAdMob call once in a typical host order, with no assertions. Robolectric's
 * log is copied to standard output so the requests and Unity messages can be watched.
 */
package com.android.features;

import android.app.Activity;
import android.view.Gravity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void play() {
        // Sends captured log lines to the console as they are written.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ANAdMob ads = ANAdMob.GetInstance();
        ads.StartAd(Gravity.BOTTOM, activity, "banner-unit");
        ads.HideAd();
        ads.ShowAd();
        ads.Refresh();
        ads.LoadInterstitialAd(activity, "interstitial-unit");
        ads.ShowInterstitialAd();
        // Needs the interstitial to have been shown, since a missing dialog would be null here.
        close();
        ads.StartInterstitialAd(activity, "interstitial-unit");
        close();
    }

    /**
     * Dismisses the newest dialog and runs the main looper so the dismissal callback is logged.
     */
    private void close() {
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper();
    }
}

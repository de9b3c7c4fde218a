// Stand-in for the AdMob SDK's InterstitialAd: an empty ad unit id fails, any other gives an ad.
package com.google.ads;

import android.app.Activity;
import android.app.Dialog;

public class InterstitialAd implements Ad {
    private final Activity activity;
    private final String adUnitId;
    private AdListener listener;
    private boolean holdsAd;

    public InterstitialAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Answers the listener at once, unlike the AdMob SDK, which fetches the ad and calls back
     * later.
     */
    public void loadAd(AdRequest request) {
        if (adUnitId.isEmpty()) {
            listener.onFailedToReceiveAd(this, AdRequest.ErrorCode.INVALID_REQUEST);
            return;
        }
        holdsAd = true;
        listener.onReceiveAd(this);
    }

    public void show() {
        if (!holdsAd)
            return;
        holdsAd = false;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setOnDismissListener(d -> listener.onDismissScreen(this));
        dialog.show();
        listener.onPresentScreen(this);
    }
}

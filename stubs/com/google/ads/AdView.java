// Stand-in for the AdMob SDK's AdView: a solid View of the ad's size that logs each request.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private final AdSize size;
    private final String adUnitId;

    public AdView(Activity activity, AdSize size, String adUnitId) {
        super(activity);
        this.size = size;
        this.adUnitId = adUnitId;
        setBackgroundColor(Color.BLUE);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension((int) (size.width * density), (int) (size.height * density));
    }

    /**
     * Only logs, unlike the SDK, which fetches and shows an ad.
     */
    public void loadAd(AdRequest request) {
        Log.d("AdView", "loadAd " + adUnitId);
    }
}

/*
 * Shows AdMob banner and interstitial ads in a Unity Android game and passes some interstitial
 * events back to Unity. GetInstance hands out one shared object. StartAd builds the banner once,
 * wraps it in a LinearLayout with the given gravity, requests an ad and attaches the layout over
 * the activity's content; HideAd and ShowAd detach and reattach that same layout. The interstitial
 * is created on the first Start or Load call, and whichever of those ran last decides whether
 * onReceiveAd shows it at once.
 */
package com.android.features;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.unity3d.player.UnityPlayer;

/*
 * 封装AdMobListener
 * 直接调用 StartAd可以启动Admob
 */
public class ANAdMob 
implements AdListener
{
    /**
     * Created on the first GetInstance call and reused after that.
     */
    private static ANAdMob _instance=null;
    /**
     * Set by the first StartAd. Until then HideAd and ShowAd do nothing, and Refresh must not be
     * called because it uses adView directly.
     */
    private  static LinearLayout layout=null;
    private  static AdView adView=null;
    private  static Activity mainActivity=null;
    
    private static String AD_MOB_LISTENER_NAME="AndroidAdMobController";
    
    public static ANAdMob GetInstance()
    {
		if(_instance==null)
			_instance=new ANAdMob();
		
		return _instance;
	}
    
    private InterstitialAd interstitial=null;
    
    private boolean IsInited=false;
    /**
     * Read in onReceiveAd: StartInterstitialAd sets it to true so the ad shows on arrival, and
     * LoadInterstitialAd sets it to false so the ad waits for ShowInterstitialAd.
     */
    private boolean IsShowAdOnLoad = true;//ture for show false for load
    
    public void StartAd(int gravity,Activity activity,String ad_UNIT_ID)
	{
		// Only the first call takes effect, so a later gravity, activity or unit id is ignored.
		if(! IsInited )
		{
			IsInited=true;
			mainActivity=activity;
			
			// 创建广告
		    adView = new AdView(mainActivity, AdSize.BANNER, ad_UNIT_ID);
	    
		    layout=new LinearLayout(mainActivity);
		    // ShowAd adds the layout with MATCH_PARENT, so gravity places the banner within the
		    // whole content area; for example, Gravity.BOTTOM puts it at the bottom of the screen.
		    layout.setGravity(gravity);
	    
		    //创建填充
		    RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(    
		            android.view.ViewGroup.LayoutParams.WRAP_CONTENT,    
		            android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

			//布局和广告合并
		    layout.addView(adView,adParams);
			
		    //request new ad
		    adView.loadAd(new AdRequest());
		   	
		    // 在当前Activity顶部显示广告
		    ShowAd();
		   	
		}
	}
    
    private void initInterstitialAd(Activity activity, String ad_UNIT_ID){
	    // The first call's activity and unit id are kept, and later ones are ignored.
	    if(interstitial == null){
	        // Create the interstitial
	        interstitial = new InterstitialAd(activity, ad_UNIT_ID);
	        interstitial.setAdListener(this);
	    }
	}

    // send Ad request to AdMob servers
    public void StartInterstitialAd(Activity activity, String ad_UNIT_ID) {
        initInterstitialAd(activity, ad_UNIT_ID);
        IsShowAdOnLoad = true;
        interstitial.loadAd(new AdRequest());
    }

    public void LoadInterstitialAd(Activity activity, String ad_UNIT_ID) {
        initInterstitialAd(activity,  ad_UNIT_ID);
        IsShowAdOnLoad = false;
        interstitial.loadAd(new AdRequest());
    }

    /**
     * Does nothing until a Start or Load call has created the interstitial.
     */
    public void ShowInterstitialAd() {
    	if (interstitial != null) 
    		interstitial.show();
    }
    public void HideAd()
   	{
       	if(IsInited)
       	{
	       	// Detaching instead of discarding the layout lets ShowAd reattach the same banner.
	       	ViewGroup vg=(ViewGroup) layout.getParent();
	       	if(vg != null)
	       		vg.removeView(layout);
       	}
   	}
    

    
    public void ShowAd()
   	{
       	// The parent check keeps the layout from being added twice, which Android rejects for a
       	// view that already has a parent.
       	if(IsInited && layout.getParent() == null)
       	{
	       	mainActivity.addContentView(
	       			layout,
	       			new RelativeLayout.LayoutParams(    
	       	            android.view.ViewGroup.LayoutParams.MATCH_PARENT,    
	       	            android.view.ViewGroup.LayoutParams.MATCH_PARENT  ));
       	}
   	}
    
    
    public void Refresh(){
    	adView.loadAd(new AdRequest());
    }
    //
    //Admob Listener
    //

	@Override
	public void onDismissScreen(Ad ad) 
	{
		Log.d("AndroidNative", "onDismissScreen: ");
		// Unity receives these on the game object named by AD_MOB_LISTENER_NAME, always with an
		// empty payload.
		UnityPlayer.UnitySendMessage(AD_MOB_LISTENER_NAME, "OnDismissScreen", "");
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) 
	{
		Log.d("AndroidNative", "onFailedToReceiveAd: ");
		// The error code is not passed on.
		UnityPlayer.UnitySendMessage(AD_MOB_LISTENER_NAME, "OnFailedToReceiveAd", "");
	}

	/**
	 * Logged only; Unity is not told.
	 */
	@Override
	public void onLeaveApplication(Ad ad) 
	{
		Log.d("AndroidNative", "onLeaveApplication: ");
	}

	@Override
	public void onPresentScreen(Ad ad) 
	{
		Log.d("AndroidNative", "onPresentScreen: ");
	}

	@Override
	public void onReceiveAd(Ad ad) 
	{
		Log.d("AndroidNative", "onReceiveAd: ");
		// The listener is registered only on the interstitial.
		if (IsShowAdOnLoad) 
			interstitial.show();
		UnityPlayer.UnitySendMessage(AD_MOB_LISTENER_NAME, "OnReceiveAd", "");
	}

}

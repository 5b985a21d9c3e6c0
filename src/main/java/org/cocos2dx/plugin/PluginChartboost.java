/*
 * Connects the Chartboost ads SDK to the plugin framework. init reads the app id and signature
 * from JSON and, on the main thread, starts the SDK, registers this object for activity lifecycle
 * events and installs the delegate. The delegate reports rewarded-video completion and every close
 * event to AdsWrapper.onAdsResult as a numeric code plus a string. The cache, has and show methods
 * pass a location string straight to the static Chartboost calls, while the generic InterfaceAds
 * methods do nothing.
 */
package org.cocos2dx.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginChartboost implements InterfaceAds, PluginListener{
	/**
	 * Static, so it is shared by all instances; each constructor call overwrites it with its own
	 * activity.
	 */
	private static Activity mContext = null;
	/**
	 * Only takes effect once init has run and passed it to Chartboost.setDelegate.
	 */
	ChartboostDelegate delegate = new ChartboostDelegate() {
		
		@Override
		public void didCompleteRewardedVideo(String location, int reward) {
			// The reward is sent as text with code 3; a reward of 10 becomes "10".
			AdsWrapper.onAdsResult(PluginChartboost.this, 3, reward+"");
		}
		
		@Override
		public void didCloseRewardedVideo(String location) {
			// All three close callbacks use code 2, and the prefix tells them apart: a video
			// closed at location "Home" sends "video:Home".
			AdsWrapper.onAdsResult(PluginChartboost.this, 2, "video:"+location);
		}
		
		@Override
		public void didCloseInterstitial(String location) {
			AdsWrapper.onAdsResult(PluginChartboost.this, 2, "interstitial:"+location);
		}
		
		@Override
		public void didCloseMoreApps(String location) {
			AdsWrapper.onAdsResult(PluginChartboost.this, 2, "moreapps:"+location);
		}
		
	};
	public PluginChartboost(Context context) {
		// The context must be an Activity, or this cast throws ClassCastException.
		mContext = (Activity) context;
	}

	@Override
	public void configDeveloperInfo(Hashtable<String, String> devInfo) {
	
	}

	@Override
	public void showAds(Hashtable<String, String> adsInfo, int pos) {
		
	}

	@Override
	public void hideAds(Hashtable<String, String> adsInfo) {
		
	}

	@Override
	public void queryPoints() {
		
	}

	@Override
	public void spendPoints(int points) {
		
	}

	@Override
	public void setDebugMode(boolean debug) {
		if(debug){
			Chartboost.setLoggingLevel(CBLogging.Level.ALL);
		}else{
			Chartboost.setLoggingLevel(CBLogging.Level.NONE);
		}
	}

	@Override
	public String getSDKVersion() {
		return null;
	}

	@Override
	public String getPluginVersion() {
		return null;
	}
	
	
	
	// Param1 is the app id, Param2 the app signature
	public void init(JSONObject obj){
		try {
			// A missing Param1 or Param2 throws JSONException; it is only printed, and the SDK is
			// never started.
			final String appid = obj.getString("Param1");
			final String signature = obj.getString("Param2");
			PluginWrapper.runOnMainThread(new Runnable() {
				
				@Override
				public void run() {
					// The app id is set first, and this object is added as a listener so the
					// resume, pause and destroy hooks below reach the SDK.
					Chartboost.startWithAppId(mContext, appid, signature);
					Chartboost.onCreate(mContext);
					PluginWrapper.addListener(PluginChartboost.this);
					Chartboost.onStart(mContext);
					Chartboost.setDelegate(delegate);
				}
			});
		}catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void cacheInterstitial(String location){
		Chartboost.cacheInterstitial(location);
	}
	public void cacheRewardedVideo(String location){
		Chartboost.cacheRewardedVideo(location);
	}
	public void cacheMoreApps(String location){
		Chartboost.cacheMoreApps(location);
	}
	public boolean hasInterstitial(String location){
		return Chartboost.hasInterstitial(location);
		
	}
	public boolean hasMoreApps(String location){
		return Chartboost.hasMoreApps(location);
	}
	public boolean hasRewardedVideo(String location){
		return Chartboost.hasRewardedVideo(location);
	}
	public void setAutoCacheAds(boolean enable){
		Chartboost.setAutoCacheAds(enable);
	}
	public void showInterstitial(String location){
		Chartboost.showInterstitial(location);
	}
	public void showMoreApps(String location){
		Chartboost.showMoreApps(location);
	}
	public void setCustomId(String cid){
		Chartboost.setCustomId(cid);
	}
	public void showRewardedVideo(String location){
		Chartboost.showRewardedVideo(location);
	}
	
	@Override
	public void onResume() {
		Chartboost.onResume(mContext);
	}

	@Override
	public void onPause() {
		Chartboost.onPause(mContext);
	}

	@Override
	public void onDestroy() {
		// Both stop and destroy are sent here, in that order.
		Chartboost.onStop(mContext);
		Chartboost.onDestroy(mContext);
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode,
			Intent data) {
		return false;
	}

}

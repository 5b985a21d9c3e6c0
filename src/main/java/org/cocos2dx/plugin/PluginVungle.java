/*
 * Connects the Vungle publisher SDK through two inner listeners. A PluginListener, registered in
 * the constructor, forwards resume and pause to the SDK and clears its event listeners on destroy.
 * An EventListener, attached in init, posts ad-start, ad-end and video-view results to AdsWrapper
 * on the GL thread. init must receive the app id before show; show plays only when the SDK reports
 * an ad as playable. The InterfaceAds methods do nothing, and the version getters return null.
 */
package org.cocos2dx.plugin;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import java.util.Hashtable;

public class PluginVungle implements InterfaceAds {
	/**
	 * Holds the SDK singleton, fetched when this object is constructed.
	 */
	final VunglePub vunglePub= VunglePub.getInstance();
	protected static String TAG = "Vungle";
	private static  Context mContext = null;
	public PluginVungle(Context context) {
		Log.w(TAG, "create vungle");
		mContext = context;
		// listener is declared below, but field initialisers run before the constructor body, so
		// it is already set here.
		PluginWrapper.addListener(listener);
	}
	
	PluginListener listener = new PluginListener() {
		
		@Override
		public void onResume() {
			Log.w(TAG, "on resume");
			vunglePub.onResume();
		}
		
		@Override
		public void onPause() {
			Log.w(TAG, "on pause");
			vunglePub.onPause();
		}
		
		@Override
		public void onDestroy() {
			// Removes the event listeners, including vungleListener added in init.
			vunglePub.clearEventListeners();
		}
		
		@Override
		public boolean onActivityResult(int requestCode, int resultCode,
				Intent data) {
			return false;
		}
	};

	public void init(String id){
		vunglePub.init(mContext, id);
		// vungleListener is a final field initialised before any constructor body, so it is
		// non-null here.
		vunglePub.addEventListeners(vungleListener);
	}
	
	public boolean isReady(){
		return vunglePub.isAdPlayable();
	}
	
	public void show(){
		// When no ad is playable, this only logs a warning; no result reaches AdsWrapper.
		if(isReady()){
			vunglePub.playAd();
		}else{
			Log.w(TAG, "Ads is not ready");
		}
	}
	public void setUserID(String userID){
		vunglePub.getGlobalAdConfig().setIncentivizedUserId(userID);
	}
	public void setIncentivized(boolean incent){
		vunglePub.getGlobalAdConfig().setIncentivized(incent);
	}
	
	private final EventListener vungleListener = new EventListener() {
        @Override
        public void onAdEnd(final boolean wasSuccessfulView) {
            // The SDK callback is moved onto the GL thread before the result is reported; the view
            // flag is sent as "true" or "false" with code 2.
            PluginWrapper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                	AdsWrapper.onAdsResult(PluginVungle.this, 2, wasSuccessfulView +"");
                }
            });
        }

        // Playability changes are ignored; isReady asks the SDK directly each time instead.
        @Override
        public void onAdPlayableChanged(final boolean isAdPlayable) {

        }

        @Override
        public void onVideoView(final boolean isCompletedView, int watchedMillis, int videoDurationMillis) {
        	PluginWrapper.runOnGLThread(new Runnable() {
        		
        		@Override
	            public void run() {
	            	// A completed view sends "1" with code 3, and any other view sends "0".
	            	AdsWrapper.onAdsResult(PluginVungle.this, 3, isCompletedView ? "1" : "0");
	            }
			});
        }
        
        @Override
        public void onAdUnavailable(String reason) {
            // This case is only logged and reports nothing to AdsWrapper.
            Log.w(TAG, "ad unavailable:" + reason);
        }
        
        @Override
        public void onAdStart() {
        	PluginWrapper.runOnGLThread(new Runnable() {
	
				@Override
				public void run() {
					// Ad start is reported with code 1 and an empty string.
					AdsWrapper.onAdsResult(PluginVungle.this, 1, "");
				}
			});
        }
    };
	@Override
	public void configDeveloperInfo(Hashtable<String, String> devInfo) {

	}

	@Override
	public void showAds(Hashtable<String, String> info, int pos) {

	}

	@Override
	public void hideAds(Hashtable<String, String> info) {
		
	}

	@Override
	public void queryPoints() {

	}

	@Override
	public void spendPoints(int points) {

	}

	@Override
	public void setDebugMode(boolean debug) {

	}

	@Override
	public String getSDKVersion() {
		return null;
	}

	@Override
	public String getPluginVersion() {
		return null;
	}

}

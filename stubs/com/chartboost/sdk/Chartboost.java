// Stand-in for the Chartboost SDK, an ad service: it keeps which ads are cached, and a shown ad is closed at once.
package com.chartboost.sdk;

import android.app.Activity;

import com.chartboost.sdk.Libraries.CBLogging;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
	private static final int REWARD = 10;
	private static boolean started = false;
	private static boolean autoCache = true;
	private static ChartboostDelegate delegate = new ChartboostDelegate() {};
	private static final Set<String> cached = new HashSet<String>();

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		started = true;
	}

	public static void onCreate(Activity activity) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
		started = false;
		cached.clear();
	}

	public static void setDelegate(ChartboostDelegate chartboostDelegate) {
		delegate = chartboostDelegate;
	}

	public static void setLoggingLevel(CBLogging.Level level) {
	}

	public static void setAutoCacheAds(boolean enable) {
		autoCache = enable;
	}

	public static void setCustomId(String cid) {
	}

	public static void cacheInterstitial(String location) {
		cache("interstitial:" + location);
	}

	public static void cacheRewardedVideo(String location) {
		cache("video:" + location);
	}

	public static void cacheMoreApps(String location) {
		cache("moreapps:" + location);
	}

	public static boolean hasInterstitial(String location) {
		return cached.contains("interstitial:" + location);
	}

	public static boolean hasRewardedVideo(String location) {
		return cached.contains("video:" + location);
	}

	public static boolean hasMoreApps(String location) {
		return cached.contains("moreapps:" + location);
	}

	/**
	 * The delegate's close runs before this returns, unlike the SDK, where it comes when the user
	 * dismisses the shown ad.
	 */
	public static void showInterstitial(String location) {
		if (show("interstitial:" + location)) {
			delegate.didCloseInterstitial(location);
		}
	}

	public static void showMoreApps(String location) {
		if (show("moreapps:" + location)) {
			delegate.didCloseMoreApps(location);
		}
	}

	public static void showRewardedVideo(String location) {
		if (show("video:" + location)) {
			// The reward is fixed at 10 here; the SDK passes the amount set for the app.
			delegate.didCompleteRewardedVideo(location, REWARD);
			delegate.didCloseRewardedVideo(location);
		}
	}

	private static void cache(String ad) {
		if (started) {
			cached.add(ad);
		}
	}

	private static boolean show(String ad) {
		if (!cached.contains(ad)) {
			return false;
		}
		if (!autoCache) {
			cached.remove(ad);
		}
		return true;
	}
}

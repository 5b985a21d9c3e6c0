package org.cocos2dx.plugin;

public class AdsWrapper {
	public interface AdsListener {
		void onAdsResult(InterfaceAds adapter, int code, String msg);
	}

	private static AdsListener sListener = null;

	/**
	 * Only one listener is kept: each call replaces the previous one, and null stops all reports.
	 */
	public static void setAdsListener(AdsListener listener) {
		sListener = listener;
	}

	// code 1: an ad started, 2: an ad closed or ended, 3: a reward or a completed view
	public static void onAdsResult(InterfaceAds adapter, int code, String msg) {
		// Results reported while no listener is set are dropped, not queued.
		if (sListener != null) {
			sListener.onAdsResult(adapter, code, msg);
		}
	}
}

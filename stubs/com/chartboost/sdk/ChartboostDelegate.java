// Stand-in for the Chartboost SDK's delegate.
package com.chartboost.sdk;

public abstract class ChartboostDelegate {
	public void didCompleteRewardedVideo(String location, int reward) {
	}

	public void didCloseRewardedVideo(String location) {
	}

	public void didCloseInterstitial(String location) {
	}

	public void didCloseMoreApps(String location) {
	}
}

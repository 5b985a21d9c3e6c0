// Stand-in for the Vungle publisher SDK, an ad service: after init an ad is playable, and it is viewed whole at once.
package com.vungle.publisher;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VunglePub {
	private static final int VIDEO_MILLIS = 15000;
	private static final VunglePub instance = new VunglePub();
	private final AdConfig globalAdConfig = new AdConfig();
	private final List<EventListener> listeners = new ArrayList<EventListener>();
	private boolean adPlayable = false;

	public static VunglePub getInstance() {
		return instance;
	}

	public void init(Context context, String appId) {
		adPlayable = true;
	}

	public void addEventListeners(EventListener... eventListeners) {
		listeners.addAll(Arrays.asList(eventListeners));
	}

	public void clearEventListeners() {
		listeners.clear();
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public boolean isAdPlayable() {
		return adPlayable;
	}

	/**
	 * Events fire at once, as a whole 15-second view, unlike the SDK, which reports them while the
	 * ad plays.
	 */
	public void playAd() {
		for (EventListener listener : listeners) {
			if (adPlayable) {
				listener.onAdStart();
				listener.onVideoView(true, VIDEO_MILLIS, VIDEO_MILLIS);
				listener.onAdEnd(true);
			} else {
				listener.onAdUnavailable("no ad is playable before init");
			}
		}
	}

	public AdConfig getGlobalAdConfig() {
		return globalAdConfig;
	}
}

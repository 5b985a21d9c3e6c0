/*
 * Static hub between the activity and the plugins: init creates the main-thread handler, so it
 * must run before runOnMainThread, and every listener added receives each lifecycle call in the
 * order added, duplicates included.
 */
package org.cocos2dx.plugin;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class PluginWrapper {
	private static Handler sMainThreadHandler = null;
	private static List<PluginListener> sListeners = new ArrayList<PluginListener>();

	public static void init(Context context) {
		sMainThreadHandler = new Handler(context.getMainLooper());
	}

	public static void addListener(PluginListener listener) {
		sListeners.add(listener);
	}

	public static void runOnMainThread(Runnable r) {
		sMainThreadHandler.post(r);
	}

	// the game's GL thread is not part of the plugins: its tasks run at once
	public static void runOnGLThread(Runnable r) {
		r.run();
	}

	public static void onResume() {
		for (PluginListener listener : sListeners) {
			listener.onResume();
		}
	}

	public static void onPause() {
		for (PluginListener listener : sListeners) {
			listener.onPause();
		}
	}

	public static void onDestroy() {
		for (PluginListener listener : sListeners) {
			listener.onDestroy();
		}
	}

	public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		boolean result = false;
		for (PluginListener listener : sListeners) {
			// The listener is called before the OR, so every listener sees the result even after
			// one returns true; the method gives true if any did.
			result = listener.onActivityResult(requestCode, resultCode, data) || result;
		}
		return result;
	}
}

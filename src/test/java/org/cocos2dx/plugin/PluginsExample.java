// The start: a cocos2d-x game's part, under Robolectric, running the three plugins (mvn -q test -Dtest=PluginsExample).
package org.cocos2dx.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PluginsExample {
	@Test
	public void run() throws Exception {
		Activity activity = Robolectric.setupActivity(Activity.class);
		// PluginWrapper needs its main-thread handler before any plugin posts work through it.
		PluginWrapper.init(activity);
		AdsWrapper.setAdsListener((adapter, code, msg) ->
				System.out.println(adapter.getClass().getSimpleName() + " result " + code + " \"" + msg + "\""));
		// Points Mixpanel at a local server before the plugin is made, so the flush below is
		// received by it, as take shows.
		MixpanelServer server = new MixpanelServer(activity);

		PluginChartboost chartboost = new PluginChartboost(activity);
		chartboost.init(new JSONObject("{\"Param1\":\"app-id\",\"Param2\":\"app-signature\"}"));
		// Chartboost starts through a task posted to the main looper; idling runs it, and without
		// that the caches below would stay empty.
		shadowOf(Looper.getMainLooper()).idle();
		chartboost.cacheInterstitial("Home");
		chartboost.cacheRewardedVideo("Level");
		// Prints true, since Home was cached after the start.
		System.out.println("Chartboost has interstitial Home: " + chartboost.hasInterstitial("Home"));
		// As PluginsTest checks, this prints code 2 with interstitial:Home, and the video then
		// gives code 3 with the reward 10 and code 2 with video:Level.
		chartboost.showInterstitial("Home");
		chartboost.showRewardedVideo("Level");

		PluginVungle vungle = new PluginVungle(activity);
		vungle.init("example-app");
		System.out.println("Vungle ready: " + vungle.isReady());
		// With the SDK ready this reports codes 1, 3 and 2, as PluginsTest checks.
		vungle.show();

		PluginMixpanel mixpanel = new PluginMixpanel(activity);
		mixpanel.init("example-token");
		mixpanel.registerSuperProperties(new JSONObject("{\"level\":1}"));
		// Param1 names the event and Param2 holds its properties; the super property level is sent
		// with them.
		mixpanel.track(new JSONObject("{\"Param1\":\"level_complete\",\"Param2\":{\"score\":120}}"));
		mixpanel.flush();
		// take waits for the /track batch holding the event name; its first entry is that event.
		JSONObject event = server.take("/track", "level_complete").getJSONObject(0);
		System.out.println("Mixpanel server on this machine received " + event.getString("event") + " " + event.getJSONObject("properties"));

		PluginWrapper.onPause();
		PluginWrapper.onResume();
		PluginWrapper.onDestroy();
	}
}

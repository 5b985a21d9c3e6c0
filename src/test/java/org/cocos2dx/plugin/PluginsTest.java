/*
 * Robolectric tests that drive the Chartboost, Vungle and Mixpanel plugins and check what reaches
 * the ad listener, the SDK stubs and a local Mixpanel server. Before each test a fresh activity
 * inits PluginWrapper and the listener records each ad result as code, a space and the message;
 * after each, PluginWrapper.onDestroy runs.
 */
package org.cocos2dx.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// the SDKs' state lasts the whole run: the tests run by name, so Vungle is seen before its init
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PluginsTest {
	/**
	 * Both ids Chartboost needs: Param1 the app id, Param2 the signature.
	 */
	private static final String IDS = "{\"Param1\":\"app\",\"Param2\":\"signature\"}";
	/**
	 * One entry per ad result, e.g. "3 10" for a rewarded video paying 10.
	 */
	private final List<String> results = new ArrayList<String>();
	private Activity activity;
	private MixpanelServer server;

	@Before
	public void setUp() {
		activity = Robolectric.setupActivity(Activity.class);
		PluginWrapper.init(activity);
		AdsWrapper.setAdsListener((adapter, code, msg) -> results.add(code + " " + msg));
	}

	@After
	public void tearDown() {
		// Reaches every registered plugin; as destroyReachesChartboost shows, this empties
		// Chartboost's caches.
		PluginWrapper.onDestroy();
	}

	private PluginMixpanel mixpanel() throws Exception {
		server = new MixpanelServer(activity);
		PluginMixpanel plugin = new PluginMixpanel(activity);
		plugin.init("token");
		return plugin;
	}

	private PluginChartboost chartboost(String params) throws Exception {
		PluginChartboost plugin = new PluginChartboost(activity);
		plugin.init(new JSONObject(params));
		// Runs the start that init posts to the main looper, so the plugin returned is started.
		shadowOf(Looper.getMainLooper()).idle();
		return plugin;
	}

	@Test
	public void chartboostStartsOnTheMainThreadOnlyWithBothIds() throws Exception {
		PluginChartboost plugin = chartboost("{\"Param1\":\"app\"}");
		plugin.cacheInterstitial("Home");
		assertFalse(plugin.hasInterstitial("Home"));

		// With both ids the start is only posted, so caching fails until the main looper is idled
		// below.
		plugin.init(new JSONObject(IDS));
		plugin.cacheInterstitial("Home");
		assertFalse(plugin.hasInterstitial("Home"));
		shadowOf(Looper.getMainLooper()).idle();
		plugin.cacheInterstitial("Home");
		assertTrue(plugin.hasInterstitial("Home"));
	}

	@Test
	public void chartboostCachesAndShowsPerKindAndLocation() throws Exception {
		PluginChartboost plugin = chartboost(IDS);
		// Shown before any cache, so nothing is reported, as the result list confirms.
		plugin.showInterstitial("Home");
		plugin.cacheInterstitial("Home");
		plugin.cacheMoreApps("Menu");
		plugin.cacheRewardedVideo("Level");
		assertTrue(plugin.hasInterstitial("Home") && plugin.hasRewardedVideo("Level") && plugin.hasMoreApps("Menu"));
		// Caches are kept per kind and location: the same locations under other kinds are absent.
		assertFalse(plugin.hasInterstitial("Level") || plugin.hasRewardedVideo("Menu") || plugin.hasMoreApps("Home"));

		plugin.showInterstitial("Home");
		plugin.showMoreApps("Menu");
		// With auto-caching off the next shown ad leaves the cache, so the video is gone
		// afterwards while Home, shown with it on, remains.
		plugin.setAutoCacheAds(false);
		plugin.showRewardedVideo("Level");
		// The rewarded video reports its reward (code 3, message 10) before its close (code 2).
		assertEquals(Arrays.asList("2 interstitial:Home", "2 moreapps:Menu", "3 10", "2 video:Level"), results);
		assertTrue(plugin.hasInterstitial("Home"));
		assertFalse(plugin.hasRewardedVideo("Level"));
	}

	@Test
	public void destroyReachesChartboost() throws Exception {
		PluginChartboost plugin = chartboost(IDS);
		plugin.cacheInterstitial("Home");
		PluginWrapper.onDestroy();
		assertFalse(plugin.hasInterstitial("Home"));
	}

	@Test
	public void vungleInitMakesAnAdReadyToShow() {
		PluginVungle plugin = new PluginVungle(activity);
		// Not ready, so show logs a refusal under the tag Vungle, found as its second entry.
		assertFalse(plugin.isReady());
		plugin.show();
		assertEquals("Ads is not ready", ShadowLog.getLogsForTag("Vungle").get(1).msg);

		plugin.init("app");
		assertTrue(plugin.isReady());
		plugin.show();
		// One playback reports the start (code 1, empty message), a completed view (3, 1) and the
		// end (2, true).
		assertEquals(Arrays.asList("1 ", "3 1", "2 true"), results);
	}

	@Test
	public void vungleShowAfterDestroyReportsNothing() {
		PluginVungle plugin = new PluginVungle(activity);
		plugin.init("app");
		PluginWrapper.onDestroy();
		plugin.show();
		assertEquals(Arrays.asList(), results);
	}

	@Test
	public void mixpanelSendsTrackedEventsWithSuperPropertiesOnDestroy() throws Exception {
		PluginMixpanel plugin = mixpanel();
		// register sets level 1 and mode easy; the once variant adds only coins, since level
		// exists; removing mode leaves {level:1,coins:3}.
		plugin.registerSuperProperties(new JSONObject("{\"level\":1,\"mode\":\"easy\"}"));
		plugin.registerSuperPropertiesOnce(new JSONObject("{\"level\":2,\"coins\":3}"));
		plugin.unregisterSuperProperty("mode");
		assertEquals("{\"level\":1,\"coins\":3}", plugin.getSuperProperties());
		plugin.identify("player");
		plugin.timeEvent("win");
		plugin.track(new JSONObject("{\"Param1\":\"win\",\"Param2\":{\"score\":5}}"));
		// Without Param1 no event goes out: the batch holds three entries, with win second and the
		// alias right after it.
		plugin.track(new JSONObject("{\"Param2\":{\"score\":6}}"));
		plugin.alias("hero");
		// Sends what was queued; take then waits for the /track batch naming win.
		PluginWrapper.onDestroy();

		JSONArray events = server.take("/track", "\"win\"");
		assertEquals(3, events.length());
		JSONObject win = events.getJSONObject(1).getJSONObject("properties");
		assertEquals("win 5 1 3 player", events.getJSONObject(1).getString("event") + " " + win.getInt("score") + " "
				+ win.getInt("level") + " " + win.getInt("coins") + " " + win.getString("distinct_id"));
		// mode was removed before tracking, and $duration is present because timeEvent ran before
		// the win.
		assertFalse(win.has("mode") || !win.has("$duration"));
		assertEquals("hero", events.getJSONObject(2).getJSONObject("properties").getString("alias"));
	}

	@Test
	public void mixpanelSendsPeopleUpdatesOnFlush() throws Exception {
		PluginMixpanel plugin = mixpanel();
		plugin.peopleIdentifier("player");
		plugin.peopleSet(new JSONObject("{\"name\":\"Ann\"}"));
		plugin.peopleIncrement(new JSONObject("{\"coins\":5}"));
		// Param1 is the charge amount, appended under $transactions with $amount 2.5.
		plugin.trackCharge(new JSONObject("{\"Param1\":2.5}"));
		plugin.flush();

		JSONArray people = server.take("/engage", "\"player\"");
		assertEquals("Ann", people.getJSONObject(0).getJSONObject("$set").getString("name"));
		assertEquals(5, people.getJSONObject(1).getJSONObject("$add").getInt("coins"));
		assertEquals(2.5, people.getJSONObject(2).getJSONObject("$append").getJSONObject("$transactions").getDouble("$amount"), 0);
		assertEquals("player", people.getJSONObject(2).getString("$distinct_id"));
		assertEquals(1.0f, plugin.floatTweak("speed"), 0);
		assertFalse(plugin.boolTweak("hard"));
		assertEquals("", plugin.stringTweak("name"));
	}
}

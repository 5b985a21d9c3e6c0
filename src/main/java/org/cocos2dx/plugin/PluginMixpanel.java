/*
 * Wraps the Mixpanel analytics SDK. The constructor stores the context and registers for lifecycle
 * events. init(token) creates the shared static MixpanelAPI instance that every later tracking,
 * people and super-property call goes through, so init must run before any of them. The
 * JSON-taking methods read an event name or amount from Param1 and optional properties from
 * Param2. peopleIncrement turns a JSON object into a map of integer increments. The
 * InterfaceAnalytics methods are empty apart from the version getters, which return null.
 */
package org.cocos2dx.plugin;

import android.content.Context;
import android.content.Intent;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginMixpanel implements InterfaceAnalytics, PluginListener{
	/**
	 * Static and null until init runs; it is shared by every instance.
	 */
	private static MixpanelAPI mixpanel = null;
	private static Context mContext = null;
	public PluginMixpanel(Context context) {
		mContext = context;
		// Registering here means onDestroy runs and flushes queued data.
		PluginWrapper.addListener(this);
	}

	@Override
	public void startSession(String appKey) {
		
	}

	@Override
	public void stopSession() {
		
	}

	@Override
	public void setSessionContinueMillis(int millis) {
		
	}

	@Override
	public void setCaptureUncaughtException(boolean enabled) {
		
	}

	@Override
	public void setDebugMode(boolean debug) {
		
	}

	@Override
	public void logError(String errorId, String message) {
		
	}

	@Override
	public void logEvent(String eventId) {
		
	}

	@Override
	public void logEvent(String eventId, Hashtable<String, String> paramMap) {
		
	}

	@Override
	public void logTimedEventBegin(String eventId) {
		
	}

	@Override
	public void logTimedEventEnd(String eventId) {
		
	}

	@Override
	public String getSDKVersion() {
		return null;
	}

	@Override
	public String getPluginVersion() {
		return null;
	}

	@Override
	public void onResume() {
		
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void onDestroy() {
		// The null check covers a destroy that comes before init.
		if(mixpanel != null){
			mixpanel.flush();
		}
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode,
			Intent data) {
		return false;
	}
	
	public void init(String token){
		mixpanel = MixpanelAPI.getInstance(mContext, token);
	}
	
	public void timeEvent(String eventName){
		// This and the other instance wrappers dereference mixpanel directly, so calling them
		// before init throws NullPointerException.
		mixpanel.timeEvent(eventName);
	}
	public void registerSuperProperties(JSONObject properties){
		mixpanel.registerSuperProperties(properties);
	}
	public void registerSuperPropertiesOnce(JSONObject superProperties){
		mixpanel.registerSuperPropertiesOnce(superProperties);
	}
	public void identify(String uniqueIdentifier){
		mixpanel.identify(uniqueIdentifier);
	}
	
	public void alias(String alias){
		mixpanel.alias(alias, null);
	}
	public void flush(){
		mixpanel.flush();
	}
	// Param1 is the event name, optional Param2 its properties
	public void track(JSONObject json){
		try {
			// A missing Param1 throws JSONException, which is printed, and nothing is tracked.
			String eventname = json.getString("Param1");
			JSONObject properties = null;
			// When Param2 is absent, properties stays null. When it is present but not an object,
			// getJSONObject throws and the event is dropped.
			if(json.has("Param2")){
				properties = json.getJSONObject("Param2");
			}
			mixpanel.track(eventname, properties);
		}catch (JSONException e) {
			e.printStackTrace();
		}
	}
	// Param1 is the amount, optional Param2 its properties
	public void trackCharge(JSONObject json){
		try {
			// {"Param1": 4.99} charges 4.99 with null properties.
			double amount = json.getDouble("Param1");
			JSONObject properties = null;
			if(json.has("Param2")){
				properties = json.getJSONObject("Param2");
			}
			mixpanel.getPeople().trackCharge(amount, properties);
		}catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void peopleIdentifier(String ident){
		mixpanel.getPeople().identify(ident);
	}
	public void peopleSet(JSONObject json){
		mixpanel.getPeople().set(json);
	}
	public float floatTweak(String name){
		// The second argument is the default value handed to the SDK for this tweak; the bool and
		// string variants use false and "".
		return MixpanelAPI.floatTweak(name, 1.0f).get();
	}
	
	public boolean boolTweak(String name){
		return MixpanelAPI.booleanTweak(name, false).get();
	}
	
	public String stringTweak(String name){
		return MixpanelAPI.stringTweak(name, "").get();
	}
	public void unregisterSuperProperty(String name){
		mixpanel.unregisterSuperProperty(name);
	}
	public String getSuperProperties(){
		// Returns the super properties serialised as JSON text.
		return mixpanel.getSuperProperties().toString();
	}
	public void peopleIncrement(JSONObject json){
	
		// Each value is read as an int: {"coins":5,"level":1} gives the map coins=5, level=1.
		Iterator<String>keysItr=json.keys();
		Map<String, Integer> properties = new HashMap<String, Integer>();
		try {
			while(keysItr.hasNext()) {
			    String key = keysItr.next();
			    int value = json.getInt(key);
			    properties.put(key,value);
			}
		}catch (JSONException e) {
			e.printStackTrace();
		}
		mixpanel.getPeople().increment(properties);
	}
	
	
}

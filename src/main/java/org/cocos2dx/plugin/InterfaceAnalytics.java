/*
 * Declares what an analytics plugin offers the game: a session started with an app key, logged
 * errors and events, optionally timed or with string parameters.
 */
package org.cocos2dx.plugin;

import java.util.Hashtable;

public interface InterfaceAnalytics {
	void startSession(String appKey);
	void stopSession();
	void setSessionContinueMillis(int millis);
	void setCaptureUncaughtException(boolean enabled);
	void setDebugMode(boolean debug);
	void logError(String errorId, String message);
	void logEvent(String eventId);
	void logEvent(String eventId, Hashtable<String, String> paramMap);
	void logTimedEventBegin(String eventId);
	void logTimedEventEnd(String eventId);
	String getSDKVersion();
	String getPluginVersion();
}

// Stands in for Mixpanel's servers in the tests and the example: a local HTTP server that Mixpanel is pointed at.
package org.cocos2dx.plugin;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;

import com.mixpanel.android.mpmetrics.MPConfig;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Base64;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

class MixpanelServer {
	/**
	 * Filled by the server's handler thread and drained by take on the test thread, hence a
	 * blocking, thread-safe queue.
	 */
	private final BlockingQueue<String> received = new LinkedBlockingQueue<String>();

	MixpanelServer(Context context) throws IOException {
		// the permission that Mixpanel's manifest gives the game
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).requestedPermissions =
				new String[] {Manifest.permission.INTERNET};
		// Port 0 lets the system pick a free port, read back below to build the endpoint URLs; the
		// loopback address keeps it off the network.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
			// Only bodies of the form data=<URL-encoded Base64> are kept, stored as path, a space
			// and the decoded JSON, e.g. /track [{"event":...}]; any other body is still answered.
			if (body.startsWith("data=")) {
				String data = URLDecoder.decode(body.substring(5), UTF_8);
				received.add(exchange.getRequestURI().getPath() + " " + new String(Base64.getDecoder().decode(data), UTF_8));
			}
			// Every request gets status 200 and the one-byte body 1, whatever it held.
			exchange.sendResponseHeaders(200, 1);
			exchange.getResponseBody().write('1');
			exchange.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort();
		MPConfig config = MPConfig.getInstance(context);
		config.setEventsEndpoint(url + "/track");
		config.setPeopleEndpoint(url + "/engage");
		config.setDecideEndpoint(url + "/decide");
	}

	// the next batch posted to the path that holds the text
	JSONArray take(String path, String text) throws Exception {
		// Each wait lasts up to 10 seconds; batches that don't match are dropped, and once none
		// arrives in time the loop ends and null is returned.
		for (String batch; (batch = received.poll(10, TimeUnit.SECONDS)) != null; ) {
			if (batch.startsWith(path + " ") && batch.contains(text)) {
				return new JSONArray(batch.substring(path.length() + 1));
			}
		}
		return null;
	}
}

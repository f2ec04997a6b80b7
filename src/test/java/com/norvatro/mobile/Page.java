package com.norvatro.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.apache.cordova.DroidGap;
import org.json.JSONObject;

/** Calls the tool plugin as the start page does: through `_cordovaNative`, on a bridge thread of its own. */
final class Page {
	private static int nextCallbackId;

	/** Returns the reply that the page's callback gets, as {@link #reply} writes it, or null when none comes. */
	static String exec(DroidGap activity, final String action) throws InterruptedException {
		final DroidGap bridge = (DroidGap) shadowOf(activity.appView).getJavascriptInterface("_cordovaNative");
		final String callbackId = "ToolPlugin" + nextCallbackId++;
		Thread thread = new Thread(() -> bridge.exec("ToolPlugin", action, callbackId, "[]"));
		thread.start();
		thread.join();
		shadowOf(Looper.getMainLooper()).idle();
		String url = shadowOf(activity.appView).getLastLoadedUrl();
		String callback = "javascript:cordova.callbackFromNative(\"" + callbackId + "\", ";
		return url.startsWith(callback) ? url.substring(callback.length(), url.length() - 1) : null;
	}

	static String reply(boolean ok, String message) {
		return ok + ", " + JSONObject.quote(message);
	}
}

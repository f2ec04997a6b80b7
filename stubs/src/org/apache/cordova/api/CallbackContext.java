// Stand-in for Cordova 2.x's CallbackContext (not served): hands a plugin's reply to the page's callbacks.
package org.apache.cordova.api;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONObject;

public class CallbackContext {
	private final String callbackId;
	private final WebView webView;

	public CallbackContext(String callbackId, WebView webView) {
		this.callbackId = callbackId;
		this.webView = webView;
	}

	public void success(String message) {
		sendResult(true, message);
	}

	public void error(String message) {
		sendResult(false, message);
	}

	/**
	 * There is no finished check here, so every result is sent, while Cordova ignores a second
	 * result for a callback that is already finished.
	 */
	private void sendResult(boolean ok, String message) {
		final String js = "javascript:cordova.callbackFromNative(" + JSONObject.quote(callbackId) + ", " + ok + ", "
				+ JSONObject.quote(message) + ")";
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				webView.loadUrl(js);
			}
		});
	}
}

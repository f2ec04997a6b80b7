// Stand-in for Cordova 2.x's DroidGap (not served): an Activity holding the page's WebView, its splash screen
// and the `_cordovaNative` bridge through which the page's cordova.exec reaches the plugins of config.xml.
package org.apache.cordova;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaInterface;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;

import java.util.HashMap;

public class DroidGap extends android.app.Activity implements CordovaInterface {
	public WebView appView;
	private final HashMap<String, CordovaPlugin> pluginObjects = new HashMap<String, CordovaPlugin>();

	public void setIntegerProperty(String name, int value) {
		getIntent().putExtra(name, value);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Config.init(this);
		appView = new WebView(this);
		appView.getSettings().setJavaScriptEnabled(true);
		appView.addJavascriptInterface(this, "_cordovaNative");
		setContentView(appView);
	}

	public void loadUrl(String url, int time) {
		final Dialog splash = new Dialog(this, android.R.style.Theme_NoTitleBar_Fullscreen);
		View image = new View(this);
		image.setBackgroundResource(getIntent().getIntExtra("splashscreen", 0));
		splash.setContentView(image);
		splash.show();
		new Handler().postDelayed(new Runnable() {
			public void run() {
				splash.dismiss();
			}
		}, time);
		appView.loadUrl(url);
	}

	/**
	 * The plugin argument is ignored here, so the plugin never gets the result, while Cordova
	 * passes the activity result back to that plugin's onActivityResult.
	 */
	public void startActivityForResult(CordovaPlugin plugin, android.content.Intent intent, int requestCode) {
		startActivityForResult(intent, requestCode);
	}

	/** Called by the page's cordova.exec, on the WebView's bridge thread. */
	@JavascriptInterface
	public synchronized void exec(String service, String action, String callbackId, String arguments) {
		CallbackContext callbackContext = new CallbackContext(callbackId, appView);
		try {
			CordovaPlugin plugin = pluginObjects.get(service);
			if (plugin == null) {
				plugin = (CordovaPlugin) Class.forName(Config.plugins.get(service)).newInstance();
				// Only the cordova field is set here, while Cordova calls the plugin's initialize
				// with the activity and the WebView.
				plugin.cordova = this;
				pluginObjects.put(service, plugin);
			}
			if (!plugin.execute(action, new JSONArray(arguments), callbackContext)) {
				callbackContext.error("Invalid action");
			}
		} catch (Exception e) {
			callbackContext.error(e.toString());
		}
	}
}

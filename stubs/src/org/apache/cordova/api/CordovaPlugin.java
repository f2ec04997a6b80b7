// Stand-in for Cordova 2.x's CordovaPlugin (not served): the base of the plugins that config.xml names.
package org.apache.cordova.api;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class CordovaPlugin {
	public CordovaInterface cordova;

	/** Returns false for an action the plugin doesn't know. */
	public abstract boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException;
}

// Stand-in for Cordova 2.x's CordovaInterface (not served): what a plugin may ask of the activity.
package org.apache.cordova.api;

import android.content.Intent;

public interface CordovaInterface {
	void startActivityForResult(CordovaPlugin plugin, Intent intent, int requestCode);
}

// Stand-in for ShareSDK's entry point (a sharing service, not served): it keeps no connection, so starting and
// stopping only log.
package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

public class ShareSDK {
	public static void initSDK(Context context) {
		Log.i("ShareSDK", "started for " + context.getPackageName());
	}

	public static void stopSDK(Context context) {
		Log.i("ShareSDK", "stopped for " + context.getPackageName());
	}
}

// Stand-in for Cordova 2.x's Config (not served): reads res/xml/config.xml for the start page and the plugins.
package org.apache.cordova;

import android.app.Activity;
import android.content.res.XmlResourceParser;

import java.util.HashMap;

public class Config {
	private static String startUrl;
	static final HashMap<String, String> plugins = new HashMap<String, String>();

	static void init(Activity activity) {
		int id = activity.getResources().getIdentifier("config", "xml", activity.getPackageName());
		XmlResourceParser xml = activity.getResources().getXml(id);
		try {
			for (int event = xml.getEventType(); event != XmlResourceParser.END_DOCUMENT; event = xml.next()) {
				if (event != XmlResourceParser.START_TAG) {
					continue;
				}
				// Only content and plugin tags are read here, while Cordova's Config also reads
				// access, log and preference tags.
				if (xml.getName().equals("content")) {
					startUrl = "file:///android_asset/www/" + xml.getAttributeValue(null, "src");
				} else if (xml.getName().equals("plugin")) {
					plugins.put(xml.getAttributeValue(null, "name"), xml.getAttributeValue(null, "value"));
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("res/xml/config.xml can't be read", e);
		} finally {
			xml.close();
		}
	}

	public static String getStartUrl() {
		return startUrl;
	}
}

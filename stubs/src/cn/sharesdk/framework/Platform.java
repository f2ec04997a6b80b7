// Stand-in for ShareSDK's Platform (not served): a platform shared to, by name, and the content shared.
package cn.sharesdk.framework;

import android.content.Context;

public class Platform {
	private final Context context;
	private final String name;

	public Platform(Context context, String name) {
		this.context = context;
		this.name = name;
	}

	public Context getContext() {
		return context;
	}

	public String getName() {
		return name;
	}

	public static class ShareParams {
		private String title;
		private String text;
		private String url;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}
}

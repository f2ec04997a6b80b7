// Stand-in for ShareSDK's OnekeyShare (not served): the platform set, or one picked from a plain list, gets the
// content through the customize callback and is handed to Android's share chooser.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;

import java.util.HashMap;

public class OnekeyShare {
	static final String[] PLATFORMS = { "SinaWeibo", "TencentWeibo", "QZone", "Wechat", "WechatMoments", "QQ",
			"Email", "ShortMessage", "Twitter", "Facebook" };
	private final HashMap<String, Object> params = new HashMap<String, Object>();
	private String platform;
	private ShareContentCustomizeCallback customizeCallback;

	public void setNotification(int icon, String title) {
		params.put("notificationIcon", icon);
		params.put("notificationTitle", title);
	}

	public void setTitle(String title) {
		params.put("title", title);
	}

	public void setTitleUrl(String titleUrl) {
		params.put("titleUrl", titleUrl);
	}

	public void setText(String text) {
		params.put("text", text);
	}

	public void setImagePath(String imagePath) {
		params.put("imagePath", imagePath);
	}

	public void setImageUrl(String imageUrl) {
		params.put("imageUrl", imageUrl);
	}

	public void setUrl(String url) {
		params.put("url", url);
	}

	public void setFilePath(String filePath) {
		params.put("filePath", filePath);
	}

	public void setComment(String comment) {
		params.put("comment", comment);
	}

	public void setSite(String site) {
		params.put("site", site);
	}

	public void setSiteUrl(String siteUrl) {
		params.put("siteUrl", siteUrl);
	}

	public void setVenueName(String venueName) {
		params.put("venueName", venueName);
	}

	public void setLatitude(float latitude) {
		params.put("latitude", latitude);
	}

	public void setLongitude(float longitude) {
		params.put("longitude", longitude);
	}

	public void setSilent(boolean silent) {
		params.put("silent", silent);
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
		customizeCallback = callback;
	}

	/** May be called off the UI thread: the list and the chooser are opened on it. */
	public void show(final Context context) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (platform != null) {
					share(context, platform);
					return;
				}
				new AlertDialog.Builder(context).setItems(PLATFORMS, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						share(context, PLATFORMS[which]);
					}
				}).show();
			}
		});
	}

	private void share(Context context, String name) {
		ShareParams share = new ShareParams();
		share.setTitle((String) params.get("title"));
		share.setText((String) params.get("text"));
		share.setUrl((String) params.get("url"));
		if (customizeCallback != null) {
			customizeCallback.onShare(new Platform(context, name), share);
		}
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_SUBJECT, share.getTitle())
				.putExtra(Intent.EXTRA_TEXT, share.getText() + " " + share.getUrl());
		context.startActivity(Intent.createChooser(send, share.getTitle()));
	}
}

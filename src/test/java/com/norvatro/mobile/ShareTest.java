package com.norvatro.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.norvatro.mobile.yxapi.YXEntryActivity;

import cn.sharesdk.yixin.utils.YXMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	/** Shares to the platform picked from the list that shareFirend opens, and returns the text handed on. */
	private static Intent shareTo(MainActivity activity, String platform) throws Exception {
		Page.exec(activity, "shareFirend");
		ShadowAlertDialog list = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		List<CharSequence> platforms = Arrays.asList(list.getItems());
		list.clickOnItem(platforms.indexOf(platform));
		shadowOf(Looper.getMainLooper()).idle();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void shareFirendSendsTheAppsTitleTextAndLink() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		Intent send = shareTo(activity, "Wechat");
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(activity.getString(R.string.evenote_title), send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(activity.getString(R.string.share_content) + " http://www.share-site.example",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void shortPostPlatformsGetTheShortText() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		Intent send = shareTo(activity, "SinaWeibo");
		assertEquals(activity.getString(R.string.share_content_short) + " http://www.share-site.example",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void yixinEntryTakesTheMessageAndCloses() {
		Intent intent = new Intent().putExtra(YXMessage.class.getName(), new YXMessage());
		YXEntryActivity entry = Robolectric.buildActivity(YXEntryActivity.class, intent).create().get();
		assertTrue(entry.isFinishing());
	}
}

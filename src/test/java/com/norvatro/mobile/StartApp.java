package com.norvatro.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Starts the app on Robolectric, the host here, and taps the start page's buttons named in -Dactions=a,b.
 * It prints what the page and the user see, and asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void run() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		System.out.println("page: " + shadowOf(activity.appView).getLastLoadedUrl());
		for (String action : System.getProperty("actions", "").split(",")) {
			if (action.isEmpty()) {
				continue;
			}
			int dialogs = ShadowDialog.getShownDialogs().size();
			String reply = Page.exec(activity, action);
			System.out.println("action " + action + " -> reply: " + (reply == null ? "none" : reply));
			for (Dialog dialog : ShadowDialog.getShownDialogs().subList(dialogs, ShadowDialog.getShownDialogs().size())) {
				StringBuilder texts = new StringBuilder();
				collectTexts(dialog.getWindow().getDecorView(), texts);
				System.out.println("  dialog:" + texts);
			}
			for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null;) {
				System.out.println("  opened: " + started);
			}
		}
	}

	private static void collectTexts(View view, StringBuilder texts) {
		if (view instanceof ListView) {
			for (int i = 0; i < ((ListView) view).getAdapter().getCount(); i++) {
				texts.append(" [").append(((ListView) view).getAdapter().getItem(i)).append(']');
			}
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append(" [").append(((TextView) view).getText()).append(']');
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}

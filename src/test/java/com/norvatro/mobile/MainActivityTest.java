package com.norvatro.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startSeedsTheStoreShowsTheSplashAndLoadsTheStartPage() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();

		SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("fzhdb.db").getPath(), null, 0);
		Cursor cursor = db.rawQuery("select value from config where key='noremind'", null);
		assertTrue(cursor.moveToFirst());
		assertEquals("no", cursor.getString(0));
		db.close();

		assertEquals("file:///android_asset/www/index.html", shadowOf(activity.appView).getLastLoadedUrl());
		Dialog splash = ShadowDialog.getLatestDialog();
		assertTrue(splash.isShowing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5900));
		assertTrue(splash.isShowing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertFalse(splash.isShowing());

		controller.pause().resume().pause().stop().destroy();
	}

	@Test
	public void unknownActionReachesThePagesErrorCallback() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertEquals(Page.reply(false, "Invalid action"), Page.exec(activity, "bogus"));
	}

	@Test
	public void noNetOpensAirplaneModeSettings() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		Page.exec(activity, "noNet");
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, started.intent.getAction());
		assertEquals(0, started.requestCode);
	}

	@Test
	public void delCacheEmptiesTheCachesAndLeavesUnmountedStorageAlone() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		File prefs = new File(activity.getFilesDir().getParent(), "shared_prefs");
		File[] dirs = { activity.getCacheDir(), prefs, activity.getExternalCacheDir() };
		for (File dir : dirs) {
			dir.mkdirs();
			new File(dir, "junk").createNewFile();
		}

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertEquals(Page.reply(true, "success!"), Page.exec(activity, "delCache"));
		assertEquals(0, dirs[0].list().length);
		assertEquals(0, dirs[1].list().length);
		assertEquals(1, dirs[2].list().length);

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Page.exec(activity, "delCache");
		assertEquals(0, dirs[2].list().length);
	}
}

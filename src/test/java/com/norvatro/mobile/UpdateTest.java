package com.norvatro.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.norvatro.mobile.config.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Against the update-server stand-in, stubs/UpdateServer.java, started on the port of Constants.APP_UPDATE_SERVER_URL. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	@Rule
	public TemporaryFolder releases = new TemporaryFolder();
	private Process server;
	private MainActivity activity;

	@Before
	public void start() {
		activity = Robolectric.setupActivity(MainActivity.class);
	}

	@After
	public void stop() throws Exception {
		if (server != null) {
			server.destroy();
			server.waitFor();
		}
		new File(Constants.APK_SAVEPATH + Constants.APK_NAME).delete();
	}

	private void serveRelease(int versionCode) throws Exception {
		Files.write(releases.newFile(versionCode + ".apk").toPath(), ("apk " + versionCode).getBytes());
		Files.write(releases.newFile(versionCode + ".txt").toPath(),
				("版本 " + versionCode + "\n修复问题\n更快").getBytes(StandardCharsets.UTF_8));
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/UpdateServer.java",
				releases.getRoot().getPath(), String.valueOf(new URL(Constants.APP_UPDATE_SERVER_URL).getPort()))
				.redirectErrorStream(true).start();
		String started = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
		assertTrue(started, started.startsWith("update server on"));
	}

	private static String text(AlertDialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void updateautoWithANewerVersionShowsTheServersTexts() throws Exception {
		serveRelease(2);
		assertEquals(Page.reply(true, ""), Page.exec(activity, "updateauto"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("版本 2", text(dialog, R.id.newversioninfo));
		assertEquals("修复问题\n更快", text(dialog, R.id.versiondescribe));
	}

	@Test
	public void updateautoSaysUpToDateOrFailsWithoutAServer() throws Exception {
		assertEquals(Page.reply(false, "校验失败"), Page.exec(activity, "updateauto"));
		serveRelease(1);
		assertEquals(Page.reply(true, "已经是最新版本！"), Page.exec(activity, "updateauto"));
		assertEquals(1, ShadowDialog.getShownDialogs().size()); // the splash alone
	}

	@Test
	public void updateStaysQuietOnceNoremindIsTicked() throws Exception {
		serveRelease(2);
		Page.exec(activity, "update");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("版本 2", text(dialog, R.id.newversioninfo));
		dialog.findViewById(R.id.noremind).performClick();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		int shown = ShadowDialog.getShownDialogs().size();
		Page.exec(activity, "update");
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void acceptingDownloadsTheApkAndOpensTheInstaller() throws Exception {
		serveRelease(2);
		Page.exec(activity, "updateauto");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent installer = null;
		for (int i = 0; i < 100 && installer == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			installer = shadowOf(activity).getNextStartedActivity();
		}
		File apk = new File(Constants.APK_SAVEPATH + Constants.APK_NAME);
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals(Uri.fromFile(apk), installer.getData());
		assertEquals("application/vnd.android.package-archive", installer.getType());
		assertEquals("apk 2", new String(Files.readAllBytes(apk.toPath())));
	}
}

package com.norvatro.mobile.lib;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.norvatro.mobile.R;
import com.norvatro.mobile.bean.ConfigBean;
import com.norvatro.mobile.config.Constants;
import com.norvatro.mobile.dao.ConfigDao;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * 版本更新管理：查询服务器版本，提示更新，下载并安装apk。
 * 网络在调用者的线程上进行，对话框在UI线程上创建，下载在单独的线程上进行。
 */
public class UpdateManager {

	private static final String TAG = "UpdateManager";
	private Context mContext;
	private Handler mHandler = new Handler(Looper.getMainLooper());

	// 服务器返回的版本信息
	private int versionCode;
	private String versionDescribe;
	private String newVersionInfo;
	private String apkUrl;

	public UpdateManager(Context context) {
		this.mContext = context;
	}

	/**
	 * 从服务器获取版本信息，服务器连不上或字段缺失时抛出异常
	 */
	public void getRemoteJSON(String url) throws IOException, JSONException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(5000);
		try (Scanner scanner = new Scanner(conn.getInputStream(), "UTF-8")) {
			JSONObject json = new JSONObject(scanner.useDelimiter("\\A").next());
			versionCode = json.getInt(Constants.APK_VERSION_CODE);
			versionDescribe = json.getString(Constants.APK_VERSION_VERSIONDES);
			newVersionInfo = json.getString(Constants.APK_UPDATE_NEWVERSIONINFO);
			apkUrl = json.getString(Constants.APK_DOWNLOAD_URL);
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * 服务器版本号高于已安装的版本号时返回true
	 */
	public boolean checkUpdate() throws NameNotFoundException {
		int currentCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
		return versionCode > currentCode;
	}

	/**
	 * 显示更新提示；check为true时先查询服务器，已是最新或连不上时不提示
	 */
	public void checkUpdateInfo(boolean check) {
		if (check) {
			try {
				getRemoteJSON(Constants.APP_UPDATE_SERVER_URL);
				if (!checkUpdate()) {
					return;
				}
			} catch (Exception e) {
				Log.i(TAG, "版本校验失败", e);
				return;
			}
		}
		mHandler.post(new Runnable() {
			public void run() {
				showNoticeDialog();
			}
		});
	}

	private void showNoticeDialog() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.dialog, null);
		((TextView) view.findViewById(R.id.newversioninfo)).setText(newVersionInfo);
		((TextView) view.findViewById(R.id.versiondescribe)).setText(versionDescribe);
		((CheckBox) view.findViewById(R.id.noremind)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				saveNoremind(isChecked ? "true" : "no");
			}
		});
		new AlertDialog.Builder(mContext).setTitle("软件版本更新").setView(view)
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						showDownloadDialog();
					}
				}).setNegativeButton("以后再说", null).show();
	}

	/**
	 * 保存是否不再提示更新
	 */
	private void saveNoremind(String value) {
		ConfigBean configBean = new ConfigBean();
		configBean.setKey("noremind");
		configBean.setValue(value);
		ConfigDao configDao = new ConfigDao(mContext);
		configDao.open();
		configDao.updateConfigValue(configBean);
		configDao.close();
	}

	private void showDownloadDialog() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.progress, null);
		final ProgressBar progress = (ProgressBar) view.findViewById(R.id.progress);
		final AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle("正在下载").setView(view)
				.setCancelable(false).show();
		new Thread() {
			public void run() {
				final File apkFile = new File(Constants.APK_SAVEPATH + Constants.APK_NAME);
				boolean done = false;
				try {
					downloadApk(apkFile, progress);
					done = true;
				} catch (IOException e) {
					Log.e(TAG, "下载失败", e);
				}
				final boolean installable = done;
				mHandler.post(new Runnable() {
					public void run() {
						dialog.dismiss();
						if (installable) {
							installApk(apkFile);
						} else {
							Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		}.start();
	}

	private void downloadApk(File apkFile, ProgressBar progress) throws IOException {
		apkFile.getParentFile().mkdirs();
		HttpURLConnection conn = (HttpURLConnection) new URL(apkUrl).openConnection();
		try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(apkFile)) {
			int length = conn.getContentLength();
			long count = 0;
			byte[] buffer = new byte[8192];
			for (int read; (read = in.read(buffer)) != -1;) {
				out.write(buffer, 0, read);
				count += read;
				if (length > 0) {
					progress.setProgress((int) (count * 100 / length));
				}
			}
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * 打开安装程序安装下载的apk
	 */
	private void installApk(File apkFile) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		mContext.startActivity(intent);
	}

}

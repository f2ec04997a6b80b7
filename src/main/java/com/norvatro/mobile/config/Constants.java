/*
 * Holds update-check settings: the update server address, which the update.server.url system
 * property can override, where the downloaded package is saved, and the field names read from the
 * server's reply.
 */
package com.norvatro.mobile.config;

public class Constants {
	// 更新服务器地址，可由系统属性update.server.url改指
	public static final String APP_UPDATE_SERVER_URL = System.getProperty("update.server.url",
			"http://203.0.113.10:8520/Mobile/UpdateVersions");
	public static final String APK_NAME = "fzhApp.apk";// 保存apk名字
	public static final String APK_SAVEPATH = "/sdcard/updatedemo/";// 保存apk路径
	public static final String APK_VERSION_CODE = "versionCode";// 服务器返回字段：版本号
	public static final String APK_VERSION_VERSIONDES = "versionDescribe";// 服务器返回字段：版本描述
	public static final String APK_UPDATE_NEWVERSIONINFO = "newVersionInfo";// 服务器返回字段：最新版本信息
	public static final String APK_DOWNLOAD_URL = "apkUrl";// 服务器返回字段：下载地址

}

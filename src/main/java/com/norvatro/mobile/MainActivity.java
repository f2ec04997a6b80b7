/*
 * Hosts a Cordova web app and gives its JavaScript a native plugin. onCreate sets a splash image,
 * starts ShareSDK, stores the activity in a static Context, then loads the start page with a 6000
 * ms splash timeout. The nested ToolPlugin dispatches JS actions by name to network settings,
 * update checks, cache clearing or a share dialog. It reads the static context that onCreate sets,
 * so onCreate must run before any plugin call. The lifecycle methods stop ShareSDK on destroy and
 * report page time to Umeng analytics on resume and pause.
 */
package com.norvatro.mobile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.norvatro.mobile.config.Constants;
import com.norvatro.mobile.dao.ConfigDao;
import com.norvatro.mobile.lib.DataCleanManager;
import com.norvatro.mobile.lib.UpdateManager;
import com.umeng.analytics.MobclickAgent;

import org.apache.cordova.Config;
import org.apache.cordova.DroidGap;
import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class MainActivity extends DroidGap{
	private static String Tag="MainActivity" ;
	private static UpdateManager mUpdateManager;
	/**
	 * Holds the activity so the static nested plugin, which has no activity of its own, can build
	 * DAOs, managers and dialogs; it is null until onCreate runs.
	 */
	private static Context context;
	private static ConfigDao configDao;
	public static String TEST_IMAGE ;
	public static String TEST_IMAGE_URL ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
    	//设置logo 屏幕
    	super.setIntegerProperty("splashscreen",R.drawable.bg);
        super.onCreate(savedInstanceState);
        
        //初始化ShareSDK
        ShareSDK.initSDK(this);
        context = this;
    
        configDao = new ConfigDao(this);
        // Opened and closed at once with no query between, so only the work done by open and close
        // happens here.
        configDao.open();
        configDao.close();
        //加载启动页面
        super.loadUrl(Config.getStartUrl(), 6000);
    }
    
    
    /**
	 * JS 调用的工具插件
	 */
	public static class ToolPlugin extends CordovaPlugin {
	    
	    @Override
	    public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) throws JSONException{
	    	boolean result = true;
	    	//无网络情况
	    	if (action.equals("noNet"))  {
	            Intent intent = new Intent(android.provider.Settings.ACTION_AIRPLANE_MODE_SETTINGS);
	            cordova.startActivityForResult(this, intent, 0);
	            }
	    	//查询版本
	    	else if (action.equals("update")) {
	    		Log.i(Tag, "dddddddddd");
	    		
	    		configDao = new ConfigDao(context);
	    		configDao.open();
	    		// The update dialog is built only when checkUpdate returns false; here
	    		// checkUpdateInfo gets true, while the "updateauto" branch passes false.
	    		if (!configDao.checkUpdate())
	    		{
	    			mUpdateManager = new UpdateManager(context);
	    			mUpdateManager.checkUpdateInfo(true);
	    		}
	    		configDao.close();
	    	    }
	    	else if (action.equals("updateauto"))
	    	{
	    		Log.i(Tag, "dddddddddd");
	    		
	    		mUpdateManager  = new UpdateManager(context);
	    		
		    		try {
		    			// An exception from the fetch, the check or the dialog lands in the catch
		    			// and reaches JS as an error, so success is sent only after all three
		    			// steps finish.
		    			mUpdateManager.getRemoteJSON(Constants.APP_UPDATE_SERVER_URL);
		    		if(mUpdateManager.checkUpdate()){
		    		
		                mUpdateManager.checkUpdateInfo(false);
		                callbackContext.success("");
		    		} else {
		    			
		    			callbackContext.success("已经是最新版本！");
		    		}
		            } catch (Exception e) {
		                callbackContext.error("校验失败");
		            }
	    	}
	    	//删除缓存数据
	    	else if (action.equals("delCache"))
	    	{	Log.i(Tag, ">>>>>>>>>>>清除本应用内部缓存 <<<<<<<<<<<<<<");
	    		// The three cleanups run in turn and success is sent after the last; an exception
	    		// from any of them skips the callback.
	    		DataCleanManager.cleanInternalCache(context);
	    		Log.i(Tag, ">>>>>>>>>>>清除SharedPreference<<<<<<<<<<<<<<");
	    		DataCleanManager.cleanSharedPreference(context);
	    		Log.i(Tag, ">>>>>>>>>>>清除外部cache<<<<<<<<<<<<<<");
	        	DataCleanManager.cleanExternalCache(context);
	    	    
	        	callback(callbackContext);
	    	}
	    	//分享给好友
	    	else if (action.equals("shareFirend"))
	    	{	Log.i(MainActivity.Tag, ">>>>>>>shareFirend<<<<<<<<<");
	    		// Silent is false, so the share dialog is shown; a null platform leaves the choice
	    		// of platform to the user.
	    		showShare(false, null);
	    	}
	    	else
	    	{
	    		result = false;
	    	}
	    	
	    	return result;
	    }
	    
	    private void callback(CallbackContext callbackContext) {
	    	
	    	callbackContext.success("success!");
	    }
		
	    /**
	     * Fills an OnekeyShare from string resources, fixed links and the static image fields,
	     * then shows it on the activity context.
	     */
	    private void showShare(boolean silent, String platform) {
		    
	    	OnekeyShare oks = new OnekeyShare();
	    	// 分享时Notification的图标和文字
	    	oks.setNotification(R.drawable.ic_launcher, context.getString(R.string.app_name));
		 
	// title标题
		oks.setTitle(context.getString(R.string.evenote_title));
	// titleUrl是标题的网络链接
		oks.setTitleUrl("http://www.share-site.example");
	// text是分享文本
		oks.setText(context.getString(R.string.share_content));
	// imagePath是图片的本地路径
		 oks.setImagePath(TEST_IMAGE);

	// imageUrl是图片的网络路径
		 oks.setImageUrl(TEST_IMAGE_URL);
	// url是分享链接
		oks.setUrl("http://www.share-site.example");
	// filePath是待分享文件的本地路径
		 oks.setFilePath(TEST_IMAGE);

	// comment是我对这条分享的评论
		oks.setComment(context.getString(R.string.share));
	// site是分享此内容的网站名称
		oks.setSite(context.getString(R.string.app_name));
	// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("http://www.share-site.example");

	// venueName是分享社区名称
		oks.setVenueName("示例社区");
	// latitude是纬度数据
		oks.setLatitude(23.056082f);
	// longitude是经度数据
		oks.setLongitude(113.385710f);

	// 高级功能设置
	// 是否直接分享（true则直接分享）
		oks.setSilent(silent);
	// 指定分享的平台
		if (platform != null) {
			oks.setPlatform(platform);
		}

	// 定制分享内容
	oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());
	// Shown on the static activity context, since the plugin itself is not a Context.
	oks.show(context);
	}
		
	}


	@Override
	public void onDestroy() 
	{
		 // Pairs with initSDK in onCreate and runs before the activity is torn down.
		 ShareSDK.stopSDK(this);
	     super.onDestroy();
	}
	
	 @Override
	    public void onResume() {
	        super.onResume();
	        // The page name matches the one ended in onPause, so Umeng pairs the start and end of
	        // each visit.
	        MobclickAgent.onPageStart("SplashScreen"); // 统计页面
	        MobclickAgent.onResume(this);          // 统计时长
	    }

	    @Override
	    public void onPause() {
	        super.onPause();
	        MobclickAgent.onPageEnd("SplashScreen");
	        MobclickAgent.onPause(this);
	    }

	  
}

// Stand-in for ShareSDK's OnekeyShare callback (not served): adjusts the content for the platform shared to.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;

public interface ShareContentCustomizeCallback {
	void onShare(Platform platform, ShareParams paramsToShare);
}

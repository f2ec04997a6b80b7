package com.norvatro.mobile;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import java.util.Arrays;
import java.util.List;

/**
 * 按平台定制分享内容：只收短文的微博类平台分享短文本
 */
public class ShareContentCustomizeDemo implements ShareContentCustomizeCallback {

	private static final List<String> SHORT_POST_PLATFORMS = Arrays.asList("SinaWeibo", "TencentWeibo", "Twitter");

	@Override
	public void onShare(Platform platform, ShareParams paramsToShare) {
		if (SHORT_POST_PLATFORMS.contains(platform.getName())) {
			paramsToShare.setText(platform.getContext().getString(R.string.share_content_short));
		}
	}

}

/*
 * Receives messages from the Yixin sharing SDK; the handler ignores every incoming message.
 */
package com.norvatro.mobile.yxapi;

import cn.sharesdk.yixin.utils.YXMessage;
import cn.sharesdk.yixin.utils.YixinHandlerActivity;

public class YXEntryActivity extends YixinHandlerActivity{

	@Override
	public void onReceiveMessageFromYX(YXMessage msg) {
	}

}

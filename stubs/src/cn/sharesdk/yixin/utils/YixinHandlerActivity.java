// Stand-in for ShareSDK's Yixin handler (not served): hands the message that its intent carries to
// onReceiveMessageFromYX and closes.
package cn.sharesdk.yixin.utils;

import android.app.Activity;
import android.os.Bundle;

public class YixinHandlerActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		YXMessage message = (YXMessage) getIntent().getSerializableExtra(YXMessage.class.getName());
		if (message != null) {
			onReceiveMessageFromYX(message);
		}
		finish();
	}

	public void onReceiveMessageFromYX(YXMessage msg) {
	}
}

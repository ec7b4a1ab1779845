// Stand-in for ShareSDK's WeChat handler activity (cn.sharesdk.wechat.utils.WechatHandlerActivity):
// WeChat starts the app's entry activity with a request; this base hands the request's message to
// onGetMessageFromWXReq or onShowMessageFromWXReq and closes.
// Request format of the stand-in: int extra EXTRA_COMMAND = COMMAND_GET_MESSAGE or
// COMMAND_SHOW_MESSAGE; a String extra EXTRA_EXT_INFO arrives as the message's WXAppExtendObject.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

	public static final String EXTRA_COMMAND = "_wxapi_command_type";
	public static final int COMMAND_GET_MESSAGE = 3;
	public static final int COMMAND_SHOW_MESSAGE = 4;
	public static final String EXTRA_EXT_INFO = "_wxappextendobject_extInfo";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		WXMediaMessage msg = new WXMediaMessage();
		if (intent.hasExtra(EXTRA_EXT_INFO)) {
			WXAppExtendObject obj = new WXAppExtendObject();
			obj.extInfo = intent.getStringExtra(EXTRA_EXT_INFO);
			msg.mediaObject = obj;
		}
		int command = intent.getIntExtra(EXTRA_COMMAND, 0);
		if (command == COMMAND_GET_MESSAGE) {
			onGetMessageFromWXReq(msg);
		} else if (command == COMMAND_SHOW_MESSAGE) {
			onShowMessageFromWXReq(msg);
		}
		finish();
	}

	/** WeChat asks the app for a message to send. */
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
	}

	/** WeChat asks the app to show a message. */
	public void onShowMessageFromWXReq(WXMediaMessage msg) {
	}
}

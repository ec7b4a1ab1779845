/*
 * Handles messages arriving from WeChat through the ShareSDK handler activity: a get-message
 * request brings this app's own launch activity up, and a show-message request with an app-extend
 * object shows its extra info as a short toast.
 */
package com.renrobex.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {

	@Override
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
		if (msg != null) {
			// 打开相应的APP
			Intent iLaunchMyself = getPackageManager()
					.getLaunchIntentForPackage(getPackageName());
			startActivity(iLaunchMyself);
		}
	}

	// 微信发送的请求将回调至该方法
	@Override
	public void onShowMessageFromWXReq(WXMediaMessage msg) {
		// Other media object types are ignored, so only app-extend messages reach the toast.
		if (msg != null && msg.mediaObject != null
				&& (msg.mediaObject instanceof WXAppExtendObject)) {
			WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
			Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
		}
	}
}

// Stand-in for WeChat's app-extend media object (cn.sharesdk.wechat.utils.WXAppExtendObject): extra
// information a message hands to the app.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {

	public String extInfo;
}

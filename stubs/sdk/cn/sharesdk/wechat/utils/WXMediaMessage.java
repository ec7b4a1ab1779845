// Stand-in for WeChat's media message as ShareSDK passes it on (cn.sharesdk.wechat.utils.WXMediaMessage):
// a message carrying one media object.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

	/** The kind of content a message carries. */
	public interface IMediaObject {
	}

	public IMediaObject mediaObject;
}

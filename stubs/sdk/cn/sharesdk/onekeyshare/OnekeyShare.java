// Stand-in for ShareSDK's one-key share sheet (cn.sharesdk.onekeyshare.OnekeyShare): it records what
// is to be shared, and show() records the instance as the last one shown instead of opening a sheet.
package cn.sharesdk.onekeyshare;

import android.content.Context;

public class OnekeyShare {

	/** The last share sheet shown, or null. */
	public static OnekeyShare lastShown;

	public boolean ssoDisabled;
	public String title;
	public String text;
	public String imagePath;
	public String imageUrl;
	public String url;

	public void disableSSOWhenAuthorize() {
		ssoDisabled = true;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void show(Context context) {
		lastShown = this;
	}
}

// Stand-in for ShareSDK's entry class (cn.sharesdk.framework.ShareSDK). The stand-in has no share
// platforms to set up, so initSDK does nothing.
package cn.sharesdk.framework;

import android.content.Context;

public final class ShareSDK {

	private ShareSDK() {
	}

	public static void initSDK(Context context) {
	}
}

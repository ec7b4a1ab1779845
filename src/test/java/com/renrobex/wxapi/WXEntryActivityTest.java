/*
 * Checks how WXEntryActivity handles the two commands defined by WechatHandlerActivity. A
 * get-message command makes it start SplashActivity, and a show-message command toasts the
 * ext-info string carried in the intent. Each command is tested on its own instance built and set
 * up from its intent.
 */
package com.renrobex.wxapi;

import static cn.sharesdk.wechat.utils.WechatHandlerActivity.COMMAND_GET_MESSAGE;
import static cn.sharesdk.wechat.utils.WechatHandlerActivity.COMMAND_SHOW_MESSAGE;
import static cn.sharesdk.wechat.utils.WechatHandlerActivity.EXTRA_COMMAND;
import static cn.sharesdk.wechat.utils.WechatHandlerActivity.EXTRA_EXT_INFO;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.app.article.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

	@Test
	public void getMessageLaunchesAppAndShowMessageToastsExtInfo() {
		// setup runs the whole create-to-resume path, during which the command is handled.
		WXEntryActivity get = Robolectric.buildActivity(WXEntryActivity.class,
				new Intent().putExtra(EXTRA_COMMAND, COMMAND_GET_MESSAGE)).setup().get();
		assertEquals(SplashActivity.class.getName(), shadowOf(get).getNextStartedActivity().getComponent().getClassName());

		// The ext info comes back unchanged as the toast text.
		Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra(EXTRA_COMMAND, COMMAND_SHOW_MESSAGE)
				.putExtra(EXTRA_EXT_INFO, "article=7")).setup();
		assertEquals("article=7", ShadowToast.getTextOfLatestToast());
	}
}

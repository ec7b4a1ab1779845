/*
 * Checks the pipe-separated text form of two message classes: field order, one AES-encrypted field
 * holding the payload or the JSON content, and a per-class record of sends. decrypt reverses that
 * encryption with the test's key, so the encrypted field can be compared as plain text.
 */
package cn.sharesdk.framework.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageToStringTest {

	/**
	 * The messages get this whole string, but decrypt builds its AES-128 key from only its first
	 * 16 characters.
	 */
	private static final String KEY = "0123456789abcdefEXTRA";

	private static String decrypt(String base64) throws Exception {
		// Mode, padding and Base64 must match what toString writes, or doFinal fails and the test
		// errors.
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.substring(0, 16).getBytes("UTF-8"), "AES"));
		return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), "UTF-8");
	}

	@Test
	public void fieldsInOrderWithEncryptedPayloadAndContentAndSendsCountedPerClass() throws Exception {
		AuthMessage auth = new AuthMessage();
		auth.version = 2;
		auth.appKey = "app";
		auth.encryptKey = KEY;
		auth.header = "hdr";
		auth.token = "tok";
		auth.encryptedPayload = "payload";
		// The -1 limit keeps trailing empty fields, which the share message's last two slots
		// (f[6], f[7]) need.
		String[] f = auth.toString().split("\\|", -1);
		// f[3] is left out here because it holds the encrypted payload, which the next line
		// checks.
		assertEquals(Arrays.asList("[AUT]", "2", "app", "hdr", "tok"), Arrays.asList(f[0], f[1], f[2], f[4], f[5]));
		assertEquals("payload", decrypt(f[3]));

		ShareMessage share = new ShareMessage();
		share.version = 1;
		share.appKey = "app";
		share.encryptKey = KEY;
		share.imageUrls = new String[] { "a.png", "b.png" };
		// Spaces and CRLF should not survive into the content: " hi\r\nthere " is expected back as
		// "hithere".
		share.content.text = " hi\r\nthere ";
		share.content.urls.add("http://x/");
		f = share.toString().split("\\|", -1);
		// f[4] is the image list as a JSON array; f[5], the encrypted content, is checked
		// separately below.
		assertEquals(Arrays.asList("[SHR]", "1", "app", "", "[\"a.png\",\"b.png\"]", "", ""),
				Arrays.asList(f[0], f[1], f[2], f[3], f[4], f[6], f[7]));
		JSONObject content = new JSONObject(decrypt(f[5]));
		assertEquals("hithere", content.getString("text"));
		assertEquals("http://x/", content.getJSONArray("url").getString(0));

		// The first send of an AuthMessage records true and a second AuthMessage records false.
		// ShareMessage is counted on its own, so its first send is still true.
		assertTrue(auth.recordSend());
		assertFalse(new AuthMessage().recordSend());
		assertTrue(share.recordSend());
	}
}

/*
 * Returns the MD5 digest of a string's UTF-8 bytes as 32 lowercase hex characters, or null if
 * anything throws, such as on a null string.
 */
package unnamed;

import java.security.MessageDigest;

public final class Md5Utils {
	public static final String md5(String str) {

		char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };
		try {
			byte[] bytes = str.getBytes("UTF-8");
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(bytes);
			bytes = messageDigest.digest();
			int length = bytes.length;
			char[] chars = new char[(length * 2)];
			int k = 0;
			for (int i = 0; i < length; i++) {
				byte byte0 = bytes[i];
				// Masking after the shift drops the byte's sign extension, so 0xAB, stored as -85,
				// gives 'a' and then 'b'.
				chars[k++] = hexDigits[(byte0 >>> 4 & 0xF)];
				chars[k++] = hexDigits[(byte0 & 0xF)];
			}

			return new String(chars);
		} catch (Exception exception) {
		}
		return null;
	}
}

/*
 * Builds the pipe-separated text of a share message and keeps its own static send count and last
 * send time, shared by every ShareMessage instance. toString appends version, app key, title
 * (empty when null), the image URLs as a bracketed list, the content JSON encrypted with AES and
 * Base64-encoded, the header, and the extra encrypted the same way. Each field is preceded by '|'
 * whether or not it has a value, so a failed encryption leaves an empty field rather than a
 * missing one. The retry limit is 30, against 5 for authorization messages.
 */
package cn.sharesdk.framework.message;

import android.text.TextUtils;
import android.util.Base64;

import cn.sharesdk.framework.utils.SdkLogger;

import unnamed.AesCipher;

/**
 * 分享消息<br>
 * [SHR]|version|appKey|title|imageUrls|content|header|encryptedExtra<br>
 * -content 加密，被AES加密<br>
 * -imageUrls 图片url<br>
 */
public class ShareMessage extends BaseMessage
{
	public int version;
	public String appKey;
	public String title;
	public Content content = new Content();
	public String[] imageUrls;
	public String encryptedExtra;

	/**
	 * Static counters, independent of AuthMessage's, so every share message counts toward the same
	 * total.
	 */
	private static int shareSendCount = 0;
	private static long shareLastSendTime;

	@Override
	protected String getTypeTag()
	{
		return "[SHR]";
	}

	@Override
	protected void setLastSendTime(long sendTime)
	{
		ShareMessage.shareLastSendTime = sendTime;
	}

	@Override
	protected int getTimeout()
	{
		return 5000;
	}

	@Override
	protected int getRetryLimit()
	{
		return 30;
	}

	/**
	 * 获取已经发送的次数
	 *
	 * @return 次数
	 */
	@Override
	protected long getSendCount()
	{
		return ShareMessage.shareSendCount;
	}

	/**
	 * 获取上一次发送时间
	 *
	 * @return 时间
	 */
	@Override
	protected long getLastSendTime()
	{
		return ShareMessage.shareLastSendTime;
	}

	@Override
	protected void incrementSendCount()
	{
		ShareMessage.shareSendCount++;
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder(super.toString());
		builder.append('|').append(version);
		builder.append('|').append(appKey);
		builder.append('|').append(TextUtils.isEmpty(title) ? "" : title);

		String uris = "";
		if (imageUrls != null && imageUrls.length > 0)
		{
			// Each URL is wrapped in quotes and joined by commas, so {"a","b"} becomes ["a","b"];
			// a null or empty array leaves the field empty.
			uris = "[\"" + TextUtils.join("\",\"", imageUrls) + "\"]";
		}
		builder.append('|').append(uris);
		builder.append('|');
		if (content != null)
		{
			// Content.toString also flattens content.text in place, so the content object is
			// changed by serializing this message.
			String contentStr = content.toString();
			try
			{
				// 使用AES加密后的内容
				byte[] enContent = AesCipher.encrypt(encryptKey.substring(0, 16), contentStr);
				String enStrBase64 = Base64.encodeToString(enContent, Base64.DEFAULT);
				// Removes the line breaks that Base64.DEFAULT inserts, so the encrypted content
				// cannot split the message across lines.
				if (enStrBase64.contains("\n"))
				{
					enStrBase64 = enStrBase64.replace("\n", "");
				}
				builder.append(enStrBase64);
			}
			catch (Throwable t)
			{
				SdkLogger.getInstance().d(t);
			}
		}
		builder.append('|');
		if (!TextUtils.isEmpty(header))
		{
			builder.append(header);
		}
		builder.append('|');
		// 加密后的extra
		if (!TextUtils.isEmpty(encryptedExtra))
		{
			try
			{
				// 使用AES加密的extra
				byte[] extraEn = AesCipher.encrypt(encryptKey.substring(0, 16), encryptedExtra);
				String extraEnBase64 = Base64.encodeToString(extraEn, Base64.DEFAULT);

				if (!TextUtils.isEmpty(extraEnBase64) && extraEnBase64.contains("\n"))
				{
					extraEnBase64 = extraEnBase64.replace("\n", "");
				}
				builder.append(extraEnBase64);
			}
			catch (Throwable t)
			{
				// Logged at warning level here, while content encryption failures go to debug.
				SdkLogger.getInstance().w(t);
			}
		}
		return builder.toString();
	}
}

/*
 * Builds the pipe-separated text of an authorization message and keeps send bookkeeping for this
 * message type. toString starts from the base class text and then appends version, app key, the
 * AES-encrypted and Base64-encoded payload, header and token, each after a '|'. The send count and
 * last send time are static, so every AuthMessage instance reads and writes the same values
 * through the overridden hooks.
 */
package cn.sharesdk.framework.message;

import android.text.TextUtils;
import android.util.Base64;

import cn.sharesdk.framework.utils.SdkLogger;

import unnamed.AesCipher;

/**
 * 授权消息<br>
 * [AUT]|version|appKey|encryptedPayload|header|token<br>
 * -version 消息版本<br>
 * -encryptedPayload 使用AES加密后再Base64编码<br>
 * -header 消息Header<br>
 */
public class AuthMessage extends BaseMessage
{
	public int version;
	public String appKey;

	/**
	 * 被AES加密
	 */
	public String encryptedPayload;
	public String token;

	/**
	 * Static, so the count builds up across all AuthMessage instances and is kept apart from
	 * ShareMessage's counter.
	 */
	private static int authSendCount = 0;
	private static long authLastSendTime;

	@Override
	protected String getTypeTag()
	{
		return "[AUT]";
	}

	@Override
	protected void setLastSendTime(long sendTime)
	{
		AuthMessage.authLastSendTime = sendTime;
	}

	@Override
	protected int getTimeout()
	{
		return 5000;
	}

	@Override
	protected int getRetryLimit()
	{
		return 5;
	}

	/**
	 * 获取已经发送的次数
	 *
	 * @return 次数
	 */
	@Override
	protected long getSendCount()
	{
		return AuthMessage.authSendCount;
	}

	/**
	 * 获取上一次发送时间
	 *
	 * @return 时间
	 */
	@Override
	protected long getLastSendTime()
	{
		return AuthMessage.authLastSendTime;
	}

	@Override
	protected void incrementSendCount()
	{
		AuthMessage.authSendCount++;
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder(super.toString());
		builder.append('|').append(version);
		builder.append('|').append(appKey);
		builder.append('|');
		if (!TextUtils.isEmpty(encryptedPayload))
		{
			try
			{
				// 被AES加密
				byte[] enPayload = AesCipher.encrypt(encryptKey.substring(0, 16), encryptedPayload);
				String enPayBase64 = Base64.encodeToString(enPayload, Base64.DEFAULT);
				// Base64.DEFAULT breaks its output into lines, so the newlines are removed to keep
				// the whole message on one line.
				if (!TextUtils.isEmpty(enPayBase64) && enPayBase64.contains("\n"))
				{
					enPayBase64 = enPayBase64.replace("\n", "");
				}
				builder.append(enPayBase64);
			}
			catch (Throwable t)
			{
				SdkLogger.getInstance().d(t);
			}
		}
		// Separators are appended even for empty fields, so the field count stays fixed; an empty
		// header and token give "...|payload||".
		builder.append('|');
		if (!TextUtils.isEmpty(header))
		{
			builder.append(header);
		}
		builder.append('|');
		if (!TextUtils.isEmpty(token))
		{
			builder.append(token);
		}
		return builder.toString();
	}

}

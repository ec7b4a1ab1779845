/*
 * Holds share content and turns part of it into a JSON string through JsonConverter. Only text,
 * urls, imageUrls and attachments are written; title, videoUrls and images are not part of the
 * output.
 */
package cn.sharesdk.framework.message;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.JsonConverter;

/**
 * 消息内容<br>
 * 以JSON输出，包含 "text"、"url"、"imgs"（非空时）与 "attch"（有附加参数时）<br>
 */
public class Content
{
	/**
	 * 内容标题
	 */
	public String title = "";
	/**
	 * 分享内容正文
	 */
	public String text;
	/**
	 * 跳转链接列表
	 */
	public ArrayList<String> urls = new ArrayList<String>();
	/**
	 * 图片链接列表
	 */
	public ArrayList<String> imageUrls = new ArrayList<String>();
	/**
	 * 视频链接列表
	 */
	public ArrayList<String> videoUrls = new ArrayList<String>();
	/**
	 * 图片列表
	 */
	public ArrayList<Bitmap> images = new ArrayList<Bitmap>();
	/**
	 * 第三方SDK私有参数
	 */
	public HashMap<String, Object> attachments;



	@Override
	public String toString()
	{
		HashMap<String, Object> jsonObj = new HashMap<String, Object>();
		if (!TextUtils.isEmpty(text))
		{
			// Removes every CR and LF and trims the ends, so " a\r\nb " becomes "ab"; the field
			// itself is overwritten, so later reads see the flattened text.
			text = text.trim().replaceAll("\r", "");
			text = text.trim().replaceAll("\n", "");
			text = text.trim().replaceAll("\r\n", "");
		}
		// "text" and "url" are always put, even when null or empty, while "imgs" appears only for
		// a non-empty list.
		jsonObj.put("text", text);
		jsonObj.put("url", urls);
		if (imageUrls != null && imageUrls.size() > 0)
		{
			jsonObj.put("imgs", imageUrls);
		}
		if (attachments != null)
		{
			// The attachments are nested as an already serialized JSON string, not as an object.
			jsonObj.put("attch", new JsonConverter().mapToJsonString(attachments));
		}
		return new JsonConverter().mapToJsonString(jsonObj);
	}



}

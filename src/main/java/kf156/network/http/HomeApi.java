/*
 * Builds parameter sets for the home endpoint and sends them through one shared instance of the
 * async HTTP base. Every request method except requestWithCommonParams starts from
 * buildBaseParams, which gathers device, channel, screen and version fields plus a session id,
 * timestamp, random request id and the act number that selects the server operation. The paged,
 * tagged, soft and category helpers layer their own fields on top, and callers pass an ApiCallback
 * typed to the payload they expect.
 */
package kf156.network.http;

import android.text.TextUtils;

import com.app.article.AppSettings;
import com.app.article.XbdApplication;

import java.util.UUID;

import kf156.application.Kf156Application;

import unnamed.AppInfo;
import unnamed.AppLog;
import unnamed.ArticleComments;
import unnamed.DeviceInfo;
import unnamed.DeviceUtils;
import unnamed.DisplayUtils;
import unnamed.GridPage;
import unnamed.Md5Utils;
import unnamed.FeedbackPage;
import unnamed.RequestParams;
import unnamed.SortData;
import unnamed.KeywordResult;
import unnamed.LoadResult;
import unnamed.SearchResult;
import unnamed.TagItem;
import unnamed.UpdateInfo;
import unnamed.UrlUtils;

public final class HomeApi extends AsyncHttpBaseAPI {

	/**
	 * Created when the class initializes; the constructor reads Kf156Application's static context,
	 * which is null until that application's onCreate has run.
	 */
	private static HomeApi instance = new HomeApi();

	public HomeApi() {
		super(Kf156Application.getAppContext());
	}

	/**
	 * 请求公共数据
	 */
	public static <T> void requestWithCommonParams(String url,
			ApiCallback<T> callback) {

		// Same device and version fields as buildBaseParams, but without sid, ts, rid or act, and
		// sent to the caller's URL rather than the home endpoint.
		RequestParams params = new RequestParams();
		// 请求添加公共参数
		params.put("pkg", XbdApplication.getInstance().getPackageName());
		params.put("chl", AppSettings.channel);
		params.put("deviceid", DeviceUtils.getDeviceId());
		// deviceid and imei carry the same device id value.
		params.put("imei", DeviceUtils.getDeviceId());
		params.put("imsi", DeviceInfo.getInstance(Kf156Application.getAppContext()).imsi);
		String netType = DeviceUtils.getNetworkInfo(
				Kf156Application.getAppContext()).type;
		// The live network type is preferred; when it is null or empty, the type held by
		// DeviceInfo is sent instead.
		if (TextUtils.isEmpty(netType)) {
			params.put("net", DeviceInfo.getInstance(Kf156Application.getAppContext()).netType);
		} else {
			params.put("net", netType);
		}
		params.put("model", DeviceInfo.getInstance(Kf156Application.getAppContext()).model);
		// Width and height joined by x; for example, width 1080 and height 1920 give 1080x1920.
		params.put("res", String.valueOf(DisplayUtils.getScreenWidth())
				+ "x" + String.valueOf(DisplayUtils.getScreenHeight()));
		params.put("ver", AppInfo.getVersionName());
		params.put("vcode", String.valueOf(AppInfo.getVersionCode()));
		// 请求发送
		instance.request(url, params, callback);

	}

	/**
	 * 
	 * 接口调用的时候只需要传递act参数
	 * 
	 */
	public static <T> void requestAction(int act, ApiCallback<T> callback) {
		// Sends only the base fields, so the act value alone selects the operation.
		instance.request("http://v3.api.example/home.ashx", buildBaseParams(act),
				callback);
	}

	/**
	 * 通用请求方法
	 * 
	 * @param act
	 *            请求接口
	 * @param pi
	 *            页面索引
	 */
	public static <T> void requestActionPaged(int act, int pi,
			ApiCallback<T> callback) {
		// Page size is fixed at 20; pi is sent exactly as given.
		instance.request("http://v3.api.example/home.ashx",
				buildPagedParams(act, pi, 20), callback);
	}

	/**
	 * 根据分类ID获取文章列表
	 * 
	 * @param act
	 *            接口值
	 * @param pi
	 *            页码
	 * @param cateid
	 *            分类ID
	 * @param subcateid
	 *            子分类ID
	 * */
	public static void requestArticleListByCategory(int act, int pi,
			int cateid, int subcateid, ApiCallback<SortData> callback) {

		// The logged URL comes from a separate build of the parameters, so its ts and rid differ
		// from the ones actually sent.
		AppLog.warn(UrlUtils.buildUrl("http://v3.api.example/home.ashx",
				buildCategoryParams(act, pi, cateid, subcateid)));
		instance.request("http://v3.api.example/home.ashx",
				buildCategoryParams(act, pi, cateid, subcateid), callback);
	}

	/**
	 * 查询文章列表根据关键字
	 * 
	 * */
	public static void searchArticles(String keyword,
			ApiCallback<GridPage> callback) {

		// Keyword search always asks for page 1 with 50 results under act 802; callers cannot page
		// further.
		RequestParams params = buildPagedParams(802,
				1, 50);
		params.put("keyword", keyword);

		instance.request("http://v3.api.example/home.ashx", params,
				callback);
	}

	/**
	 * 
	 * 请求软件状态
	 * 
	 * @param softId
	 *            软件ID
	 * 
	 */
	public static void requestSoftStatus(int softId, ApiCallback<Object> callback) {
		// Status and record share act 710 and differ only in type: 2 here, 1 in requestSoftRecord.
		RequestParams params = buildSoftParams(softId, 2);
		instance.request("http://v3.api.example/home.ashx", params, callback);
	}

	/**
	 * 
	 * @param softId
	 *            软件ID
	 */
	public static void requestSoftRecord(int softId, ApiCallback<Object> callback) {

		RequestParams params = buildSoftParams(softId, 1);
		instance.request("http://v3.api.example/home.ashx", params, callback);

	}

	/**
	 * 提交反馈信息，参数: msg
	 * 
	 * @param msg
	 * 
	 *            反馈信息 (Type: String)
	 * 
	 * */
	public static void sendFeedback(String msg, ApiCallback<Object> callback) {
		// Act 900 with the message as given; no length or empty check happens here.
		RequestParams params = buildBaseParams(900);
		params.put("msg", msg);
		instance.request("http://v3.api.example/home.ashx", params, callback);
	}

	/**
	 * 获取通知列表
	 * 
	 * */
	public static void requestNoticeList(int pi, ApiCallback<FeedbackPage> callback) {

		// Notices use act 901, paged 20 at a time.
		instance.request("http://v3.api.example/home.ashx",
				buildPagedParams(901, pi, 20), callback);
	}

	/**
	 * 从服务器检查是否有新的版本可以更新,参数packagename
	 * */
	public static void checkUpdate(ApiCallback<UpdateInfo> callback) {
		// Act 910 plus this app's package name read from Kf156Application's context.
		RequestParams params = buildBaseParams(910);
		params.put("packagename", Kf156Application.getAppContext()
				.getPackageName());

		instance.request("http://v3.api.example/home.ashx", params, callback);
	}

	/**
	 * 
	 * 根据标签ID获取文章列表
	 * 
	 * @param tagid
	 *            标签 id
	 * @param subtagid
	 *            子标签 id
	 * @param pi
	 *            页码
	 */

	public static void requestTagArticles(int tagid, int subtagid, int pi,
			ApiCallback<LoadResult> callback) {
		// Act 502, 20 per page, narrowed by tag and subtag.
		RequestParams params = buildPagedParams(502,
				pi, 20);

		params.put("tagid", String.valueOf(tagid));
		params.put("subtagid", String.valueOf(subtagid));

		instance.request("http://v3.api.example/home.ashx", params, callback);
	}

	/**
	 * 请求参数：
	 * 
	 * @param: tagid 标签id
	 * @param: subtagid 子标签id
	 * @param: artid 文章id
	 * 
	 *         获取文章正文内容
	 */
	public static void requestArticleDetail(int tagid, int subtagid, int artid,
			int pageIndex, ApiCallback<ArticleComments> callback) {

		// Act 540 adds its own pi and ps; the page size here is 10, not the 20 used by
		// buildPagedParams.
		RequestParams params = buildBaseParams(540);
		params.put("tagid", String.valueOf(tagid));
		params.put("subtagid", String.valueOf(subtagid));
		params.put("artid", String.valueOf(artid));
		params.put("pi", String.valueOf(pageIndex));
		params.put("ps", String.valueOf(10));

		instance.request("http://v3.api.example/home.ashx", params, callback);
	}

	public static void requestArticleList(int tagid, int subtagid, int artid,
			ApiCallback<ArticleComments> callback) {

		// Act 542 with tag, subtag and article ids and no paging.
		RequestParams params = buildTaggedParams(542,
				tagid, subtagid, artid);

		instance.request("http://v3.api.example/home.ashx", params, callback);
	}

	/**
	 * 请求参数：
	 * 
	 * @param: tagid 标签id
	 * @param: subtagid 子标签id
	 * @param: artid 文章id
	 * @param: cont
	 *             评论内容 发表文章评论
	 */
	public static void postComment(int tagid, int subtagid, int artid, int browid,
			String cont, ApiCallback<Object> callback) {

		// buildBaseParams must run first: the signature reads sid, rid and ts back out of params,
		// so they must already be present.
		RequestParams params = buildBaseParams(541);
		params.put("tagid", String.valueOf(tagid));
		params.put("subtagid", String.valueOf(subtagid));
		params.put("artid", String.valueOf(artid));
		params.put("cont", cont);
		// 签名：artid+sid+cont+rid+ts 加盐后取摘要
		params.put("sign", Md5Utils.md5(params.get("artid") + "+"
				+ params.get("sid") + "+" + params.get("cont") + "+"
				+ params.get("rid") + "+" + params.get("ts")
				+ "+SIGN_SALT_PLACEHOLDER"));
		// browid is added after signing, so it is not part of the signed string.
		params.put("browid", String.valueOf(browid));

		instance.request("http://v3.api.example/home.ashx", params, callback);
	}

	/**
	 * 请求参数：
	 * 
	 * @param: tagid 标签id
	 * @param: subtagid 子标签id
	 * @param: artid 文章id
	 */

	public static void requestArticleVote(int tagid, int subtagid, int artid,
			ApiCallback<Object> callback) {
		// Act 511 with tag, subtag and article ids.
		RequestParams params = buildTaggedParams(
				511, tagid, subtagid, artid);
		instance.request("http://v3.api.example/home.ashx", params, callback);
	}

	/**
	 * 请求参数：
	 * 
	 * @param: tagid 标签id
	 * @param: subtagid 子标签id
	 * @param: artid 文章id
	 * @param: cid 评论id
	 */
	public static void requestArticleReply(int tagid, int subtagid, int artid,
			long cid, ApiCallback<Object> callback) {
		// Act 543; the comment id is a long, unlike the int ids beside it.
		RequestParams params = buildBaseParams(543);

		params.put("tagid", String.valueOf(tagid));
		params.put("subtagid", String.valueOf(subtagid));
		params.put("artid", String.valueOf(artid));
		params.put("cid", String.valueOf(cid));

		instance.request("http://v3.api.example/home.ashx", params, callback);
	}

	/**
	 * 请求参数：
	 * 
	 * @param: tagid 父标签ID
	 * @param: subtagid 子标签id
	 */
	public static void requestTagList(int tagid, int subtagid,
			ApiCallback<TagItem[]> callback) {
		// Act 503 asks for the tag list under the given tag and subtag.
		RequestParams params = buildBaseParams(503);
		params.put("tagid", String.valueOf(tagid));
		params.put("subtagid", String.valueOf(subtagid));

		instance.request("http://v3.api.example/home.ashx", params, callback);
	}

	/**
	 * 请求参数：
	 * 
	 * @param: tagid 标签id
	 * @param: subtagid 子标签id
	 * 
	 *         获取标签具体信息
	 */
	public static void requestTagDetail(int tagid, int subtagid,
			ApiCallback<KeywordResult> callback) {
		// Act 530 with tag and subtag only.
		RequestParams params = buildBaseParams(530);

		params.put("tagid", String.valueOf(tagid));
		params.put("subtagid", String.valueOf(subtagid));

		instance.request("http://v3.api.example/home.ashx", params, callback);
	}

	/**
	 * 
	 * 根据标签ID查询文章列表
	 * 
	 * @param: tagid 标签ID
	 * @param: subtagid 子标签ID
	 * @param: key 查询关键字
	 * */
	public static void searchTagArticles(int tagid, int subtagid, String key,
			ApiCallback<SearchResult> callback) {

		// Act 531 always asks for page 1 with up to 50 results; the search text is sent as key,
		// not keyword as in searchArticles.
		RequestParams params = buildBaseParams(531);

		params.put("tagid", String.valueOf(tagid));
		params.put("subtagid", String.valueOf(subtagid));

		params.put("pi", String.valueOf(1));
		params.put("ps", String.valueOf(50));
		params.put("key", key);

		instance.request("http://v3.api.example/home.ashx", params, callback);
	}

	/**
	 * Base fields plus tagid, subtagid and artid as decimal strings; shared by requestArticleList
	 * and requestArticleVote.
	 */
	private static RequestParams buildTaggedParams(int act, int tagid,
			int subtagid, int artid) {

		RequestParams params = buildBaseParams(act);

		params.put("tagid", String.valueOf(tagid));
		params.put("subtagid", String.valueOf(subtagid));
		params.put("artid", String.valueOf(artid));

		return params;
	}

	/**
	 * Always act 710; type tells status (2) from record (1), as the two callers pass it.
	 */
	private static RequestParams buildSoftParams(int softid, int type) {

		RequestParams params = buildBaseParams(710);
		params.put("softid", String.valueOf(softid));
		params.put("type", String.valueOf(type));

		return params;
	}

	/**
	 * Adds pi and ps to the base fields; for example, act 901, page 3, size 20 yields act=901,
	 * pi=3, ps=20.
	 */
	private static RequestParams buildPagedParams(int act, int pageIndex,
			int pageSize) {

		RequestParams params = buildBaseParams(act);
		params.put("pi", String.valueOf(pageIndex));
		params.put("ps", String.valueOf(pageSize));
		return params;
	}

	/**
	 * Paged at 20 per page, plus cateid and subcateid.
	 */
	private static RequestParams buildCategoryParams(int act, int pi,
			int cateid, int subcateid) {
		RequestParams params = buildPagedParams(act, pi,
				20);
		params.put("cateid", String.valueOf(cateid));
		params.put("subcateid", String.valueOf(subcateid));
		return params;
	}

	/**
	 * Builds a fresh parameter set on every call, so each request gets its own timestamp and
	 * request id.
	 */
	private static RequestParams buildBaseParams(int act) {
		RequestParams params = new RequestParams();

		// 请求添加公共参数
		params.put("pkg", XbdApplication.getInstance().getPackageName());
		params.put("chl", AppSettings.channel);
		params.put("deviceid", DeviceUtils.getDeviceId());
		params.put("imei", DeviceUtils.getDeviceId());
		params.put("imsi", DeviceInfo.getInstance(Kf156Application.getAppContext()).imsi);

		String netType = DeviceUtils.getNetworkInfo(
				Kf156Application.getAppContext()).type;
		if (TextUtils.isEmpty(netType)) {
			params.put("net", DeviceInfo.getInstance(Kf156Application.getAppContext()).netType);
		} else {
			params.put("net", netType);
		}

		params.put("model", DeviceInfo.getInstance(Kf156Application.getAppContext()).model);

		params.put("res", String.valueOf(DisplayUtils.getScreenWidth())
				+ "x" + String.valueOf(DisplayUtils.getScreenHeight()));
		params.put("ver", AppInfo.getVersionName());
		params.put("vcode", String.valueOf(AppInfo.getVersionCode()));

		// sid is AppSettings.uid read at call time.
		params.put("sid", String.valueOf(AppSettings.uid));
		// ts is milliseconds since the epoch and rid a random UUID, both regenerated per call;
		// postComment signs over them.
		params.put("ts", String.valueOf(System.currentTimeMillis()));
		params.put("rid", UUID.randomUUID().toString());

		// The caller's act value selects the server operation.
		params.put("act", String.valueOf(act));
		return params;
	}

}

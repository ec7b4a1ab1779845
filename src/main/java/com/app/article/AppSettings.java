/*
 * Holds app-wide settings as static state, loading it from a "xbd" preference store when the class
 * is first used and writing each change straight back. The static initializer runs in a fixed
 * order: it opens the store, then reads the uid, channel, read-article ids and default emoticon,
 * then builds the local emoticon group and asks the server for more groups. Read-article ids are
 * kept newest first. The tag-item list is split into a visible list using the saved dismissed-menu
 * ids. The open helpers start the web and app-info screens with the extras those screens read.
 */
package com.app.article;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Hashtable;

import kf156.network.http.HomeApi;

import unnamed.AppLog;
import unnamed.BrowItemGroup;
import unnamed.BrowPhoto;
import unnamed.JsonConverter;
import unnamed.ManifestUtils;
import unnamed.PrefsStore;
import unnamed.TagItem;

public final class AppSettings {

	private static final String PREFS_UID = "uid";
	private static final String PREFS_TAG_ITEMS = "tagItems";
	private static final String PREFS_READ_IDS = "hasReadIds";
	private static final String PREFS_SPLASH = "splash";
	private static final String PREFS_DEFAULT_BROW = "defaultBrow";
	private static final String PREFS_SETUP_BROWS = "setup_brows";
	private static final String PREFS_DISMISS_MENU = "dismiss_menu";
	/**
	 * Only this many of the newest read ids are written to preferences.
	 */
	private static final int MAX_READED_COUNT = 500;

	public static boolean showTips = true;
	public static long uid;
	public static PrefsStore preferenceStore;
	public static int channelId;
	public static String channel;

	public static ArrayList<TagItem> tagItems;

	/**
	 * Rebuilt by setTagItems; holds tag items that are not dismissed, plus every fixed item.
	 */
	public static ArrayList<TagItem> visibleTagItems;

	public static ArrayList<Integer> dismissMenuIds;

	/**
	 * Newest first; filled by loadReadIds and kept in order by markRead.
	 */
	private static ArrayList<Integer> readIds;

	public static final String[] tabNames = { "单机游戏", "应用中心", "网络游戏", "霸道秘书" };
	public static final int[] tabIcons = { R.drawable.icon_tab_1_sel,
			R.drawable.icon_tab_2_sel, R.drawable.icon_tab_3_sel,
			R.drawable.icon_tab_4_sel };
	public static final int[] tabIconsSelected = { R.drawable.icon_tab_1_white,
			R.drawable.icon_tab_2_white, R.drawable.icon_tab_3_white,
			R.drawable.icon_tab_4_white };

	/**
	 * Neither array is used.
	 */
	private static String[] allowedPrefixes = new String[] { "jxm/" };
	private static int[] allowedIds = new int[] { 1002001 };

	static boolean browsLoaded = false;
	public static ArrayList<BrowItemGroup> brows;
	public static BrowPhoto defaultBrow;

	// 内部渠道编号
	public static Hashtable<String, Integer> packageChannels = new Hashtable<String, Integer>();

	static {
		// Must come first, because every later step in this block reads the store.
		preferenceStore = new PrefsStore(XbdApplication.getInstance(), "xbd");
		uid = preferenceStore.getLong(PREFS_UID);

		channel = ManifestUtils.getMetaData(XbdApplication.getInstance(), "channel");

		loadReadIds();

		packageChannels.put("com.renrobex", 1003000);
		if (packageChannels.containsKey(XbdApplication.getInstance().getPackageName())) {
			// channelId keeps its default of 0 unless the package name is in packageChannels.
			channelId = packageChannels.get(XbdApplication.getInstance().getPackageName());
		}

		// initBrows must run before requestBrows, because BrowListCallback appends to the brows
		// list built here.
		initBrows();
		requestBrows();
	}

	/**
	 * A missing or empty value gives an empty list, and parts that do not parse are skipped, so
	 * "12,abc,7" gives [12, 7].
	 */
	private static void loadReadIds() {
		readIds = new ArrayList<Integer>();
		String ids = preferenceStore.getStringOrNull(PREFS_READ_IDS);
		if (!TextUtils.isEmpty(ids)) {
			String[] codes = ids.split(",");
			for (String code : codes) {
				try {
					int id = Integer.valueOf(code);
					readIds.add(id);
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Moves the id to the front, dropping an earlier copy, then stores at most 500 ids as a
	 * comma-separated string; with [5, 3], markRead(3) gives [3, 5] and stores "3,5".
	 */
	public static void markRead(int id) {
		for (int i = 0; i < readIds.size(); i++) {
			int tmp = readIds.get(i);
			if (tmp == id) {
				readIds.remove(i);
				break;
			}
		}

		readIds.add(0, id);
		String ids = "";
		for (int i = 0; i < MAX_READED_COUNT && i < readIds.size(); i++) {
			if (i == 0) {
				ids += readIds.get(i);
			} else {
				ids += "," + readIds.get(i);
			}
		}
		preferenceStore.putString(PREFS_READ_IDS, ids);
	}

	public static boolean isRead(int id) {
		boolean result = false;
		for (int i = 0; i < readIds.size(); i++) {
			int tmp = readIds.get(i);
			if (tmp == id) {
				result = true;
				break;
			}
		}
		return result;
	}

	public static String getSplash() {
		return preferenceStore.getString(PREFS_SPLASH, null);
	}

	public static void setSplash(String fileName) {
		preferenceStore.putString(PREFS_SPLASH, fileName);
	}

	public static void requestBrows() {
		// BrowListCallback sets browsLoaded on success, so later calls send no request.
		if (!browsLoaded) {
			HomeApi.requestAction(101, new BrowListCallback(
					new BrowListTypeToken().getType()));
		}
	}

	private static void initBrows() {
		String json = preferenceStore.getStringOrNull(PREFS_DEFAULT_BROW);
		if (!TextUtils.isEmpty(json)) {
			// The stored string comes from setDefaultBrow, which saves photo.toString(), so that
			// string must be BrowPhoto JSON.
			defaultBrow = new JsonConverter().fromJson(json, BrowPhoto.class);
		}

		brows = new ArrayList<BrowItemGroup>();
		BrowItemGroup group = new BrowItemGroup();
		group.setup = true;
		group.id = 1002;
		group.iconUrl = "brow/jxm/jxm_1.png";
		// Builds 17 local photos with ids from 1002001 upward; the first is id 1002001 with url
		// "brow/jxm/jxm_1.png".
		for (int i = 0; i < 17; i++) {
			BrowPhoto photo = new BrowPhoto();
			photo.id = 1002001 + i;
			photo.name = "贱熊猫" + (i + 1);
			photo.url = "brow/jxm/jxm_" + (i + 1) + ".png";
			// Photos are dropped if the group has no photos list.
			if (group.photos != null) {
				group.photos.add(photo);
			}

			// Only the first photo can become the default, and only when none was loaded from
			// preferences.
			if (AppSettings.defaultBrow == null) {
				AppSettings.defaultBrow = photo;
			}
		}
		brows.add(group);
	}

	public static void setDefaultBrow(BrowPhoto photo) {
		if (photo != null) {
			defaultBrow = photo;
			preferenceStore.putString(PREFS_DEFAULT_BROW, photo.toString());
		}
	}

	public static int[] getSetupBrows() {
		return preferenceStore.getIntArray(PREFS_SETUP_BROWS);
	}

	/**
	 * Appends without checking for duplicates: adding 1002 and then 1003 stores "1002,1003".
	 */
	public static void addSetupBrow(int browId) {
		String value = preferenceStore.getString(PREFS_SETUP_BROWS, "");
		if (TextUtils.isEmpty(value)) {
			value += browId;
		} else {
			value += "," + browId;
		}

		preferenceStore.putString(PREFS_SETUP_BROWS, value);
	}

	public static void setUid(long uid) {
		AppSettings.uid = uid;
		preferenceStore.putLong(PREFS_UID, uid);
	}

	/**
	 * A null argument reloads the saved list, or uses an empty list if nothing was saved; a
	 * non-null list replaces the current one and is saved.
	 */
	public static void setTagItems(ArrayList<TagItem> items) {
		if (items != null) {
			tagItems = items;
			saveTagItems(items);
		} else {
			String json = preferenceStore.getStringOrNull(PREFS_TAG_ITEMS);
			if (TextUtils.isEmpty(json)) {
				tagItems = new ArrayList<TagItem>();
			} else {
				JsonConverter gson = new JsonConverter();
				tagItems = (ArrayList<TagItem>) gson.fromJson(json,
						new TagItemListTypeToken().getType());
			}
		}
		dismissMenuIds = loadDismissMenu();
		for (Integer id : dismissMenuIds) {
			AppLog.warn("id=" + id);
		}
		visibleTagItems = new ArrayList<TagItem>();
		for (TagItem tagItem : tagItems) {
			// Fixed items stay visible even when their id was dismissed.
			if (dismissMenuIds.contains(tagItem.id) && !tagItem.isFixed()) {
				tagItem.visible = false;
			} else {
				tagItem.visible = true;
				visibleTagItems.add(tagItem);
			}
		}
	}

	public static void saveTagItems(ArrayList<TagItem> tagItems) {
		preferenceStore.putString(PREFS_TAG_ITEMS, new JsonConverter().toJson(tagItems));
	}

	public static void saveDismissMenu(ArrayList<Integer> menuIds) {
		int[] ids = new int[menuIds.size()];
		for (int i = 0; i < menuIds.size(); i++) {
			ids[i] = menuIds.get(i);
			AppLog.warn(i + "=" + ids[i]);
		}
		preferenceStore.putIntArray(PREFS_DISMISS_MENU, ids);
	}

	/**
	 * Returns an empty list, never null, when nothing is stored.
	 */
	private static ArrayList<Integer> loadDismissMenu() {
		int[] ids = preferenceStore.getIntArray(PREFS_DISMISS_MENU);
		ArrayList<Integer> list = new ArrayList<Integer>();
		if (ids != null && ids.length > 0) {
			for (int id : ids) {
				list.add(id);
				AppLog.warn(id);
			}
		}
		return list;
	}

	public static void openWebPage(Context context, String url, String title) {
		Intent intent = new Intent(context, WebActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		context.startActivity(intent);
	}

	public static void openAppInfo(Context context, String appUrl) {
		Intent intent = new Intent(context, AppInfoActivity.class);
		intent.putExtra("url", appUrl);
		context.startActivity(intent);
	}
}

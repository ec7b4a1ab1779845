package com.renrobex.sport;

/** 颜色资源文件
 *
 */
public final class R$color {
	/** BTG 文字颜色-全局-黑 */
	public static final int btg_global_black = 0x7f050001;
	/** BTG 文字颜色-全局-灰 */
	public static final int btg_global_gray = 0x7f050002;
	/** BTG 文字颜色-全局-浅白 */
	public static final int btg_global_light_white = 0x7f050003;
	/** BTG 文字颜色-全局-透明白 */
	public static final int btg_global_translucent_white = 0x7f050000;
	
	
	/** 加载进度条背景色 */
	public static final int progress_bgcolor = 0x7f050005;
	/** 加载进度条前景色 */
	public static final int progress_color = 0x7f050006;
	/** 透明背景色 */
	public static final int transparent_background = 0x7f050004;
	
	
	/** 按钮边框颜色 */
	public static final int btn_frame_color = 0x7f050007;
	/** 主 色 */
	public static final int main = 0x7f050008;
	/** 透明色 */
	public static final int transparent = 0x7f050009;
	/** 背景色 */
	public static final int barBg = 0x7f05000a;
	/** 背景色 */
	public static final int bg = 0x7f05000b;
	/** 黑 色 */
	public static final int black = 0x7f05000c;
	/** 白 色 */
	public static final int white = 0x7f05000d;
	/** 文本色 */
	public static final int listTitleColor = 0x7f05000e;
	/** 分割线颜色  */
	public static final int listDivider = 0x7f05000f;
	/** 灰 色 */
	public static final int gray = 0x7f050010;
	/** 红 色 */
	public static final int red = 0x7f050011;
	/** 绿 色 */
	public static final int green = 0x7f050012;
	/** 蓝色  */
	public static final int blue = 0x7f050013;
	/** 黄色  */
	public static final int yellow = 0x7f050014;
	/** 木色  */
	public static final int wood = 0x7f050015;
	/** 桃红色  */
	public static final int peach = 0x7f050016;
	/** 橘黄色   */
	public static final int orange = 0x7f050017;
	/** 金色  */
	public static final int gold = 0x7f050018;
	/** 文字绿色 */
	public static final int text_green = 0x7f050019;
	/** 边框颜色 */
	public static final int border_color = 0x7f05001a;

	//标签栏颜色
	/** 一级标签栏背景色 */
	public static final int tagBarBg = 0x7f05001c;
	/** 一级标签栏选中字体颜色 */
	public static final int tagSelectText = 0x7f05001d;
	/** 一级标签栏字体颜色 */
	public static final int tagText = 0x7f05001e;
	/** 一级标签栏选中背景色 */
	public static final int tagTextSelectBg = 0x7f05001f;
	/** 二级标签栏背景色 */
	public static final int subTagBarBg = 0x7f050020;
	/** 二级标签栏选中字体颜色 */
	public static final int subTagSelectText = 0x7f050021;
	/** 二级标签栏字体颜色 */
	public static final int subTagText = 0x7f050022;
	/** 美文闲话文字颜色 类别字样 */
	public static final int art_text_from = 0x7f050023;
	/** 美文闲话文字颜色 标题字样 */
	public static final int art_text_title = 0x7f050024;
	/** 美文闲话文字颜色 时间字样 */
	public static final int art_text_time = 0x7f050025;
	
	/** 列表项背景色 */
	public static final int app_item_list_bg = 0x7f05001b;
}

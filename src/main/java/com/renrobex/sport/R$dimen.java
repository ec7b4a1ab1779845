package com.renrobex.sport;

/** 规格区域资源文件
 *
 */
public final class R$dimen {
	//全局
	/** BTG宽度-全局-微小 */
	public static final int btg_global_margin_tiny = 0x7f060000;
	/** BTG宽度-全局-标准 */
	public static final int btg_global_margin_standard = 0x7f060001;
	/** BTG宽度-全局-大 */
	public static final int btg_global_margin_large = 0x7f060002;
	/** BTG宽度-全局-宽 */
	public static final int btg_global_margin_great = 0x7f060003;

	/** BTG文字大小-全局-标准 */
	public static final int btg_global_font_standard = 0x7f060004;
	/** BTG文字大小-全局-较大 */
	public static final int btg_global_font_less_big = 0x7f060005;
	/** BTG文字大小-全局-大 */
	public static final int btg_global_font_big = 0x7f060006;
	/** BTG文字大小-全局-特大 */
	public static final int btg_global_font_large = 0x7f060007;
	/** BTG文字大小-全局-超大 */
	public static final int btg_global_font_great = 0x7f060008;
	/** BTG文字大小-全局-巨大 */
	public static final int btg_global_font_grand = 0x7f060009;
	
	//悬浮按钮
	/** BTG尺寸-悬浮按钮-动作按钮大小 */
	public static final int btg_fab_action_size = 0x7f06000a;
	/** BTG尺寸-悬浮按钮-菜单基础大小 */
	public static final int btg_fab_menu_base_size = 0x7f06000b;
	/** BTG尺寸-悬浮按钮-菜单项大小 */
	public static final int btg_fab_menu_item_size = 0x7f06000c;
	/** BTG尺寸-悬浮按钮-菜单项间距 */
	public static final int btg_fab_menu_item_spacing = 0x7f06000d;
	/** BTG尺寸-悬浮按钮-菜单项回弹距离 */
	public static final int btg_fab_menu_item_overshoot = 0x7f06000e;
	/** BTG尺寸-悬浮按钮-动作按钮偏移 */
	public static final int btg_fab_action_offset = 0x7f06000f;

	//标签
	/** BTG高度-标签高度-最大 */
	public static final int btg_tag_height_max = 0x7f060011;
	/** BTG宽度-RippleDrawable半径-标签 */
	public static final int btg_tag_ripple_size = 0x7f060010;
	/** BTG宽度-RippleDrawable前景半径-标签 */
	public static final int btg_tag_ripple_foreground_size = 0x7f060012;

	//汇报
	/** BTG高度-顶部高度-汇报 */
	public static final int btg_report_top_height = 0x7f060013;
	/** BTG宽度-人员状态文字-汇报 */
	public static final int btg_report_tag_state_text_width = 0x7f060014;
	/** BTG高度-人员状态文字-汇报 */
	public static final int btg_report_tag_assignee_size = 0x7f060015;

	//弹出框
	/** BTG高度-弹出框-汇报 */
	public static final int btg_report_dialog_height = 0x7f060016;
	/** BTG高度-弹出框选择器-汇报 */
	public static final int btg_report_dialog_picker_height = 0x7f060017;
	/** BTG宽度-弹出框-汇报 */
	public static final int btg_report_dialog_width = 0x7f060018;
	/** BTG高度-弹出框按钮-汇报 */
	public static final int btg_report_dialog_btn_height = 0x7f060019;
	/** BTG宽度-弹出框按钮-汇报 */
	public static final int btg_report_dialog_btn_width = 0x7f06001a;
	/** BTG上边距-弹出框-汇报 */
	public static final int btg_report_dialog_margin_top = 0x7f06001b;

	//人员选择弹出框
	/** BTG高度-人员选择弹出框的图片大小-汇报  */
	public static final int btg_report_member_icon_size = 0x7f06001c;
	/** BTG宽度-人员选择弹出框的项大小-汇报 */
	public static final int btg_report_member_item_width = 0x7f06001d;
	/** BTG高度-人员选择弹出框的项大小-汇报 */
	public static final int btg_report_member_item_height = 0x7f06001e;

	//登录界面
	/** BTG高度-登录弹出框-宽度 */
	public static final int btg_login_dialog_width = 0x7f06001f;
	/** BTG高度-登录界面logo-宽度 */
	public static final int btg_login_logo_width = 0x7f060020;
	/** BTG高度-登录界面logo-高度 */
	public static final int btg_login_logo_height = 0x7f060021;
	/** BTG高度-登录界面文字描述高度 */
	public static final int btg_login_text_height = 0x7f060022;
	/** BTG高度-登录界面验证码图片宽度 */
	public static final int btg_login_captcha_width = 0x7f060023;
	/** BTG高度-登录界面验证码距上面的间隔 */
	public static final int btg_login_margin_top = 0x7f060024;

	//引导界面
	/** BTG宽度-引导界面的页面指示的宽度 */
	public static final int btg_guide_view_width = 0x7f060025;
	/** BTG高度-引导界面按钮的高度 */
	public static final int btg_guide_button_height = 0x7f060026;
	/** BTG margin-页面指示的右边margin */
	public static final int indicator_right_padding = 0x7f060027;
	/** BTG margin-页面指示的角度大小 */
	public static final int indicator_corner_radius = 0x7f060028;
	/** BTG margin-页面指示的内容Padding大小 */
	public static final int indicator_internal_padding = 0x7f060029;
	
	/** BTG margin-美文闲话左右的页面内边距 */
	public static final int header_footer_left_right_padding = 0x7f06002a;
	/** BTG margin-美文闲话上下的页面内边距 */
	public static final int header_footer_top_bottom_padding = 0x7f06002b;
	
	//添加维度
	/** BTG margin-当前界面右边内边距 */
	public static final int activity_horizontal_margin = 0x7f06002c;
	/** BTG margin-当前界面上下内边距 */
	public static final int activity_vertical_margin = 0x7f06002d;
}

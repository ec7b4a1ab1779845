/*
 * Declares this package's drawable identifiers as public static final int fields, one per
 * drawable, with every value in the 0x7f020000 to 0x7f0200e8 range. The class has no methods and
 * no mutable state; it only maps names to fixed int values. Each field is a compile-time constant
 * set by a literal, so Java inlines the value into any class that reads it. Editing a value here
 * therefore reaches only callers that are recompiled against this class. R$drawable is its own
 * top-level class rather than a member of the empty R class, so code reaches these fields as
 * R$drawable.name.
 */
package com.renrobex.sport;

/** 可绘制区域资源文件
 *
 */
public final class R$drawable {

	/** 添加按钮 */
	public static final int add = 0x7f020000;
	/** 普通-下载 */
	public static final int app_download = 0x7f020001;
	/** 普通-安装 */
	public static final int app_install = 0x7f020002;
	/** 普通-暂停 */
	public static final int app_pause = 0x7f020003;
	/** 普通-更新 */
	public static final int app_update = 0x7f020004;
	
	/** 美文闲话——好图标普通显示 */
	public static final int artice_good_normal = 0x7f020005;
	/** 美文闲话——好图标按下显示 */
	public static final int artice_good_pressed = 0x7f020006;
	
	/** 全局-首页点赞文本框背景 */
	 public static final int autoslide_textbg = 0x7f020007;
	 /** 美文闲话——返回按钮  */
	 public static final int back_btn = 0x7f020008;
	
	/** BTG按钮-后退-普通 */
	public static final int back_normal = 0x7f020009;
	/** BTG按钮-后退-按下 */
	public static final int back_pressed = 0x7f02000a;

	 /** 首页——差评按钮 */
	 public static final int bad_check_btn = 0x7f02000b; 
	/** 首页——差评选中 */
	public static final int bad_checked = 0x7f02000c;
	/** 首页——差评未选中 */
	public static final int bad_unchecked = 0x7f02000d;
	/** 游戏详情-封面图片 */
	public static final int brow_download_bg = 0x7f02000e;
	/** BTG全局-背景色-弹出框 */
	public static final int btg_bg_dialog = 0x7f02000f;
	/** BTG背景-引导 */
	public static final int btg_bg_guide = 0x7f020010;
	/** BTG背景-灰色-标签 */
	public static final int btg_bg_tag_left = 0x7f020011;
	/** BTG背景-红色-标签 */
	public static final int btg_bg_tag_right = 0x7f020012;
	/** BTG按钮-展开 */
	public static final int btg_btn_arrow = 0x7f020013;
	/** BTG按钮-蓝色矩形 */
	public static final int btg_btn_blue_rect = 0x7f020014;
	/** BTG按钮-蓝色矩形-普通 */
	public static final int btg_btn_blue_rect_normal = 0x7f020015;
	/** BTG按钮-蓝色矩形-按下 */
	public static final int btg_btn_blue_rect_pressed = 0x7f020016;
	/** BTG按钮-叉 */
	public static final int btg_btn_cross = 0x7f020017;
	/** BTG按钮-转换 */
	public static final int btg_btn_exchange = 0x7f020018;
	/** BTG按钮-FAB按钮 */
	public static final int btg_btn_fab = 0x7f020019;
	/** BTG按钮-优先级-P0 */
	public static final int btg_btn_priority_0 = 0x7f02001a;
	/** BTG按钮-优先级-P1 */
	public static final int btg_btn_priority_1 = 0x7f02001b;
	/** BTG按钮-优先级-P2 */
	public static final int btg_btn_priority_2 = 0x7f02001c;
	/** BTG按钮-优先级-P3 */
	public static final int btg_btn_priority_3 = 0x7f02001d;
	/** BTG按钮-发表 */
	public static final int btg_btn_publish = 0x7f02001e;
	/** BTG按钮-汇报 */
	public static final int btg_btn_report = 0x7f02001f;
	/** BTG按钮-勾 */
	public static final int btg_btn_tick = 0x7f020020;
	/** BTG按钮-用户 */
	public static final int btg_btn_user = 0x7f020021;
	/** BTG白色按钮-白色矩形 */
	public static final int btg_btn_white_rect = 0x7f020022;
	/** BTG按钮-白色矩形-普通 */
	public static final int btg_btn_white_rect_normal = 0x7f020023;
	/** BTG按钮-白色矩形-按下 */
	public static final int btg_btn_white_rect_pressed = 0x7f020024;
	/** BTG图标-帐号 */
	public static final int btg_icon_account = 0x7f020025;
	/** BTG图标-下拉-普通 */
	public static final int btg_icon_arrow_normal = 0x7f020026;
	/** BTG图标-下拉-选中 */
	public static final int btg_icon_arrow_selected = 0x7f020027;
	/** BTG按钮-辅助操作-提交 */
	public static final int btg_icon_assistivebutton_submit = 0x7f020028;
	/** BTG按钮-辅助操作-提交-按下 */
	public static final int btg_icon_assistivebutton_submit_pressed = 0x7f020029;
	/** BTG图标-验证码 */
	public static final int btg_icon_captcha = 0x7f02002a;
	/** BTG图标-对号 */
	public static final int btg_icon_checkmark = 0x7f02002b;
	/** BTG图标-叉号-普通 */
	public static final int btg_icon_cross_normal = 0x7f02002c;
	/** BTG图标-叉号-按下 */
	public static final int btg_icon_cross_pressed = 0x7f02002d;
	/** BTG图标-转换-普通 */
	public static final int btg_icon_exchange_normal = 0x7f02002e;
	/** BTG图标-转换-按下 */
	public static final int btg_icon_exchange_pressed = 0x7f02002f;
	/** BTG图标-负责人-普通 */
	public static final int btg_icon_invoker_normal = 0x7f020030;
	/** BTG图标-负责人-按下 */
	public static final int btg_icon_invoker_pressed = 0x7f020031;
	/** BTG图标-汇报类型-BUG */
	public static final int btg_icon_issue_type_bug = 0x7f020032;
	/** BTG图标-汇报类型-改善 */
	public static final int btg_icon_issue_type_improve = 0x7f020033;
	/** BTG图标-密码 */
	public static final int btg_icon_password = 0x7f020034;
	/** BTG图标-实心优先级-P0 */
	public static final int btg_icon_priority_0_full = 0x7f020035;
	/** BTG图标-普通优先级-P0 */
	public static final int btg_icon_priority_0_normal = 0x7f020036;
	/** BTG图标-选中优先级-P0 */
	public static final int btg_icon_priority_0_selected = 0x7f020037;
	/** BTG图标-实心优先级-P1 */
	public static final int btg_icon_priority_1_full = 0x7f020038;
	/** BTG图标-普通优先级-P1 */
	public static final int btg_icon_priority_1_normal = 0x7f020039;
	/** BTG图标-选中优先级-P1 */
	public static final int btg_icon_priority_1_selected = 0x7f02003a;
	/** BTG图标-实心优先级-P2 */
	public static final int btg_icon_priority_2_full = 0x7f02003b;
	/** BTG图标-普通优先级-P2 */
	public static final int btg_icon_priority_2_normal = 0x7f02003c;
	/** BTG图标-选中优先级-P2 */
	public static final int btg_icon_priority_2_selected = 0x7f02003d;
	/** BTG图标-实心优先级-P3 */
	public static final int btg_icon_priority_3_full = 0x7f02003e;
	/** BTG图标-普通优先级-P3 */
	public static final int btg_icon_priority_3_normal = 0x7f02003f;
	/** BTG图标-选中优先级-P3 */
	public static final int btg_icon_priority_3_selected = 0x7f020040;
	/** BTG图标-汇报-普通 */
	public static final int btg_icon_report_normal = 0x7f020041;
	/** BTG图标-汇报-按下 */
	public static final int btg_icon_report_pressed = 0x7f020042;
	/** BTG图标-标签-置顶 */
	public static final int btg_icon_tag_pin = 0x7f020043;
	/** BTG图标-标签-优先级 */
	public static final int btg_icon_tag_priority = 0x7f020044;
	/** BTG图标-对号-普通 */
	public static final int btg_icon_tick_normal = 0x7f020045;
	/** BTG图标-对号-按下 */
	public static final int btg_icon_tick_pressed = 0x7f020046;
	/** BTG图标-引导提示标记1 */
	public static final int btg_icon_tips_tag_1 = 0x7f020047;
	/** BTG图标-引导提示标记2 */
	public static final int btg_icon_tips_tag_2 = 0x7f020048;
	/** BTG图标-引导提示标记3 */
	public static final int btg_icon_tips_tag_3 = 0x7f020049;
	/** BTG图标-用户-普通 */
	public static final int btg_icon_user_normal = 0x7f02004a;
	/** BTG图标-用户-按下 */
	public static final int btg_icon_user_pressed = 0x7f02004b;
	/** BTG列表水平分割线 */
	public static final int btg_line_horizontal = 0x7f02004c;
	/** BTG列表垂直分割线 */
	public static final int btg_line_vertical = 0x7f02004d;
	/** BTG-LOGO */
	public static final int btg_logo = 0x7f02004e;
	/** BTG文本框-黑色 */
	public static final int btg_text_black = 0x7f02004f;
	/** BTG文本框-白色 */
	public static final int btg_text_white = 0x7f020050;
	/** 聊天图标 */
	public static final int chat = 0x7f020051;
	/**
	 * Continues the run one step after chat (0x7f020051). The value is 0x52 above add
	 * (0x7f020000), which is 2130837504 + 82 = 2130837586 in decimal.
	 */
	public static final int checked_text_color = 0x7f020052;
	/**
	 * 0x53 above the base. Like every field here it is a bare int, so the compiler cannot tell a
	 * drawable id from a color or dimen id taken from the sibling resource classes.
	 */
	public static final int circle = 0x7f020053;
	/**
	 * Separate from circle just above; the two values differ by one (0x53 and 0x54), so swapping
	 * the names in a caller still compiles and only changes which drawable is used.
	 */
	public static final int circle_gray = 0x7f020054;
	/**
	 * Starts a group of comment_ names at 0x7f020055. comment_good and comment_good_pressed,
	 * further on, are separate constants in the same run and are not derived from this value.
	 */
	public static final int comment = 0x7f020055;
	/**
	 * 0x56; the left and right variants on this line and the next are adjacent but otherwise
	 * unrelated ints.
	 */
	public static final int comment_bg_left = 0x7f020056;
	/**
	 * 0x57, one above comment_bg_left.
	 */
	public static final int comment_bg_right = 0x7f020057;
	/**
	 * 0x58, the last of the unannotated comment_ entries before comment_good at 0x59.
	 */
	public static final int comment_edit_bg = 0x7f020058;
	/** 美文闲话——好评词图标普通显示 */
	public static final int comment_good = 0x7f020059;
	/** 美文闲话——好评词图标按下显示 */
	public static final int comment_good_pressed = 0x7f02005a;
	/**
	 * Sits between comment_good_pressed (0x5a) and default_app_icon (0x5c), so the run stays
	 * contiguous across the annotated and unannotated fields.
	 */
	public static final int comment_write_icon = 0x7f02005b;
	/** 默认的app图标 */
	public static final int default_app_icon = 0x7f02005c;
	/** 默认图片 */
	public static final int default_img = 0x7f02005d;
	/** pull ptr*/
	public static final int default_ptr_flip = 0x7f02005e;
	/** pull ptr*/
	public static final int default_ptr_rotate = 0x7f02005f;
	/** 退出按钮 */
	public static final int detail_back = 0x7f020060;
	/** 按钮背景 */
	public static final int dialog_button_bg = 0x7f020061;
	/** 标题背景 */
	public static final int dialog_title_bg = 0x7f020062;
	/**
	 * download (0x63) and download_btn (0x64) are distinct ids one apart; since both are int,
	 * using one where the other is meant raises no compile error.
	 */
	public static final int download = 0x7f020063;
	/** 下载按钮  */
	public static final int download_btn = 0x7f020064;
	/** 编辑框 */
	public static final int edit_bg = 0x7f020065;
	/** 收藏图标 */
	public static final int fav = 0x7f020066;
	/** 收藏图标-选中 */
	public static final int fav_sel = 0x7f020067;
	/** 反馈界面——默认头像 */
	public static final int feed_user = 0x7f020068;	
	/** 反馈界面——红背景 */
	public static final int feedbackbg = 0x7f020069;
	/** 反馈界面——绿背景 */
	public static final int feedbackbg1 = 0x7f02006a;
	/** 首页——应用背景 */
	public static final int frame_bg = 0x7f02006b;
	/** 首页——好评按钮 */
	public static final int good_check_btn = 0x7f02006c;
	/** 首页——好评选中 */
	public static final int good_checked = 0x7f02006d;
	/** 首页——好评按钮普通显示 */
	public static final int good_normal = 0x7f02006e;
	/** 首页——好评按钮按下显示 */
	public static final int good_pressed = 0x7f02006f;
	/** 首页——好评未选中  */
	public static final int good_unchecked = 0x7f020070;
	/** 菜单栏几项——帮助未下按钮图片 */
	public static final int help_normal = 0x7f020071;
	/** 菜单栏几项——帮助选中按钮图片 */
	public static final int help_selected = 0x7f020072;
	/** 菜单栏几项——首页未下按钮图片 */
	public static final int home_normal = 0x7f020073;
	/** 菜单栏几项——首页选中按钮图片 */
	public static final int home_selected = 0x7f020074;
	/**
	 * 0x75, right after home_selected at 0x74.
	 */
	public static final int ic_launcher = 0x7f020075;
	/**
	 * 0x76. It and ic_launcher are separate fields with different values, even though both names
	 * suggest an icon.
	 */
	public static final int icon = 0x7f020076;

	/**
	 * Written without spaces around the equals sign, but it is the same kind of public static
	 * final int constant as the others; its value is 0x77.
	 */
	public static final int indicator_arrow=0x7f020077;
	/**
	 * 0x78, paired with indicator_bg_top on the next line at 0x79.
	 */
	public static final int indicator_bg_bottom=0x7f020078;
	public static final int indicator_bg_top=0x7f020079;
	/**
	 * 0x7a, directly before menu_app at 0x7b.
	 */
	public static final int loading = 0x7f02007a;
	/** 菜单栏几项——应用未下按钮图片 */
	public static final int menu_app = 0x7f02007b;
	/** 菜单栏几项——应用选中按钮图片 */
	public static final int menu_app_selected = 0x7f02007c;
	/** 菜单栏几项——帮助未下按钮图片 */
	public static final int menu_help = 0x7f02007d;
	/** 菜单栏几项——帮助选中按钮图片 */
	public static final int menu_help_selected = 0x7f02007e;
	/** 菜单栏几项——导航未下按钮图片 */
	public static final int menu_navigation = 0x7f02007f;
	/** 菜单栏几项——导航选中按钮图片 */
	public static final int menu_navigation_selected = 0x7f020080;
	/** 菜单栏几项——网游未下按钮图片 */
	public static final int menu_netgame = 0x7f020081;
	/** 菜单栏几项——网游选中按钮图片 */
	public static final int menu_netgame_selected = 0x7f020082;
	/** 菜单栏几项——单机未下按钮图片 */
	public static final int menu_pcgame = 0x7f020083;
	/** 菜单栏几项——单机选中按钮图片 */
	public static final int menu_pcgame_selected = 0x7f020084;
	/**
	 * my_progress_horizontal (0x85) and myprogress (0x86) differ only by underscores and a suffix,
	 * so a caller must pick the exact name; there is no alias between them.
	 */
	public static final int my_progress_horizontal = 0x7f020085;
	/**
	 * 0x86; progress and progress_update follow at 0x88 and 0x89, after pen at 0x87.
	 */
	public static final int myprogress = 0x7f020086;
	 /** 任务详情资源 笔  */
	 public static final int pen = 0x7f020087;
	/** 进度条 */
	public static final int progress = 0x7f020088;
	/** 进度条——更新进度条 */
	public static final int progress_update = 0x7f020089;
	/**
	 * Begins a trio at 0x8a, 0x8b and 0x8c; the plain name and its _normal and _pressed forms are
	 * three independent ints.
	 */
	public static final int right_arrow = 0x7f02008a;
	/**
	 * 0x8b.
	 */
	public static final int right_arrow_normal = 0x7f02008b;
	/**
	 * 0x8c, immediately before search at 0x8d.
	 */
	public static final int right_arrow_pressed = 0x7f02008c;
	/** 游戏详情-搜索 */
	public static final int search = 0x7f02008d;
	/** 菜单栏几项——搜索未下按钮图片 */
	public static final int search_normal = 0x7f02008e;
	/** 菜单栏几项——搜索选中按钮图片 */
	public static final int search_selected = 0x7f02008f;

	/** 首页游戏详情-分享图标 */
	public static final int share = 0x7f020090;

	/**
	 * 0x91, one past share at 0x90. Nothing in this class ties the two together beyond adjacent
	 * values.
	 */
	public static final int share_close = 0x7f020091;
	/** 首页——沙发图标 */
	public static final int sofa = 0x7f020092;
	/**
	 * 0x93, after sofa at 0x92 and just before the ssdk_ group.
	 */
	public static final int splash_start_arrow = 0x7f020093;
	/**
	 * Opens the ssdk_ group at 0x94. From here the values rise by one per line, up to pinterest at
	 * 0xae.
	 */
	public static final int ssdk_auth_title_back = 0x7f020094;
	public static final int ssdk_back_arr = 0x7f020095;
	public static final int ssdk_logo = 0x7f020096;
	/**
	 * The ssdk_oks_classic_ run starts here at 0x97 and, apart from the two platfrom_ entries
	 * below, keeps ascending values in source order.
	 */
	public static final int ssdk_oks_classic_alipay = 0x7f020097;
	public static final int ssdk_oks_classic_bluetooth = 0x7f020098;
	public static final int ssdk_oks_classic_check_checked = 0x7f020099;
	public static final int ssdk_oks_classic_check_default = 0x7f02009a;
	public static final int ssdk_oks_classic_douban = 0x7f02009b;
	public static final int ssdk_oks_classic_dropbox = 0x7f02009c;
	public static final int ssdk_oks_classic_email = 0x7f02009d;
	public static final int ssdk_oks_classic_evernote = 0x7f02009e;
	public static final int ssdk_oks_classic_facebook = 0x7f02009f;
	/**
	 * 0xa0; the hex digits carry over from 0x9f to 0xa0 here with no gap.
	 */
	public static final int ssdk_oks_classic_facebookmessenger = 0x7f0200a0;
	public static final int ssdk_oks_classic_flickr = 0x7f0200a1;
	public static final int ssdk_oks_classic_foursquare = 0x7f0200a2;
	public static final int ssdk_oks_classic_googleplus = 0x7f0200a3;
	public static final int ssdk_oks_classic_instagram = 0x7f0200a4;
	public static final int ssdk_oks_classic_instapaper = 0x7f0200a5;
	public static final int ssdk_oks_classic_kaixin = 0x7f0200a6;
	public static final int ssdk_oks_classic_kakaostory = 0x7f0200a7;
	public static final int ssdk_oks_classic_kakaotalk = 0x7f0200a8;
	public static final int ssdk_oks_classic_laiwang = 0x7f0200a9;
	public static final int ssdk_oks_classic_laiwangmoments = 0x7f0200aa;
	public static final int ssdk_oks_classic_line = 0x7f0200ab;
	public static final int ssdk_oks_classic_linkedin = 0x7f0200ac;
	public static final int ssdk_oks_classic_mingdao = 0x7f0200ad;
	/**
	 * 0xae, the last value before the two out-of-order fields that follow.
	 */
	public static final int ssdk_oks_classic_pinterest = 0x7f0200ae;
	/**
	 * 0xe7, not 0xaf. Together with the next line (0xe8), it holds the two highest values in this
	 * class, above webview_error at 0xe6. The ordering in source therefore does not follow value
	 * order.
	 */
	public static final int ssdk_oks_classic_platfrom_cell_back_nor = 0x7f0200e7;
	/**
	 * 0xe8, the largest value declared in R$drawable; the next unused value above it is
	 * 0x7f0200e9.
	 */
	public static final int ssdk_oks_classic_platfrom_cell_back_sel = 0x7f0200e8;
	/**
	 * 0xaf picks up right after pinterest (0xae), so the ascending run continues around the two
	 * platfrom_ fields. Its name is spelled platform, unlike the two lines above.
	 */
	public static final int ssdk_oks_classic_platform_cell_back = 0x7f0200af;
	public static final int ssdk_oks_classic_pocket = 0x7f0200b0;
	/**
	 * 0xb1; the run continues one per line through youdao at 0xc1.
	 */
	public static final int ssdk_oks_classic_progressbar = 0x7f0200b1;
	public static final int ssdk_oks_classic_qq = 0x7f0200b2;
	public static final int ssdk_oks_classic_qzone = 0x7f0200b3;
	public static final int ssdk_oks_classic_renren = 0x7f0200b4;
	public static final int ssdk_oks_classic_shortmessage = 0x7f0200b5;
	public static final int ssdk_oks_classic_sinaweibo = 0x7f0200b6;
	public static final int ssdk_oks_classic_tencentweibo = 0x7f0200b7;
	public static final int ssdk_oks_classic_tumblr = 0x7f0200b8;
	public static final int ssdk_oks_classic_twitter = 0x7f0200b9;
	public static final int ssdk_oks_classic_vkontakte = 0x7f0200ba;
	/**
	 * 0xbb, followed by two more names that start with the same prefix at 0xbc and 0xbd; all three
	 * are separate constants.
	 */
	public static final int ssdk_oks_classic_wechat = 0x7f0200bb;
	public static final int ssdk_oks_classic_wechatfavorite = 0x7f0200bc;
	public static final int ssdk_oks_classic_wechatmoments = 0x7f0200bd;
	public static final int ssdk_oks_classic_whatsapp = 0x7f0200be;
	public static final int ssdk_oks_classic_yixin = 0x7f0200bf;
	public static final int ssdk_oks_classic_yixinmoments = 0x7f0200c0;
	public static final int ssdk_oks_classic_youdao = 0x7f0200c1;
	/**
	 * 0xc2, right after youdao at 0xc1.
	 */
	public static final int ssdk_oks_ptr_ptr = 0x7f0200c2;
	/**
	 * 0xc3, the last ssdk_ field; stick resumes the sequence at 0xc4, and the values keep
	 * ascending through webview_error at 0xe6.
	 */
	public static final int ssdk_title_div = 0x7f0200c3;
	/** 置顶按钮  */
	public static final int stick = 0x7f0200c4;
	/** 置顶背景  */
	public static final int stick_bg = 0x7f0200c5;
	/** 美文闲话——置顶文字样  */
	public static final int stick_text = 0x7f0200c6;
	/** 底部菜单——文章闲话按钮普通样式 */
	public static final int tab_app_normal = 0x7f0200c7;
	/** 底部菜单——背景 */
	public static final int tab_bar = 0x7f0200c8;
	/** 底部菜单——数量提示背景 */
	public static final int tab_btn_count_bg = 0x7f0200c9;
	/** 底部菜单——美文闲话按钮普通样式 */
	public static final int tab_new_normal = 0x7f0200ca;
	/** 底部菜单——开心图片按钮普通样式 */
	public static final int tab_page_normal = 0x7f0200cb;
	/** 底部菜单——排行按钮普通样式 */
	public static final int tab_rank_normal = 0x7f0200cc;
	/** 底部菜单——推荐按钮普通样式 */
	public static final int tab_recommend_normal = 0x7f0200cd;
	/** 底部菜单——分类按钮普通样式 */
	public static final int tab_sort_normal = 0x7f0200ce;
	/** 游戏详情-标签-关闭 */
	public static final int tag_close = 0x7f0200cf;
	/** 游戏详情-标签-开启 */
	public static final int tag_open = 0x7f0200d0;
	/** 游戏详情-标签状态 */
	public static final int tag_state = 0x7f0200d1;
	/** BTG-标题栏退出按钮  */
	public static final int title_back = 0x7f0200d2;
	/** BTG按钮-后退-普通  */
	public static final int title_back_normal = 0x7f0200d3;
	/** BTG按钮-后退-按下 */
	public static final int title_back_pressed = 0x7f0200d4;
	/** web返回按钮 */
	public static final int web_back = 0x7f0200d5;
	/** 首页——Web分享界面——退回按钮 */
	public static final int web_back_normal = 0x7f0200d6;
	/** 首页——Web分享界面——退回按下显示 */
	public static final int web_back_pressed = 0x7f0200d7;
	 /** 美文闲话——返回按钮   */
	 public static final int web_btn_back = 0x7f0200d8;
	 /** 美文闲话——返回按钮  不可达  */
	 public static final int web_btn_back_disable = 0x7f0200d9;
	/** 首页——Web分享界面——退出按钮 */
	public static final int web_btn_back_normal = 0x7f0200da;
	/** 首页——Web分享界面——退出按下显示 */
	public static final int web_btn_back_pressed = 0x7f0200db;
	/** Web界面——关闭按钮 */
	 public static final int web_btn_closed = 0x7f0200dc;
	/** 首页——Web分享界面——关闭按钮 */
	public static final int web_btn_closed_normal = 0x7f0200dd;
	/** 首页——Web分享界面——关闭按下显示 */
	public static final int web_btn_closed_pressed = 0x7f0200de;
	/** Web界面——网络按钮 */
	 public static final int web_btn_net = 0x7f0200df;
	
	/** 首页——Web分享界面——网络按钮 */
	public static final int web_btn_net_normal = 0x7f0200e0;
	/** 首页——Web分享界面——网络按下显示 */
	public static final int web_btn_net_pressed = 0x7f0200e1;
	/** 美文闲话——刷新  */
	 public static final int web_btn_reflush = 0x7f0200e2;
	/** 首页——Web分享界面——刷新按钮 */
	public static final int web_btn_reflush_normal = 0x7f0200e3;
	/** 首页——Web分享界面——刷新按下显示 */
	public static final int web_btn_reflush_pressed = 0x7f0200e4;
	/** 美文闲话——web加载进度条 */
	 public static final int web_progress = 0x7f0200e5;
	/** 首页——webview错误提示图片 */
	 public static final int webview_error = 0x7f0200e6;
}

package com.renrobex.sport;

/** 管理-动画资源文件
 *
 */
public final class R$anim {

	/** 底端动画进入 */
	public static final int in_from_bottom = 0x7f040000;
	/** 右侧动画进入 */
	public static final int in_from_right = 0x7f040001;
	/** 回到右侧动画 */
	public static final int out_to_right = 0x7f040002;
	/** 回到顶部的动画 */
	public static final int out_to_top = 0x7f040003;
	/** 从底部滑入动画 */
	public static final int slide_in_from_bottom = 0x7f040004;
	/** 从顶部滑入动画 */
	public static final int slide_in_from_top = 0x7f040005;
	/** 滑出到底部动画 */
	public static final int slide_out_to_bottom = 0x7f040006;
	/** 滑出到顶部动画 */
	public static final int slide_out_to_top = 0x7f040007;
	/** 标签按钮点击动画 */
	public static final int tab_btn_click = 0x7f040008;
	/** Toast进入动画 */
	public static final int toast_in = 0x7f040009;
	/** Toast离开动画 */
	public static final int toast_out = 0x7f04000a;
}

package com.renrobex.sport;

/** 属性资源文件
 *
 */
public final class R$attr {
	/** BTGRecyclerView 背景颜色  */
	public static final int btg_rv_background = 0x7f010000;
	/** BTGRecyclerView 内容颜色 */
	public static final int btg_rv_foreground = 0x7f010001;
	/** BTGRecyclerView 内容间距 */
	public static final int btg_dividerWidth = 0x7f010002;

	// PullToRefresh
	/** 可刷新视图背景颜色 */
	public static final int ptrRefreshableViewBackground = 0x7f010003;
	/** 刷新列表显示提示背景颜色 */
	public static final int ptrHeaderBackground = 0x7f010004;
	/** 刷新列表显示提示字体颜色 */
	public static final int ptrHeaderTextColor = 0x7f010005;
	/** 刷新列表显示提示子标题字体颜色 */
	public static final int ptrHeaderSubTextColor = 0x7f010006;
	/** 刷新模式 */
	public static final int ptrMode = 0x7f010007;
	/** 是否显示刷新指示器 */
	public static final int ptrShowIndicator = 0x7f010008;
	/** 刷新列表显示提示视图资源图标 */
	public static final int ptrDrawable = 0x7f010009;
	/** 刷新列表显示开始拉动样式提示视图资源图标 */
	public static final int ptrDrawableStart = 0x7f01000a;
	/** 刷新列表显示终止拉动样式提示视图资源图标 */
	public static final int ptrDrawableEnd = 0x7f01000b;
	/** 是否覆盖滚动 */
	public static final int ptrOverScroll = 0x7f01000c;
	/** 刷新列表显示提示下拉字体外观样式资源 */
	public static final int ptrHeaderTextAppearance = 0x7f01000d;
	/** 刷新列表显示提示标题字体外观样式资源 */
	public static final int ptrSubHeaderTextAppearance = 0x7f01000e;
	/** 刷新动画样式 */
	public static final int ptrAnimationStyle = 0x7f01000f;
	/** 是否支持在刷新时滑动 */
	public static final int ptrScrollingWhileRefreshingEnabled = 0x7f010010;
	/** 是否支持列表扩展 */
	public static final int ptrListViewExtrasEnabled = 0x7f010011;
	/** 是否支持拉动时旋转提示视图资源图标 */
	public static final int ptrRotateDrawableWhilePulling = 0x7f010012;
	/** 适配视图背景颜色 */
	public static final int ptrAdapterViewBackground = 0x7f010013;
	/** 刷新列表显示提示视图资源图标(顶部) */
	public static final int ptrDrawableTop = 0x7f010014;
	/** 刷新列表显示提示视图资源图标(底端) */
	public static final int ptrDrawableBottom = 0x7f010015;

	// 自定义控件属性
	/** 圆形背景 */
	public static final int circleBackground = 0x7f010016;
	/** layout显示的第一个开始位置 */
	public static final int firstChildPosition = 0x7f010017;
	/** 旋转到中心 */
	public static final int rotateToCenter = 0x7f010018;
	/** 是否旋转 */
	public static final int isRotating = 0x7f010019;
	/** 名称 */
	public static final int name = 0x7f01001a;
	/** 水平间距 */
	public static final int horizontal_spacing = 0x7f01001b;
	/** 垂直间距 */
	public static final int vertical_spacing = 0x7f01001c;
}

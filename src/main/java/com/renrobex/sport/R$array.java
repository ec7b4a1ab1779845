package com.renrobex.sport;

/** 数组资源文件
 *
 */
public final class R$array {
	/** BTG汇报标签优先级名称 */
	public static final int btg_report_tag_priority_name = 0x7f080000;
	/** BTG汇报标签优先级资源 */
	public static final int btg_tag_priority_res = 0x7f080001;
}

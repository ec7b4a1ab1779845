package com.renrobex.sport;

/** 应用资源文件
 *
 */
public final class R {
}

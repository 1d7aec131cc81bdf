package com.evlero.app.beans

/**
 * Only msg has a non-null default; version and url stay null when absent.
 */
data class ApkInfo(
    val version: String? = null,//版本号
    val url: String? = null,//安装包地址
    val msg: String? = "发下新版本，去更新",//显示信息
    val gray: Boolean = false, //是否灰度更新
)

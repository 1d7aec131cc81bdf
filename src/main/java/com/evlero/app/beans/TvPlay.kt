package com.evlero.app.beans

/**
 * 电视剧信息
 */
data class TvPlay(
    /** 电视剧id */
    val id: Int,
    /** 电视剧名称 */
    val name: String? = "",
    /** 电视剧缩略图 */
    val thumb: String? = "",
    /** 电视剧横幅图 */
    val banner: String? = "",
    /** 电视剧介绍 */
    val description: String? = "",
    /** 电视剧导演 */
    val director: String? = "",
    /** 电视剧编剧 */
    val author: String? = "",
    /** 电视剧主演 */
    val actors: String? = "",
    /** 电视剧类型 */
    val type: String? = "",
    /** 电视剧细分类型 */
    val subType: String? = "",
    /** 电视剧题材 */
    val genre: String? = "",
    /** 电视剧国籍 */
    val country: String? = "",
    /** 电视剧上映时间 */
    val datePublished: String? = "",
    /** 电视剧语言 */
    val language: String? = "",
    /** 电视剧别名 */
    val alias: String? = "",
    /** 电视剧评分 */
    val rating: Float = 0.0F,
    /** 电视剧推荐标记 */
    val recommend: Int = 0,
    /** 电视剧播放状态 */
    val state: Int = 0,
    val caption: String? = "",
    val share: String? = "",
    /** 电视剧入库时间 */
    val createAt: String? = "",
    /** 电视剧更新时间 */
    val updateAt: String? = ""
)

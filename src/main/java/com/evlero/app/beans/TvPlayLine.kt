/*
 * Immutable named group with type and priority, holding its TvPlayUrl list; count is passed in
 * separately, not computed from that list.
 */
package com.evlero.app.beans

data class TvPlayLine(
    val id: Int,
    val name: String? = "",
    val describe: String? = "",
    val type: Int,
    val priority: Int,
    val count: Int,
    val tvPlayUrls: List<TvPlayUrl>
)

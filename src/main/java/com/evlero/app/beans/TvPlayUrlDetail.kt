/*
 * Mutable record of a named entry with three ids, whose url and optimizeUrl are nullable and
 * default to empty strings.
 */
package com.evlero.app.beans

data class TvPlayUrlDetail(
    var id: Int,
    var tid: Int,
    var lid: Int,
    var url: String? = "",
    var optimizeUrl: String? = "",
    var name: String,
)

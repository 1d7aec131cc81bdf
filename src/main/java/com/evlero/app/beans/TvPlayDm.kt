/*
 * Immutable record pairing a text string with a Long position, three ids and an ip string.
 */
package com.evlero.app.beans

data class TvPlayDm(
    val id: Int,
    val tid: Int,
    val pid: Int,
    val text: String,
    val position: Long,
    val ip: String
)

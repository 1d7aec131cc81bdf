/*
 * Pairs a name and integer type and style with TvPlay entries.
 */
package com.evlero.app.beans

data class HomeListItem(
    val name: String,
    val type: Int,
    val style: Int,
    val tvPlays: List<TvPlay>
)

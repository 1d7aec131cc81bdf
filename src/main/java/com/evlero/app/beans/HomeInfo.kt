/*
 * Wraps a nullable list of HomeListItem entries.
 */
package com.evlero.app.beans

data class HomeInfo (
    val items: List<HomeListItem>?,
)

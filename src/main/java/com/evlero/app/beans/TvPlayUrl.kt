/*
 * Mutable record of three ids and a name; every field has a default, so it can be constructed with
 * no arguments.
 */
package com.evlero.app.beans

data class TvPlayUrl(
    var id: Int = 0,
    var tid: Int = 0,
    var lid: Int = 0,
    var name: String? = ""
)

/*
 * Only id is required; other fields are nullable strings defaulting empty.
 */
package com.evlero.app.beans

data class Suggestion(
    val id: Int,
    val suggestion: String? = "",
    val reply: String? = "",
    val type: String? = "",
    val ip: String? = "",
    val createAt: String? = "",
    val updateAt: String? = "",
)

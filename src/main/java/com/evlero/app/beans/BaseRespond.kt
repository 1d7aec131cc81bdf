package com.evlero.app.beans

/**
 * BaseRespondHelper.parser treats only code 200 as success; data may still be null.
 * D is out so that a reply typed BaseRespond<List<X>?> also serves a listener of Any?.
 */
data class BaseRespond<out D>(
    val code: Int,
    val msg: String?,
    val data: D?,
)

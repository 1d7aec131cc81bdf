package com.evlero.app.beans

/**
 * BaseRespondHelper.parser treats only code 200 as success; data may still be null.
 */
data class BaseRespond<D>(
    val code: Int,
    val msg: String?,
    val data: D?,
)

package com.evlero.app.model.net

import com.evlero.app.beans.BaseRespond

/**
 * Turns a failed request into a non-200 BaseRespond, so that NetApi's wrappers never throw and
 * their callers' listeners get onFail with the message.
 */
class ErrorHandler {
    fun <T> handleError(e: Exception): BaseRespond<T> =
        BaseRespond(-1, e.message ?: e.javaClass.simpleName, null)
}

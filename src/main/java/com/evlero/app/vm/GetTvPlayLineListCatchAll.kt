/*
 * Discards exceptions thrown while parsing the line-list response.
 */
package com.evlero.app.vm

internal suspend fun getTvPlayLineListCatchAll(it: Throwable) {
    // 忽略异常，避免应用崩溃
}

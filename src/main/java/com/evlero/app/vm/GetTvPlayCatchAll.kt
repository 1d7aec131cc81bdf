/*
 * Receives exceptions thrown while parsing the play's details and discards them.
 */
package com.evlero.app.vm

internal suspend fun getTvPlayCatchAll(it: Throwable) {
    // 忽略异常，避免应用崩溃
}

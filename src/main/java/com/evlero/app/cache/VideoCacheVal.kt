/*
 * State codes for cache tasks: -1 marks failure, and 0 to 2 follow progress order.
 */
package com.evlero.app.cache

object VideoCacheVal {
    const val STATE_ERROR: Int = -1
    const val STATE_WAITING: Int = 0
    const val STATE_DOWNLOADING: Int = 1
    const val STATE_COMPLETED: Int = 2
}

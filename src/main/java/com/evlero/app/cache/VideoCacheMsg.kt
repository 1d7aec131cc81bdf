/*
 * Pairs a cache task's cid with its VideoCacheVal state code for Handler messages.
 */
package com.evlero.app.cache

data class VideoCacheMsg(
    val cid: Int = 0,
    val state: Int = 0,
)

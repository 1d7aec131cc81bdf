/*
 * Receives the play-url detail flow's completion cause, null on success, and does nothing.
 */
package com.evlero.app.vm

import com.evlero.app.beans.TvPlayUrlDetail
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<TvPlayUrlDetail?>.onTvPlayUrlDetailCompletion(e: Throwable?) {
}

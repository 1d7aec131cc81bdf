/*
 * Handles a failed optimize-url update by dropping the throwable and emitting nothing.
 */
package com.evlero.app.vm

import com.evlero.app.beans.BaseRespond
import com.evlero.app.beans.TvPlayUrl
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<BaseRespond<TvPlayUrl?>>.onOptimizeUrlError(e: Throwable) {
}

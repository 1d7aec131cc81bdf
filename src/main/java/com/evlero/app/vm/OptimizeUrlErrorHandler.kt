package com.evlero.app.vm

import com.evlero.app.beans.BaseRespond
import kotlinx.coroutines.flow.FlowCollector

/**
 * Ignores the error and emits nothing in its place.
 */
internal suspend fun FlowCollector<BaseRespond>.onOptimizeUrlError(e: Throwable) {
}

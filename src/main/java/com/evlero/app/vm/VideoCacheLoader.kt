/*
 * Runs the video caching flow for one episode, turning its null or id result into a toast or a
 * cacheAdded update.
 */
package com.evlero.app.vm

import com.evlero.app.beans.TvPlayUrl
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

internal suspend fun TvPlayDetailViewModel.loadVideoCache(tvPlayUrl: TvPlayUrl) {
    // Exceptions from the emitter also show the unsupported toast, and loading is hidden on every
    // ending.
    flow { emitVideoCache(this@loadVideoCache, tvPlayUrl) }
        .catch { onVideoCacheUnsupported(it) }
        .onEach { handleVideoCacheResult(it) }
        .onCompletion { onVideoCacheCompletion(it) }
        .collect()
}

/*
 * Hides the loading indicator when video caching ends, whether it succeeded or failed.
 */
package com.evlero.app.vm

internal suspend fun TvPlayDetailViewModel.onVideoCacheCompletion(e: Throwable?) {
    hideLoading()
}

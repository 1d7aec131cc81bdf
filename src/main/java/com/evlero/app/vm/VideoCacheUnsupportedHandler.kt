/*
 * Shows the same unsupported-operation toast as a null result when caching throws.
 */
package com.evlero.app.vm

internal suspend fun TvPlayDetailViewModel.onVideoCacheUnsupported(e: Throwable) {
    showToast("不支持的操作！")
}

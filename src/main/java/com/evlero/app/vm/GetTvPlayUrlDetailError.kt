/*
 * Posts a new Any() to detailError on request failure, then hides loading.
 */
package com.evlero.app.vm

internal suspend fun TvPlayDetailViewModel.getTvPlayUrlDetailError(it: Throwable) {
    // 请求出错时发出通知并隐藏加载
    detailError.value = Any()
    hideLoading()
}

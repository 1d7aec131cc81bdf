package com.evlero.app.vm

/**
 * Null means the episode can't be cached; otherwise its id goes to cacheAdded.
 */
internal suspend fun TvPlayDetailViewModel.handleVideoCacheResult(id: Int?) {
    if (id == null) {
        showToast("不支持的操作！")
    } else {
        cacheAdded.postValue(id)
    }
}

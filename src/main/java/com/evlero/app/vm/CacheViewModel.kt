/*
 * Holds the LiveData for the video-cache screen. loadCacheList shows a loading message, then
 * starts ViewModelLoadTask type 0 through a StartupTask. @JvmField exposes each field as a plain
 * Java field.
 */
package com.evlero.app.vm

import androidx.lifecycle.MutableLiveData
import startup.StartupTask
import com.evlero.app.base.BaseViewModel

/**
 * 视频缓存视图模型
 */
class CacheViewModel : BaseViewModel() {
    /**缓存视频列表*/
    @JvmField val listData = MutableLiveData<Any>()
    /**缓存消息*/
    @JvmField val messageData = MutableLiveData<Any>()
    /**刷新*/
    @JvmField val refreshData = MutableLiveData<Any>()

    /**加载视频缓存*/
    fun loadCacheList() {
        showLoading("获取缓存列表...")
        val task = ViewModelLoadTask(this, 0)
        val startupTask = StartupTask(task)
        startupTask.start()
    }
}

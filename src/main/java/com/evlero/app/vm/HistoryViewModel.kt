/*
 * Holds the LiveData for the watch-history screen. loadHistory shows a loading message, then
 * starts ViewModelLoadTask type 2 through a StartupTask.
 */
package com.evlero.app.vm

import androidx.lifecycle.MutableLiveData
import startup.StartupTask
import com.evlero.app.base.BaseViewModel

/**
 * 观看历史视图模型
 */
class HistoryViewModel : BaseViewModel() {
    /**观看历史列表数据*/
    @JvmField val listData = MutableLiveData<Any>()
    /**观看历史消息*/
    @JvmField val messageData = MutableLiveData<Any>()
    /**刷新*/
    @JvmField val refreshData = MutableLiveData<Any>()

    fun loadHistory() {
        showLoading("获取观看历史...")
        val task = ViewModelLoadTask(this, 2)
        val startupTask = StartupTask(task)
        startupTask.start()
    }

}

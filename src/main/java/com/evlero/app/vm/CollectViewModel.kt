/*
 * Holds the LiveData for the collection screen, where listData carries List<Collect>.
 * loadCollectList shows a loading message, then starts ViewModelLoadTask type 1 through a
 * StartupTask.
 */
package com.evlero.app.vm

import androidx.lifecycle.MutableLiveData
import startup.StartupTask
import com.evlero.app.base.BaseViewModel
import com.evlero.app.model.local.Collect

class CollectViewModel : BaseViewModel() {
    /**收藏列表数据*/
    @JvmField val listData = MutableLiveData<List<Collect>>()
    /**收藏消息*/
    @JvmField val messageData = MutableLiveData<Any>()
    /**刷新*/
    @JvmField val refreshData = MutableLiveData<Any>()

    fun loadCollectList() {
        showLoading("获取收藏列表...")
        val task = ViewModelLoadTask(this, 1)
        val startupTask = StartupTask(task)
        startupTask.start()
    }
}

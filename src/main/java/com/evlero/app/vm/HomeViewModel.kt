/*
 * Loads the home-page sections and can splice a watch-history section into them. loadHome fetches
 * NetApi.home() in a flow on viewModelScope and passes the response to BaseRespondHelper.parser
 * with a HomeListener. Each way out posts refreshData, which stops the refresh spinner.
 * addHistorySection takes up to 8 stored histories, inserts them at index 1 as a section with
 * style -1 (replacing an earlier one), and posts the result to listData.
 */
package com.evlero.app.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evlero.app.base.BaseViewModel
import com.evlero.app.beans.BaseRespondHelper
import com.evlero.app.beans.HomeListItem
import com.evlero.app.beans.TvPlay
import com.evlero.app.model.local.YJDataBase
import com.evlero.app.model.net.NetApi
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import util.AppUtils

/**
 * 首页视图模型
 */
class HomeViewModel : BaseViewModel() {
    /**首页数据*/
    val listData = MutableLiveData<List<HomeListItem>>()
    /**错误数据*/
    val errorData = MutableLiveData<Any>()
    /**刷新*/
    val refreshData = MutableLiveData<Any>()

    companion object {
        // The view model is passed in explicitly because this lives in the companion. Posting null
        // to errorData is the error signal.
        fun showLoadError(homeViewModel: HomeViewModel) {
            homeViewModel.showToast("数据请求失败,请下拉刷新！")
            homeViewModel.errorData.postValue(null)
        }
    }

    /**更新首页*/
    fun loadHome() {
        viewModelScope.launch {
            flow {
                emit(NetApi.home())
            }.catch {
                showLoadError(this@HomeViewModel)
                refreshData.postValue(null)
            }.onEach {
                BaseRespondHelper.parser(it, HomeListener(this@HomeViewModel))
                // The spinner stops after a successful load too.
                refreshData.postValue(null)
            }.catch {
                refreshData.postValue(null)
            }.collect()
        }

    }

    /**添加到观看历史板块*/
    fun addHistorySection(list: List<HomeListItem>?) {
        list?.apply {
            // The history section always goes at index 1, so a list with fewer than two sections
            // is posted as it is.
            if (size < 2) {
                listData.postValue(this)
                return
            }
            // The sections are copied, so the list passed in is never modified.
            val sections = ArrayList<HomeListItem>(this)
            val item = sections[1]
            val histories = YJDataBase.instance.historyDao().findAll()
            histories?.apply {
                //之前有历史发现板块记录，先清理掉
                if (item.style == -1) {
                    sections.remove(item)
                }
                //最多取8条
                val maxSize = 8
                val historyPlays = arrayListOf<TvPlay>()
                // This counts down from 8. With 12 histories, the loop adds 8 and breaks when
                // remaining reaches 0; with 3, it adds all 3.
                var remaining = maxSize
                for (history in histories) {
                    historyPlays.add(TvPlay(history.tid, history.tName, history.thumb, caption = "观至：" + AppUtils.formatDuration(history.position)))
                    remaining--
                    if (remaining == 0) {
                        break
                    }
                }
                //添加历史发现板块记录
                if (historyPlays.isNotEmpty()) {
                    // The new section goes in at index 1. [A, B, C] becomes [A, H, B, C], and if B
                    // was an old history section, [A, H, C].
                    sections.add(1, HomeListItem("播放历史", -1, -1, historyPlays))
                }
                listData.postValue(sections)
            }
        }
    }
}

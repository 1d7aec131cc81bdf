/*
 * Holds the state of a TV play detail screen and reports changes to the UI through LiveData.
 * getTvPlay stores the id and page, reads the history and collect rows synchronously, and then
 * starts the detail request and the line list load side by side. A line is picked with selectLine
 * and an episode with switchEpisode. Each of these first clears the episode state that came before
 * it. updateDetail fills in the title, sources and headers for a fetched episode, and signals
 * playReady only when that episode is still the current one. onCleared cancels the timer.
 */
package com.evlero.app.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evlero.app.base.BaseViewModel
import com.evlero.app.beans.BaseRespond
import com.evlero.app.beans.BaseRespondHelper
import com.evlero.app.beans.TvPlay
import com.evlero.app.beans.TvPlayLine
import com.evlero.app.beans.TvPlayUrl
import com.evlero.app.beans.TvPlayUrlDetail
import com.evlero.app.model.local.History
import com.evlero.app.model.local.YJDataBase
import com.evlero.app.model.net.NetApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.HashMap
import java.util.Timer

class TvPlayDetailViewModel : BaseViewModel() {
    // 电影id
    var tvId = 0

    // 同类推荐页码
    var subTypePage = 1
    // 当前电影信息
    @JvmField
    var tvPlay: TvPlay? = null
    // 线路列表
    var lines: List<TvPlayLine>? = null
    // 已选的集数索引
    var selectedUrlIndex = -1
    // 正在播放的信息
    var currentUrlDetail: TvPlayUrlDetail? = null
    /**
     * Cancelled and set to null in onCleared.
     */
    internal var timer: Timer? = null
    var historyPid = 0

    // 当前播放标题
    var playTitle: String? = null
    var dmNoticeShown: Boolean = false
    /**
     * Set by updateDetail and reset to null by switchEpisode, so these always belong to the last
     * detail loaded for the selected episode.
     */
    var sourceUrls: Array<String>? = null
    var requestHeaders: HashMap<String, String>? = null
    var history: History? = null

    // ===================== LiveData（UI状态）======================

    val subTypeList = MutableLiveData<Any?>()
    val subTypeEmpty = MutableLiveData<Any?>()
    val lineChanged = MutableLiveData<Any>()
    val webParseUrl = MutableLiveData<Any?>()

    val webParseEnd = MutableLiveData<String?>()
    val tvPlayLoaded = MutableLiveData<Any?>()

    // 获取影视信息失败
    val tvPlayError = MutableLiveData<Any?>()
    val lineListEmpty = MutableLiveData<Any?>()
    // 获取播放线路失败
    val lineListError = MutableLiveData<Any?>()
    val episodeChanged = MutableLiveData<Int>()
    // 当前线路
    val selectedLine = MutableLiveData<Int?>()

    val cacheAdded = MutableLiveData<Any?>()
    val sentDm = MutableLiveData<Any?>()
    val dmList = MutableLiveData<Any?>()
    val detailLoading = MutableLiveData<Any>()

    // 播放准备完成
    val playReady = MutableLiveData<Any>()
    // 获取详情失败
    val detailError = MutableLiveData<Any>()
    // 收藏状态
    val isCollected = MutableLiveData<Boolean>()

    companion object {
        // The title is the play name, a space, then the episode name: name "A" and episode "EP1"
        // give "A EP1", and with no tvPlay it is " EP1". Headers are only assigned for that one
        // host, so any other URL keeps whatever headers are already set.
        fun updateDetail(vm: TvPlayDetailViewModel, urlDetail: TvPlayUrlDetail, urlData: Array<String>) {
            val title = vm.tvPlay?.name ?: ""
            vm.playTitle = "$title ${urlDetail.name}"
            if (urlDetail.url?.contains("mcloud.139.com") == true) {
                vm.requestHeaders = hashMapOf("referer" to "https://yun.139.com/")
            }
            vm.sourceUrls = urlData
            // 如果已选中，则准备播放 (postValue: this is reached from the IO dispatcher and the
            // parse timer as well as the main thread)
            if (urlDetail == vm.currentUrlDetail) {
                vm.playReady.postValue(Any())
            }
        }
    }

    fun getTvPlay(tvId: Int, subTypePage: Int) {
        this.tvId = tvId
        this.subTypePage = subTypePage

        // Both database reads run on the calling thread before any coroutine starts, so
        // isCollected is set before the requests begin.
        history = YJDataBase.instance.historyDao().queryByTid(tvId)
        val collect = YJDataBase.instance.collectDao().queryByTid(tvId)
        isCollected.value = collect != null

        viewModelScope.launch {
            getTvPlay()
        }

        // Started without waiting for the detail request. The two run concurrently, so subTypeEmpty
        // and webParseUrl may arrive in either order.
        loadLineList()
    }
	
    fun loadLineList() {
        viewModelScope.launch {
            getTvPlayLineList()
        }
    }

    /**
     * 加载指定索引URL详情
     */
    fun getTvPlayUrlDetail(index: Int) {
        val tvPlayLine = lines?.get(selectedLine.value ?: 0)
        tvPlayLine?.tvPlayUrls?.let { urlList ->
            try {
                val tvPlayUrl = urlList[index]
                detailLoading.value = Any()
                viewModelScope.launch {
                    loadTvPlayUrlDetail(tvPlayUrl)
                }
            } catch (e: Exception) {
                detailError.value = Any()
            }
        }
    }


    fun addDm(text: String?, position: Long) {
        if (TextUtils.isEmpty(text)) {
            showToast("请填写内容！")
            return
        }
        if (currentUrlDetail == null) {
            showToast("参数错误！")
            return
        }

        // A position of 0 or less means playback has not started, and no danmaku request is sent.
        if (position <= 0) {
            showToast("视频还没开始！")
            return
        }

        viewModelScope.launch {
            // The first catch turns request failures into a toast. The second catch silently
            // absorbs errors thrown while the reply is being parsed.
            flow { emit(NetApi.addDm(tvId, currentUrlDetail!!.id, text!!, position)) }
                .catch { showToast("发送失败！") }
                .onEach {
                    BaseRespondHelper.parser(
                        it,
                        TvPlayDanMuSendListener(this@TvPlayDetailViewModel)
                    )
                }
                .catch { }
                .collect()
        }
    }

    /**
     * Fire-and-forget: the reply is ignored and every error is swallowed.
     */
    fun addTvPlayHit(tid: Int, pid: Int) {
        viewModelScope.launch {
            flow { emit(NetApi.addTvPlayHit(tid, pid)) }
                .catch { }
                .onEach { }
                .catch { }
                .collect()
        }
    }

    fun selectLine(index: Int) {
        // An empty list or an out-of-range index returns silently, without firing any LiveData.
        if (lines == null || lines!!.isEmpty()) {
            return
        }
        if (index < 0 || index >= lines!!.size) {
            return
        }
        // Clears the episode selection so the new line starts with no episode chosen and no
        // pending playReady.
        currentUrlDetail = null
        selectedUrlIndex = -1
        // 更新选中状态并通知UI
        selectedLine.value = index
        lineChanged.value = Any()
    }

    fun getVideoCache(tvPlayUrl: TvPlayUrl) {
        // Lines of type 1 are rejected before the loading dialog appears.
        val tvPlayLine = lines?.get(selectedLine.value ?: 0) ?: return
        if (tvPlayLine.type == 1) {
            showToast("不支持的操作！")
            return
        }
        showLoading("获取下载信息...")

        // The chain probes the media with FFmpeg and writes the cache row, and reports only through
        // postValue, so it runs on the IO dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            loadVideoCache(tvPlayUrl)
        }
    }

    /**
     * 切换指定集数
     *
     * @param index
     */
    fun switchEpisode(index: Int) {
        val tvPlayLine = lines?.get(selectedLine.value ?: 0)
        val tvPlayUrls = tvPlayLine?.tvPlayUrls ?: return
        // With 10 episodes, index -1 shows the first-episode toast and index 10 shows the
        // last-episode toast. Only 0 to 9 change state.
        when {
            index < 0 -> showToast("已是第一集！")
            index >= tvPlayUrls.size -> showToast("已是最后一集！")
            else -> {
                // End the previous episode's web parse and clear its headers and sources before
                // episodeChanged fires, so the new episode cannot start with stale data.
                webParseEnd.value = null
                // 保存选中索引
                selectedUrlIndex = index
                requestHeaders = null
                sourceUrls = null
                // 更新UI
                episodeChanged.value = index
            }
        }
    }

    /**
     * Stops the timer so it cannot keep running after the ViewModel is gone.
     */
    public override fun onCleared() {
        timer?.cancel()
        timer = null
        super.onCleared()
    }
}

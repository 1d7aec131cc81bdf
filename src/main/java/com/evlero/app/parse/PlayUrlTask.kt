package com.evlero.app.parse

import com.evlero.app.module.detail.TvPlayDetailActivity
import com.evlero.app.vm.findWebViewPlayUrl

/**
 * 播放地址查询任务
 * **/
class PlayUrlTask(val holder: UrlParser, val pageUrl: String, val playUrl: String?, val type: Int) : Runnable {
    /**
     * Both branches behave the same. Only when isUrlVisited(holder, pageUrl) holds and helper is set
     * are the first urls entry and playUrl passed on; a null in either throws.
     */
    override fun run() {
        when (type) {
            0 -> {
                if (UrlParser.isUrlVisited(holder, pageUrl)) {
                    val url = holder.history[0] as String?
                    holder.helper?.apply {
                        (target as TvPlayDetailActivity).viewModel.findWebViewPlayUrl(url!!, playUrl!!)
                    }
                }
            }
            else -> {
                if (UrlParser.isUrlVisited(holder, pageUrl)) {
                    val url = holder.history[0] as String?
                    holder.helper?.apply {
                        (target as TvPlayDetailActivity).viewModel.findWebViewPlayUrl(url!!, playUrl!!)
                    }
                }
            }
        }

    }

}

/*
 * Turns a loaded danmu list into DanMuView.DanMu items for dmList in TvPlayDetailViewModel. Two
 * fixed notice messages are added ahead of them only once, and dmNoticeShown is the flag that the
 * success and empty paths share.
 */
package com.evlero.app.vm

import com.evlero.app.beans.BaseRespondHelper
import com.evlero.app.beans.TvPlayDm
import com.evlero.app.weiget.video.DanMuView

class TvPlayDanMuLoadListener(@JvmField val viewModel: TvPlayDetailViewModel) : BaseRespondHelper.SimpleListener<Any?>() {
    override fun onSuccess(o: Any?) {
        val list = o as List<*>
        super.onSuccess(list)
        val danMus: MutableList<DanMuView.DanMu> = java.util.ArrayList()
        // Notice messages are shown only once per view model
        if (!viewModel.dmNoticeShown) {
            danMus.add(DanMuView.DanMu("视频来自网络，勿信视频内任何广告！", 0L, null, null))
            danMus.add(DanMuView.DanMu("播放出问题，可尝试其它路线！", 1000L, null, null))
            viewModel.dmNoticeShown = true
        }
        // Each TvPlayDm becomes a DanMu with its own text and position, while the notices use the
        // fixed positions 0 and 1000.
        for (tvPlayDm in list as List<TvPlayDm>) {
            val danMu = DanMuView.DanMu(tvPlayDm.text, tvPlayDm.position, null, null)
            danMus.add(danMu)
        }
        viewModel.dmList.value = danMus
    }

    override fun onEmpty() {
        super.onEmpty()
        // An empty response still shows the notices once, so a first load that returns no danmu
        // gets them too.
        if (!viewModel.dmNoticeShown) {
            viewModel.dmList.value = arrayListOf(
                DanMuView.DanMu("视频来自网络，勿信视频内任何广告！", 0L, null, null),
                DanMuView.DanMu("播放出问题，请尝试其它路线！", 1000L, null, null)
            )
            viewModel.dmNoticeShown = true
        }
    }

    override fun onFail(msg: String) {
        super.onFail(msg)
    }
}

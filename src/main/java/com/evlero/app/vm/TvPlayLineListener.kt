/*
 * Handles the playback-line list for TvPlayDetailViewModel. It stores the lines, then selects a
 * line and an episode, restoring both from history when a history line name is present. Empty and
 * failed responses post lineListEmpty and lineListError respectively.
 */
package com.evlero.app.vm

import android.text.TextUtils
import com.evlero.app.beans.BaseRespondHelper
import com.evlero.app.beans.TvPlayLine
import com.evlero.app.beans.TvPlayUrl

class TvPlayLineListener(@JvmField val viewModel: TvPlayDetailViewModel) : BaseRespondHelper.SimpleListener<Any?>() {
    override fun onSuccess(o: Any?) {
        val list = o as List<TvPlayLine>
        super.onSuccess(list)
        viewModel.lines = list
        // Restore the line and episode from the play history, falling back to the first of each
        if (viewModel.history != null && !TextUtils.isEmpty(viewModel.history!!.line)) {
            val historyLine = viewModel.history?.line ?: return
            var i = 0
            for ((index, tvPlayLine) in (list as List<TvPlayLine>).withIndex()) {
                if (historyLine == tvPlayLine.name) {
                    i = index
                    break
                }
            }
            viewModel.selectLine(i)
            val lines = viewModel.lines ?: return
            // Reads back the index that selectLine stored in selectedLine, falling back to 0 when
            // it is null.
            val line = lines[viewModel.selectedLine.value ?: 0] as TvPlayLine?
            if (line == null) return
            val urls: List<TvPlayUrl?>? = line.tvPlayUrls
            if (urls == null) return
            // historyPid must be set before the scan, which matches episode ids against it.
            viewModel.historyPid = viewModel.history!!.pid
            val position = viewModel.history!!.position
            var j = 0
            // Episodes are matched by id against historyPid. With no match, j stays 0 and the
            // first episode is selected.
            for ((index, u) in urls.withIndex()) {
                if (u!!.id == viewModel.historyPid) {
                    j = index
                    break
                }
            }
            viewModel.switchEpisode(j)
        } else {
            viewModel.selectLine(0)
            viewModel.switchEpisode(0)
        }
    }

    override fun onEmpty() {
        super.onEmpty()
        viewModel.lineListEmpty.value = Any()
    }

    override fun onFail(msg: String) {
        super.onFail(msg)
        viewModel.lineListError.value = Any()
    }
}

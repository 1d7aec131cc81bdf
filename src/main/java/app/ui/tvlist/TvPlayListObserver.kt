/*
 * Maps list-loading events on the TV play list screen to refresh-layout and adapter updates by
 * type; the observed value is ignored.
 */
package app.ui.tvlist

import androidx.lifecycle.Observer
import com.evlero.app.module.typeList.TvPlayListActivity

class TvPlayListObserver(private val activity: TvPlayListActivity, private val type: Int) : Observer<Any> {

    override fun onChanged(result: Any) {
        when (type) {

            0 -> activity.binding.srlRefresh.finishRefresh()
            1 -> activity.binding.srlRefresh.finishLoadMore()
            2 -> activity.adapter.refresh(null)
            3 -> activity.binding.srlRefresh.setNoMoreData(false)
            else -> activity.binding.srlRefresh.setNoMoreData(true)
        }
    }
}

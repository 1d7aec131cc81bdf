package app.ui.tvlist

import com.evlero.app.beans.TvPlay
import com.evlero.app.module.typeList.TvPlayListActivity

class TvPlayListCallback(private val activity: TvPlayListActivity, private val type: Int) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        when (type) {
            // Type 0 hands the page to refresh and any other value to loadMore. p1 must be a List
            // or the cast throws.
            0 -> activity.adapter.refresh(p1 as List<TvPlay>)
            else -> activity.adapter.loadMore(p1 as List<TvPlay>)

        }
        return Unit
    }


}

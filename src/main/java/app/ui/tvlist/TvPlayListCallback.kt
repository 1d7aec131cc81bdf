package app.ui.tvlist

import com.evlero.app.beans.TvPlay
import com.evlero.app.module.typeList.TvPlayListActivity

class TvPlayListCallback(private val activity: TvPlayListActivity, private val type: Int) : (Any?) -> Any {

    override fun invoke(list: Any?): Any {
        when (type) {
            // Type 0 hands the page to refresh and any other value to loadMore. list must be a List
            // or the cast throws.
            0 -> activity.adapter.refresh(list as List<TvPlay>)
            else -> activity.adapter.loadMore(list as List<TvPlay>)

        }
        return Unit
    }


}

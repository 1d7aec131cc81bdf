package app.ui.click

import com.evlero.app.module.search.SearchActivity

class SearchListCallback(private val activity: SearchActivity, private val type: Int) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        // Type 0 hands the list to refresh and any other value to loadMore. p1 must be a List or
        // the cast throws.
        when (type) {
            0 -> activity.adapter.refresh(p1 as List<Nothing>)
            else -> activity.adapter.loadMore(p1 as List<Nothing>)

        }
        return Unit
    }


}

package app.ui.click

import com.evlero.app.module.search.SearchActivity

class SearchListCallback(private val activity: SearchActivity, private val type: Int) : (Any?) -> Any {

    override fun invoke(list: Any?): Any {
        // Type 0 hands the list to refresh and any other value to loadMore. list must be a List or
        // the cast throws.
        when (type) {
            0 -> activity.adapter.refresh(list as List<Nothing>)
            else -> activity.adapter.loadMore(list as List<Nothing>)

        }
        return Unit
    }


}

/*
 * Acts on search events for SearchActivity and ignores the observed value; the constructor type
 * picks the action. It can end a load-more, reset or set the no-more-data flag, or, for any other
 * type, pass null to the adapter's refresh and show a dialog offering to request the title.
 */
package app.ui.click

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.evlero.app.module.search.SearchActivity
import app.ui.callbacks.CacheDialogActionListener
import app.ui.callbacks.DismissDialogListener

class SearchObserver(private val activity: SearchActivity, private val type: Int) : Observer<Any> {

    override fun onChanged(result: Any) {
        when (type) {
            0 -> activity.binding.refreshLayout.finishLoadMore()
            1 -> activity.binding.refreshLayout.setNoMoreData(false)
            2 -> activity.binding.refreshLayout.setNoMoreData(true)
            else -> {
                activity.adapter.refresh(null)
                AlertDialog.Builder(activity)
                    .setMessage("暂无相关影视！")
                    .setPositiveButton("去求片", CacheDialogActionListener(activity, 2))
                    .setNegativeButton("取消", DismissDialogListener(6))
                    .show()
            }
        }
    }
}

/*
 * Ignores the emitted value and acts on WishActivity according to the type fixed at construction:
 * 0 empties the adapter and swaps the list for the empty view, and any other type finishes the
 * refresh.
 */
package wish

import android.view.View
import androidx.lifecycle.Observer
import com.evlero.app.module.wish.WishActivity

class WishObserver(private val activity: WishActivity, private val type: Int) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                activity.adapter.refresh(null)
                activity.binding.rvContent.visibility = View.GONE
                activity.binding.flEmptyContent.visibility = View.VISIBLE
            }
            else -> {
                activity.binding.srlRefresh.finishRefresh()
            }
        }
    }
}

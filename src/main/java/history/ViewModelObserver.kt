package history

import android.view.View
import androidx.lifecycle.Observer
import com.evlero.app.module.history.HistoryActivity

/**
 * Kind 0 empties the history list and shows the empty view; any other kind ends the pull refresh.
 */
class ViewModelObserver(private val activity: HistoryActivity, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                activity.adapter.refresh(null)
                activity.binding.rvContent.visibility = View.GONE
                activity.binding.flEmptyContent.visibility = View.VISIBLE
            }
            else -> activity.binding.srlRefresh.finishRefresh()
        }
    }
}

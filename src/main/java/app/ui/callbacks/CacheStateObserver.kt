package app.ui.callbacks

import android.view.View

import androidx.lifecycle.Observer

import com.evlero.app.module.cache.VideoCacheActivity

/**
 * Observer for the cache screen; [key] 0 shows the empty state, otherwise the refresh layout is updated.
 */
class CacheStateObserver(
    private val activity: VideoCacheActivity,
    private val key: Int,
) : Observer<Any?> {

    /**
     * The emitted value is ignored; only key decides the action. Key 0 clears the adapter with
     * null, hides the list and shows the empty placeholder.
     */
    override fun onChanged(t: Any?) {
        with(activity) {
            when (key) {
                0 -> {
                    adapter.refresh(null)
                    binding.rvContent.visibility = View.GONE
                    binding.flEmptyContent.visibility = View.VISIBLE
                }
                else -> {
                    // Any other key only acts on the refresh layout; the list is left as it is.
                    binding.srlRefresh.finishRefresh()
                }

            }
        }

    }
}

package app.ui.callbacks

import android.view.View

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.evlero.app.module.cache.VideoCacheActivity
import com.evlero.app.module.history.HistoryActivity
import com.evlero.app.module.main.MainActivity
import com.evlero.app.module.main.home.HomeFragment
import com.evlero.app.module.wish.WishActivity

import app.startup.AppState

/**
 * Shared listener for several view callbacks; [key] selects the target type of [host] where it matters.
 */
class ViewActionListener(
    private val host: Any,
    private val key: Int,
) : OnRefreshListener, OnApplyWindowInsetsListener,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * The object this listener works for; UrlParser's tasks read the detail screen from it (key 1).
     */
    val target: Any
        get() = host

    /**
     * Key 0 reloads the cache list and key 2 the history; any other key, including 1, reloads the
     * wish list. host must match or the cast throws.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        when (key) {
            0 -> (host as VideoCacheActivity).viewModel.loadCacheList()
            2 -> (host as HistoryActivity).viewModel.loadHistory()
            else -> (host as WishActivity).viewModel.loadCollectList()

        }
    }

    /**
     * The view is padded by the system bar insets, which are kept in AppState for reuse. The
     * insets are returned unconsumed, so children still receive them.
     */
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {

        AppState.systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        AppState.systemInsets?.run {
            v.setPadding(left, top, right, bottom)
        }

        (host as MainActivity).apply {
            // The home tab is checked only while Mine is not, so the user's tab stays.
            if (!binding.rbMine.isChecked) binding.rbHome.isChecked = true
        }
        return insets
    }

    override fun onRefresh() {
        (host as HomeFragment).viewModel.loadHome()
    }


}

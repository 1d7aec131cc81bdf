package wish

import android.view.View
import androidx.lifecycle.Observer
import com.evlero.app.databinding.ActivityWishBinding
import com.evlero.app.module.wish.WishActivity

class WishObserver(private val activity: WishActivity, private val type: Int) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        val wishActivity = activity
        when (type) {
            0 -> {
                wishActivity.adapter.refresh(null)
                (wishActivity.binding as ActivityWishBinding).rvContent.visibility = View.GONE
                (wishActivity.binding as ActivityWishBinding).flEmptyContent.visibility = View.VISIBLE
            }
            else -> {
                (wishActivity.binding as ActivityWishBinding).srlRefresh.finishRefresh()
            }
        }
    }
}

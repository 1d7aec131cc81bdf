package wish

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.ui.callbacks.CacheDialogActionListener
import app.ui.callbacks.DismissDialogListener
import com.evlero.app.module.wish.WishActivity

/**
 * Kind 0 closes the wish list; any other kind asks before clearing it (清空 is handled by
 * CacheDialogActionListener's default action).
 */
class WishClickListener(private val activity: WishActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> activity.finish()
            else -> AlertDialog.Builder(activity)
                .setMessage("是否清空？")
                .setPositiveButton("清空", CacheDialogActionListener(activity, 3))
                .setNegativeButton("取消", DismissDialogListener(7))
                .show()
        }
    }
}

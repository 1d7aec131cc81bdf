package history

import android.content.DialogInterface
import com.evlero.app.base.BaseActivity
import com.evlero.app.model.local.Collect
import com.evlero.app.model.local.History
import com.evlero.app.model.local.YJDataBase
import com.evlero.app.module.collect.CollectActivity
import com.evlero.app.module.history.HistoryActivity
import com.evlero.app.module.wish.WishActivity

/**
 * Positive button of a "确定删除？" dialog: kind 0 deletes a History row from HistoryActivity, any
 * other kind a Collect row from WishActivity (or CollectActivity); the row at [position] then
 * leaves the list.
 */
class DeleteClickListener(
    private val item: Any,
    private val activity: BaseActivity<*, *>,
    private val position: Int,
    private val kind: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                YJDataBase.instance.historyDao().delete(item as History)
                (activity as HistoryActivity).adapter.removeItem(position)
            }
            else -> {
                YJDataBase.instance.collectDao().delete(item as Collect)
                if (activity is WishActivity) {
                    activity.adapter.removeItem(position)
                } else {
                    (activity as CollectActivity).adapter.removeItem(position)
                }
            }
        }
        dialog?.dismiss()
    }
}

package app.startup

import com.evlero.app.base.BaseActivity
import com.evlero.app.base.BaseFragment

/**
 * A fragment's toast (kind 0, a String) and loading state (any other kind, a UiState), shown
 * through the activity that hosts it.
 */
class FragmentObserver(private val fragment: BaseFragment<*, *, *>, private val kind: Int) : (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        val activity = fragment.activity as? BaseActivity<*, *> ?: return Unit
        when (kind) {
            0 -> activity.showToast(value as String?)
            else -> {
                val state = value as UiState
                if (state.state) {
                    if (state.message != null) {
                        activity.runOnUiThread(ToastOrLoadingRunnable(activity, state.message, 1))
                    }
                } else {
                    activity.runOnUiThread { activity.loadingDialog?.dismiss() }
                }
            }
        }
        return Unit
    }
}

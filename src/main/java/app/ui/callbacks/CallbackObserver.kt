package app.ui.callbacks

import androidx.lifecycle.Observer

/**
 * Observer that hands every value to [fn]; [kind] only tags which screen registered it.
 */
class CallbackObserver(
    private val kind: Int,
    private val fn: (Any?) -> Any?,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        fn(value)
    }
}

/*
 * Routes a BaseRespond reply to one listener outcome between onStart and onEnd. A null reply, null
 * data or an empty List calls onEmpty, code 200 with data calls onSuccess, and any other code
 * calls onFail with msg or a fixed fallback. SimpleListener supplies no-op callbacks to override
 * selectively.
 */
package com.evlero.app.beans

object BaseRespondHelper {
    interface Listener<D> {
        fun onEmpty()
        fun onStart()
        fun onEnd()
        fun onFail(msg: String)
        fun onSuccess(data: D)
    }

    open class SimpleListener<D> : Listener<D> {
        override fun onEmpty() {}
        override fun onStart() {}
        override fun onEnd() {}
        override fun onFail(msg: String) {}
        override fun onSuccess(data: D) {}
    }

    fun <D> parser(
        data: BaseRespond<D>?,
        listener: Listener<D>,
    ) {
        listener.onStart()
        if (data == null) {
            listener.onEmpty()
        } else {
            if (data.code == 200) {
                if (data.data == null) {
                    listener.onEmpty()
                } else {
                    // Only a List is checked for emptiness; other empty values reach onSuccess.
                    if (data.data is List<*>) {
                        if (data.data.isEmpty()) {
                            listener.onEmpty()
                        } else {
                            listener.onSuccess(data.data)
                        }
                    } else {
                        listener.onSuccess(data.data)
                    }
                }
            } else {
                listener.onFail(data.msg ?: "未知错误！")
            }
        }
        listener.onEnd()
    }
}

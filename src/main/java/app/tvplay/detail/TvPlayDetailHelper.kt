/*
 * One class holds two untyped fields whose meaning depends on which constructor built the
 * instance. As a response converter, activity holds a Gson TypeAdapter that reads the body. The
 * no-argument constructor turns the fields into parallel lists of encoded form names and values.
 * As a queue, typeDetailActivityWeakRef is the head and activity is the tail of a singly linked
 * QueueItem chain; the Int constructor leaves both null, which is an empty queue. As a click
 * callback, the fields hold a weak reference to a context and the detail activity.
 */
package app.tvplay.detail

import android.content.Context
import android.content.Intent
import com.google.gson.JsonIOException
import com.google.gson.Strictness
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.evlero.app.beans.TvPlay
import com.evlero.app.module.detail.TvPlayDetailActivity
import java.lang.ref.WeakReference
import app.startup.ItemClickCallback
import okhttp3.FormBody
import okhttp3.ResponseBody
import queue.QueueItem
import retrofit2.Converter

/**
 * Each constructor gives the two fields a different role. Only methods matching that role may be
 * called; anything else fails with ClassCastException. (The Retrofit call-adapter and callback
 * roles reached package-private Retrofit classes and had no caller; they are gone.)
 */
class TvPlayDetailHelper : ItemClickCallback<TvPlay>, Converter<ResponseBody, Any> {
    var typeDetailActivityWeakRef: Any? = null
    var activity: Any? = null

    override fun convert(value: ResponseBody): Any? {
        // The reader is lenient in LEGACY_STRICT mode, so some non-standard JSON is accepted.
        val jsonReader = JsonReader(value.charStream())
        jsonReader.setStrictness(Strictness.LEGACY_STRICT)
        val result: Any?
        try {
            result = (activity as TypeAdapter<*>).read(jsonReader)
            // Anything left after the first value, such as trailing data after a complete object,
            // is rejected rather than ignored.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
        } finally {
            // The body is closed on both paths: after a successful read and when the adapter or
            // the trailing check throws.
            value.close()
        }
        return result
    }

    fun add(name: String, value: String) {
        // A one-pair FormBody is built only to get the same encoding form bodies use, so index 0
        // is always that pair. The name and value lists therefore stay the same length and in
        // matching order.
        val encoded = FormBody.Builder().add(name, value).build()
        (typeDetailActivityWeakRef as ArrayList<String>).add(encoded.encodedName(0))
        (activity as ArrayList<String>).add(encoded.encodedValue(0))
    }

    @Synchronized
    fun enqueue(item: QueueItem) {
        // The tail is linked to the new item before the tail moves. A null tail means the queue is
        // empty, and then the head must also be null.
        val tail = activity as QueueItem?
        if (tail != null) {
            tail.next = item
            activity = item
        } else {
            if (typeDetailActivityWeakRef as QueueItem? != null) {
                throw IllegalStateException("Head present, but no tail")
            }
            activity = item
            typeDetailActivityWeakRef = item
        }
        (this as java.lang.Object).notifyAll()
    }

    @Synchronized
    fun poll(): QueueItem? {
        val head = typeDetailActivityWeakRef as QueueItem?
        if (head != null) {
            typeDetailActivityWeakRef = head.next
            // When the last item is removed, the tail is cleared too. This keeps head and tail
            // null together, which the check in enqueue relies on.
            if (typeDetailActivityWeakRef == null) {
                activity = null
            }
        }
        return head
    }

    override fun onClick(tvPlay: TvPlay, position: Int) {
        // This opens another detail page for the clicked item and passes the current subTypePage
        // on.
        val context = (typeDetailActivityWeakRef as WeakReference<*>).get() as Context?
        val intent = Intent(context, TvPlayDetailActivity::class.java)
        intent.putExtra("tid", tvPlay.id)
        val activity = this.activity as TvPlayDetailActivity
        // The current subTypePage is carried over so the new detail page continues from the same
        // page of same-type results.
        intent.putExtra("subTypePage", activity.viewModel.subTypePage)
        activity.startActivity(intent)
    }

    constructor(typeDetailActivityWeakRef: Any?, activity: Any?) {
        this.typeDetailActivityWeakRef = typeDetailActivityWeakRef
        this.activity = activity
    }

    constructor() {
        typeDetailActivityWeakRef = ArrayList<String>()
        activity = ArrayList<String>()
    }

    constructor(ignored: Int)
}

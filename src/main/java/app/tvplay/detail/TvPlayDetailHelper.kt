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
import java.lang.reflect.Type
import java.util.concurrent.Executor
import app.startup.ItemClickCallback
import bytestream.ResponseBody
import queue.QueueItem
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.DefaultCallAdapterFactory
import retrofit2.OkHttpCall
import retrofit2.Response
import retrofit2.Utils

/**
 * Each constructor gives the two fields a different role. Only methods matching that role may be
 * called; anything else fails with ClassCastException.
 */
class TvPlayDetailHelper : ItemClickCallback<TvPlay>, Converter<ResponseBody, Any>, CallAdapter<Any, Any>, Callback<Any> {
    var typeDetailActivityWeakRef: Any? = null
    var activity: Any? = null

    /**
     * Here activity must hold the TypeAdapter. The body is closed even when parsing throws.
     */
    override fun convert(value: ResponseBody): Any? {
        val jsonReader = JsonReader(value.charStream())
        jsonReader.setStrictness(Strictness.LEGACY_STRICT)
        val result: Any?
        try {
            result = (activity as TypeAdapter<*>).read(jsonReader)
            // Content after the first JSON value is rejected rather than ignored.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
        } finally {
            value.close()
        }
        return result
    }

    /**
     * The response is handed to the wrapped call's callback executor, tagged 3. onFailure uses tag
     * 4.
     */
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        (activity as DefaultCallAdapterFactory.ExecutorCallbackCall<*>).callbackExecutor
            .execute(androidx.room.e(this, typeDetailActivityWeakRef as Callback<*>, 3, response))
    }

    override fun responseType(): Type {
        return typeDetailActivityWeakRef as Type
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        (activity as DefaultCallAdapterFactory.ExecutorCallbackCall<*>).callbackExecutor
            .execute(androidx.room.e(this, typeDetailActivityWeakRef as Callback<*>, 4, t))
    }

    override fun adapt(call: Call<Any>): Any {
        // Without an executor the call is returned unwrapped, and no executor wrapper is added for
        // its callbacks.
        val executor = activity as Executor?
        return if (executor != null) DefaultCallAdapterFactory.ExecutorCallbackCall(executor, call) else call
    }

    /**
     * The name and value are encoded the same way and appended in step, so index i in both lists
     * forms one pair.
     */
    fun add(name: String, value: String) {
        (typeDetailActivityWeakRef as ArrayList<String>)
            .add(okhttp3.b_2.b(name, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91))
        (activity as ArrayList<String>)
            .add(okhttp3.b_2.b(value, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91))
    }

    /**
     * Errors thrown by the callback are only logged. Fatal ones are rethrown by throwIfFatal.
     */
    fun callFailure(e: Throwable) {
        try {
            (typeDetailActivityWeakRef as Callback<Any>).onFailure(activity as OkHttpCall<Any>, e)
        } catch (t: Throwable) {
            Utils.throwIfFatal(t)
            t.printStackTrace()
        }
    }

    /**
     * activity is the tail and typeDetailActivityWeakRef is the head. A head with no tail means
     * the links are broken. Waiters on this object are woken after every add.
     */
    @Synchronized
    fun enqueue(item: QueueItem) {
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

    fun handleRawResponse(rawResponse: okhttp3.Response) {
        val call = activity as OkHttpCall<Any>
        val response: Response<Any>
        try {
            // A parse failure goes to onFailure and returns, so onResponse never runs for that
            // response.
            response = call.parseResponse(rawResponse)
        } catch (e: Throwable) {
            Utils.throwIfFatal(e)
            callFailure(e)
            return
        }
        try {
            (typeDetailActivityWeakRef as Callback<Any>).onResponse(call, response)
        } catch (t: Throwable) {
            Utils.throwIfFatal(t)
            t.printStackTrace()
        }
    }

    @Synchronized
    fun poll(): QueueItem? {
        // Removing the last item also clears the tail, so the next enqueue starts a fresh list.
        val head = typeDetailActivityWeakRef as QueueItem?
        if (head != null) {
            typeDetailActivityWeakRef = head.next
            if (typeDetailActivityWeakRef == null) {
                activity = null
            }
        }
        return head
    }

    override fun onClick(data: TvPlay, position: Int) {
        val tvPlay = data
        // This opens another detail page for the clicked item and passes the current playId as
        // subTypePage.
        val context = (typeDetailActivityWeakRef as WeakReference<*>).get() as Context?
        val intent = Intent(context, TvPlayDetailActivity::class.java)
        intent.putExtra("tid", tvPlay.id)
        val activity = this.activity as TvPlayDetailActivity
        intent.putExtra("subTypePage", activity.viewModel.playId)
        activity.startActivity(intent)
    }

    constructor(typeDetailActivityWeakRef: Any?, activity: Any?) {
        this.typeDetailActivityWeakRef = typeDetailActivityWeakRef
        this.activity = activity
    }

    constructor(call: Call<*>, callback: Callback<*>) {
        activity = call
        typeDetailActivityWeakRef = callback
    }

    /**
     * The no-argument form prepares the two string lists used by add.
     */
    constructor() {
        typeDetailActivityWeakRef = ArrayList<String>()
        activity = ArrayList<String>()
    }

    /**
     * Both fields stay null here.
     */
    constructor(ignored: Int)
}

/*
 * Generic RecyclerView adapter that keeps items in datas and leaves view-binding creation and item
 * binding to subclasses. onBindViewHolder binds each non-null item and attaches an
 * AdapterClickListener; dispatchItemClick forwards a click to onItemClickListener at most once per
 * 500 ms per adapter. loadMore appends with a range notification, while refresh and removeItem
 * rebuild the whole list.
 */
package com.evlero.app.base

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapter.click.AdapterClickListener
import app.startup.ItemClickCallback
import com.evlero.app.R

abstract class BaseAdapter<D,B:ViewBinding> : RecyclerView.Adapter<BaseAdapter.BaseViewHolder<B>>() {
    /**
     * Public and mutable; changes made outside loadMore, refresh and removeItem need their own
     * notify call.
     */
    var datas: MutableList<D> = mutableListOf()

    /**
     * 点击事件
     */
    var onItemClickListener: ItemClickCallback<in D>? = null
        /**
         * Renaming the setter avoids a JVM signature clash with setOnItemClickListener below,
         * which takes the same parameter type.
         */
        @JvmName("assignOnItemClickListener") set

    /**
     * 初始化 viewBinding
     */
    abstract fun createViewBinding(parent: ViewGroup, viewType: Int): B

    /**
     * 数据与 View 的绑定
     */
    abstract fun bindDataToView(holder: BaseViewHolder<B>, item: D, position: Int)

    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * Ids equal positions, so an item's id changes whenever items before it are inserted or
     * removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    open fun startItemAnimation(holder: RecyclerView.ViewHolder, position: Int) {
        val animation: Animation = AnimationUtils.loadAnimation(holder.itemView.context, R.anim.list_loading_anim)
        holder.itemView.startAnimation(animation)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<B>, position: Int) {
        val item = datas[position]
        // Null entries are skipped: they get neither binding nor a click listener.
        item?.let {
            bindDataToView(holder, it, position)
            holder.itemView.setOnClickListener(AdapterClickListener(this, it, position , 3))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<B> {
        val viewBinding = createViewBinding(parent, viewType)
        val holder = BaseViewHolder<B>(viewBinding.root)
        holder.binding = viewBinding
        return holder
    }

    /**
     * A null list changes nothing. For 10 items plus 5 added, the inserted range starts at 10 with
     * count 5.
     */
    fun loadMore(adds: List<D>?) {
        val startPosition = datas.size
        adds?.let {
            datas.addAll(it)
            notifyItemRangeInserted(startPosition , datas.size - startPosition)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refresh(refreshDatas: List<D>?) {
        datas.clear()
        refreshDatas?.let {
            datas.addAll(it)
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun removeItem(position:Int){
        // Throws IndexOutOfBoundsException for a position outside datas.
        datas.removeAt(position)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onClickListener: ItemClickCallback<in D>) {
        onItemClickListener = onClickListener
    }

    class BaseViewHolder<B : ViewBinding>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var binding: B
    }

    //防止点击过快
    private var preClickTime: Long = 0

    companion object{

        @JvmStatic
        fun <D ,B:ViewBinding> dispatchItemClick(adapter: BaseAdapter<D,B>, data: D, position: Int){
            val listener = adapter.onItemClickListener
            val nowTime = System.currentTimeMillis()
            if (listener != null) {
                // Starting at 0, the first click passes; clicks at 1000 and 1300 ms keep only the
                // first (300 < 500), and one at 1500 passes again.
                if (nowTime - adapter.preClickTime >= 500L) {
                    adapter.preClickTime = nowTime
                    listener.onClick(data,position)
                }
            }
        }
    }
}

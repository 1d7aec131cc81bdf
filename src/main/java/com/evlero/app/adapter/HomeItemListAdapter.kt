/*
 * Builds the home screen as a list of HomeListItem rows. getItemViewType returns each item's
 * style, createViewBinding turns that style into one of three layouts, and bindDataToView picks
 * its branch from the resulting binding class. History and list rows get a 'more' click handler
 * and a horizontal nested list. Banner rows get a pager instead. Every nested adapter is created
 * anew on each bind and filled from the item's tvPlays.
 */
package com.evlero.app.adapter

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.click.HomeBannerClickListener
import app.adapter.click.HomeHistoryClickListener
import app.adapter.click.HomeItemClickListener
import app.adapter.click.HomeListClickListener
import com.evlero.app.R
import com.evlero.app.base.BaseAdapter
import com.evlero.app.beans.HomeListItem
import com.evlero.app.databinding.LayoutItemHomeBannerBinding
import com.evlero.app.databinding.LayoutItemHomeHistoryBinding
import com.evlero.app.databinding.LayoutItemHomeListBinding
import util.AppUtils

class HomeItemListAdapter: BaseAdapter<HomeListItem, ViewDataBinding>() {
    /**
     * The branch follows the binding class, which came from the row's style: style -1 binds as
     * history, 0 as banner, and any other value, for example 3, as a list row.
     */
    override fun bindDataToView(holder: BaseAdapter.BaseViewHolder<ViewDataBinding>, item: HomeListItem, position: Int) {
        val binding = holder.binding
        if (binding is LayoutItemHomeListBinding) {
            binding?.setHomeItem(item)
            // List rows pass the item and the code 2 to the 'more' handler. History rows pass only
            // the code 0.
            val listener = HomeItemClickListener(holder, item, 2)
            binding.llMore.setOnClickListener(listener)

            // A new inner adapter and click listener are built on every bind, so a recycled row
            // drops the inner adapter from its previous use.
            val adapter = HomeTvPlayListAdapter()
            adapter.setOnItemClickListener(HomeListClickListener(holder))
            val layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
            binding.recyclerView?.layoutManager = layoutManager
            // The inner RecyclerView stays with the recycled row, so the decoration is added only
            // on the first bind. Without this check, each rebind would stack another decoration
            // and widen the gaps.
            if (binding.recyclerView.itemDecorationCount == 0) {
                binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect, view: View,
                        parent: RecyclerView, state: RecyclerView.State
                    ) {
                        super.getItemOffsets(outRect, view, parent, state)
                        // 3dp on each side of every item gives 6dp between neighbours and 3dp at
                        // both ends of the row.
                        outRect.left = AppUtils.dpToPx(view.context, 3f)
                        outRect.right = AppUtils.dpToPx(view.context, 3f)
                    }
                })
            }
            binding.recyclerView?.setNestedScrollingEnabled(true)
            binding.recyclerView?.adapter = adapter
            // When the item or its tvPlays is null, refresh is skipped.
            item?.tvPlays?.let {
                adapter.refresh(it)
            }
        } else if (binding is LayoutItemHomeHistoryBinding) {
            binding?.setHomeItem(item)
            // Unlike the list branch, the 'more' handler here gets no item, only the holder and
            // the code 0.
            val listener = HomeItemClickListener(holder, 0)
            binding.llMore.setOnClickListener(listener)

            val adapter = HomeHistoryListAdapter()
            adapter.setOnItemClickListener(HomeHistoryClickListener(holder))
            val layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
            binding.recyclerView?.layoutManager = layoutManager
            // This is the same one-time guard as in the list branch, applied to the history row's
            // own RecyclerView.
            if (binding.recyclerView.itemDecorationCount == 0) {
                binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect, view: View,
                        parent: RecyclerView, state: RecyclerView.State
                    ) {
                        super.getItemOffsets(outRect, view, parent, state)
                        outRect.left = AppUtils.dpToPx(view.context, 3f)
                        outRect.right = AppUtils.dpToPx(view.context, 3f)
                    }
                })
            }
            binding.recyclerView?.setNestedScrollingEnabled(true)
            binding.recyclerView?.adapter = adapter
            item?.tvPlays?.let {
                adapter.refresh(it)
            }
        } else if (binding is LayoutItemHomeBannerBinding) {
            // Banner rows set no item on the binding and get no 'more' handler or decoration. Only
            // the pager adapter is replaced and refilled.
            val adapter = HomeBannerListAdapter()
            adapter.setOnItemClickListener(HomeBannerClickListener(holder))
            binding.bannerPager.adapter = adapter
            item?.tvPlays?.let {
                adapter.refresh(it)
            }
        }
    }

    override fun createViewBinding(
        parent: ViewGroup,
        viewType: Int
    ): ViewDataBinding {
        // Type -1 inflates the history row, 0 the banner, and every other type the list row,
        // matching the binding checks in bindDataToView.
        val binding = when(viewType) {
            -1 -> DataBindingUtil.inflate<LayoutItemHomeHistoryBinding>(
                LayoutInflater.from(parent.context),
                R.layout.layout_item_home_history, parent, false)
            0 -> DataBindingUtil.inflate<LayoutItemHomeBannerBinding>(
                LayoutInflater.from(parent.context),
                R.layout.layout_item_home_banner, parent, false)
            else -> DataBindingUtil.inflate<LayoutItemHomeListBinding>(
                LayoutInflater.from(parent.context),
                R.layout.layout_item_home_list, parent, false)
        }
        return binding
    }

    /**
     * Each row's style becomes its view type, which routes the row through createViewBinding and
     * then into the matching branch of bindDataToView.
     */
    override fun getItemViewType(position: Int): Int {
        return datas[position].style//如果不重写，默认都会返回 0
    }

    override fun startItemAnimation(holder: RecyclerView.ViewHolder, position: Int) {
        // home rows are shown without item animation
    }
}

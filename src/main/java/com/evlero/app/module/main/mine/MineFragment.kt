package com.evlero.app.module.main.mine

import com.evlero.app.R
import com.evlero.app.base.BaseFragment
import com.evlero.app.databinding.FragmentMineBinding
import com.evlero.app.vm.MainViewModel
import com.evlero.app.vm.MineViewModel
import app.module.mine.MineClickListener

/**
 * mine module 我的模块
 */
class MineFragment : BaseFragment<MainViewModel, MineViewModel, FragmentMineBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    /**
     * Each row gets its own MineClickListener with a fixed index, 0 for llCacheVideo through 5 for
     * llSetting. Keep the indices matching the row order when rows are added or reordered.
     */
    override fun onPreLoad() {
        binding.llCacheVideo.setOnClickListener(
            MineClickListener(
                this,
                0
            )
        )
        binding.llWish.setOnClickListener(
            MineClickListener(
                this,
                1
            )
        )
        binding.llHistory.setOnClickListener(
            MineClickListener(
                this,
                2
            )
        )
        binding.llSuggestion.setOnClickListener(
            MineClickListener(
                this,
                3
            )
        )
        binding.llFund.setOnClickListener(
            MineClickListener(
                this,
                4
            )
        )
        binding.llSetting.setOnClickListener(
            MineClickListener(
                this,
                5
            )
        )
    }

    override fun initViewModel() {
        super.initViewModel()
    }

    /**
     * There is nothing to load; this screen only wires up row clicks.
     */
    override fun initData() {
    }

}

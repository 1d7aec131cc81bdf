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
     * Each row gets its own MineClickListener with a fixed index, 0 for firstItem through 5 for
     * sixthItem. Keep the indices matching the row order when rows are added or reordered.
     */
    override fun onPreLoad() {
        binding.firstItem.setOnClickListener(
            MineClickListener(
                this,
                0
            )
        )
        binding.secondItem.setOnClickListener(
            MineClickListener(
                this,
                1
            )
        )
        binding.thirdItem.setOnClickListener(
            MineClickListener(
                this,
                2
            )
        )
        binding.fourthItem.setOnClickListener(
            MineClickListener(
                this,
                3
            )
        )
        binding.fifthItem.setOnClickListener(
            MineClickListener(
                this,
                4
            )
        )
        binding.sixthItem.setOnClickListener(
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

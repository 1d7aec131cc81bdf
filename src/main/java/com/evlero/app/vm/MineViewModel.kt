package com.evlero.app.vm

import com.evlero.app.base.BaseViewModel

/**
 * 我的视图模型
 */
class MineViewModel : BaseViewModel()

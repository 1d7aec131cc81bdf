package com.evlero.app.vm

import com.evlero.app.base.BaseViewModel

/**
 * 打赏视图模型
 */
class RewardViewModel : BaseViewModel()

package com.evlero.app.vm

import com.evlero.app.base.BaseViewModel

/**
 *  活动视图模型
 */
class MainViewModel:BaseViewModel(){}

/*
 * Adds no state or behavior of its own to BaseViewModel.
 */
package com.evlero.app.vm

import com.evlero.app.base.BaseViewModel

class SettingViewModel : BaseViewModel() {
}

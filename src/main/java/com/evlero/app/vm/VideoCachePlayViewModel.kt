/*
 * Declares a view model that adds nothing to what BaseViewModel provides.
 */
package com.evlero.app.vm

import com.evlero.app.base.BaseViewModel

class VideoCachePlayViewModel : BaseViewModel() {
    
}

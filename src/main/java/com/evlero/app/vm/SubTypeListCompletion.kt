/*
 * Runs when the sub-type list flow completes and does nothing.
 */
package com.evlero.app.vm

internal fun TvPlayDetailViewModel.onSubTypeCompletion() {
}

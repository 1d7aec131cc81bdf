/*
 * Mutable record whose fields default to zero or empty strings.
 */
package com.evlero.app.beans

data class SMSInfo(
    var tid: Int = 0,
    var name: String = "",
    var thumb: String = "",
    var url: String = ""
)

package com.evlero.app.module.main.mine

import android.app.Activity
import android.os.Looper
import android.view.View
import com.evlero.app.databinding.FragmentMineBinding
import com.evlero.app.startMain
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Opens a screen the way the user does: Main, the Mine tab, then the row [row] picks; the screen
 * [expected] is then started with the intent Mine sent.
 */
fun <A : Activity> openFromMine(expected: Class<A>, row: (FragmentMineBinding) -> View): A {
    val main = startMain(loaded = false)
    main.binding.rbMine.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    row(main.mineFragment.binding).performClick()
    val intent = shadowOf(main).nextStartedActivity
    assertEquals(expected.name, intent.component!!.className)
    return Robolectric.buildActivity(expected, intent).setup().get()
}

/** Checks the latest dialog's message and presses its positive button, as the user confirms. */
fun confirm(message: String) {
    val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
    assertEquals(message, dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
    dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

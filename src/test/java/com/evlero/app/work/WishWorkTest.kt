/*
 * Starts MainActivity and watches for the notification of an updated favourite. Notifications are
 * allowed first, and two collect rows are stored with the same createAt. Exactly one notification
 * may be posted, and its content intent must open TvPlayDetailActivity for tid 1. Afterwards, tid
 * 1's createAt must move past the stored value, while tid 4's must stay unchanged.
 */
package com.evlero.app.work

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import com.evlero.app.AppTestRunner
import com.evlero.app.base.App
import com.evlero.app.model.local.Collect
import com.evlero.app.model.local.YJDataBase
import com.evlero.app.module.detail.TvPlayDetailActivity
import com.evlero.app.startMain
import com.evlero.app.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.util.Date

/** WishWork as MainActivity enqueues it: an updated favourite gets a notification opening its detail. */
@RunWith(AppTestRunner::class)
class WishWorkTest {

    @Test
    fun updatedFavouriteIsNotified() {
        val app = App.instance!!
        // Granted up front so the notification is not held back by the runtime notification
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val dao = YJDataBase.instance.collectDao()
        // Show 1 was updated on 2024-05-20; show 4 (2023-12-01) not since it was added.
        dao.insert(Collect().apply { tid = 1; tName = "1"; createAt = Date(1704067200000) })
        dao.insert(Collect().apply { tid = 4; tName = "4"; createAt = Date(1704067200000) })
        startMain(loaded = false)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        waitFor("the update notification") { notifications.allNotifications.isNotEmpty() }
        val posted = notifications.allNotifications
        // Exactly one notification: show 4 must not be announced.
        assertEquals(1, posted.size)
        val text = shadowOf(posted[0]).contentText.toString()
        // The notification text is only printed; its wording is not asserted.
        println("WishWork: $text")
        val open = shadowOf(posted[0].contentIntent).savedIntent
        assertEquals(TvPlayDetailActivity::class.java.name, open.component!!.className)
        assertEquals(1, open.getIntExtra("tid", 0))
        // Announced once: the row now counts from this run.
        waitFor("the row moved on") { dao.queryByTid(1)!!.createAt.time > 1704067200000 }
        assertEquals(1704067200000, dao.queryByTid(4)!!.createAt.time)
    }
}

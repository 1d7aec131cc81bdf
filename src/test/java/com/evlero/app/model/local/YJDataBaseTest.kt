/*
 * Checks that History rows are unique per tid: a second insert with the same tid replaces the
 * first.
 */
package com.evlero.app.model.local

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.evlero.app.AppTestRunner

/** Room through YJDataBase.instance, as the app reaches it (App.instance set by the application). */
@RunWith(AppTestRunner::class)
class YJDataBaseTest {
    private val db get() = YJDataBase.instance

    @Test
    fun historySameTidReplacesTheRow() {
        val dao = db.historyDao()
        // Starts from an empty table so the row count covers only these two inserts.
        dao.deleteAll()
        dao.insert(History().apply { tid = 5; pid = 1; position = 1000; line = "A" })
        dao.insert(History().apply { tid = 5; pid = 2; position = 2000; line = "B" })
        val rows = dao.findAll()!!
        assertEquals(1, rows.size)
        // A pid of 2 rather than 1 shows that the second insert's values replaced the first row's.
        assertEquals(2, rows[0].pid)
        assertEquals(2000L, dao.queryByTid(5)!!.position)
    }
}

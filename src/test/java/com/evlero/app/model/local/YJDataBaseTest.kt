package com.evlero.app.model.local

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.evlero.app.AppTestRunner

/** Room through YJDataBase.instance, as the app reaches it (App.instance set by the application). */
@RunWith(AppTestRunner::class)
class YJDataBaseTest {
    private val db get() = YJDataBase.instance

    @Before
    fun clear() {
        db.videoCacheDao().deleteAll()
        db.historyDao().deleteAll()
        db.collectDao().deleteAll()
    }

    @Test
    fun videoCacheInsertQueryUpdateDelete() {
        val dao = db.videoCacheDao()
        dao.insert(VideoCache().apply { pid = 7; tid = 3; url = "http://x/a.m3u8"; type = "m3u8"; resultPath = null })
        val row = dao.queryByPid(7)!!
        assertEquals("m3u8", row.type)
        assertNull(row.resultPath)
        row.state = 2
        row.resultPath = "/r/result.mp4"
        assertEquals(1, dao.update(row))
        assertEquals("/r/result.mp4", dao.query(row.id)!!.resultPath)
        assertEquals(2, dao.queryList()!!.single().state)
        assertEquals(1, dao.delete(row))
        assertNull(dao.query(row.id))
    }

    @Test
    fun historySameTidReplacesTheRow() {
        val dao = db.historyDao()
        dao.insert(History().apply { tid = 5; pid = 1; position = 1000; line = "A" })
        dao.insert(History().apply { tid = 5; pid = 2; position = 2000; line = "B" })
        val rows = dao.findAll()!!
        assertEquals(1, rows.size)
        assertEquals(2, rows[0].pid)
        assertEquals(2000L, dao.queryByTid(5)!!.position)
        rows[0].position = 3000
        assertEquals(1, dao.update(rows[0]))
        assertEquals(3000L, dao.queryByPid(2)!!.position)
        assertEquals(1, dao.delete(rows[0]))
        assertNull(dao.queryByTid(5))
    }

    @Test
    fun collectInsertQueryDeleteAll() {
        val dao = db.collectDao()
        dao.insert(Collect().apply { tid = 1; tName = "one" })
        dao.insert(Collect().apply { tid = 2; tName = "two" })
        assertEquals("two", dao.queryByTid(2)!!.tName)
        assertEquals(2, dao.deleteAll())
        assertEquals(0, dao.findAll()!!.size)
    }
}

package com.evlero.app.model.net

import com.evlero.app.AppTestRunner
import com.evlero.app.Backend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** The app's own NetApi calls against the backend stand-in. */
@RunWith(AppTestRunner::class)
class NetApiTest {
    @Before
    fun backend() {
        Backend.server
    }

    @Test
    fun searchPagesAndEmptyResult() = runBlocking {
        val first = NetApi.search("山", 1)
        assertEquals(200, first.code)
        assertTrue(first.data!!.isNotEmpty())
        assertTrue(first.data!!.all { it.name!!.contains("山") })
        assertTrue(NetApi.search("山", 2).data.isNullOrEmpty())
        assertTrue(NetApi.search("没有这部剧", 1).data.isNullOrEmpty())
    }

    @Test
    fun typeListFiltersByCountryAndYear() = runBlocking {
        val all = NetApi.queryTvPlayList(2, "全部", "全部", 1).data!!
        assertEquals(4, all.size)
        val japan = NetApi.queryTvPlayList(2, "日本", "全部", 1).data!!
        assertEquals(listOf("夏日便当"), japan.map { it.name })
        val year = NetApi.queryTvPlayList(1, "全部", "2024", 1).data!!
        assertEquals(setOf("晴川日记", "云端食堂"), year.map { it.name }.toSet())
    }

    @Test
    fun danmuAddedIsListed() = runBlocking {
        val added = NetApi.addDm(1, 1001, "好看", 1500L).data!!
        assertEquals("好看", added.text)
        val listed = NetApi.getDmList(1001).data!!
        assertTrue(listed.any { it.id == added.id && it.position == 1500L })
    }

    @Test
    fun suggestionAddedIsListedFirst() = runBlocking {
        assertEquals(true, NetApi.addSuggestion("求片", "想看新片").data)
        val list = NetApi.getSuggestionList(1).data!!
        assertEquals("想看新片", list.first().suggestion)
        assertEquals("求片", list.first().type)
    }
}

/*
 * Wraps ApiService in suspend functions that move each call onto Dispatchers.IO and fill in fixed
 * page sizes and sort flags. Any exception is handed to ErrorHandler().handleError, and its result
 * is returned in place of a response. The Retrofit service and its OkHttp client are created once,
 * when the NetApi object is first used, and every call reuses them.
 */
package com.evlero.app.model.net

import com.google.gson.Gson
import com.evlero.app.beans.ApkInfo
import com.evlero.app.beans.BaseRespond
import com.evlero.app.beans.HomeInfo
import com.evlero.app.beans.SMSInfo
import com.evlero.app.beans.Suggestion
import com.evlero.app.beans.TvPlay
import com.evlero.app.beans.TvPlayDm
import com.evlero.app.beans.TvPlayLine
import com.evlero.app.beans.TvPlayUrl
import com.evlero.app.beans.TvPlayUrlDetail
import java.net.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.logging.HttpLoggingInterceptor.Level
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NetApi {
    /**
     * Created when NetApi is first touched, so one OkHttp client and one ApiService are
     * shared by all calls.
     */
    val service = createApi()

    /**
     * The base URL ends in /yjk/, so the relative paths in ApiService resolve under it:
     * tvPlay/query becomes host/yjk/tvPlay/query. Retrofit requires that trailing slash on the
     * base URL.
     */
    private fun createApi(): ApiService {
        return Retrofit.Builder()
            // The host is a setting (system property host.api.example) so that a run can point it
            // at the backend stand-in; it defaults to the real one.
            .baseUrl(System.getProperty("host.api.example", "https://api.example") + "/yjk/")
            .client(buildClient())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
            .create(ApiService::class.java)
    }

    /**
     * Builds a client with 3-second connect and read timeouts, retries on some connection
     * failures, and logs full bodies. The logger is an empty lambda, so nothing is printed; swap
     * the lambda to see traffic.
     */
    fun buildClient(): OkHttpClient {
        try {
            val builder = OkHttpClient.Builder()
                .readTimeout(3, TimeUnit.SECONDS)
                .connectTimeout(3, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(
                    HttpLoggingInterceptor({ })
                    .setLevel(Level.BODY)
                )
            // NO_PROXY makes every request bypass system proxy settings and connect directly.
            builder.proxy(Proxy.NO_PROXY)
            return builder.build()
        } catch (e: Exception) {
            val builder2 = OkHttpClient.Builder()
                .readTimeout(3, TimeUnit.SECONDS)
                .connectTimeout(3, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(
                    HttpLoggingInterceptor({ })
                    .setLevel(Level.BODY)
                )
            builder2.proxy(Proxy.NO_PROXY)
            return builder2.build()
        }
    }

    // 查询短信记录列表
    suspend fun querySmsInfoList(
        page: Int,
        count: Int
    ): BaseRespond<List<SMSInfo>?> = withContext(Dispatchers.IO) {
        // The try is the value of the withContext block. It yields the response on success and
        // handleError's result for any exception, including the HTTP error statuses that Retrofit
        // raises.
        try {
            // desc is fixed at 1, while page and count pass through from the caller unchanged.
            service.smsList(page, count, 1)
        } catch (e: Exception) {
            ErrorHandler().handleError(e)
        }
    }

    // 首页
    suspend fun home(): BaseRespond<HomeInfo?> = withContext(Dispatchers.IO) {
        try {
            service.apkHome()
        } catch (e: Exception) {
            ErrorHandler().handleError(e)
        }
    }

    // app更新
    suspend fun apkInfo(): BaseRespond<ApkInfo?> = withContext(Dispatchers.IO) {
        try {
            service.apkNew()
        } catch (e: Exception) {
            ErrorHandler().handleError(e)
        }
    }

    // 检索
    suspend fun search(
        keyword: String,
        page: Int
    ): BaseRespond<List<TvPlay>?> = withContext(Dispatchers.IO) {
        try {
            // Uses 20 per page with desc 1, so page 2 asks the server for results 21 to 40.
            service.search(keyword, page, 20, 1)
        } catch (e: Exception) {
            ErrorHandler().handleError(e)
        }
    }

    // 影视列表筛选
    suspend fun queryTvPlayList(
        type: Int,
        country: String,
        year: String,
        page: Int
    ): BaseRespond<List<TvPlay>?> = withContext(Dispatchers.IO) {
        try {
            // Uses 30 per page with desc 0; this and getDmList are the only calls in this object
            // that send 0.
            service.tvPlayTypeList(type, country, year, page, 30, 0)
        } catch (e: Exception) {
            ErrorHandler().handleError(e)
        }
    }

    // 二级分类列表
    suspend fun subTypeList(
        subTypeList: String,
        page: Int
    ): BaseRespond<List<TvPlay>?> = withContext(Dispatchers.IO) {
        try {
            // Uses only 6 per page with desc 1, and the subtype string is passed as is.
            service.subTypeList(subTypeList, page, 6, 1)
        } catch (e: Exception) {
            ErrorHandler().handleError(e)
        }
    }

    // 查询影视
    suspend fun getTvPlay(id: Int): BaseRespond<TvPlay?> = withContext(Dispatchers.IO) {
        try {
            service.tvPlayQuery(id)
        } catch (e: Exception) {
            ErrorHandler().handleError(e)
        }
    }

    // 影视来源、剧集列表
    suspend fun queryLineByTid(tid: Int): BaseRespond<List<TvPlayLine>?> =
        withContext(Dispatchers.IO) {
            try {
                service.tvPlayUrlLineList(tid)
            } catch (e: Exception) {
                ErrorHandler().handleError(e)
            }
        }

    // 更新剧集数据
    suspend fun updateTvPlayUrl(
        id: Int,
        name: String,
        lid: Int,
        url: String,
        optimizeUrl: String?
    ): BaseRespond<TvPlayUrl?> = withContext(Dispatchers.IO) {
        try {
            service.updateTvPlayUrl(id, name, lid, url, optimizeUrl)
        } catch (e: Exception) {
            ErrorHandler().handleError(e)
        }
    }

    // 建议列表
    suspend fun getSuggestionList(page: Int): BaseRespond<List<Suggestion>?> =
        withContext(Dispatchers.IO) {
            try {
                // Uses 20 per page with desc 1.
                service.suggestionList(page, 20, 1)
            } catch (e: Exception) {
                ErrorHandler().handleError(e)
            }
        }

    // 添加建议
    suspend fun addSuggestion(type: String, text: String): BaseRespond<Boolean?> =
        withContext(Dispatchers.IO) {
            try {
                // type and text go out unchanged, as the form fields type and suggestion.
                service.addSuggestion(type, text)
            } catch (e: Exception) {
                ErrorHandler().handleError(e)
            }
        }

    // 查询剧集详情
    suspend fun getTvPlayUrl(id: Int): BaseRespond<TvPlayUrlDetail?> = withContext(Dispatchers.IO) {
        try {
            service.tvPlayUrlDetail(id)
        } catch (e: Exception) {
            ErrorHandler().handleError(e)
        }
    }

    // 查询弹幕
    suspend fun getDmList(pid: Int): BaseRespond<List<TvPlayDm>?> = withContext(Dispatchers.IO) {
        try {
            // Everything comes in a single page of up to 10000 items, so any items past that count
            // are not fetched.
            service.dmList(pid, 1, 10000, 0)
        } catch (e: Exception) {
            ErrorHandler().handleError(e)
        }
    }

    // 添加弹幕
    suspend fun addDm(
        tid: Int,
        pid: Int,
        text: String,
        position: Long
    ): BaseRespond<TvPlayDm?> =
        withContext(Dispatchers.IO) {
            try {
                service.addDm(tid, pid, text, position)
            } catch (e: Exception) {
                ErrorHandler().handleError(e)
            }
        }

    // 总访问量
    suspend fun addTvPlayHit(
        tid: Int,
        pid: Int
    ) = withContext(Dispatchers.IO) {
        try {
            // This function declares no return type, so it is inferred from the try expression.
            // The cast gives the success branch the same BaseRespond<Boolean?> shape that the
            // other functions declare.
            service.addTvPlayHit(tid, pid, 1) as BaseRespond<Boolean?>
        } catch (e: Exception) {
            ErrorHandler().handleError(e)
        }
    }
}

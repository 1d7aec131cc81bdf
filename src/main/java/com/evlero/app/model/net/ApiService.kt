/*
 * Declares the backend calls for Retrofit, each a suspend POST relative to the base URL that
 * NetApi sets. The JSON reply is parsed by Gson into a BaseRespond wrapper around the payload
 * type. Calls that take parameters send them as form fields. Retrofit throws on network failure or
 * a non-2xx status, which is why NetApi wraps every call in try/catch on the IO dispatcher.
 */
package com.evlero.app.model.net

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
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiService {
    /**
     * Looks up one TvPlay, sending its id as the form field id.
     */
    @FormUrlEncoded
    @POST("tvPlay/query")
    suspend fun tvPlayQuery(@Field("id") id: Int): BaseRespond<TvPlay>
    
    /**
     * page and count select one page of results. desc is sent as an integer, and NetApi
     * passes 1 or 0.
     */
    @FormUrlEncoded
    @POST("sms/list")
    suspend fun smsList(
        @Field("page") page: Int,
        @Field("count") count: Int,
        @Field("desc") desc: Int
    ): BaseRespond<List<SMSInfo>>

    // 首页
    @POST("apk/home")
    suspend fun apkHome(
    ): BaseRespond<HomeInfo>

    // app更新信息
    @POST("apk/new")
    suspend fun apkNew(
    ): BaseRespond<ApkInfo>

    /**
     * Keyword search paged the same way as smsList; NetApi fixes count at 20 and desc at 1.
     */
    @FormUrlEncoded
    @POST("tvPlay/search")
    suspend fun search(
        @Field("search") search: String,
        @Field("page") page: Int,
        @Field("count") count: Int,
        @Field("desc") desc: Int
    ): BaseRespond<List<TvPlay>>

    /**
     * Filters by a numeric type plus country and year passed as strings; NetApi asks for 30 per
     * page with desc 0.
     */
    @FormUrlEncoded
    @POST("tvPlay/type/list")
    suspend fun tvPlayTypeList(
        @Field("type") type: Int,
        @Field("country") country: String,
        @Field("year") year: String,
        @Field("page") page: Int,
        @Field("count") count: Int,
        @Field("desc") desc: Int
    ): BaseRespond<List<TvPlay>>

    /**
     * Lists titles under a subType string; NetApi requests 6 per page with desc 1.
     */
    @FormUrlEncoded
    @POST("tvPlay/subtype/list")
    suspend fun subTypeList(
        @Field("subType") subType: String,
        @Field("page") page: Int,
        @Field("count") count: Int,
        @Field("desc") desc: Int
    ): BaseRespond<List<TvPlay>>

    /**
     * Sends an episode's name, lid and url back to the server. If optimizeUrl is null, Retrofit
     * leaves that field out of the form body. The reply is parsed as a TvPlayUrl.
     */
    @FormUrlEncoded
    @POST("tvPlayUrl/update")
    suspend fun updateTvPlayUrl(
        @Field("id") id: Int,
        @Field("name") name: String,
        @Field("lid") lid: Int,
        @Field("url") url: String,
        @Field("optimizeUrl") optimizeUrl: String?
    ): BaseRespond<TvPlayUrl>

    /**
     * Pages through suggestions; NetApi requests 20 per page with desc 1.
     */
    @FormUrlEncoded
    @POST("suggestion/list")
    suspend fun suggestionList(
        @Field("page") page: Int,
        @Field("count") count: Int,
        @Field("desc") desc: Int
    ): BaseRespond<List<Suggestion>>

    /**
     * Posts one suggestion with a free-text type, and the reply carries a Boolean payload.
     */
    @FormUrlEncoded
    @POST("suggestion/add")
    suspend fun addSuggestion(
        @Field("type") type: String,
        @Field("suggestion") suggestion: String
    ): BaseRespond<Boolean>

    /**
     * Returns the lines for title tid as a list of TvPlayLine.
     */
    @FormUrlEncoded
    @POST("tvPlayUrl/line/list")
    suspend fun tvPlayUrlLineList(
        @Field("tid") tid: Int
    ): BaseRespond<List<TvPlayLine>>

    /**
     * Fetches the detail for one id, parsed as TvPlayUrlDetail.
     */
    @FormUrlEncoded
    @POST("tvPlayUrl/detail")
    suspend fun tvPlayUrlDetail(
        @Field("id") id: Int
    ): BaseRespond<TvPlayUrlDetail>

    /**
     * Sends text tied to a Long position for the given tid and pid; the reply is parsed as
     * TvPlayDm.
     */
    @FormUrlEncoded
    @POST("dm/add")
    suspend fun addDm(
        @Field("tid") tid: Int,
        @Field("pid") pid: Int,
        @Field("text") text: String,
        @Field("position") position: Long
    ): BaseRespond<TvPlayDm>

    /**
     * NetApi asks for page 1 with a count of 10000 to get the whole list at once.
     */
    @FormUrlEncoded
    @POST("dm/list")
    suspend fun dmList(
        @Field("pid") pid: Int,
        @Field("page") page: Int,
        @Field("count") count: Int,
        @Field("desc") desc: Int
    ): BaseRespond<List<TvPlayDm>>

    /**
     * type is always sent as 1 by NetApi.addTvPlayHit.
     */
    @FormUrlEncoded
    @POST("tvPlay/hit/add")
    suspend fun addTvPlayHit(
        @Field("tid") tid: Int,
        @Field("pid") pid: Int,
        @Field("type") type: Int
    ): BaseRespond<Boolean>
}

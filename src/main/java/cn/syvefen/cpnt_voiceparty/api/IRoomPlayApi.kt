/*
 * Declares the Retrofit endpoints a voice room uses for PVP rounds (creating a round, seat moves,
 * stage changes, support and card picks, config and info), for the music-fair singing and contract
 * flows, and for KTV match lists. Each method only describes a request: Retrofit builds the call
 * and, through its RxJava adapter, returns a cold Observable that sends the request when
 * subscribed and emits one HttpResult. Form endpoints encode fields into the body. GET endpoints
 * put their arguments in the query string. JSON endpoints serialize a map as the body with the
 * converter the Retrofit instance was built with.
 */
package cn.syvefen.cpnt_voiceparty.api

import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host
import cn.syvefen.cpnt_voiceparty.bean.MatchListJsonBean
import cn.syvefen.cpnt_voiceparty.bean.PvpAssistancePanelConfigurationModel
import cn.syvefen.cpnt_voiceparty.bean.PvpConfigurationModel
import cn.syvefen.cpnt_voiceparty.bean.PvpInfo
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketAddedSongListBean
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketBaseBean
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketChooseSongTypeBean
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketContractBean
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketContractGiftBean
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketSingerBean
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketSongListBean
import cn.syvefen.cpnt_voiceparty.ui.chatroom.MusicMarketInfo

import io.reactivex.Observable

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

@Host(domainKey = "play-openapi")
interface IRoomPlayApi {
    @FormUrlEncoded
    @POST("play/pvp/create")
    fun createPvp(@FieldMap map: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<RequestResult<String>>>

    @FormUrlEncoded
    @POST("play/pvp/seat/down")
    fun pvpSeatDown(
        @Field("actionType") actionType: Int?,
        @Field("targetUserIdEcpt") targetUserIdEcpt: String?,
        @Field("roomId") roomId: String?,
        @Field("roundId") roundId: String?
    ): Observable<HttpResult<RequestResult<Any?>>>

    /**
     * Sends the same four form fields as pvpSeatDown, to the seat-up path. The reply payload is
     * untyped (Any?).
     */
    @FormUrlEncoded
    @POST("play/pvp/seat/up")
    fun pvpSeatUp(
        @Field("actionType") actionType: Int?,
        @Field("targetUserIdEcpt") targetUserIdEcpt: String?,
        @Field("roomId") roomId: String?,
        @Field("roundId") roundId: String?
    ): Observable<HttpResult<RequestResult<Any?>>>

    /**
     * This path has no pvp segment, unlike the two seat calls, and it carries both respondType and
     * respond. Neither code is range-checked here: any Int is sent as is, and null omits the
     * field.
     */
    @FormUrlEncoded
    @POST("play/seat/up/respond")
    fun pvpSeatUpRespond(
        @Field("respondType") respondType: Int?,
        @Field("respond") respond: Int?,
        @Field("targetUserIdEcpt") targetUserIdEcpt: String?,
        @Field("roomId") roomId: String?,
        @Field("roundId") roundId: String?
    ): Observable<HttpResult<RequestResult<Any>>>

    /**
     * actionType is a non-null Int, so it is always written to the form, while a null roomId or
     * roundId is omitted.
     */
    @FormUrlEncoded
    @POST("play/pvp/stage/update")
    fun changeStage(
        @Field("roomId") roomId: String?,
        @Field("actionType") actionType: Int,
        @Field("roundId") roundId: String?
    ): Observable<HttpResult<RequestResult<Any>>>

    /**
     * As in createPvp, the whole form comes from the caller's map, so the caller chooses the field
     * names, and the same no-null-values rule applies.
     */
    @FormUrlEncoded
    @POST("play/pvp/support")
    fun pvpSupport(@FieldMap map: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<RequestResult<Any?>>>

    /**
     * The form is built entirely from the map, and a null value makes Retrofit fail the request
     * before anything is sent.
     */
    @FormUrlEncoded
    @POST("play/pvp/card/choose")
    fun pvpChoosePkCard(@FieldMap map: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<RequestResult<Any>>>

    @GET("play/support/panel")
    fun pvpAssistanceConfigurationModel(@QueryMap map: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<PvpAssistancePanelConfigurationModel>>

    /**
     * A null roomId drops the query parameter entirely. Both the HttpResult and its payload are
     * declared nullable, so callers must handle a missing result or missing info.
     */
    @GET("play/pvp/pk/info")
    fun pvpPkInfo(@Query("roomId") roomId: String?): Observable<HttpResult<PvpInfo?>?>

    /**
     * Takes no parameters. The nullable PvpConfigurationModel lets a successful result carry no
     * configuration.
     */
    @GET("play/pk/config")
    fun getPvpConfig(): Observable<HttpResult<PvpConfigurationModel?>>

    /**
     * outerRoomType is non-null and always sent, while outerRoomId may be null and is then
     * omitted. Five of the music-fair GET calls below repeat this same pair.
     */
    @GET("music-fair/room/singing/info")
    fun getMusicMarketInfo(@Query("outerRoomType") outerRoomType: String, @Query("outerRoomId") outerRoomId: String?): Observable<HttpResult<MusicMarketInfo>>

    @GET("music-fair/contract/singer")
    fun musicContract(
        @Query("outerRoomType") outerRoomType: String,
        @Query("outerRoomId") outerRoomId: String?,
        @Query("targetUserId") targetUserId: String?
    ): Observable<HttpResult<MusicMarketContractBean>>

    /**
     * The map value type is non-null Any, so the compiler already stops callers from putting null
     * values into this query map.
     */
    @GET("music-fair/contract/queryGift")
    fun musicContractGift(@QueryMap map: @JvmSuppressWildcards Map<String, Any>): Observable<HttpResult<MusicMarketContractGiftBean>>

    @Headers("Content-Type: application/json")
    @POST("music-fair/contract/inviteSign")
    fun musicMarketInviteSign(@Body map: @JvmSuppressWildcards Map<String, Any>): Observable<HttpResult<MusicMarketBaseBean>>

    @Headers("Content-Type: application/json")
    @POST("music-fair/contract/answerInvite")
    fun musicMarketAnswerInvite(@Body map: @JvmSuppressWildcards Map<String, Any>): Observable<HttpResult<MusicMarketContractBean>>

    @Headers("Content-Type: application/json")
    @POST("music-fair/contract/cancel")
    fun musicMarketCancel(@Body map: @JvmSuppressWildcards Map<String, Any>): Observable<HttpResult<MusicMarketBaseBean>>

    @Headers("Content-Type: application/json")
    @POST("music-fair/contract/inviteRenewal")
    fun musicMarketInviteRenewal(@Body map: @JvmSuppressWildcards Map<String, Any>): Observable<HttpResult<MusicMarketBaseBean>>

    @Headers("Content-Type: application/json")
    @POST("music-fair/tab/finishSing")
    fun finishMusicMarketPlayingSong(@Body map: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<RequestResult<Any>>>

    /**
     * Returns a plain list of role strings with no RequestResult wrapper.
     */
    @GET("music-fair/user/roles")
    fun getMusicMarketUserRoleList(): Observable<HttpResult<ArrayList<String>>>

    /**
     * Both paging arguments, pageIndex and cursor, are strings, and each one that is null is left
     * out of the query.
     */
    @GET("music-fair/tab/singerSongList")
    fun getMusicMarketSongListBySinger(
        @Query("outerRoomType") outerRoomType: String,
        @Query("outerRoomId") outerRoomId: String?,
        @Query("singer") singer: String?,
        @Query("pageIndex") pageIndex: String?,
        @Query("cursor") cursor: String?
    ): Observable<HttpResult<MusicMarketSongListBean>>

    @GET("music-fair/tab/singers")
    fun getMusicMarketSingerListByOnSeat(@Query("outerRoomType") outerRoomType: String, @Query("outerRoomId") outerRoomId: String?): Observable<HttpResult<ArrayList<MusicMarketSingerBean>>>

    @GET("music-fair/tab/hasPickList")
    fun getMusicMarketAddedSongList(
        @Query("outerRoomType") outerRoomType: String,
        @Query("outerRoomId") outerRoomId: String?,
        @Query("pageIndex") pageIndex: String?
    ): Observable<HttpResult<MusicMarketAddedSongListBean>>

    /**
     * When songId is null it is left out, and only the room pair is sent.
     */
    @GET("music-fair/tab/confirmPickWay")
    fun getMusicMarketPickWayList(
        @Query("outerRoomType") outerRoomType: String,
        @Query("outerRoomId") outerRoomId: String?,
        @Query("songId") songId: String?
    ): Observable<HttpResult<ArrayList<MusicMarketChooseSongTypeBean>>>

    @Headers("Content-Type: application/json")
    @POST("music-fair/tab/pickSong")
    fun musicMarketPickSong(@Body map: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<RequestResult<Any>>>

    @Headers("Content-Type: application/json")
    @POST("music-fair/contract/producerSelf")
    fun musicMarketProducerSelf(@Body map: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<MusicMarketContractBean>>

    @Headers("Content-Type: application/json")
    @POST("music-fair/pattern/switch")
    fun toggleMusicMarket(@Body map: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<RequestResult<Any>>>

    /**
     * Pages by number: pageSize and pageNo are non-null Ints and are always sent, unlike the
     * cursor paging of getMatchList below.
     */
    @GET("play/ktv/match/history/list")
    fun getHistoryList(
        @Query("pageSize") pageSize: Int,
        @Query("pageNo") pageNo: Int,
        @Query("roomId") roomId: String?
    ): Observable<HttpResult<RequestResult<MatchListJsonBean?>?>>

    /**
     * The default for pageCursor applies only to Kotlin callers that omit it. An empty string is
     * still sent as a pageCursor parameter with no value, because Retrofit omits only null.
     */
    @GET("play/ktv/match/list")
    fun getMatchList(@Query("pageCursor") pageCursor: String = "", @Query("roomId") roomId: String?): Observable<HttpResult<RequestResult<MatchListJsonBean?>?>>


}

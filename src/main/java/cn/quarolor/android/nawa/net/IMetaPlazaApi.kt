/*
 * Declares the Retrofit endpoints for the meta plaza, its message board, avatar templates, likes,
 * sharing and member benefits. Every method returns an RxJava Observable of an HttpResult envelope
 * around its model, so callers unwrap the envelope after subscribing. Each request is built only
 * from its annotations: @Query values go into the URL, and @Body objects are serialized by the
 * converter configured on the Retrofit instance.
 */
package cn.quarolor.android.nawa.net

import cn.quarolor.android.nawa.model.ActiveResultMo
import cn.quarolor.android.nawa.model.ApplyMemberBenefitsMo
import cn.quarolor.android.nawa.model.AvatarMemberBenefitsMo
import cn.quarolor.android.nawa.model.AvatarSettingMo
import cn.quarolor.android.nawa.model.BoardMsgCheckMo
import cn.quarolor.android.nawa.model.CoolResultMo
import cn.quarolor.android.nawa.model.GifAvatarSourceMo
import cn.quarolor.android.nawa.model.MessageBoardUnReadMo
import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.android.nawa.model.MetaHumanShareMo
import cn.quarolor.android.nawa.model.MetaHumanTemplateMo
import cn.quarolor.android.nawa.model.MetaMessageBoardItemMo
import cn.quarolor.android.nawa.model.MetaPlazaFriendsMo
import cn.quarolor.android.nawa.model.MetaPlazaUserMo
import cn.quarolor.android.nawa.model.RingMetaSayHiModel
import cn.quarolor.android.nawa.model.SaveTemplateResultMo
import cn.quarolor.android.nawa.model.StarTaskResultMo
import cn.quarolor.android.nawa.request.AddCoolRequest
import cn.quarolor.android.nawa.request.BoardMsgCheckRequest
import cn.quarolor.android.nawa.request.MessageBoardAddRequest
import cn.quarolor.android.nawa.request.MessageBoardDelRequest
import cn.quarolor.android.nawa.request.MetaHumanShareRequest
import cn.quarolor.android.nawa.response.MessageBoardResponse
import cn.syvefen.android.net.HttpResult
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface IMetaPlazaApi {

    @POST("/meta/messageBoard/checkValid")
    fun checkBoardMsg(
        @Body boardMsgCheckRequest: BoardMsgCheckRequest
    ): Observable<HttpResult<BoardMsgCheckMo>>

    /**
     * The Kotlin parameter targetIdEcpt is sent under the query key boardUserIdEcpt; sid and
     * pageSize are passed as given, and all three are non-null.
     */
    @GET("/meta/messageBoard/getList")
    fun getMessageBoardList(
        @Query("boardUserIdEcpt") targetIdEcpt: String,
        @Query("sid") sid: String,
        @Query("pageSize") pageSize: Int
    ): Observable<HttpResult<MessageBoardResponse>>

    @GET("/meta/messageBoard/getUnreadInfo")
    fun getUnReadInfo(
        @Query("targetIdEcpt") targetIdEcpt: String
    ): Observable<HttpResult<MessageBoardUnReadMo>>

    /**
     * Success carries no payload (HttpResult<Void>), so callers can only inspect the envelope.
     */
    @POST("/meta/messageBoard/del")
    fun messageBoardDel(
        @Body delMessageRequest: MessageBoardDelRequest
    ): Observable<HttpResult<Void>>

    @POST("/meta/messageBoard/add")
    fun messageBoardAdd(
        @Body addMessageRequest: MessageBoardAddRequest
    ): Observable<HttpResult<MetaMessageBoardItemMo>>

    @GET("/meta/plaza")
    fun metaPlazaSelf(): Observable<HttpResult<MetaPlazaUserMo>>

    /**
     * userIdEcpt is nullable, and Retrofit omits a null query value, so a null call requests
     * /meta/homePage with no query string.
     */
    @GET("/meta/homePage")
    fun metaHomePage(@Query("userIdEcpt") userIdEcpt: String?): Observable<HttpResult<MetaPlazaUserMo>>

    @GET("/meta/squareInfo")
    fun metaPlazaFriend(): Observable<HttpResult<MetaPlazaFriendsMo>>

    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("/meta/saveTemplateAvatar")
    fun metaSaveHuman(@Query("templateId") templateId: String): Observable<HttpResult<SaveTemplateResultMo>>

    @GET("/meta/queryTemplate")
    fun metaQueryTemplate(): Observable<HttpResult<ArrayList<MetaHumanTemplateMo>>>

    @GET("/meta/isActive")
    fun metaIsActive(): Observable<HttpResult<ActiveResultMo>>

    /**
     * Returns a bare MetaHumanMo list inside the envelope, unlike BrandApiService.imageList, which
     * yields an ImageListResponse.
     */
    @GET("/meta/imageList")
    fun imageList(): Observable<HttpResult<List<MetaHumanMo>>>

    /**
     * 广场添加点赞
     */
    @POST("/meta/bubbling/addCool")
    fun metaAddCool(@Body addCoolRequest: AddCoolRequest): Observable<HttpResult<CoolResultMo>>

    /**
     * 分享元形象
     */
    @POST("/meta/share")
    fun metaHumanShare(@Body bundleIdListRequest: MetaHumanShareRequest): Observable<HttpResult<MetaHumanShareMo>>

    /**
     * Served under /exploreStar rather than /meta, but it shares this interface's base URL.
     */
    @GET("/exploreStar/getExploreEntrance")
    fun getExploreEntrance(): Observable<HttpResult<StarTaskResultMo>>

    /**
     * 元形象gif化的模板素材
     */
    @GET("/avatar/compound/superLimitList")
    fun getGifSelectMo(): Observable<HttpResult<GifAvatarSourceMo>>

    /**
     * 数字形象设置
     */
    @GET("/metaAvatar/querySetting")
    fun metaAvatarSettings(): Observable<HttpResult<AvatarSettingMo>>

    /**
     * 会员权益
     */
    @GET("avatar/user/interest")
    fun queryMemberBenefits(): Observable<HttpResult<AvatarMemberBenefitsMo>>

    /**
     * 申请会员权益
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("avatar/interest/apply")
    fun applyMemberBenefits(
        @Query("interestType") interestType: Int?,
        @Query("autoSubscribe") autoSubscribe: Int?,
        @Query("subType") subType: Int?
    ): Observable<HttpResult<ApplyMemberBenefitsMo>>

    /**
     * 获取元聊MO
     *
     * @param round 回合数
     * @param source 来源
     */
    @GET("/buzz")
    fun getBuzz( @Query("roundType") roundType: String?,
                 @Query("source") source: String?, @Query("targetUserIdEcpt") targetUserIdEcpt: String?,
                 @Query("round") round: String?,
                 @Query("requestMsgCount") requestMsgCount: String?
    ) :Observable<HttpResult<RingMetaSayHiModel>>
}

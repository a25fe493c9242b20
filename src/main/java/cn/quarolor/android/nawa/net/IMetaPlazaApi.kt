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
import io.reactivex.e_2
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface IMetaPlazaApi {

    @POST("/meta/messageBoard/checkValid")
    fun checkBoardMsg(
        @Body boardMsgCheckRequest: BoardMsgCheckRequest
    ): e_2<HttpResult<BoardMsgCheckMo>>

    /**
     * sid and pageSize go to the server as they are, with no paging state kept on this side.
     */
    @GET("/meta/messageBoard/getList")
    fun getMessageBoardList(
        @Query("boardUserIdEcpt") targetIdEcpt: String,
        @Query("sid") sid: String,
        @Query("pageSize") pageSize: Int
    ): e_2<HttpResult<MessageBoardResponse>>

    @GET("/meta/messageBoard/getUnreadInfo")
    fun getUnReadInfo(
        @Query("targetIdEcpt") targetIdEcpt: String
    ): e_2<HttpResult<MessageBoardUnReadMo>>

    @POST("/meta/messageBoard/del")
    fun messageBoardDel(
        @Body delMessageRequest: MessageBoardDelRequest
    ): e_2<HttpResult<Void>>

    @POST("/meta/messageBoard/add")
    fun messageBoardAdd(
        @Body addMessageRequest: MessageBoardAddRequest
    ): e_2<HttpResult<MetaMessageBoardItemMo>>

    /**
     * Takes no user id, so the server picks the user from the request itself. metaHomePage asks
     * for another user by encrypted id.
     */
    @GET("/meta/plaza")
    fun metaPlazaSelf(): e_2<HttpResult<MetaPlazaUserMo>>

    @GET("/meta/homePage")
    fun metaHomePage(@Query("userIdEcpt") userIdEcpt: String?): e_2<HttpResult<MetaPlazaUserMo>>

    @GET("/meta/squareInfo")
    fun metaPlazaFriend(): e_2<HttpResult<MetaPlazaFriendsMo>>

    /**
     * The form content-type header is sent even though templateId travels in the URL query, not in
     * a form body.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("/meta/saveTemplateAvatar")
    fun metaSaveHuman(@Query("templateId") templateId: String): e_2<HttpResult<SaveTemplateResultMo>>

    @GET("/meta/queryTemplate")
    fun metaQueryTemplate(): e_2<HttpResult<ArrayList<MetaHumanTemplateMo>>>

    @GET("/meta/isActive")
    fun metaIsActive(): e_2<HttpResult<ActiveResultMo>>

    @GET("/meta/imageList")
    fun imageList(): e_2<HttpResult<List<MetaHumanMo>>>

    /**
     * 广场添加点赞
     */
    @POST("/meta/bubbling/addCool")
    fun metaAddCool(@Body addCoolRequest: AddCoolRequest): e_2<HttpResult<CoolResultMo>>

    /**
     * 分享元形象
     */
    @POST("/meta/share")
    fun metaHumanShare(@Body bundleIdListRequest: MetaHumanShareRequest): e_2<HttpResult<MetaHumanShareMo>>

    @GET("/exploreStar/getExploreEntrance")
    fun getExploreEntrance(): e_2<HttpResult<StarTaskResultMo>>

    /**
     * 元形象gif化的模板素材
     */
    @GET("/avatar/compound/superLimitList")
    fun getGifSelectMo(): e_2<HttpResult<GifAvatarSourceMo>>

    /**
     * 数字形象设置
     */
    @GET("/metaAvatar/querySetting")
    fun metaAvatarSettings(): e_2<HttpResult<AvatarSettingMo>>

    /**
     * 会员权益
     */
    @GET("avatar/user/interest")
    fun queryMemberBenefits(): e_2<HttpResult<AvatarMemberBenefitsMo>>

    /**
     * 申请会员权益
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("avatar/interest/apply")
    fun applyMemberBenefits(
        @Query("interestType") interestType: Int?,
        @Query("autoSubscribe") autoSubscribe: Int?,
        @Query("subType") subType: Int?
    ): e_2<HttpResult<ApplyMemberBenefitsMo>>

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
    ) :e_2<HttpResult<RingMetaSayHiModel>>
}

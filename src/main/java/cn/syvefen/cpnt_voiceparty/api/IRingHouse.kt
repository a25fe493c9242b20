/*
 * Declares the HTTP endpoints that the voice-party room screens call, through Retrofit. The groups
 * include joining and leaving rooms, seat and microphone control, medals and gifts, lucky bags,
 * auctions, room music, the KTV and song-machine queues, a soup game, the play/ifyou seat game,
 * blackboards and dress-up items. Retrofit builds each request only from a method's annotations,
 * which give the path, the verb, any headers and how each argument is encoded. Arguments go into
 * the URL (@Query, @QueryMap), a form body (@Field, @FieldMap) or a converter-encoded body
 * (@Body). Every result is an RxJava 2 Observable of HttpResult, often with a RequestResult layer
 * inside, and the methods share no state with one another.
 */
package cn.syvefen.cpnt_voiceparty.api

import cn.syvefen.android.chat.bean.SetCommonResult
import cn.syvefen.android.chatroom.bean.AudioAuthInfo
import cn.syvefen.android.chatroom.bean.ChatRoom
import cn.syvefen.android.chatroom.bean.CreateGiftConfig
import cn.syvefen.android.chatroom.bean.CreateRoomModel
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.chatroom.bean.JoinRoomBean
import cn.syvefen.android.chatroom.bean.KtvAudioRecordPrivilegeBean
import cn.syvefen.android.chatroom.bean.MeCardModel
import cn.syvefen.android.chatroom.bean.PartyGroupOperateModel
import cn.syvefen.android.chatroom.bean.ReceiveMedalUserBean
import cn.syvefen.android.chatroom.bean.RoomLimitConfig
import cn.syvefen.android.chatroom.bean.RoomModel
import cn.syvefen.android.chatroom.bean.RoomRandomResultBean
import cn.syvefen.android.chatroom.bean.RoomRandomTopicItemResultBean
import cn.syvefen.android.chatroom.bean.RoomTopicBean
import cn.syvefen.android.chatroom.bean.RoomerCardModel
import cn.syvefen.android.chatroom.bean.SetRemindResult
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host
import cn.syvefen.cpnt_voiceparty.bean.ActivityCenterEntrance
import cn.syvefen.cpnt_voiceparty.bean.AgreeJoinGroupResult
import cn.syvefen.cpnt_voiceparty.bean.AuctionBoxModel
import cn.syvefen.cpnt_voiceparty.bean.AuctionContentResult
import cn.syvefen.cpnt_voiceparty.bean.AuctionGiftModel
import cn.syvefen.cpnt_voiceparty.bean.AuctionRule
import cn.syvefen.cpnt_voiceparty.bean.AudioEffectModel
import cn.syvefen.cpnt_voiceparty.bean.CardRecRoomBean
import cn.syvefen.cpnt_voiceparty.bean.ChangeJoinModel
import cn.syvefen.cpnt_voiceparty.bean.ChatRoomHisMusicBean
import cn.syvefen.cpnt_voiceparty.bean.ChatRoomMusicBean
import cn.syvefen.cpnt_voiceparty.bean.ChatRoomPopupInfo
import cn.syvefen.cpnt_voiceparty.bean.ChatRoomSongDataModel
import cn.syvefen.cpnt_voiceparty.bean.ClueItem
import cn.syvefen.cpnt_voiceparty.bean.CpSeatBean
import cn.syvefen.cpnt_voiceparty.bean.CreateGroupModel
import cn.syvefen.cpnt_voiceparty.bean.CustomRoomNotice
import cn.syvefen.cpnt_voiceparty.bean.FeatureTagModel
import cn.syvefen.cpnt_voiceparty.bean.FetchLuckBagResultModel
import cn.syvefen.cpnt_voiceparty.bean.FlowCardBean
import cn.syvefen.cpnt_voiceparty.bean.FortuneBagConfigInfo
import cn.syvefen.cpnt_voiceparty.bean.FortuneBagInfo
import cn.syvefen.cpnt_voiceparty.bean.GameInfo
import cn.syvefen.cpnt_voiceparty.bean.GroupInterestTagInfo
import cn.syvefen.cpnt_voiceparty.bean.GroupMedalConfig
import cn.syvefen.cpnt_voiceparty.bean.GuidePopBean
import cn.syvefen.cpnt_voiceparty.bean.HeartBeatGiftInfoBean
import cn.syvefen.cpnt_voiceparty.bean.HistoryNameModel
import cn.syvefen.cpnt_voiceparty.bean.HotLuckBagPackModel
import cn.syvefen.cpnt_voiceparty.bean.IconModel
import cn.syvefen.cpnt_voiceparty.bean.KtvAudioRecordDataBean
import cn.syvefen.cpnt_voiceparty.bean.KtvChallengeDataBean
import cn.syvefen.cpnt_voiceparty.bean.KtvMatchToolOldBean
import cn.syvefen.cpnt_voiceparty.bean.KtvPlaySongModel
import cn.syvefen.cpnt_voiceparty.bean.KtvPlaySongResult
import cn.syvefen.cpnt_voiceparty.bean.KtvScoreLevelBean
import cn.syvefen.cpnt_voiceparty.bean.KtvSearchAssociativeModel
import cn.syvefen.cpnt_voiceparty.bean.KtvSimpleSongModel
import cn.syvefen.cpnt_voiceparty.bean.KtvSongDetailModel
import cn.syvefen.cpnt_voiceparty.bean.KtvZoneInfo
import cn.syvefen.cpnt_voiceparty.bean.LiveRoomDetailModel
import cn.syvefen.cpnt_voiceparty.bean.LuckBagModel
import cn.syvefen.cpnt_voiceparty.bean.LuckBagPackModel
import cn.syvefen.cpnt_voiceparty.bean.MusicRecommendRoomBean
import cn.syvefen.cpnt_voiceparty.bean.OnlineUserModel
import cn.syvefen.cpnt_voiceparty.bean.OperationResult
import cn.syvefen.cpnt_voiceparty.bean.OptFavoriteMusicBean
import cn.syvefen.cpnt_voiceparty.bean.RecallBean
import cn.syvefen.cpnt_voiceparty.bean.RecommendRoomBean
import cn.syvefen.cpnt_voiceparty.bean.ReqTokenBean
import cn.syvefen.cpnt_voiceparty.bean.RequestOperationResult
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.bean.RoomAuctionInfo
import cn.syvefen.cpnt_voiceparty.bean.RoomBean
import cn.syvefen.cpnt_voiceparty.bean.RoomModeInfo
import cn.syvefen.cpnt_voiceparty.bean.RoomRecModel
import cn.syvefen.cpnt_voiceparty.bean.RoomerMessageModels
import cn.syvefen.cpnt_voiceparty.bean.SendGiftForMicroResult
import cn.syvefen.cpnt_voiceparty.bean.SetManagerModel
import cn.syvefen.cpnt_voiceparty.bean.SlideRoomBean
import cn.syvefen.cpnt_voiceparty.bean.SongListName
import cn.syvefen.cpnt_voiceparty.bean.SoupLabelResult
import cn.syvefen.cpnt_voiceparty.bean.SoupResult
import cn.syvefen.cpnt_voiceparty.bean.SpeedMatchModel
import cn.syvefen.cpnt_voiceparty.bean.SpeedMatchUpdateResult
import cn.syvefen.cpnt_voiceparty.bean.SpeedMatchUserModel
import cn.syvefen.cpnt_voiceparty.bean.SupplyStationModel
import cn.syvefen.cpnt_voiceparty.bean.UpdateRoomConfigInfo
import cn.syvefen.cpnt_voiceparty.bean.UserListResult
import cn.syvefen.cpnt_voiceparty.bean.UserSendListModel
import cn.syvefen.cpnt_voiceparty.bean.WelcomeBean
import cn.syvefen.cpnt_voiceparty.ringhouse.data.AdvertisingBoardModel
import cn.syvefen.cpnt_voiceparty.ringhouse.data.BoardOnlineUserModel
import cn.syvefen.cpnt_voiceparty.ringhouse.data.BoardTopicModel
import cn.syvefen.cpnt_voiceparty.ringhouse.data.ConfirmOpenMicroModel
import cn.syvefen.cpnt_voiceparty.ringhouse.data.FirstChargeTaskModel
import cn.syvefen.cpnt_voiceparty.ringhouse.data.PartyAssistantModel
import cn.syvefen.cpnt_voiceparty.ringhouse.data.PkModel
import cn.syvefen.cpnt_voiceparty.ringhouse.data.PreJoinCheckModel
import cn.syvefen.cpnt_voiceparty.ringhouse.data.RedEnvelopeModel
import cn.syvefen.cpnt_voiceparty.ringhouse.data.RingLiveHouseEntranceModel
import cn.syvefen.cpnt_voiceparty.ringhouse.data.RoomConfigListModel
import cn.syvefen.cpnt_voiceparty.ringhouse.ktv.bean.KtvDressUpTheMallProduceDataBean
import cn.syvefen.cpnt_voiceparty.ringhouse.ktv.bean.KtvDressUpTheMallTypeBean
import cn.syvefen.cpnt_voiceparty.ringhouse.ktv.bean.MyDressUpProduceDataBean
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.bean.MusicMachineInfo
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.bean.MusicMachinePlayInfo
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.bean.SongListNetBean
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.bean.SongMachineFreeCountDataBean

import com.quarolor.component.componentlib.service.voiceparty.GroupMedalListModel
import com.syvefen.ringgift.bean.NewFoolishGiftInfo

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit's proxy implements every abstract method below. Each returned Observable is cold: the
 * request goes out when it is subscribed, and again on each further subscription. Paths without a
 * leading slash resolve against the base URL. The few that start with a slash resolve against the
 * host root instead.
 */
@Host(domainKey = "live-api")
interface IRingHouse {
    @GET("live/roomer/list")
    fun getUserList(@QueryMap map: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<RequestResult<OnlineUserModel>>>

    @GET("live/room/historyNameList")
    fun getHistoryNameList(@Query("roomId") roomId: String?): Observable<HttpResult<List<HistoryNameModel>>>


    @FormUrlEncoded
    @POST("live/roomer/approvalMicro")
    fun approvalUpSeatApply(
        @Field("roomId") roomId: String?,
        @Field("targetUserIdEcpt") targetUserIdEcpt: String?,
        @Field("zegoStreamId") zegoStreamId: String?
    ): Observable<HttpResult<RequestResult<Any?>>>

    /**
     * The wire key comes from the annotation, not from the Kotlin name. The inviteUserIdEcpt
     * argument is sent as the form field inviteUserId. The body is decoded as
     * ConfirmOpenMicroModel inside RequestResult.
     */
    @FormUrlEncoded
    @POST("live/roomer/confirmOpenMicro")
    fun acceptUpSeatInvite(
        @Field("roomId") roomId: String?,
        @Field("inviteUserId") inviteUserIdEcpt: String?,
        @Field("zegoStreamId") zegoStreamId: String?,
    ): Observable<HttpResult<RequestResult<ConfirmOpenMicroModel>>>


    /**
     * applyUpSeat and both applyUpSeatById overloads post to the same live/roomer/applyMicro path.
     * They differ only in the extra form field they send: none here, seatId in the first overload,
     * songId in the second.
     */
    @FormUrlEncoded
    @POST("live/roomer/applyMicro")
    fun applyUpSeat(
        @Field("roomId") roomId: String?,
    ): Observable<HttpResult<RequestResult<Any>>>

    /**
     * This overload and the next share a name and arity and differ only in the second parameter
     * type, Int? or String?. A call with a bare null literal there is ambiguous and does not
     * compile; a typed value or a named argument picks the overload. A null seatId is dropped from
     * the body, which makes the request identical to applyUpSeat.
     */
    @FormUrlEncoded
    @POST("live/roomer/applyMicro")
    fun applyUpSeatById(
        @Field("roomId") roomId: String?,
        @Field("seatId") seatId: Int?,
    ): Observable<HttpResult<RequestResult<Any>>>

    /**
     * With songId "42" the body is roomId=…&songId=42. A null songId again reduces the request to
     * roomId alone.
     */
    @FormUrlEncoded
    @POST("live/roomer/applyMicro")
    fun applyUpSeatById(
        @Field("roomId") roomId: String?,
        @Field("songId") songId: String?,
    ): Observable<HttpResult<RequestResult<Any>>>

    /**
     * microSwitchState is a non-null Int, so it is always in the form body. The nullable roomId
     * disappears when it is null.
     */
    @FormUrlEncoded
    @POST("live/roomer/microSwitchChange")
    fun toggleMic(
        @Field("roomId") roomId: String?,
        @Field("microSwitchState") microSwitchState: Int,
    ): Observable<HttpResult<RequestResult<Any?>>>

    /**
     * type is a String here, while setApplyForMicro below takes its type as an Int. Both are
     * written into the form body as text.
     */
    @FormUrlEncoded
    @POST("live/roomer/setAnimationIsShield")
    fun ctrlEnterAnimSwitch(
        @Field("roomId") roomId: String?,
        @Field("type") type: String?,
    ): Observable<HttpResult<RequestResult<Any>>>

    /**
     * A form POST reads the room's current shield state, which is decoded as an Int inside
     * RequestResult.
     */
    @FormUrlEncoded
    @POST("live/roomer/getRoomCurrentAnimationShieldState")
    fun getRoomCurEnterAnimSwitchState(@Field("roomId") roomId: String?): Observable<HttpResult<RequestResult<Int>>>

    @FormUrlEncoded
    @POST("live/roomer/microCloseByMaster")
    fun remoteManageMic(@FieldMap map: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<RequestResult<Any>>>


    /**
     * Posts the caller's stream id to live/roomer/closeMicro. The later closeMicro method posts a
     * target user to live/closeMicro, a different endpoint.
     */
    @FormUrlEncoded
    @POST("live/roomer/closeMicro")
    fun userCloseMicro(
        @Field("roomId") roomId: String?,
        @Field("zegoStreamId") zegoStreamId: String?,
    ): Observable<HttpResult<RequestResult<Any?>>>


    /**
     * The value type is non-null Any, so the compiler already keeps null values out of this form
     * map.
     */
    @FormUrlEncoded
    @POST("live/roomer/inviteMicro")
    fun inviteUpSeat(@FieldMap map: @JvmSuppressWildcards Map<String, Any>): Observable<HttpResult<RequestResult<Any>>>

    /**
     * The target is sent as targetUserIdEcpt, together with a String type. A null type is dropped
     * from the body.
     */
    @FormUrlEncoded
    @POST("live/roomer/silentSwitch")
    fun silentByMaster(
        @Field("roomId") roomId: String?,
        @Field("targetUserIdEcpt") targetUserIdEcpt: String?,
        @Field("type") type: String?,
    ): Observable<HttpResult<RequestResult<Any>>>

    /**
     * type is a non-null Int and is always sent, written as its decimal text.
     */
    @FormUrlEncoded
    @POST("live/roomer/applySwitch")
    fun setApplyForMicro(
        @Field("roomId") roomId: String?,
        @Field("type") type: Int,
    ): Observable<HttpResult<RequestResult<Any?>>>

    /**
     * The payload is HttpResult<Any?> with no RequestResult layer, so callers read the outcome
     * from the outer wrapper only.
     */
    @FormUrlEncoded
    @POST("live/interact/popupConfirm")
    fun optCPInvite(@FieldMap map: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<Any?>>

    /**
     * Both the RequestResult and its OnlineUserModel are nullable here, so a successful HttpResult
     * may still carry no list. Callers check each layer.
     */
    @GET("live/applyMicro/list")
    fun applyMicroList(@QueryMap map: @JvmSuppressWildcards Map<String, Any>): Observable<HttpResult<RequestResult<OnlineUserModel?>?>>

    @GET("live/game/userList")
    fun getGameUserList(@QueryMap map: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<RequestResult<OnlineUserModel>>>

    @GET("live/applyMicro/search")
    fun searchApplyMicro(@QueryMap map: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<RequestResult<OnlineUserModel>>>

    /**
     * Only the target user is sent, with no room id, unlike the medal list and gift calls next to
     * it.
     */
    @GET("live/recallGroupUserMedal")
    fun recallUserMedal(@Query("targetUserIdEcpt") targetUserIdEcpt: String?): Observable<HttpResult<Any?>>

    @GET("live/getGroupMedalList")
    fun getGroupMedalList(@Query("roomId") roomId: String?): Observable<HttpResult<GroupMedalListModel>>

    /**
     * The target is sent under the key targetUserId, not targetUserIdEcpt as most room calls here
     * use. The result is SetCommonResult.
     */
    @FormUrlEncoded
    @POST("live/giftGroupUserMedal")
    fun onSendGroupUserMedal(@Field("roomId") roomId: String?, @Field("targetUserId") targetUserId: String?): Observable<HttpResult<SetCommonResult>>

    /**
     * Sends the same two form fields as recordLike below, but to live/heartBeat/chooseLike.
     */
    @FormUrlEncoded
    @POST("live/heartBeat/chooseLike")
    fun choseLike(
        @Field("roomId") roomId: String?,
        @Field("targetUserIdEcpt") targetUserIdEcpt: String?,
    ): Observable<HttpResult<RequestResult<Any?>>>


    /**
     * SetRemindResult is nullable inside HttpResult, so a successful response may carry no body.
     */
    @FormUrlEncoded
    @POST("live/roomer/setReminder")
    fun toggleReminder(
        @Field("roomId") roomId: String?,
        @Field("targetUserIdEcpt") targetUserIdEcpt: String?,
        @Field("type") type: String?,
    ): Observable<HttpResult<SetRemindResult?>>

    @FormUrlEncoded
    @POST("live/roomer/setRoomAdmin")
    fun setManager(
        @FieldMap map: @JvmSuppressWildcards Map<String, Any?>
    ): Observable<HttpResult<SetManagerModel?>>

    /**
     * The token arrives as a bare String inside HttpResult. The map's values are non-null Any, so
     * the compiler rules out null entries.
     */
    @GET("live/getStreamToken")
    fun getStreamToken(@QueryMap map: @JvmSuppressWildcards Map<String, Any>): Observable<HttpResult<String>>

    @GET("live/game/currentInfo")
    fun getRoomMode(@Query(value = "roomId") roomId: String?): Observable<HttpResult<RequestResult<RoomModeInfo>>>

    @Headers("Content-Type: application/json")
    @POST("live/heartBeat/switchSeat")
    fun switchSeat(@Body map: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<RequestResult<Any?>>>

    /**
     * All three arguments are non-null Ints and always present, for example
     * ?medalType=1&groupMedalLevel=3&optType=0.
     */
    @GET("live/wearOptMedal")
    fun wearOptMedal(
        @Query("medalType") medalType: Int,
        @Query("groupMedalLevel") groupMedalLevel: Int,
        @Query("optType") optType: Int,
    ): Observable<HttpResult<SetCommonResult>>

    @GET("live/getRoomTopic")
    fun getRoomHotTopic(@Query("roomId") roomId: String?): Observable<HttpResult<RoomTopicBean?>>

    @Headers("Content-Type: application/json")
    @POST("rec/room/id")
    fun getRoomByRec(@Body map: @JvmSuppressWildcards Map<String, Any?>?): Observable<HttpResult<RequestResult<RoomRecModel>>>

    @GET("live/getMedalReceivedList")
    fun getMedalReceivedList(): Observable<HttpResult<ReceiveMedalUserBean>>

    /**
     * Both form fields are nullable, and a null target is simply left out of the body.
     */
    @FormUrlEncoded
    @POST("live/roomer/kickOut")
    fun kickOutUser(
        @Field("roomId") roomId: String?,
        @Field("targetUserIdEcpt") targetUserIdEcpt: String?,
    ): Observable<HttpResult<RequestResult<Any?>>>

    /**
     * The null-body rule applies to reqTokenBean as well. Both the RequestResult and the
     * AudioAuthInfo in the result may be null.
     */
    @Headers("Content-Type: application/json")
    @POST("live/roomer/refreshAudioAuth")
    fun refreshAudioAuth(@Body reqTokenBean: ReqTokenBean?): Observable<HttpResult<RequestResult<AudioAuthInfo?>?>>

    /**
     * seatId is Int?, so a null seat is dropped from the query and the request names only the
     * room.
     */
    @GET("live/heartBeat/getMicroGift")
    fun getHeartBeatMicroGift(
        @Query("roomId") roomId: String?,
        @Query("seatId") seatId: Int?,
    ): Observable<HttpResult<RequestResult<HeartBeatGiftInfoBean>>>

    @FormUrlEncoded
    @POST("live/heartBeat/recordLike")
    fun recordLike(
        @Field("roomId") roomId: String?,
        @Field("targetUserIdEcpt") targetUserIdEcpt: String?,
    ): Observable<HttpResult<RequestResult<Any?>>>

    @POST("live/interact/create")
    fun sendRoomIMByServer(
        @Body map: @JvmSuppressWildcards Map<String, Any?>,
    ): Observable<HttpResult<Any?>>


    @POST("live/musicOpenOrClose")
    fun getMusicOpenOrClose(@QueryMap param: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<OperationResult>>

    /**
     * pageSize is a non-null Int and always sent. A null songlistId or pageCursor is omitted from
     * the query.
     */
    @GET("live/music/getRecList")
    fun allRecSong(
        @Query("songlistId") songlistId: String?,
        @Query("pageCursor") pageCursor: String?,
        @Query("pageSize") pageSize: Int,
    ): Observable<HttpResult<ChatRoomSongDataModel?>>

    /**
     * This method and songListName below request the same live/music/getSongList path. This one
     * sends no query and decodes a non-null MutableList; the other adds source and allows a null
     * list.
     */
    @GET("live/music/getSongList")
    fun songlistName(): Observable<HttpResult<MutableList<SongListName>>>

    @GET("live/music/getSongList")
    fun songListName(@Query("source") source: String): Observable<HttpResult<List<SongListName>?>>

    @POST("live/getPlayMusic")
    fun getPlayMusic(@Query("roomId") roomId: String?): Observable<HttpResult<ChatRoomMusicBean>>

    @GET("live/getAdditionMusicList")
    fun songAdded(@QueryMap param: @JvmSuppressWildcards Map<String, Any>?): Observable<HttpResult<ChatRoomMusicBean?>>

    /**
     * The entries go into the URL with an empty body, and the OperationResult may be null.
     */
    @POST("live/optFavoriteMusic")
    fun optFavoriteMusic(@QueryMap map: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<OperationResult?>>


    /**
     * This method and getUseLuckyBagNow both take roomId and decode LuckBagModel, but from
     * different paths. Only this one declares the model nullable.
     */
    @GET("live/getCurrLucky")
    fun getLuckBag(@Query("roomId") roomId: String?): Observable<HttpResult<LuckBagModel?>>

    @GET("live/getUseLuckyBagNow")
    fun getUseLuckyBagNow(@Query("roomId") roomId: String?): Observable<HttpResult<LuckBagModel>>

    /**
     * luckyLevel and partCount are Strings, so callers format them as text. useLuckyBag at the end
     * sends its partCount as an Int.
     */
    @FormUrlEncoded
    @POST("live/fetchLuckyBag")
    fun fetchLuckyBag(
        @Field("roomId") roomId: String?,
        @Field("luckyLevel") luckyLevel: String?,
        @Field("partCount") partCount: String?,
    ): Observable<HttpResult<FetchLuckBagResultModel>>

    /**
     * Annotation order does not matter to Retrofit, so this is still a form POST. needFollow is
     * Int? and is omitted when null.
     */
    @POST("live/luckyBag/join")
    @FormUrlEncoded
    fun onFortuneBagJoin(
        @Field("roomId") roomId: String?,
        @Field("bagId") bagId: String?,
        @Field("needFollow") needFollow: Int?,
    ): Observable<HttpResult<Any?>>

    @GET("live/luckyBag/popInfo")
    fun getFortuneBagPopInfo(
        @Query("bagId") bagId: String?,
        @Query("roomId") roomId: String?,
    ): Observable<HttpResult<FortuneBagInfo>>


    /**
     * The auction info is nullable inside HttpResult, so an empty success must be handled.
     */
    @GET("live/applyAuctionList")
    fun getAuctionInfo(@Query("roomId") roomId: String?): Observable<HttpResult<RoomAuctionInfo?>>

    /**
     * This method and agreeToAuction both post JSON maps and decode the same
     * RequestResult<AuctionBoxModel>.
     */
    @Headers("Content-Type: application/json")
    @POST("live/auction/addGiftToBox")
    fun addGiftToBox(
        @Body map: @JvmSuppressWildcards Map<String, Any?>,
    ): Observable<HttpResult<RequestResult<AuctionBoxModel>>>

    @Headers("Content-Type: application/json")
    @POST("live/agreeToAuction")
    fun agreeToAuction(
        @Body map: @JvmSuppressWildcards Map<String, Any?>,
    ): Observable<HttpResult<RequestResult<AuctionBoxModel>>>


    /**
     * startAuction and completeAuction send identical roomId and type fields. Only the path
     * differs: live/startAuctionRound versus live/ascertainAuction.
     */
    @FormUrlEncoded
    @POST("live/startAuctionRound")
    fun startAuction(
        @Field("roomId") roomId: String?,
        @Field("type") type: String?,
    ): Observable<HttpResult<OperationResult>>

    /**
     * This is the form version of the approval. approveAuctionV2 sends the same data in the URL
     * and adds code.
     */
    @FormUrlEncoded
    @POST("live/approveAuction")
    fun approveAuction(
        @Field("roomId") roomId: String?,
        @Field("targetUserIdEcpt") targetUserIdEcpt: String?,
        @Field("type") type: String?,
    ): Observable<HttpResult<OperationResult>>

    /**
     * No body annotation is present, so this POST carries an empty body. roomId, type, code and
     * targetUserIdEcpt go in the query string, and a null code is omitted instead of being sent
     * empty.
     */
    @POST("live/approveAuction/v2")
    fun approveAuctionV2(
        @Query("roomId") roomId: String?,
        @Query("type") type: String?,
        @Query("code") code: Int?,
        @Query("targetUserIdEcpt") targetUserIdEcpt: String?,
    ): Observable<HttpResult<OperationResult>>

    @FormUrlEncoded
    @POST("live/ascertainAuction")
    fun completeAuction(
        @Field("roomId") roomId: String?,
        @Field("type") type: String?,
    ): Observable<HttpResult<OperationResult>>


    /**
     * Both giftCode and roomId are nullable form fields and are dropped when null.
     */
    @FormUrlEncoded
    @POST("live/giveCreateGift")
    fun giveCreateGift(@Field("roomId") roomId: String?, @Field("giftCode") giftCode: String?): Observable<HttpResult<Any?>>

    @GET("live/giveCreateGiftConfig")
    fun giveCreateGiftConfig(): Observable<HttpResult<CreateGiftConfig>>

    /**
     * Closing a topic here and confirming one through confirmRoomRandomTopic both decode
     * RoomRandomResultBean.
     */
    @FormUrlEncoded
    @POST("live/closeRoomTopic")
    fun closeRoomRandomTopic(@Field("roomId") roomId: String?): Observable<HttpResult<RoomRandomResultBean>>

    /**
     * queryBoxInfo and queryGiftPanel differ only in path. Both take roomId and decode a nullable
     * AuctionGiftModel.
     */
    @GET("live/auction/queryBoxInfo")
    fun queryBoxInfo(@Query("roomId") roomId: String?): Observable<HttpResult<AuctionGiftModel?>>

    @GET("live/auction/queryGiftPanel")
    fun queryGiftPanel(@Query("roomId") roomId: String?): Observable<HttpResult<AuctionGiftModel?>>

    @GET("live/getRecommendTopic")
    fun getRandomTopics(@Query("roomId") roomId: String?): Observable<HttpResult<RoomRandomTopicItemResultBean>>

    /**
     * A null topicId or topicName is left out of the form body, so only the fields that are set
     * reach the server.
     */
    @FormUrlEncoded
    @POST("live/updateRoomTopic")
    fun confirmRoomRandomTopic(
        @Field("roomId") roomId: String?,
        @Field("topicId") topicId: String?,
        @Field("topicName") topicName: String?,
    ): Observable<HttpResult<RoomRandomResultBean>>

    @FormUrlEncoded
    @POST("live/music/upMusicAction")
    fun upMusicAction(@FieldMap map: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<Any?>>

    @POST("live/game/switch")
    fun openGameMode(@Body map: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<RequestResult<Any>>>

    /**
     * The target card may decode as null inside HttpResult.
     */
    @GET("live/card/other")
    fun getOtherUserInfo(@Query("targetUserIdEcpt") targetUserIdEcpt: String?): Observable<HttpResult<RoomerCardModel?>>

    /**
     * sendLevelMedal and revokeLevelMedal send the same type and receiveUserId form fields. They
     * differ in path and in whether the RequestResult content is declared nullable.
     */
    @FormUrlEncoded
    @POST("live/thing/use")
    fun sendLevelMedal(@Field("type") type: Int?, @Field("receiveUserId") receiveUserId: String?): Observable<HttpResult<RequestResult<Any?>>>

    @FormUrlEncoded
    @POST("live/thing/revoke")
    fun revokeLevelMedal(@Field("type") type: Int?, @Field("receiveUserId") receiveUserId: String?): Observable<HttpResult<RequestResult<Any>>>

    @GET("live/thing/getRoomerList")
    fun getRoomerList(@QueryMap map: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<RequestResult<OnlineUserModel>>>

    @GET("live/thing/getPresentedList")
    fun getPresentedList(@Query("type") type: Int?): Observable<HttpResult<UserSendListModel>>

    /**
     * openKtv and closeKtv are identical except for the path, and both allow a null
     * OperationResult.
     */
    @FormUrlEncoded
    @POST("live/ktv/open")
    fun openKtv(@Field("roomId") roomId: String?): Observable<HttpResult<OperationResult?>>

    @FormUrlEncoded
    @POST("live/ktv/close")
    fun closeKtv(@Field("roomId") roomId: String?): Observable<HttpResult<OperationResult?>>

    @GET("live/getFlowLuckyBagList")
    fun getFlowLuckyBagList(@Query("roomId") roomId: String?): Observable<HttpResult<LuckBagPackModel>>

    /**
     * pageIndex and pageSize are non-null Ints and always sent, while a null pageCursor is
     * omitted. For example, (null, 1, 20) gives ?pageIndex=1&pageSize=20.
     */
    @GET("live/queryFollowRoomList")
    fun getChatRoomCareList(@Query("pageCursor") pageCursor: String?, @Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int): Observable<HttpResult<ChatRoom?>>

    /**
     * The map is sent as a JSON body and decoded as a non-null ChatRoom, while getChatRoomCareList
     * allows a null ChatRoom.
     */
    @Headers("Content-Type: application/json")
    @POST("live/classify/localCity")
    fun getChatRoomCityList(@Body map: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<ChatRoom>>

    @GET("live/getAuctionNotice")
    fun getAuctionRule(): Observable<HttpResult<AuctionRule>>

    @GET("live/talentList")
    fun getAuctionContent(): Observable<HttpResult<AuctionContentResult>>

    /**
     * talentCode is the only value besides roomId, and either one is dropped when null.
     */
    @FormUrlEncoded
    @POST("live/updateTalent")
    fun updateAuctionContent(
        @Field("roomId") roomId: String?,
        @Field("talentCode") talentCode: String?,
    ): Observable<HttpResult<Any?>>

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("live/user/welcomeNewUser")
    fun welcomeNewUser(@QueryMap map: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<WelcomeBean>>


    @GET("live/getGroupMedalConfig")
    fun requestMedalConfig(): Observable<HttpResult<GroupMedalConfig>>

    /**
     * The rer/snatch path lies outside the live/ prefix but resolves against the same base URL.
     * The RedEnvelopeModel may be null.
     */
    @GET("rer/snatch")
    fun snatch(@Query("rerId") rerId: String?): Observable<HttpResult<RedEnvelopeModel?>>

    /**
     * Decodes RingLiveHouseEntranceModel inside RequestResult, and a null roomId is dropped from
     * the query.
     */
    @GET("live/house/pop/info")
    fun getLiveHousePopInfo(@Query("roomId") roomId: String?): Observable<HttpResult<RequestResult<RingLiveHouseEntranceModel>>>

    @Headers("Content-Type: application/json")
    @POST("live/soup/list")
    fun getSoupList(@Body map: MutableMap<String, Any>): Observable<HttpResult<SoupResult>>

    /**
     * No wildcard is emitted for Map<String, String> either, because String is a final type.
     */
    @Headers("Content-Type: application/json")
    @POST("live/soup/customize")
    fun customizeSoup(@Body map: Map<String, String>): Observable<HttpResult<OperationResult>>

    @GET("live/soup/config")
    fun getSoupLabelConfig(): Observable<HttpResult<ArrayList<SoupLabelResult>>>

    /**
     * roomId is a non-null String and soupId a non-null Long, so both fields are always in the
     * body. The soup calls that follow use the same non-null style.
     */
    @FormUrlEncoded
    @POST("live/soup/start")
    fun startTurtleSoupGame(@Field("roomId") roomId: String, @Field("soupId") soupId: Long): Observable<HttpResult<OperationResult>>

    /**
     * Ending a game sends gameId, not the soupId used to start it.
     */
    @FormUrlEncoded
    @POST("live/soup/end")
    fun endTurtleSoupGame(@Field("roomId") roomId: String, @Field("gameId") gameId: Long): Observable<HttpResult<OperationResult>>

    /**
     * type is a non-null Int written as its decimal text.
     */
    @FormUrlEncoded
    @POST("live/soup/switch")
    fun openTurtleSoup(@Field("roomId") roomId: String, @Field("type") type: Int): Observable<HttpResult<OperationResult>>

    @FormUrlEncoded
    @POST("live/soup/confirmValidClue")
    fun confirmValidClue(@Field("roomId") roomId: String, @Field("clueContent") clueContent: String): Observable<HttpResult<OperationResult>>

    /**
     * All three arguments are non-null, so soupId, clueId and roomId are always present in the
     * form body.
     */
    @FormUrlEncoded
    @POST("live/soup/publishClue")
    fun publishClue(@Field("soupId") soupId: Long, @Field("clueId") clueId: String, @Field("roomId") roomId: String): Observable<HttpResult<OperationResult>>

    /**
     * Decodes the same SoupResult as getSoupList, but it is a GET by room instead of a JSON POST.
     */
    @GET("live/soup/info")
    fun loadTurtleSoupInfo(@Query("roomId") roomId: String): Observable<HttpResult<SoupResult>>

    /**
     * Only roomId is nullable. gameId, soupId and type are primitives and always present, so a
     * null roomId gives, for example, ?gameId=5&soupId=9&type=1.
     */
    @GET("live/soup/clueList")
    fun clueList(@Query("roomId") roomId: String?, @Query("gameId") gameId: Long, @Query("soupId") soupId: Long, @Query("type") type: Int): Observable<HttpResult<ArrayList<ClueItem>>>

    /**
     * A null map is rejected by Retrofit despite the nullable type, and the ChatRoomHisMusicBean
     * may be null.
     */
    @GET("live/getHisMusicList")
    fun songRecent(@QueryMap param: @JvmSuppressWildcards Map<String, Any>?): Observable<HttpResult<ChatRoomHisMusicBean?>>

    /**
     * A POST whose entries travel in the URL with an empty body. The result bean is nullable.
     */
    @POST("live/playMusic")
    fun playMusic(@QueryMap param: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<OptFavoriteMusicBean?>>


    @GET("live/ktv/challenge/pull")
    fun getKtvChallengeDataInfo(@Query("roomId") roomId: String?): Observable<HttpResult<KtvChallengeDataBean?>>


    /**
     * The values are non-null Any. The result is an untyped HashMap<String, Any>, so callers read
     * its entries by key.
     */
    @FormUrlEncoded
    @POST("live/ktv/challenge/clap")
    fun ktvChallengeClap(@FieldMap map: @JvmSuppressWildcards Map<String, Any>): Observable<HttpResult<HashMap<String, Any>?>>

    @GET("live/song/freeTimesDetail")
    fun getSongMachineFreeCount(@Query("roomId") roomId: String?): Observable<HttpResult<SongMachineFreeCountDataBean?>>

    /**
     * All three arguments are nullable and each is omitted from the query when null.
     */
    @GET("live/song/list")
    fun getSongMachineList(@Query("type") type: Int?, @Query("pageCursor") pageCursor: String?, @Query("roomId") roomId: String?): Observable<HttpResult<SongListNetBean>>

    @GET("live/song/choseList")
    fun getSongMachineAddedList(@Query("roomId") roomId: String?): Observable<HttpResult<SongListNetBean?>>

    @GET("live/song/playInfo")
    fun getSongMachinePlayInfo(@Query("roomId") roomId: String?): Observable<HttpResult<MusicMachinePlayInfo?>>

    /**
     * The Kotlin argument keyword is sent under the query key word, whereas searchSongMachineSong
     * below sends it under the key keyword.
     */
    @GET("live/song/searchKeyword")
    fun searchSongMachineAssociation(@Query("word") keyword: String?, @Query("roomId") roomId: String?): Observable<HttpResult<ArrayList<String>>>

    @GET("live/song/search")
    fun searchSongMachineSong(@Query("keyword") keyword: String?, @Query("pageCursor") pageCursor: String?, @Query("roomId") roomId: String?): Observable<HttpResult<SongListNetBean?>>

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("live/song/collect")
    fun songMachineCollectSong(@QueryMap map: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<RequestResult<Any>>>

    /**
     * The map type is nullable, but Retrofit rejects a null map. The RequestResult layer in the
     * response may itself be null.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("live/song/top")
    fun payToppingSongMachineSong(@QueryMap map: @JvmSuppressWildcards Map<String, Any?>?): Observable<HttpResult<RequestResult<Any>?>>

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("live/song/choose")
    fun songMachineChooseSong(@QueryMap map: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<RequestResult<Any>>>

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("live/song/openMode")
    fun songMachineSwitch(@QueryMap map: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<RequestResult<Any?>>>

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("live/song/play")
    fun songMachinePlay(@QueryMap map: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<RequestResult<MusicMachineInfo>>>

    /**
     * The stop call and switchReply decode HttpResult<Any?> with no RequestResult layer.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("live/song/stop")
    fun songMachineStopSong(@QueryMap map: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<Any?>>

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("live/song/stopApply")
    fun songMachineStopApply(@QueryMap map: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<RequestResult<Any>>>

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("live/song/switch")
    fun songMachineChangeSong(@QueryMap map: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<RequestResult<Any>>>

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("live/song/switchReply")
    fun songMachineChangeSongFeedBack(@QueryMap map: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<Any?>>

    //获取KTV歌曲列表
    @Headers("Content-Type: application/json")
    @POST("live/ktv/tab/songList")
    fun getKtvSong(@Body map: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<KtvSimpleSongModel?>>

    //模糊查询KTV歌曲
    @GET("live/ktv/search/fuzzy")
    fun searchKtvSong(@QueryMap map: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<KtvSimpleSongModel?>>

    //搜索联想词汇
    @GET("live/ktv/search/associative")
    fun searchAssociation(@Query("searchWord") keyword: String?): Observable<HttpResult<KtvSearchAssociativeModel>>

    //查询KTV歌曲详情
    @GET("live/ktv/song/detail")
    fun getKtvSongDetail(@Query("songId") songId: String?): Observable<HttpResult<KtvSongDetailModel>>

    //添加歌曲到已点列表
    @POST("live/ktv/song/add")
    fun addKtvSong(@Query("roomId") roomId: String?, @Query("songId") songId: String?): Observable<HttpResult<OperationResult>>

    //获取已点列表
    @GET("live/ktv/song/list/v2")
    fun getKtvAddedSongs(@QueryMap map: @JvmSuppressWildcards Map<String, Any?>?): Observable<HttpResult<KtvSimpleSongModel?>>

    //历史
    @GET("live/ktv/song/history/v2")
    fun getKtvSongHistory(@QueryMap map: @JvmSuppressWildcards Map<String, Any?>?): Observable<HttpResult<KtvSimpleSongModel?>>

    //获取专区信息
    @GET("/live/ktv/zone/info")
    fun getKtvZoneInfo(@QueryMap map: @JvmSuppressWildcards Map<String, Any>?): Observable<HttpResult<KtvZoneInfo>>

    //删除已点列表的歌曲
    @POST("live/ktv/song/delete")
    fun deleteAddedKtvSong(@QueryMap map: @JvmSuppressWildcards Map<String, Any?>?): Observable<HttpResult<OperationResult>>

    //置顶已点列表的歌曲
    @POST("live/ktv/song/top")
    fun ktvSong2Top(@QueryMap map: @JvmSuppressWildcards Map<String, Any?>?): Observable<HttpResult<OperationResult>>

    //K歌模块开关状态更新
    @FormUrlEncoded
    @POST("live/ktv/switch/update")
    fun ktvSwitchUpdate(@Field("functionId") functionId: String?, @Field("state") state: String?, @Field("roomId") roomId: String?): Observable<HttpResult<OperationResult>>

    //切歌
    @POST("live/ktv/song/finish")
    fun nextKtvSong(@QueryMap map: @JvmSuppressWildcards Map<String, Any?>?): Observable<HttpResult<OperationResult>>

    //点歌
    @POST("live/ktv/song/play")
    fun playKtvSong(
        @Query("roomId") roomId: String?,
        @Query("songId") songId: String?,
        @Query("clientPublicKey") clientPublicKey: String?,
    ): Observable<HttpResult<KtvPlaySongResult>>

    //    获取合唱歌曲信息
    @GET("live/ktv/getChorusSongInfo")
    fun getChorusSongInfo(
        @Query("roomId") roomId: String?,
        @Query("clientPublicKey") clientPublicKey: String?,
    ): Observable<HttpResult<KtvPlaySongModel>>

    //原唱伴唱切换
    @POST("live/ktv/original/switch")
    fun toggleKtvSongOriginalSwitch(@QueryMap map: @JvmSuppressWildcards Map<String, Any?>?): Observable<HttpResult<OperationResult>>

    //暂停、继续KTV
    @POST("live/ktv/song/pause")
    fun toggleKtvSongState(@QueryMap map: @JvmSuppressWildcards Map<String, Any?>?): Observable<HttpResult<OperationResult>>

    //获取我的录音
    @GET("live/ktvRecord/getMyRecords")
    fun getMyKtvRecords(@Query("roomId") roomId: String?): Observable<HttpResult<KtvAudioRecordDataBean>>

    //上传录音
    @Headers("Content-Type: application/json")
    @POST("live/ktvRecord/upload")
    fun uploadKtvAudioRecord(
        @Body map: @JvmSuppressWildcards Map<String, Any?>,
    ): Observable<HttpResult<RequestResult<KtvAudioRecordPrivilegeBean>>>

    //删除录音
    @Headers("Content-Type: application/json")
    @POST("live/ktvRecord/delete")
    fun deleteKtvAudioRecord(@Body map: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<RequestResult<KtvAudioRecordPrivilegeBean>>>

    @POST("live/config/setEntryMsgMerge")
    @FormUrlEncoded
    fun toggleMergeEnterMessage(
        @FieldMap map: Map<String, String?>,
    ): Observable<HttpResult<Any?>>

    // K歌积分等级接口
    @FormUrlEncoded
    @POST("live/ktv/count/level")
    fun calKtvScoreLevel(@FieldMap map: @JvmSuppressWildcards Map<String, Any>): Observable<HttpResult<RequestResult<KtvScoreLevelBean?>>>

    //设置配置开关
    @FormUrlEncoded
    @POST("live/customConfig/set")
    fun updateCustomConfig(@Field("configKey") configKey: String?, @Field("configValue") configValue: String?): Observable<HttpResult<RequestResult<Boolean?>?>>

    /**
     * Sends a whole UpdateRoomConfigInfo bean as the body, without a Content-Type header. A null
     * bean throws despite the nullable type.
     */
    @POST("live/updateRoomConfig")
    fun updateRoomConfig(@Body updateRoomConfigBean: UpdateRoomConfigInfo?): Observable<HttpResult<Any?>>


    /**
     * The values are non-null Any, and the header marks the body as JSON.
     */
    @Headers("Content-Type: application/json")
    @POST("live/heartBeat/switchStage")
    fun switchStage(@Body map: @JvmSuppressWildcards Map<String, Any>): Observable<HttpResult<RequestResult<Any?>>>

    /**
     * The result is a list of strings inside RequestResult.
     */
    @GET("live/getPkUserList")
    fun getPkUserList(
        @Query("roomId") roomId: String?,
    ): Observable<HttpResult<RequestResult<List<String>>>>

    /**
     * roomId is a Long? here, while most of this interface sends roomId as a String. The form
     * value is the number's decimal text, and a null drops it.
     */
    @FormUrlEncoded
    @POST("live/pkSupport")
    fun pkSupport(@Field("roomId") roomId: Long?, @Field("targetUserIdEcpt") targetUserIdEcpt: String?): Observable<HttpResult<OperationResult>>

    /**
     * The leading slash makes this path resolve against the host root, ignoring any path segment
     * of the base URL. The ChangeJoinModel may be null.
     */
    @FormUrlEncoded
    @POST("/live/switchToJoin")
    fun switchToJoin(@Field("roomId") roomId: String?, @Field("role") role: Int?, @Field("recPageId") recPageId: String?, @Field("joinCode") joinCode: String?): Observable<HttpResult<ChangeJoinModel?>>

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("live/joinByHostId")
    fun joinByHostId(@QueryMap map: MutableMap<String, Any>): Observable<HttpResult<JoinRoomBean>>

    /**
     * Decodes the same RoomerCardModel as getOtherUserInfo, but from a different path and declared
     * non-null.
     */
    @GET("live/viewGroupUserMedalInfo")
    fun getGroupUserMedalInfo(@Query("targetUserIdEcpt") targetUserIdEcpt: String?): Observable<HttpResult<RoomerCardModel>>

    /**
     * The path starts with chat/ rather than live/, and the list may be null.
     */
    @GET("chat/live/recall")
    fun recall(@Query("roomId") roomId: String?): Observable<HttpResult<List<RecallBean>?>>

    @GET("live/exit/guide/follow")
    fun followGuidePop(): Observable<HttpResult<GuidePopBean>>

    //获取房间模块开关
    @GET("live/groupChatServiceSwitch")
    fun chatRoomSwitches(@Query("typeCode") typeCode: String?): Observable<HttpResult<Any?>>

    /**
     * classifyCode, fansPush, hotTopicId and playType are non-null Ints and always in the form
     * body. roomTopic and backgroundId are dropped when null.
     */
    @POST("live/create")
    @FormUrlEncoded
    fun createChatRoom(@Field("roomTopic") roomTopic: String?, @Field("classifyCode") classifyCode: Int, @Field("fansPush") fansPush: Int, @Field("hotTopicId") hotTopicId: Int, @Field("backgroundId") backgroundId: String?, @Field("playType") playType: Int): Observable<HttpResult<CreateRoomModel>>


    /**
     * A null joinType is omitted from the query.
     */
    @GET("live/exit/guide/pop")
    fun guidePop(@Query("joinType") joinType: Int?): Observable<HttpResult<GuidePopBean>>

    /**
     * A GET that carries rerItemId and roomId in the query, under the same rer/ prefix as snatch.
     */
    @GET("rer/create")
    fun sendRedEnvelopeRainProp(@Query("rerItemId") rerItemId: String?, @Query("roomId") roomId: String?): Observable<HttpResult<Any?>>

    @POST("live/barrage/send")
    fun sendRoomBarrage(@Body map: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<Any?>>

    @Headers("Content-Type: application/json")
    @POST("play/ifyou/confirmSeat")
    fun confirmSeat(@Body map: @JvmSuppressWildcards Map<String, Any?>?): Observable<HttpResult<RequestResult<Any?>>>
    /**
     * reviewSeat, inviteToSeat, applyToSeat and updateSeatInfo decode SpeedMatchUpdateResult.
     * confirmSeat, startRound, endRound and actionInput decode RequestResult<Any?>.
     */
    @Headers("Content-Type: application/json")
    @POST("play/ifyou/reviewSeat")
    fun reviewSeat(@Body map: @JvmSuppressWildcards Map<String, Any?>?): Observable<HttpResult<SpeedMatchUpdateResult>>
    /**
     * The room is identified by outerRoomType and outerRoomId rather than roomId, and each is
     * omitted when null.
     */
    @GET("play/ifyou/queryMySeat")
    fun queryMySeat(@Query("outerRoomType") outerRoomType: String?, @Query("outerRoomId") outerRoomId: String?): Observable<HttpResult<SpeedMatchUserModel?>>
    /**
     * seatType is a non-null Int and always sent, alongside the nullable room pair.
     */
    @GET("play/ifyou/querySeatUserList")
    fun querySeatUserList(@Query("outerRoomType") outerRoomType: String?, @Query("outerRoomId") outerRoomId: String?, @Query("seatType") seatType: Int): Observable<HttpResult<UserListResult?>>
    /**
     * No wildcard is emitted for MutableMap. A null map is still rejected by Retrofit despite the
     * nullable type.
     */
    @GET("play/ifyou/queryOnlineUserList")
    fun queryOnlineUserList(@QueryMap map: MutableMap<String, Any>?): Observable<HttpResult<UserListResult?>>
    @GET("play/ifyou/queryRightPanelSeat")
    fun queryRightPanelSeat(@Query("outerRoomType") outerRoomType: String?, @Query("outerRoomId") outerRoomId: String?): Observable<HttpResult<UserListResult?>>
    @GET("play/ifyou/queryRoundDataPacket")
    fun queryRoundDataPacket(@Query("outerRoomType") outerRoomType: String?, @Query("outerRoomId") outerRoomId: String?): Observable<HttpResult<SpeedMatchModel?>>
    @Headers("Content-Type: application/json")
    @POST("play/ifyou/startRound")
    fun startRound(@Body map: @JvmSuppressWildcards Map<String, Any?>?): Observable<HttpResult<RequestResult<Any?>>>
    /**
     * locationType is a non-null Int, so only roomId can be missing from the form body.
     */
    @FormUrlEncoded
    @POST("live/agreeInviteGame")
    fun agreeInviteGame(
        @Field("roomId") roomId: String?,
        @Field("locationType") locationType: Int,
    ): Observable<HttpResult<OperationResult>>
    @Headers("Content-Type: application/json")
    @POST("play/ifyou/endRound")
    fun endRound(@Body map: @JvmSuppressWildcards Map<String, Any?>?): Observable<HttpResult<RequestResult<Any?>>>
    /**
     * Adds the invited user as targetUserIdEcpt to the roomId and locationType fields sent by
     * agreeInviteGame.
     */
    @FormUrlEncoded
    @POST("live/inviteUserJoinGame")
    fun inviteUserJoinGame(
        @Field("roomId") roomId: String?,
        @Field("locationType") locationType: Int,
        @Field("targetUserIdEcpt") targetUserIdEcpt: String?,
    ): Observable<HttpResult<OperationResult>>
    /**
     * This method and optCompetitionGameStyle further down send identical roomId and type fields
     * to different paths.
     */
    @FormUrlEncoded
    @POST("live/optCompetitionGame")
    fun optCompetitionGame(
        @Field("roomId") roomId: String?,
        @Field("type") type: Int,
    ): Observable<HttpResult<OperationResult>>
    @Headers("Content-Type: application/json")
    @POST("play/ifyou/inviteToSeat")
    fun inviteToSeat(@Body map: @JvmSuppressWildcards Map<String, Any?>?): Observable<HttpResult<SpeedMatchUpdateResult>>
    @GET("play/ifyou/queryLeftPanelSeat")
    fun queryLeftPanelSeat(
        @Query("outerRoomType") outerRoomType: String?,
        @Query("outerRoomId") outerRoomId: String?,
    ): Observable<HttpResult<UserListResult?>>
    @Headers("Content-Type: application/json")
    @POST("play/ifyou/applyToSeat")
    fun applyToSeat(@Body map: @JvmSuppressWildcards Map<String, Any?>?): Observable<HttpResult<SpeedMatchUpdateResult>>
    @Headers("Content-Type: application/json")
    @POST("play/ifyou/actionInput")
    fun actionInput(@Body map: @JvmSuppressWildcards Map<String, Any?>?): Observable<HttpResult<RequestResult<Any?>>>

    @Headers("Content-Type: application/json")
    @POST("live/roomer/invisibility/setStatus")
    fun toggleInvisibilityCloak(@Body map: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<RequestResult<Any?>>>

    @POST("play/ifyou/blackboard/inviteForAdmin")
    fun inviteForAdmin(@Body map: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<RequestResult<Any>>>
    @GET("play/ifyou/blackboard/query")
    fun queryBlockBoard(@QueryMap map: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<BoardTopicModel>>
    @POST("play/ifyou/blackboard/agreeToAdmin")
    fun agreeToAdmin(@Body map: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<RequestResult<Any?>>>
    @POST("play/ifyou/blackboard/recycleAdmin")
    fun recycleAdmin(@Body map: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<RequestResult<Any>>>
    @Headers("Content-Type: application/json")
    @POST("play/ifyou/blackboard/update")
    fun updateBoardData(@Body map: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<RequestResult<Any>>>
    @GET("play/ifyou/blackboard/userList")
    fun loadBoardUserList(@QueryMap map: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<BoardOnlineUserModel>>

    /**
     * Kotlin fills the interface defaults before the Retrofit proxy is called.
     * notifyServerJoinSuccess("r1", 3) sends roomId=r1&sourceId=3&joinMode=1&joinType=0, while
     * passing joinMode = null explicitly drops that field.
     */
    @FormUrlEncoded
    @POST("live/joinConfirm")
    fun notifyServerJoinSuccess(@Field("roomId") roomId: String?,
                                @Field("sourceId") sourceId: Int?,
                                @Field("joinMode") joinMode: Int? = 1,
                                @Field("joinType") joinType: Int? = 0): Observable<HttpResult<RequestResult<Any?>>>

    @GET("live/icon/meta")
    fun requestIconMeta(): Observable<HttpResult<IconModel>>

    /**
     * Decodes HotLuckBagPackModel inside RequestResult. buyDetailPage decodes the same model with
     * no RequestResult layer.
     */
    @Headers("Content-Type: application/json")
    @POST("live/flowCard/buy")
    fun buyFlowCard(@Body map: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<RequestResult<HotLuckBagPackModel>>>

    @GET("live/flowCard/buyDetailPage")
    fun buyDetailPage(@Query("roomId") roomId: String?): Observable<HttpResult<HotLuckBagPackModel>>

    @GET("live/flowCard/newUser/pop")
    fun flowCardNewUserPop(@Query("roomId") roomId: String?): Observable<HttpResult<FlowCardBean>>

    @POST("live/message/chat/agree/join/group")
    fun agreeJoinGroup(@Query("roomId") roomId: String?, @Query("creator") creator: String?): Observable<HttpResult<AgreeJoinGroupResult>>

    @FormUrlEncoded
    @POST("partyLevel/rights/switch")
    fun assistantRightsSwitch(@FieldMap map: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<RequestResult<Any>>>

    /**
     * The map type is nullable, but Retrofit rejects a null map, and the entries travel in the
     * URL.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("live/product/purchase")
    fun buyDressUpProduct(@QueryMap map: @JvmSuppressWildcards Map<String, Any>?): Observable<HttpResult<RequestResult<Any>>>

    @FormUrlEncoded
    @POST("live/checkUser")
    fun checkAudioUser(@Field("roomId") roomId: String?, @Field("targetUserIdEcpt") targetUserIdEcpt: String?): Observable<HttpResult<Any?>>

    /**
     * This method and checkSquareImMessage request the same square/checkSquareImMessage URL for a
     * given roomId. They differ only in decoding: Any? here, a non-null Boolean in the next
     * method.
     */
    @GET("square/checkSquareImMessage")
    fun checkPartyGroupToNotify(@Query("roomId") roomId: String?): Observable<HttpResult<Any?>>

    @GET("square/checkSquareImMessage")
    fun checkSquareImMessage(@Query("roomId") roomId: String?): Observable<HttpResult<Boolean>>

    @FormUrlEncoded
    @POST("live/closeAuction")
    fun closeAuction(@Field("roomId") roomId: String?): Observable<HttpResult<OperationResult>>

    /**
     * The match is closed through URL parameters with an empty body, and the outcome is decoded as
     * a Boolean.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("play/ktv/match/finish")
    fun closeKtvMatch(@QueryMap map: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<Boolean>>

    /**
     * Posts a target user to live/closeMicro, an endpoint separate from live/roomer/closeMicro
     * used by userCloseMicro.
     */
    @FormUrlEncoded
    @POST("live/closeMicro")
    fun closeMicro(@Field("roomId") roomId: String?, @Field("targetUserIdEcpt") targetUserIdEcpt: String?): Observable<HttpResult<RequestResult<Any>>>

    /**
     * type is Int?, so a null type is omitted and only songId and roomId are sent.
     */
    @FormUrlEncoded
    @POST("live/ktv/song/collect")
    fun collectSong(@Field("songId") songId: String?, @Field("type") type: Int?, @Field("roomId") roomId: String?): Observable<HttpResult<OperationResult>>

    /**
     * The created match is returned as a String inside RequestResult.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("play/ktv/match/create")
    fun createKtvMatch(@QueryMap map: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<RequestResult<String>>>

    @GET("square/createPartyGroup")
    fun createPartyGroup(@Query("roomId") roomId: String?): Observable<HttpResult<PartyGroupOperateModel>>

    /**
     * recPageId and joinCode repeat the optional join fields, and any null value is left out of
     * the form body.
     */
    @FormUrlEncoded
    @POST("live/exit")
    fun exitChatRoom(@Field("roomId") roomId: String?, @Field("recPageId") recPageId: String?, @Field("joinCode") joinCode: String?): Observable<HttpResult<Any?>>

    @GET("live/config/activityCenterIcon")
    fun getActivityCenterEntrance(): Observable<HttpResult<List<ActivityCenterEntrance>>>

    @GET("live/config/getApplySwitch")
    fun getApplySwitch(@Query("roomId") roomId: String?): Observable<HttpResult<Any?>>

    @GET("partyLevel/assistant/rights")
    fun getAssistantRights(@Query("roomId") roomId: String?): Observable<HttpResult<PartyAssistantModel?>>

    @GET("live/config/audio")
    fun getAudioEffectInfo(@Query("roomId") roomId: String?): Observable<HttpResult<List<AudioEffectModel>>>

    /**
     * MutableMap needs no wildcard suppression. The values are non-null and sent as JSON.
     */
    @Headers("Content-Type: application/json")
    @POST("live/ktvRecord/getCardRecRoom")
    fun getCardRecRoom(@Body map: MutableMap<String, Any>): Observable<HttpResult<RequestResult<CardRecRoomBean>>>

    @GET("live/popup")
    fun getChatRoomListPopup(@Query("source") source: String?): Observable<HttpResult<ChatRoomPopupInfo?>>

    @Headers("Content-Type: application/json")
    @POST("live/classify/play")
    fun getClassifyPlayList(@Body map: MutableMap<String, Any>): Observable<HttpResult<ChatRoom>>

    @GET("live/cp/top")
    fun getCpSeatDetail(@Query("roomId") roomId: String?): Observable<HttpResult<RequestResult<CpSeatBean?>>>

    @GET("live/notice/getListV2")
    fun getCustomNotice(@Query("roomId") roomId: String?): Observable<HttpResult<CustomRoomNotice?>>

    @GET("live/supply/goods/displayInfo")
    fun getDisplayInfo(@Query("roomId") roomId: String?): Observable<HttpResult<AdvertisingBoardModel?>>

    /**
     * classId is a Long? and, like sceneId and pageCursor, is omitted when null.
     */
    @GET("live/product/getMarketProductList")
    fun getDressUpTheMallProductListByClassId(
        @Query("sceneId") sceneId: String?,
        @Query("classId") classId: Long?,
        @Query("pageCursor") pageCursor: String?,
    ): Observable<HttpResult<KtvDressUpTheMallProduceDataBean>>

    @GET("live/luckyBag/config/info")
    fun getFortuneBagConfigInfo(): Observable<HttpResult<FortuneBagConfigInfo>>

    @POST("live/getGroupChatForMessageGroup")
    fun getGroupChatForMessageGroup(@Query("roomId") roomId: String?): Observable<HttpResult<RoomerMessageModels>>

    @GET("live/topic/config/list")
    fun getGroupInterestTagList(): Observable<HttpResult<GroupInterestTagInfo>>

    @GET("live/product/getProductClassTab")
    fun getKtvDressUpTheMallTabList(@Query("sceneId") sceneId: String?): Observable<HttpResult<ArrayList<KtvDressUpTheMallTypeBean>>>

    @GET("play/ktv/match/lastMatchInfo")
    fun getLastMatchInfo(): Observable<HttpResult<KtvMatchToolOldBean?>>

    @GET("live/room/detail")
    fun getLiveRoomDetail(@Query("roomId") roomId: String?): Observable<HttpResult<LiveRoomDetailModel>>

    @GET("live/decoration/userAssets")
    fun getMyDressUpProductListByClassId(@Query("type") type: Long?): Observable<HttpResult<MyDressUpProduceDataBean>>

    /**
     * The Kotlin argument named sceneId is sent under the query key typeCodes.
     */
    @GET("live/decoration/userUsingAssetsList")
    fun getMyUseDressUp(@Query("typeCodes") sceneId: String?): Observable<HttpResult<MyDressUpProduceDataBean>>

    /**
     * roomId is a non-null String, so the parameter is always present.
     */
    @GET("live/config/officialGameList")
    fun getOfficialGameList(@Query("roomId") roomId: String): Observable<HttpResult<ArrayList<GameInfo>>>

    /**
     * size defaults to 0 but comes before ownerIdEcpt, which has no default, so positional calls
     * must still supply size. getPartyGroupList("r1", ownerIdEcpt = "o") sends size=0. A null size
     * is omitted.
     */
    @GET("square/getPartySquareList")
    fun getPartyGroupList(
        @Query("roomId") roomId: String?,
        @Query("size") size: Int? = 0,
        @Query("ownerIdEcpt") ownerIdEcpt: String?,
    ): Observable<HttpResult<ArrayList<GroupClassifyDetailBean>>>

    /**
     * Every layer of the result is nullable, down to the Int, so callers check HttpResult,
     * RequestOperationResult and the amount in turn.
     */
    @Headers("Content-Type: application/json")
    @POST("live/ktv/top/getAmount")
    fun getPayToppingKtvSongAmount(@Body map: @JvmSuppressWildcards Map<String, Any?>?): Observable<HttpResult<RequestOperationResult<Int?>?>?>

    @GET("live/getPkGameInfo")
    fun getPkGameInfo(@Query("roomId") roomId: String?): Observable<HttpResult<PkModel?>>

    @GET("live/getPkTitle")
    fun getPkTitle(): Observable<HttpResult<String>>

    /**
     * The leading slash resolves against the host root. This reaches the same rec/room/id as
     * getRoomByRec but decodes MusicRecommendRoomBean.
     */
    @Headers("Content-Type: application/json")
    @POST("/rec/room/id")
    fun getRecommendRoomId(@Body map: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<RequestResult<MusicRecommendRoomBean>>>

    /**
     * The method reads live/getRoomLimitConfig into a nullable RoomLimitConfig.
     */
    @GET("live/getRoomLimitConfig")
    fun getRemainderCount(): Observable<HttpResult<RoomLimitConfig?>>

    /**
     * Both the HttpResult and the RoomModel are declared nullable.
     */
    @GET("live/getRoomModelByMaster")
    fun getRoomModelByMaster(@Query("userId") userId: String?): Observable<HttpResult<RoomModel?>?>

    /**
     * Decodes the same JoinRoomBean type as joinChatRoom, with every layer nullable.
     */
    @GET("live/getRoomStatus")
    fun getRoomStatus(@Query("roomId") roomId: String?): Observable<HttpResult<JoinRoomBean?>?>

    /**
     * The values are non-null Any, so the compiler keeps nulls out of the query map.
     */
    @GET("live/silent/list")
    fun getSilentList(@QueryMap map: @JvmSuppressWildcards Map<String, Any>): Observable<HttpResult<RequestResult<OnlineUserModel>>>

    @GET("live/supply/goods/list")
    fun getSupplyStationProductList(@Query("pageCursor") pageCursor: String?, @Query("roomId") roomId: String?): Observable<HttpResult<SupplyStationModel>>

    @GET("live/firstCharge/getTaskDetail")
    fun getTaskDetail(@Query("roomId") roomId: String?, @Query("ownerIdEcpt") ownerIdEcpt: String?): Observable<HttpResult<RequestResult<FirstChargeTaskModel>>>

    @GET("live/card/me")
    fun groupMeInfo(@Query("roomId") roomId: String?): Observable<HttpResult<MeCardModel?>>

    @FormUrlEncoded
    @POST("live/heartBeat/candyLoot")
    fun heartBeatGrabStartCandy(@FieldMap map: @JvmSuppressWildcards Map<String?, Any?>): Observable<HttpResult<RequestResult<HashMap<String, String>?>>>

    @FormUrlEncoded
    @POST("live/heartBeat/candyStart")
    fun heartBeatStartCandy(@FieldMap map: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<RequestResult<Any?>>>

    @FormUrlEncoded
    @POST("live/invitationUserAgree")
    fun invitationUserAgree(@Field("roomId") roomId: String?, @Field("targetUserId") targetUserId: String?): Observable<HttpResult<CreateGroupModel?>>

    /**
     * A nullable map that Retrofit rejects when null. The entries go in the URL, and the reply is
     * a bare String.
     */
    @POST("live/invitationUserGroupMessage")
    fun invitationUserGroupMessage(@QueryMap map: @JvmSuppressWildcards Map<String, Any?>?): Observable<HttpResult<String>>

    /**
     * Decodes the same nullable SetManagerModel as setManager, from a different path.
     */
    @FormUrlEncoded
    @POST("live/roomer/applyRoomerAdmin")
    fun inviteBeManager(@Field("roomId") roomId: String?, @Field("targetUserIdEcpt") targetUserIdEcpt: String?): Observable<HttpResult<SetManagerModel?>>

    /**
     * A POST with only a roomId query, so its body is empty.
     */
    @POST("live/message/chat/create/group/invite")
    fun inviteJoinGroup(@Query("roomId") roomId: String?): Observable<HttpResult<Any?>>

    /**
     * joinChatRoom("r1") sends roomId=r1&joinType=0&joinMode=1 and leaves recPageId and joinCode
     * out. joinType comes before joinMode here, the reverse of notifyServerJoinSuccess, so
     * positional callers must keep the order straight or use named arguments.
     */
    @FormUrlEncoded
    @POST("live/join")
    fun joinChatRoom(
        @Field("roomId") roomId: String?,
        @Field("joinType") joinType: Int? = 0,
        @Field("joinMode") joinMode: Int? = 1,
        @Field("recPageId") recPageId: String? = null,
        @Field("joinCode") joinCode: String? = null,
    ): Observable<HttpResult<JoinRoomBean>>

    @GET("square/joinGroup")
    fun joinPartyGroup(
        @Query("roomId") roomId: String?,
        @Query("groupId") groupId: String?,
        @Query("ownerIdEcpt") ownerIdEcpt: String?,
    ): Observable<HttpResult<PartyGroupOperateModel?>>

    /**
     * Decodes PreJoinCheckModel for the room; a null roomId is dropped from the query.
     */
    @GET("live/joinPreCheck")
    fun joinPreCheck(@Query("roomId") roomId: String?): Observable<HttpResult<PreJoinCheckModel>>

    /**
     * The vote travels in the URL with an empty body, and the outcome is a Boolean inside
     * RequestResult.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("play/ktv/match/vote")
    fun ktvMatchVote(@QueryMap map: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<RequestResult<Boolean>>>

    @GET("live/config/classifyPlayTag")
    fun loadClassifyPlayType(): Observable<HttpResult<ArrayList<FeatureTagModel>>>

    /**
     * Both trailing arguments default to null and are then omitted, so loadPreviewRoomList(cursor)
     * sends only pageCursor, which is itself dropped when null.
     */
    @GET("live/previewList")
    fun loadPreviewRoomList(
        @Query("pageCursor") pageCursor: String?,
        @Query("placeTopRoomId") placeTopRoomId: String? = null,
        @Query("topRoomSource") topRoomSource: Int? = null,
    ): Observable<HttpResult<RecommendRoomBean>>

    @GET("live/config/personalHistoryCreateConfig")
    fun loadRoomHistoryConfig(): Observable<HttpResult<RoomBean>>

    /**
     * The map is sent as a JSON body and decoded as SlideRoomBean.
     */
    @Headers("Content-Type: application/json")
    @POST("live/classify/slide")
    fun loadSlideRoomList(@Body map: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<SlideRoomBean>>

    /**
     * labelIds is one non-null String, so the form field is always present.
     */
    @FormUrlEncoded
    @POST("live/topic/config/save")
    fun onSaveInterestTag(@Field("labelIds") labelIds: String): Observable<HttpResult<Any>>

    /**
     * All four form fields are non-null. count is a Long sent as its decimal text.
     */
    @FormUrlEncoded
    @POST("live/cp/like")
    fun onSeatLike(
        @Field("roomId") roomId: String,
        @Field("userIdEcpt") userIdEcpt: String,
        @Field("targetUserIdEcpt") targetUserIdEcpt: String,
        @Field("count") count: Long,
    ): Observable<HttpResult<RequestResult<Any?>>>

    @FormUrlEncoded
    @POST("live/optCompetitionGameStyle")
    fun optCompetitionGameStyle(
        @Field("roomId") roomId: String?,
        @Field("type") type: Int,
    ): Observable<HttpResult<OperationResult>>

    /**
     * scene is a non-null Int and always present in the query.
     */
    @GET("live/package/show")
    fun packageShow(@Query("scene") scene: Int): Observable<HttpResult<NewFoolishGiftInfo>>

    /**
     * The null-body rule applies despite the nullable map type. The RequestOperationResult layer
     * may be null.
     */
    @Headers("Content-Type: application/json")
    @POST("live/ktv/top/pay")
    fun payToppingKtvSong(@Body map: @JvmSuppressWildcards Map<String, Any?>?): Observable<HttpResult<RequestOperationResult<Any>?>>

    @FormUrlEncoded
    @POST("live/heartBeat/candyCheck")
    fun refreshOfficialPanel(@FieldMap map: @JvmSuppressWildcards Map<String, Any?>?): Observable<HttpResult<Any?>>

    /**
     * roomerRecommendType is a non-null Int and always sent; a null roomId is omitted.
     */
    @GET("square/sendCreateGroupNotice")
    fun remindCreatePartyGroup(
        @Query("roomId") roomId: String?,
        @Query("roomerRecommendType") roomerRecommendType: Int,
    ): Observable<HttpResult<PartyGroupOperateModel?>>

    /**
     * The leading slash resolves against the host root. Like the other pay-topping calls, the body
     * is a JSON map that must not be null.
     */
    @Headers("Content-Type: application/json")
    @POST("/live/ktv/top/requestConfirm")
    fun requestConfirmPayToppingState(@Body map: @JvmSuppressWildcards Map<String, Any?>?): Observable<HttpResult<OperationResult>>

    /**
     * A POST with only a roomId query, so the body is empty.
     */
    @POST("live/ktv/requestJoinChorus")
    fun requestJoinChorus(@Query("roomId") roomId: String?): Observable<HttpResult<OperationResult>>

    /**
     * Both the HttpResult and the RoomConfigListModel may be null.
     */
    @GET("live/config/roomBasicConfig")
    fun roomBasicConfig(): Observable<HttpResult<RoomConfigListModel?>?>

    /**
     * roomId is a non-null String and seatId a non-null Int, so both are always sent. itemIdentity
     * is dropped when null.
     */
    @FormUrlEncoded
    @POST("live/heartBeat/sendGiftForMicro")
    fun sendGiftForMicro(
        @Field("roomId") roomId: String,
        @Field("itemIdentity") itemIdentity: String?,
        @Field("seatId") seatId: Int,
    ): Observable<HttpResult<SendGiftForMicroResult?>>

    /**
     * countDownTime is a Long? and userType an Int?, and each is left out of the form body when
     * null.
     */
    @FormUrlEncoded
    @POST("live/luckBag/set")
    fun setFortuneBagConfig(@Field("countDownTime") countDownTime: Long?, @Field("userType") userType: Int?): Observable<HttpResult<Any?>>

    /**
     * The values are non-null Any, and the header marks the body as JSON.
     */
    @Headers("Content-Type: application/json")
    @POST("live/heartBeat/sitByMaster")
    fun sitByMaster(@Body map: @JvmSuppressWildcards Map<String, Any>): Observable<HttpResult<RequestResult<Any>>>

    @FormUrlEncoded
    @POST("live/supply/goods/display")
    fun updateProductDisplayStatus(@FieldMap map: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<Any?>>

    @Headers("Content-Type: application/json")
    @POST("play/ifyou/updateSeatInfo")
    fun updateSeatInfo(@Body map: @JvmSuppressWildcards Map<String, Any?>?): Observable<HttpResult<SpeedMatchUpdateResult>>

    /**
     * The entries travel in the URL with an empty body. A null map is rejected, and the result
     * decodes the same RoomRandomResultBean as the topic calls.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("live/decoration/updateUseState")
    fun useDressUpProduct(@QueryMap map: @JvmSuppressWildcards Map<String, Any>?): Observable<HttpResult<RoomRandomResultBean?>>

    /**
     * partCount is a non-null Int and always present, unlike the String partCount sent by
     * fetchLuckyBag.
     */
    @FormUrlEncoded
    @POST("live/useLuckyBag")
    fun useLuckyBag(@Field("roomId") roomId: String?, @Field("partCount") partCount: Int): Observable<HttpResult<Boolean>>?

}

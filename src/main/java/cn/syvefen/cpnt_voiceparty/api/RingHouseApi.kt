/*
 * Wraps a large set of remote endpoints in one stateless singleton. Each function picks a base
 * holder from ApiConstants (LIVE_API, PLAY_API, APIA or ACTIVITY_OPENAPI), asks it for a service
 * interface (IRingHouse, IRoomPlayApi, IRoomApi, ILiveApi or IVoiceParty) and calls one endpoint
 * method. It then composes the shared observableToMain transformer onto the result. Most functions
 * return that Observable without subscribing, so the caller decides when the request runs and owns
 * its disposal. Six functions take a RingNetCallback and subscribe themselves, three of them bound
 * to a LifecycleOwner through AutoDispose. The object holds no fields and enforces no call order;
 * a handful reshape arguments into maps, apply defaults or choose between two endpoints before the
 * call.
 */
package cn.syvefen.cpnt_voiceparty.api

import androidx.lifecycle.LifecycleOwner

import cn.syvefen.android.chat.bean.SetCommonResult
import cn.syvefen.android.chatroom.api.ILiveApi
import cn.syvefen.android.chatroom.api.IRoomApi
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
import cn.syvefen.android.chatroom.bean.RingGiftListModel
import cn.syvefen.android.chatroom.bean.RoomLimitConfig
import cn.syvefen.android.chatroom.bean.RoomModel
import cn.syvefen.android.chatroom.bean.RoomRandomResultBean
import cn.syvefen.android.chatroom.bean.RoomRandomTopicItemResultBean
import cn.syvefen.android.chatroom.bean.RoomTopicBean
import cn.syvefen.android.chatroom.bean.RoomerCardModel
import cn.syvefen.android.chatroom.bean.SetRemindResult
import cn.syvefen.android.chatroom.bean.UserUsageBean
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.bean.ActivityCenterEntrance
import cn.syvefen.cpnt_voiceparty.bean.AgreeJoinGroupResult
import cn.syvefen.cpnt_voiceparty.bean.AuctionBoxModel
import cn.syvefen.cpnt_voiceparty.bean.AuctionContentResult
import cn.syvefen.cpnt_voiceparty.bean.AuctionGiftModel
import cn.syvefen.cpnt_voiceparty.bean.AuctionRule
import cn.syvefen.cpnt_voiceparty.bean.AudioEffectModel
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
import cn.syvefen.cpnt_voiceparty.bean.MatchListJsonBean
import cn.syvefen.cpnt_voiceparty.bean.MusicRecommendRoomBean
import cn.syvefen.cpnt_voiceparty.bean.OnlineUserModel
import cn.syvefen.cpnt_voiceparty.bean.OperationResult
import cn.syvefen.cpnt_voiceparty.bean.OptFavoriteMusicBean
import cn.syvefen.cpnt_voiceparty.bean.PvpAssistancePanelConfigurationModel
import cn.syvefen.cpnt_voiceparty.bean.PvpConfigurationModel
import cn.syvefen.cpnt_voiceparty.bean.PvpInfo
import cn.syvefen.cpnt_voiceparty.bean.RecallBean
import cn.syvefen.cpnt_voiceparty.bean.RecommendRoomBean
import cn.syvefen.cpnt_voiceparty.bean.ReqTokenBean
import cn.syvefen.cpnt_voiceparty.bean.RequestOperationResult
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.bean.RoomAuctionInfo
import cn.syvefen.cpnt_voiceparty.bean.RoomBean
import cn.syvefen.cpnt_voiceparty.bean.RoomModeInfo
import cn.syvefen.cpnt_voiceparty.bean.RoomRecModel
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
import cn.syvefen.cpnt_voiceparty.bean.VoicePartyRetainBean
import cn.syvefen.cpnt_voiceparty.bean.WelcomeBean
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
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
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketAddedSongListBean
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketBaseBean
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketChooseSongTypeBean
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketContractBean
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketContractGiftBean
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketSingerBean
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketSongListBean
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.bean.MusicMachineInfo
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.bean.MusicMachinePlayInfo
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.bean.SongListNetBean
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.bean.SongMachineFreeCountDataBean
import cn.syvefen.cpnt_voiceparty.ui.chatroom.MusicMarketInfo

import com.quarolor.component.componentlib.service.voiceparty.GroupMedalListModel
import com.syvefen.ringgift.bean.NewFoolishGiftInfo
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.obserable.RxSchedulers.observableToMain

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Query

//请求接口

object RingHouseApi {

    /**
     * Hands the caller's map to welcomeNewUser unchanged; the map type allows null values and
     * nothing here filters them, so the caller alone decides which keys and values go out.
     */
    fun welcomeNewUser(map: Map<String, Any?>): Observable<HttpResult<WelcomeBean>>{
        // service(IRingHouse::class.java) is called again on every invocation; this object caches
        // nothing itself, so any reuse of the service instance is up to ApiConstants.
        return ApiConstants.LIVE_API.service(IRingHouse::class.java).welcomeNewUser(map).compose(observableToMain())
    }


    /**
     * 加载图标信息
     */

    fun getIconMeta(): Observable<HttpResult<IconModel>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java).requestIconMeta().compose(observableToMain())


    /**
     * 设置福袋相关配置
     */
    fun setFortuneBagConfig(
        countDownTime: Long?,
        userType: Int?
    ): Observable<HttpResult<Any?>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .setFortuneBagConfig(countDownTime, userType).compose(observableToMain())

    /**
     * Takes no arguments at all, not even a room id, so nothing this call sends narrows the
     * configuration that setFortuneBagConfig writes with its count-down time and user type.
     */
    fun getFortuneBagConfigInfo(): Observable<HttpResult<FortuneBagConfigInfo>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java).getFortuneBagConfigInfo()
            .compose(observableToMain())

    /**
     * @param roomId 房间id
     * 获取直播房间详情
     */

    fun getLiveRoomDetail(roomId: String?): Observable<HttpResult<LiveRoomDetailModel>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java).getLiveRoomDetail(roomId)
            .compose(observableToMain())

    /**
     * 创建开黑房间
     */
    fun createChatRoom(
        classifyId: Int,
        topicId: Int,
        roomName: String,
        backgroundId: String?,
        playType: Int = 0,
    ): Observable<HttpResult<CreateRoomModel>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .createChatRoom(roomName, classifyId, 0, topicId, backgroundId, playType).compose(
                observableToMain()
            )

    /**
     * The interface takes pageSize before pageNo, the reverse of this signature. With the defaults
     * the call becomes getHistoryList(20, 1, roomId); keep that swap in mind if either side is
     * reordered. It goes through PLAY_API with IRoomPlayApi.
     */
    fun getMatchHistoryList(
        pageNo: Int = 1,
        pageSize: Int = 20,
        roomId: String?
    ): Observable<HttpResult<RequestResult<MatchListJsonBean?>?>> =
        ApiConstants.PLAY_API.service(IRoomPlayApi::class.java)
            .getHistoryList(pageSize, pageNo, roomId).compose(observableToMain())

    /**
     * Pages by a string cursor rather than a page number, unlike getMatchHistoryList; the default
     * is an empty string, and both functions share PLAY_API with IRoomPlayApi and the same nested,
     * nullable result shape.
     */
    fun getMatchList(
        pageCursor: String = "",
        roomId: String?
    ): Observable<HttpResult<RequestResult<MatchListJsonBean?>?>> =
        ApiConstants.PLAY_API.service(IRoomPlayApi::class.java).getMatchList(pageCursor, roomId)
            .compose(observableToMain())

    /**
     * size is nullable with a default of 0, so an explicit null reaches the interface as null
     * instead of falling back to the default; ownerIdEcpt is forwarded as given.
     */
    fun getPartyGroupList(
        roomId: String?,
        size: Int? = 0,
        ownerIdEcpt: String?
    ): Observable<HttpResult<ArrayList<GroupClassifyDetailBean>>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .getPartyGroupList(roomId, size, ownerIdEcpt).compose(observableToMain())

    /**
     * @param ownerIdEcpt 主持人
     * 根据主持人加入聊天室
     */

    fun joinByHostId(
        ownerIdEcpt: String?,
        joinType: Int? = 0,
        joinMode: Int? = 1,
        recPageId: String? = null,
        joinCode: String? = null,
    ): Observable<HttpResult<JoinRoomBean>> {
        // Builds the parameter map by hand so that null arguments are left out entirely instead of
        // being sent as null entries; the map is declared HashMap<String, Any>, which holds no
        // null values.
        val map = HashMap<String, Any>()
        // The argument ownerIdEcpt travels under the key hostIdEcpt; the key, not the parameter
        // name, is what the interface receives, so renaming the parameter changes nothing on the
        // wire.
        if (ownerIdEcpt != null) map["hostIdEcpt"] = ownerIdEcpt
        // With the defaults, joinByHostId("u1") produces {hostIdEcpt=u1, joinType=0, joinMode=1};
        // passing joinType = null removes that key rather than sending 0.
        if (joinType != null) map["joinType"] = joinType
        if (joinMode != null) map["joinMode"] = joinMode
        // recPageId and joinCode default to null, so they appear in the map only when a caller
        // supplies them; the same holds for every key in this block.
        if (recPageId != null) map["recPageId"] = recPageId
        if (joinCode != null) map["joinCode"] = joinCode
        // Only the assembled map is passed; joinChatRoom, by contrast, sends comparable values
        // positionally and forwards nulls as they are.
        return ApiConstants.LIVE_API.service(IRingHouse::class.java).joinByHostId(map)
            .compose(observableToMain())
    }

    /**
     * 加载<引导浮窗>
     */
    fun guidePop(joinType: Int?): Observable<HttpResult<GuidePopBean>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java).guidePop(joinType)
            .compose(observableToMain())

    /**
     * Takes a single nullable room id and returns FlowCardBean directly, without the RequestResult
     * layer that several neighbouring calls add.
     */
    fun flowCardNewUserPop(roomId: String?): Observable<HttpResult<FlowCardBean>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java).flowCardNewUserPop(roomId)
            .compose(observableToMain())

    /**
     * Returns LuckBagPackModel directly in HttpResult; the room id may be null and is forwarded
     * unchanged.
     */
    fun getFlowLuckyBagList(roomId: String?): Observable<HttpResult<LuckBagPackModel>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java).getFlowLuckyBagList(roomId)
            .compose(observableToMain())
    }

    /**
     * Calls the interface method getUseLuckyBagNow, whose name differs from this function's;
     * search for that name when tracing the endpoint.
     */
    fun getLuckyBag(roomId: String?): Observable<HttpResult<LuckBagModel>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java).getUseLuckyBagNow(roomId)
            .compose(observableToMain())
    }

    /**
     * The payload is wrapped twice, HttpResult around RequestResult around
     * RingLiveHouseEntranceModel, so callers unwrap two levels before reaching the model.
     */
    fun getLiveHousePopInfo(roomId: String?): Observable<HttpResult<RequestResult<RingLiveHouseEntranceModel>>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java).getLiveHousePopInfo(roomId)
            .compose(observableToMain())
    }

    /**
     * joinMode is a non-null Int with default 1 here, while joinByHostId declares it nullable;
     * recPageId has no default, so every caller must pass it, even as null.
     */
    fun joinChatRoom(
        roomId: String?,
        joinType: Int? = 0,
        joinMode: Int = 1,
        recPageId: String?,
        joinCode: String? = null,
    ): Observable<HttpResult<JoinRoomBean>> {
        // The log line is written when this function is called, not when the Observable is
        // subscribed, so each call leaves one vpLogE entry under the tag "ringHouse" listing all
        // five arguments, even if the request never runs.
        vpLogE("ringHouse", "调用进房接口：roomId=$roomId,joinType=$joinType,joinMode=$joinMode,recPageId=$recPageId,joinCode=$joinCode")
        // Arguments go positionally as roomId, joinType, joinMode, recPageId, joinCode; nulls are
        // forwarded as they are, unlike the filtered map in joinByHostId.
        return ApiConstants.LIVE_API.service(IRingHouse::class.java).joinChatRoom(roomId, joinType, joinMode, recPageId, joinCode)
            .compose(observableToMain())
    }

    /**
     * All three parameters default to null, so loadPreviewRoomList() with no arguments forwards
     * three nulls; callers name the ones they set.
     */
    fun loadPreviewRoomList(
        pageCursor: String? = null, placeTopRoomId: String? = null, topRoomSource: Int? = null
    ): Observable<HttpResult<RecommendRoomBean>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .loadPreviewRoomList(pageCursor, placeTopRoomId, topRoomSource).compose(observableToMain())

    /**
     * 上报进入成功
     * @param roomId        房间编号
     * @param sourceId      场景类型
     * @param joinType      默认0
     */
    fun notifyServerJoinSuccess(
        roomId: String?,
        sourceId: Int?,
        joinMode: Int?,
        joinType: Int? = 0
    ): Observable<HttpResult<RequestResult<Any?>>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .notifyServerJoinSuccess(roomId, sourceId, joinMode, joinType).compose(observableToMain())

    /**
     * Sends room id, inviter id and stream id in that order; the result nests
     * ConfirmOpenMicroModel inside RequestResult, so success carries a model rather than a bare
     * flag.
     */
    fun acceptUpSeatInvite(
        roomId: String?,
        inviteUserIdEcpt: String?,
        zegoStreamId: String?
    ): Observable<HttpResult<RequestResult<ConfirmOpenMicroModel>>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .acceptUpSeatInvite(roomId, inviteUserIdEcpt, zegoStreamId).compose(observableToMain())

    /**
     * Routed through PLAY_API but with the IRingHouse interface, not IRoomPlayApi; the base holder
     * and the interface are chosen per function here, so moving a call means changing both
     * together.
     */
    fun actionInput(map: Map<String, Any?>): Observable<HttpResult<RequestResult<Any?>>> =
        ApiConstants.PLAY_API.service(IRingHouse::class.java).actionInput(map)
            .compose(observableToMain())

    /**
     * Passes the map unchanged and returns AuctionBoxModel inside RequestResult, the same shape
     * agreeToAuction returns.
     */
    fun addGiftToBox(map: Map<String, Any?>): Observable<HttpResult<RequestResult<AuctionBoxModel>>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java).addGiftToBox(map)
            .compose(observableToMain())

    /**
     * Sends only the two ids positionally; the result is a bare OperationResult with no
     * RequestResult wrapper.
     */
    fun addKtvSong(
        roomId: String?, songId: String?
    ): Observable<HttpResult<OperationResult>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java).addKtvSong(roomId, songId)
            .compose(observableToMain())
    }

    /**
     * locationType is a non-null Int, so callers must always provide it, while roomId may be null.
     */
    fun agreeInviteGame(roomId: String?, locationType: Int): Observable<HttpResult<OperationResult>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .agreeInviteGame(roomId, locationType)
            .compose(observableToMain())
    }

    /**
     * Forwards creatorId exactly as given and returns AgreeJoinGroupResult directly in HttpResult.
     */
    fun agreeJoinGroup(
        roomId: String?, creatorId: String?
    ): Observable<HttpResult<AgreeJoinGroupResult>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .agreeJoinGroup(roomId, creatorId)
            .compose(observableToMain())
    }

    /**
     * Uses the same PLAY_API with IRingHouse pairing as inviteForAdmin and recycleAdmin; the map
     * is passed through untouched.
     */
    fun agreeToAdmin(
        map: Map<String, Any?>
    ): Observable<HttpResult<RequestResult<Any?>>> {
        return ApiConstants.PLAY_API.service(IRingHouse::class.java)
            .agreeToAdmin(map)
            .compose(observableToMain())
    }

    /**
     * Same result shape as addGiftToBox, but this one is routed through LIVE_API.
     */
    fun agreeToAuction(map: Map<String, Any?>): Observable<HttpResult<RequestResult<AuctionBoxModel>>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java).agreeToAuction(map)
            .compose(observableToMain())
    }

    /**
     * Returns SpeedMatchUpdateResult, the same type that inviteToSeat, reviewSeat and
     * updateSeatInfo return, all of them through PLAY_API with IRingHouse.
     */
    fun applyToSeat(map: Map<String, Any?>): Observable<HttpResult<SpeedMatchUpdateResult>> =
        ApiConstants.PLAY_API.service(IRingHouse::class.java).applyToSeat(map)
            .compose(observableToMain())
    /**
     * Chooses one of two endpoints by songId: null or empty goes to applyUpSeat(roomId); any other
     * value goes to applyUpSeatById(roomId, songId).
     */
    fun applyUpSeat(roomId: String?, songId: String? = null): Observable<HttpResult<RequestResult<Any>>> {
        // isNullOrEmpty treats "" like null, so applyUpSeat("r1", "") takes the first branch; a
        // string holding only a space is not empty and takes the second.
        return if(songId.isNullOrEmpty()){
            ApiConstants.LIVE_API.service(IRingHouse::class.java)
                .applyUpSeat(roomId)
                .compose(observableToMain())
        }else{
            // In this branch the isNullOrEmpty contract smart-casts songId to a non-null String,
            // and that String argument is what selects the song form of applyUpSeatById.
            ApiConstants.LIVE_API.service(IRingHouse::class.java)
                .applyUpSeatById(roomId,songId)
                .compose(observableToMain())
        }
    }


    /**
     * The songId default is an empty string, and null behaves the same, so both pick the seat
     * form. Example: applyUpSeatById("r1", 2) sends seat 2; applyUpSeatById("r1", 2, "s9") sends
     * only "s9" and drops the seat id.
     */
    fun applyUpSeatById(roomId: String?, seatId: Int? = null, songId: String? =""): Observable<HttpResult<RequestResult<Any>>> =
        if(songId.isNullOrEmpty()){
            // seatId may be null and is forwarded as it stands; nothing here substitutes a default
            // seat.
            ApiConstants.LIVE_API.service(IRingHouse::class.java)
                .applyUpSeatById(roomId,seatId)
                .compose(observableToMain())
        }else{
        // seatId is not passed on this path; only the room id and the song id reach the interface.
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .applyUpSeatById(roomId,songId)
            .compose(observableToMain())
    }

    /**
     * Takes the same three values as acceptUpSeatInvite, a room, a user and a stream id, but here
     * the user is the applicant being approved.
     */
    fun approvalUpSeatApply(
        roomId: String?,
        targetUserIdEcpt: String?,
        zegoStreamId: String?
    ): Observable<HttpResult<RequestResult<Any?>>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .approvalUpSeatApply(roomId, targetUserIdEcpt, zegoStreamId).compose(observableToMain())

    /**
     * type is a free-form nullable string forwarded without checks; any allowed values are set
     * outside this object.
     */
    fun approveAuction(
        roomId: String?, targetUserIdEcpt: String?, type: String?
    ): Observable<HttpResult<OperationResult>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .approveAuction(roomId, targetUserIdEcpt, type)
            .compose(observableToMain())

    /**
     * The argument order is room, type, code, target, unlike approveAuction's room, target, type;
     * type is a non-null String here and code may be null.
     */
    fun approveAuctionV2(
        roomId: String?, type: String, code: Int?, targetUserIdEcpt: String?
    ): Observable<HttpResult<OperationResult>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .approveAuctionV2(roomId, type, code, targetUserIdEcpt)
            .compose(observableToMain())

    /**
     * Passes the map unchanged; getAssistantRights reads a PartyAssistantModel for the same room.
     */
    fun assistantRightsSwitch(map: Map<String, Any?>): Observable<HttpResult<RequestResult<Any>>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java).assistantRightsSwitch(map)
            .compose(observableToMain())

    /**
     * Returns HotLuckBagPackModel directly, while buyFlowCard returns the same model wrapped in
     * RequestResult.
     */
    fun buyDetailPage(roomId: String?): Observable<HttpResult<HotLuckBagPackModel>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java).buyDetailPage(roomId)
            .compose(observableToMain())

    /**
     * Map<String, Any> does not admit null values, unlike most map-taking functions here, which
     * accept Any?; callers must drop null entries first.
     */
    fun buyDressUpProduct(map: Map<String, Any>): Observable<HttpResult<RequestResult<Any>>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java).buyDressUpProduct(map)
            .compose(observableToMain())
    }

    /**
     * Wraps HotLuckBagPackModel in RequestResult, so callers unwrap one more level than with
     * buyDetailPage.
     */
    fun buyFlowCard(map: Map<String, Any?>): Observable<HttpResult<RequestResult<HotLuckBagPackModel>>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java).buyFlowCard(map)
            .compose(observableToMain())

    /**
     * The map's values must be non-null, and the level inside RequestResult is nullable, so
     * callers need a branch for a missing level.
     */
    fun calKtvScoreLevel(map: Map<String, Any>): Observable<HttpResult<RequestResult<KtvScoreLevelBean?>>> {
      return ApiConstants.LIVE_API.service(IRingHouse::class.java).calKtvScoreLevel(map).compose(
          observableToMain())
    }

    /**
     * Goes through PLAY_API with IRoomPlayApi; actionType must be given, while roundId may be
     * null.
     */
    fun changeStage(
        roomId: String?, actionType: Int, roundId: String?
    ): Observable<HttpResult<RequestResult<Any>>> =
        ApiConstants.PLAY_API.service(IRoomPlayApi::class.java)
            .changeStage(roomId, actionType, roundId)
            .compose(observableToMain())

    /**
     * The payload is typed Any?, so this layer gives the response no structure; callers that need
     * data cast it themselves.
     */
    fun chatRoomSwitches(typeCode: String?): Observable<HttpResult<Any?>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java).chatRoomSwitches(typeCode)
            .compose(observableToMain())

    /**
     * Takes only a room id and returns an untyped Any? payload, like chatRoomSwitches.
     */
    fun checkPartyGroupToNotify(roomId: String?): Observable<HttpResult<Any?>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java).checkPartyGroupToNotify(roomId)
            .compose(observableToMain())

    /**
     * The payload is a plain Boolean, not wrapped in RequestResult.
     */
    fun checkSquareImMessage(roomId: String?): Observable<HttpResult<Boolean>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java).checkSquareImMessage(roomId)
            .compose(observableToMain())
    }

    // 查询用户, 最后保存的房间信息
    fun checkUserInLastRoomInfo(): Observable<HttpResult<UserUsageBean>> =
        ApiConstants.LIVE_API.service(ILiveApi::class.java).getUserUsage().compose(observableToMain())

    /**
     * Sends the room and target ids in that order; recordLike takes the same pair and returns the
     * same type.
     */
    fun choseLike(
        roomId: String?, targetUserIdEcpt: String?
    ): Observable<HttpResult<RequestResult<Any?>>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .choseLike(roomId, targetUserIdEcpt)
            .compose(observableToMain())

    /**
     * One of a family of auction calls, together with startAuction and completeAuction, that all
     * return a bare OperationResult.
     */
    fun closeAuction(roomId: String?): Observable<HttpResult<OperationResult>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java).closeAuction(roomId)
            .compose(observableToMain())

    /**
     * Routed through PLAY_API like createKtvMatch, with a Boolean payload; the map may carry null
     * values.
     */
    fun closeKtvMatch(map: Map<String, Any?>): Observable<HttpResult<Boolean>> =
        ApiConstants.PLAY_API.service(IRingHouse::class.java).closeKtvMatch(map)
            .compose(observableToMain())

    /**
     * Identifies the user by target id, whereas userCloseMicro identifies the stream by its stream
     * id.
     */
    fun closeMicro(
        roomId: String?, targetUserIdEcpt: String?
    ): Observable<HttpResult<RequestResult<Any>>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .closeMicro(roomId, targetUserIdEcpt)
            .compose(observableToMain())

    /**
     * Returns RoomRandomResultBean, the same type as confirmRoomRandomTopic.
     */
    fun closeRoomRandomTopic(roomId: String?): Observable<HttpResult<RoomRandomResultBean>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .closeRoomRandomTopic(roomId)
            .compose(observableToMain())
    }

    /**
     * gameId and soupId are non-null Long values while roomId may be null; the result is an
     * ArrayList of ClueItem without a RequestResult layer.
     */
    fun clueList(
        roomId: String?,
        gameId: Long,
        soupId: Long,
        type: Int
    ): Observable<HttpResult<ArrayList<ClueItem>>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .clueList(roomId, gameId, soupId, type)
            .compose(observableToMain())

    /**
     * The argument order is songId, type, roomId, with the room last, unlike most functions here.
     */
    fun collectSong(
        songId: String?, type: Int?, roomId: String?
    ): Observable<HttpResult<OperationResult>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .collectSong(songId, type, roomId)
            .compose(observableToMain())
    }

    /**
     * type is nullable and forwarded as given; startAuction takes the same pair of arguments.
     */
    fun completeAuction(
        roomId: String?, type: String?
    ): Observable<HttpResult<OperationResult>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .completeAuction(roomId, type)
            .compose(observableToMain())

    /**
     * Sends three nullable strings positionally: room id, topic id, topic name.
     */
    fun confirmRoomRandomTopic(roomId: String?,topicId: String?,topicName: String?): Observable<HttpResult<RoomRandomResultBean>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .confirmRoomRandomTopic(roomId,topicId,topicName)
            .compose(observableToMain())
    }

    /**
     * Uses PLAY_API with IRingHouse and a pass-through map, the same routing as endRound and
     * startRound.
     */
    fun confirmSeat(
        map: Map<String, Any?>
    ): Observable<HttpResult<RequestResult<Any?>>> =
        ApiConstants.PLAY_API.service(IRingHouse::class.java)
            .confirmSeat(map)
            .compose(observableToMain())

    /**
     * Both arguments are non-null Strings, so a null room id cannot reach this endpoint.
     */
    fun confirmValidClue(
        roomId: String,
        clueContent: String
    ): Observable<HttpResult<OperationResult>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .confirmValidClue(roomId, clueContent)
            .compose(observableToMain())

    /**
     * The payload is a String inside RequestResult, the same shape createPvp returns; it goes
     * through PLAY_API.
     */
    fun createKtvMatch(map: Map<String, Any?>): Observable<HttpResult<RequestResult<String>>> =
        ApiConstants.PLAY_API.service(IRingHouse::class.java)
            .createKtvMatch(map)
            .compose(observableToMain())

    /**
     * Returns PartyGroupOperateModel without nullability, whereas joinPartyGroup and
     * remindCreatePartyGroup return the same model as nullable.
     */
    fun createPartyGroup(
        roomId: String?
    ): Observable<HttpResult<PartyGroupOperateModel>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .createPartyGroup(roomId)
            .compose(observableToMain())

    /**
     * Uses PLAY_API with IRoomPlayApi, whereas the similar createKtvMatch uses IRingHouse on the
     * same base.
     */
    fun createPvp(map: Map<String, Any?>): Observable<HttpResult<RequestResult<String>>> =
        ApiConstants.PLAY_API.service(IRoomPlayApi::class.java)
            .createPvp(map)
            .compose(observableToMain())

    /**
     * type is a nullable string forwarded as given; getRoomCurEnterAnimSwitchState reads back an
     * Int state for the room.
     */
    fun ctrlEnterAnimSwitch(
        roomId: String?, type: String?
    ): Observable<HttpResult<RequestResult<Any>>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .ctrlEnterAnimSwitch(roomId, type)
            .compose(observableToMain())

    /**
     * 海龟汤
     */


    fun customizeSoup(
        soupName: String,
        soupText: String,
        soupBase: String,
        roomId: String
    ): Observable<HttpResult<OperationResult>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java).customizeSoup(
            mapOf(
                "soupName" to soupName,
                "soupText" to soupText,
                "soupBase" to soupBase,
                "roomId" to roomId
            )
        ).compose(observableToMain())

    /**
     * Passes the map unchanged to deleteAddedKtvSong; the result is a bare OperationResult.
     */
    fun deleteAddedKtvSong(map: Map<String, Any?>): Observable<HttpResult<OperationResult>> {
    return ApiConstants.LIVE_API.service(IRingHouse::class.java).deleteAddedKtvSong(map)
        .compose(observableToMain())
}
    /**
     * 删除历史名称
     * @param classifyCode 分类code
     */
    fun deleteHistoryName(classifyCode: Int): Observable<HttpResult<Any?>> {
        // One of the few IRoomApi calls issued on LIVE_API; the other IRoomApi calls here go
        // through APIA.
        return ApiConstants.LIVE_API.service(IRoomApi::class.java).deleteHistoryName(classifyCode)
            .compose(observableToMain())
    }


    /**
     * Returns the same RequestResult<KtvAudioRecordPrivilegeBean> shape as uploadKtvAudioRecord.
     */
    fun deleteKtvAudioRecord(map: Map<String, Any?>): Observable<HttpResult<RequestResult<KtvAudioRecordPrivilegeBean>>> = ApiConstants.LIVE_API.service(
        IRingHouse::class.java).deleteKtvAudioRecord(map).compose(observableToMain())

    /**
     * Shares PLAY_API with IRingHouse with startRound; both take a pass-through map.
     */
    fun endRound(
        map: Map<String, Any?>
    ): Observable<HttpResult<RequestResult<Any?>>> =
        ApiConstants.PLAY_API.service(IRingHouse::class.java)
            .endRound(map)
            .compose(observableToMain())

    /**
     * roomId and gameId are non-null, so callers must already hold both before ending the game.
     */
    fun endTurtleSoupGame(
        roomId: String,
        gameId: Long
    ): Observable<HttpResult<OperationResult>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .endTurtleSoupGame(roomId, gameId)
            .compose(observableToMain())

    /**
     * Accepts the recPageId and joinCode parameters that the join functions also accept; all three
     * values are nullable and forwarded as they are.
     */
    fun exitChatRoom(
        roomId: String?, recPageId: String?, joinCode: String?
    ): Observable<HttpResult<Any?>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .exitChatRoom(roomId, recPageId, joinCode)
            .compose(observableToMain())

    /**
     * luckyLevel and partCount are non-null Strings forwarded without parsing or range checks.
     */
    fun fetchLuckyBag(
        roomId: String?, luckyLevel: String, partCount: String
    ): Observable<HttpResult<FetchLuckBagResultModel>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .fetchLuckyBag(roomId, luckyLevel, partCount)
            .compose(observableToMain())

    /**
     * Routed through PLAY_API with IRoomPlayApi like the other music market calls in this object.
     */
    fun finishMusicMarketPlayingSong(
        map: Map<String, Any?>
    ): Observable<HttpResult<RequestResult<Any>>> =
        ApiConstants.PLAY_API.service(IRoomPlayApi::class.java).finishMusicMarketPlayingSong(map)
            .compose(observableToMain())

    /**
     * Takes no arguments, unlike guidePop, which sends a joinType.
     */
    fun followGuidePop(): Observable<HttpResult<GuidePopBean>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .followGuidePop()
            .compose(observableToMain())

    /**
     * The payload is a List of ActivityCenterEntrance without a RequestResult layer.
     */
    fun getActivityCenterEntrance(): Observable<HttpResult<List<ActivityCenterEntrance>>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .getActivityCenterEntrance()
            .compose(observableToMain())

    /**
     * 歌曲
     */
    fun getAllRecSongs(
        owner: LifecycleOwner,
        channel: String?,
        roomId: String?,
        index: Int,
        callback: RingNetCallback<ChatRoomSongDataModel?>?
    ) {
        // Subscribes itself and returns nothing. AutoDispose ties the subscription to owner's
        // lifecycle, disposing it at the matching teardown event (started in onStart, disposed in
        // onStop), and HttpSubscriber passes results to callback. Subscribing after the owner is
        // destroyed signals an error instead of making the request.
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .allRecSong(channel, roomId, index).compose(observableToMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner)))
            .subscribe(HttpSubscriber.create(callback))
    }

    /**
     * Calls the interface method applyMicroList; the map values must be non-null, and both the
     * RequestResult and the model inside it are nullable.
     */
    fun getApplyMicUserList(map: Map<String, Any>): Observable<HttpResult<RequestResult<OnlineUserModel?>?>>  {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java).applyMicroList(map).compose(observableToMain())
    }

    /**
     * roomId is a non-null String, unlike most room-scoped calls here.
     */
    fun getApplySwitch(roomId: String): Observable<HttpResult<Any?>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .getApplySwitch(roomId)
            .compose(observableToMain())

    /**
     * The PartyAssistantModel payload is nullable, so callers must handle a missing model.
     */
    fun getAssistantRights(roomId: String?): Observable<HttpResult<PartyAssistantModel?>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .getAssistantRights(roomId)
            .compose(observableToMain())

    /**
     * Takes no arguments; updateAuctionContent sends a chosen talent code for a room.
     */
    fun getAuctionContent(): Observable<HttpResult<AuctionContentResult>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .getAuctionContent()
            .compose(observableToMain())

    /**
     * The RoomAuctionInfo payload is nullable; callers check for null before reading auction
     * state.
     */
    fun getAuctionInfo(roomId: String?): Observable<HttpResult<RoomAuctionInfo?>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java).getAuctionInfo(roomId)
            .compose(observableToMain())
    }

    /**
     * Takes no arguments and returns AuctionRule directly in HttpResult.
     */
    fun getAuctionRule(): Observable<HttpResult<AuctionRule>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java).getAuctionRule()
            .compose(observableToMain())

    /**
     * Returns a List of AudioEffectModel for the given room; the room id may be null.
     */
    fun getAudioEffectInfo(roomId: String?): Observable<HttpResult<List<AudioEffectModel>>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .getAudioEffectInfo(roomId)
            .compose(observableToMain())
    }

    /**
     * pageIndex and size are non-null Ints; the ChatRoom payload is nullable.
     */
    fun getChatRoomCareList(
        roomId: String?, pageIndex: Int, size: Int
    ): Observable<HttpResult<ChatRoom?>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .getChatRoomCareList(roomId, pageIndex, size)
            .compose(observableToMain())

    /**
     * Sends a pass-through map and returns a non-null ChatRoom, unlike getChatRoomCareList.
     */
    fun getChatRoomCityList(
        map: Map<String, Any?>
    ): Observable<HttpResult<ChatRoom>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .getChatRoomCityList(map)
            .compose(observableToMain())

    /**
     * Uses APIA with IRoomApi rather than LIVE_API; the parameter is a MutableMap, though nothing
     * here modifies it.
     */
    fun getChatRoomList(map: MutableMap<String, Any>): Observable<HttpResult<ChatRoom>> {
        return ApiConstants.APIA
            .service(IRoomApi::class.java)
            .getChatRoomList(map)
            .compose(observableToMain())
    }

    /**
     * source may be null and is forwarded as given.
     */
    fun getChatRoomListPopup(source: String?): Observable<HttpResult<ChatRoomPopupInfo?>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .getChatRoomListPopup(source)
            .compose(observableToMain())

    /**
     * Sends the room id and clientPublicKey; playKtvSong also carries a clientPublicKey, alongside
     * a song id.
     */
    fun getChorusSongInfo(roomId: String?, clientPublicKey: String?): Observable<HttpResult<KtvPlaySongModel>> = ApiConstants.LIVE_API.service(IRingHouse::class.java).getChorusSongInfo(roomId, clientPublicKey).compose(observableToMain())


    /**
     * Returns the same ChatRoom type as getChatRoomList but through LIVE_API with IRingHouse.
     */
    fun getClassifyPlayList(
        map: MutableMap<String, Any>
    ): Observable<HttpResult<ChatRoom>> = ApiConstants.LIVE_API.service(IRingHouse::class.java).getClassifyPlayList(map).compose(observableToMain())


    /**
     * The CpSeatBean inside RequestResult is nullable.
     */
    fun getCpSeatDetail(roomId: String?): Observable<HttpResult<RequestResult<CpSeatBean?>>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java).getCpSeatDetail(roomId).compose(observableToMain())
    }

    /**
     * Sends a cursor together with a page index and size through APIA with IRoomApi; the ChatRoom
     * payload is nullable.
     */
    fun getCreateChatRoomList(
        pageCursor: String?,
        pageIndex: Int,
        pageSize: Int
    ): Observable<HttpResult<ChatRoom?>> =
        ApiConstants.APIA
            .service(IRoomApi::class.java)
            .getCreateChatRoomList(pageCursor, pageIndex, pageSize)
            .compose(observableToMain())

    /**
     * The CustomRoomNotice payload is nullable.
     */
    fun getCustomNotice(roomId: String?): Observable<HttpResult<CustomRoomNotice?>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .getCustomNotice(roomId)
            .compose(observableToMain())

    /**
     * The AdvertisingBoardModel payload is nullable.
     */
    fun getDisplayInfo(roomId: String?): Observable<HttpResult<AdvertisingBoardModel?>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .getDisplayInfo(roomId)
            .compose(observableToMain())

    /**
     * A null classId is replaced by 0 through the elvis operator before the call; sceneId and
     * pageCursor stay nullable.
     */
    fun getDressUpTheMallProductListByClassId(sceneId: String?, classId: Long?,  pageCursor: String?): Observable<HttpResult<KtvDressUpTheMallProduceDataBean>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java).getDressUpTheMallProductListByClassId(sceneId,classId?:0,pageCursor)
            .compose(observableToMain())
    }

    /**
     * The argument order is bagId then roomId; both may be null.
     */
    fun getFortuneBagPopInfo(bagId: String?,roomId: String?,): Observable<HttpResult<FortuneBagInfo>> =ApiConstants.LIVE_API.service(IRingHouse::class.java).getFortuneBagPopInfo(bagId,roomId).compose(observableToMain())


    /**
     * Passes the map unchanged; the payload is OnlineUserModel inside RequestResult, the same
     * shape getRoomerList returns.
     */
    fun getGameUserList(
        map: Map<String, Any?>
    ): Observable<HttpResult<RequestResult<OnlineUserModel>>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java).getGameUserList(map).compose(observableToMain())
    }

    /** 获取群兴趣列表 */
    fun getGroupInterestTagList():Observable<HttpResult<GroupInterestTagInfo>> {
        // Takes no arguments; onSaveInterestTag sends the chosen label ids back.
        return ApiConstants.LIVE_API.service(IRingHouse::class.java).getGroupInterestTagList().compose(observableToMain())
    }
    /** 获取勋章榜 */

    fun getGroupMedalList(roomId: String): Observable<HttpResult<GroupMedalListModel>> =  ApiConstants.LIVE_API.service(IRingHouse::class.java).getGroupMedalList(roomId).compose(observableToMain())

    /** 个人勋章info */
    fun getGroupUserMedalInfo(targetUserIdEcpt: String?): Observable<HttpResult<RoomerCardModel>> = ApiConstants.LIVE_API.service(IRingHouse::class.java).getGroupUserMedalInfo(targetUserIdEcpt ?: "").compose(observableToMain())


    /**
     * seatId is a non-null Int; the interface method is named getHeartBeatMicroGift.
     */
    fun getHeartBeatMicGift(
        roomId: String?,
        seatId: Int
    ): Observable<HttpResult<RequestResult<HeartBeatGiftInfoBean>>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .getHeartBeatMicroGift(roomId, seatId)
            .compose(observableToMain())
    }

    /**
     * Returns a List of HistoryNameModel for a room; deleteHistoryName removes entries by classify
     * code through IRoomApi instead.
     */
    fun getHistoryNameList(roomId: String?): Observable<HttpResult<List<HistoryNameModel>>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .getHistoryNameList(roomId)
            .compose(observableToMain())


    /**
     * Returns the same nullable KtvSimpleSongModel as getKtvSong, getKtvSongHistory and
     * searchKtvSong.
     */
    fun getKtvAddedSongs(
        map: Map<String, Any?>
    ): Observable<HttpResult<KtvSimpleSongModel?>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .getKtvAddedSongs(map)
            .compose(observableToMain())

    /**
     * The KtvChallengeDataBean payload is nullable.
     */
    fun getKtvChallengeDataInfo(roomId: String?): Observable<HttpResult<KtvChallengeDataBean?>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .getKtvChallengeDataInfo(roomId)
            .compose(observableToMain())

    /**
     * The payload is an ArrayList of tab beans for the given scene id.
     */
    fun getKtvDressUpTheMallTabList(sceneId: String?): Observable<HttpResult<ArrayList<KtvDressUpTheMallTypeBean>>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java).getKtvDressUpTheMallTabList(sceneId)
            .compose(observableToMain())
    }

    /**
     * Passes the map through; the payload is nullable.
     */
    fun getKtvSong(
        map: Map<String, Any?>
    ): Observable<HttpResult<KtvSimpleSongModel?>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .getKtvSong(map)
            .compose(observableToMain())

    /**
     * Takes a single nullable song id; the result is not nullable.
     */
    fun getKtvSongDetail(songId: String?): Observable<HttpResult<KtvSongDetailModel>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java).getKtvSongDetail(songId)
            .compose(observableToMain())

    /**
     * Passes the map through; the payload is nullable, as with getKtvSong.
     */
    fun getKtvSongHistory(
        map: Map<String, Any?>
    ): Observable<HttpResult<KtvSimpleSongModel?>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .getKtvSongHistory(map)
            .compose(observableToMain())

    /**
     * The map's values must be non-null.
     */
    fun getKtvZoneInfo(
        map: Map<String, Any>
    ): Observable<HttpResult<KtvZoneInfo>> = ApiConstants.LIVE_API.service(IRingHouse::class.java).getKtvZoneInfo(map)
        .compose(observableToMain())

    /**
     * Routed through PLAY_API with IRingHouse and takes no arguments; the payload is nullable.
     */
    fun getLastMatchInfo(): Observable<HttpResult<KtvMatchToolOldBean?>> =
        ApiConstants.PLAY_API.service(IRingHouse::class.java)
            .getLastMatchInfo()
            .compose(observableToMain())

    /**
     * Calls the interface method requestMedalConfig.
     */
    fun getMedalConfig(): Observable<HttpResult<GroupMedalConfig>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java).requestMedalConfig().compose(observableToMain())
    }

    /**
     * Takes no arguments and returns ReceiveMedalUserBean directly.
     */
    fun getMedalReceivedList(): Observable<HttpResult<ReceiveMedalUserBean>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java).getMedalReceivedList().compose(observableToMain())
    }

    /**
     * outerRoomType must be non-null, while outerRoomId and pageIndex may be null; pageIndex is a
     * String here, not an Int.
     */
    fun getMusicMarketAddedSongList(
        outerRoomType: String,
        outerRoomId: String?,
        pageIndex: String?
    ): Observable<HttpResult<MusicMarketAddedSongListBean>> {
        return ApiConstants.PLAY_API.service(IRoomPlayApi::class.java)
            .getMusicMarketAddedSongList(outerRoomType, outerRoomId, pageIndex)
            .compose(observableToMain())
    }

    /**
     * Same outerRoomType and outerRoomId pair as the other music market reads.
     */
    fun getMusicMarketInfo(
        outerRoomType: String,
        outerRoomId: String?
    ): Observable<HttpResult<MusicMarketInfo>> {
        return ApiConstants.PLAY_API.service(IRoomPlayApi::class.java)
            .getMusicMarketInfo(outerRoomType, outerRoomId)
            .compose(observableToMain())
    }

    /**
     * Adds a nullable songId to the room pair; the result is an ArrayList of choice beans.
     */
    fun getMusicMarketPickWayList(
        outerRoomType: String,
        outerRoomId: String?,
        songId: String?
    ): Observable<HttpResult<ArrayList<MusicMarketChooseSongTypeBean>>> {
        return ApiConstants.PLAY_API.service(IRoomPlayApi::class.java)
            .getMusicMarketPickWayList(outerRoomType, outerRoomId, songId)
            .compose(observableToMain())
    }

    /**
     * Sends only the room pair; the result is an ArrayList of singer beans.
     */
    fun getMusicMarketSingerListByOnSeat(
        outerRoomType: String,
        outerRoomId: String?
    ): Observable<HttpResult<ArrayList<MusicMarketSingerBean>>> {
        return ApiConstants.PLAY_API.service(IRoomPlayApi::class.java)
            .getMusicMarketSingerListByOnSeat(outerRoomType, outerRoomId)
            .compose(observableToMain())
    }

    /**
     * Sends both pageIndex and cursor, each nullable, in addition to the room pair and the singer.
     */
    fun getMusicMarketSongListBySinger(
        outerRoomType: String,
        outerRoomId: String?,
        singer: String?,
        pageIndex: String?,
        cursor: String?
    ): Observable<HttpResult<MusicMarketSongListBean>> {
        return ApiConstants.PLAY_API.service(IRoomPlayApi::class.java)
            .getMusicMarketSongListBySinger(outerRoomType, outerRoomId, singer, pageIndex, cursor)
            .compose(observableToMain())
    }

    /**
     * Takes no arguments; the payload is a plain ArrayList of Strings.
     */
    fun getMusicMarketUserRoleList(): Observable<HttpResult<ArrayList<String>>> {
        return ApiConstants.PLAY_API.service(IRoomPlayApi::class.java)
            .getMusicMarketUserRoleList()
            .compose(observableToMain())
    }

    /**
     * type is nullable and forwarded as given, without the null-to-0 fallback that
     * getDressUpTheMallProductListByClassId applies.
     */
    fun getMyDressUpProductListByClassId(type: Long?): Observable<HttpResult<MyDressUpProduceDataBean>> = ApiConstants.LIVE_API.service(IRingHouse::class.java)
        .getMyDressUpProductListByClassId(type).compose(observableToMain())

    /**
     * Returns KtvAudioRecordDataBean directly for the room.
     */
    fun getMyKtvRecords(roomId: String?): Observable<HttpResult<KtvAudioRecordDataBean>> = ApiConstants.LIVE_API.service(IRingHouse::class.java)
        .getMyKtvRecords(roomId)
        .compose(observableToMain())

    /**
     * sceneId may be null.
     */
    fun getMyUseDressUp(sceneId: String?): Observable<HttpResult<MyDressUpProduceDataBean>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java).getMyUseDressUp(sceneId)
            .compose(observableToMain())
    }

    /**
     * roomId is a non-null String; the result is an ArrayList of GameInfo.
     */
    fun getOfficialGameList(roomId: String): Observable<HttpResult<ArrayList<GameInfo>>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java).getOfficialGameList(roomId)
            .compose(observableToMain())
    }
    /**
     * 他人个人信息
     */
    fun getOtherUserInfo(targetUserIdEcpt: String?): Observable<HttpResult<RoomerCardModel?>?> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .getOtherUserInfo(targetUserIdEcpt)
            .compose(observableToMain())

    /**
     * Calls getPayToppingKtvSongAmount; the HttpResult, the RequestOperationResult and the Int
     * inside are each nullable, so three null checks stand before a value.
     */
    fun getPayToppingKtvSongTop(
        map: Map<String, Any?>
    ): Observable<HttpResult<RequestOperationResult<Int?>?>?> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .getPayToppingKtvSongAmount(map)
            .compose(observableToMain())
    }

    /**
     * The PkModel payload is nullable.
     */
    fun getPkGameInfo(roomId: String?): Observable<HttpResult<PkModel?>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java).getPkGameInfo(roomId)
            .compose(observableToMain())

    /**
     * The payload is a plain String.
     */
    fun getPkTitle(): Observable<HttpResult<String>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java).getPkTitle().compose(observableToMain())
    }

    /**
     * The payload is a List of Strings inside RequestResult; the room id may be null.
     */
    fun getPkUserList(@Query("roomId") roomId: String?): Observable<HttpResult<RequestResult<List<String>>>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java).getPkUserList(roomId).compose(observableToMain())
    }

    /**
     * 获取聊天室礼物赠送列表
     */
    fun getPresentedList(): Observable<HttpResult<UserSendListModel>> {
        // Always passes the fixed value 1 to getPresentedList; callers cannot choose another value
        // through this function.
        return ApiConstants.LIVE_API.service(IRingHouse::class.java).getPresentedList(1)
            .compose(observableToMain())
    }

    /**
     * Routed through PLAY_API with IRoomPlayApi; the payload is nullable.
     */
    fun getPvpConfig(): Observable<HttpResult<PvpConfigurationModel?>> {
        return ApiConstants.PLAY_API.service(IRoomPlayApi::class.java).getPvpConfig().compose(observableToMain())
    }

    /**
     * Passes the map through and returns MusicRecommendRoomBean inside RequestResult.
     */
    fun getRecommendRoomId(
        map: Map<String, Any?>
    ): Observable<HttpResult<RequestResult<MusicRecommendRoomBean>>> =
         ApiConstants.LIVE_API.service(IRingHouse::class.java)
          .getRecommendRoomId(map)
          .compose(observableToMain())

    /**
     * Takes no arguments; the RoomLimitConfig payload is nullable.
     */
    fun getRemainderCount(): Observable<HttpResult<RoomLimitConfig?>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java).getRemainderCount()
            .compose(observableToMain())

    /**
     * Uses APIA with IRoomApi and calls the interface method calculateRingList.
     */
    fun getRingPowerInfo(): Observable<HttpResult<RingGiftListModel?>> =
        ApiConstants.APIA.service(IRoomApi::class.java).calculateRingList().compose(observableToMain())

    /**
     * Calls roomBasicConfig; both the HttpResult and its payload are nullable.
     */
    fun getRoomBasicConfig(): Observable<HttpResult<RoomConfigListModel?>?> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .roomBasicConfig()
            .compose(observableToMain())


    /**
     * The map itself may be null, not just its values, and is forwarded as it is.
     */
    fun getRoomByRec(
        map: Map<String, Any?>?
    ): Observable<HttpResult<RequestResult<RoomRecModel>>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java).getRoomByRec(map)
            .compose(observableToMain())
    }

    /**
     * The payload is an Int inside RequestResult; ctrlEnterAnimSwitch is the matching write.
     */
    fun getRoomCurEnterAnimSwitchState(roomId: String?): Observable<HttpResult<RequestResult<Int>>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .getRoomCurEnterAnimSwitchState(roomId)
            .compose(observableToMain())
    }

    /**
     * roomId is a non-null String; the payload is nullable.
     */
    fun getRoomHotTopic(roomId: String): Observable<HttpResult<RoomTopicBean?>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .getRoomHotTopic(roomId)
            .compose(observableToMain())

    /**
     * 房间模式
     */
    fun getRoomMode(roomId: String): Observable<HttpResult<RequestResult<RoomModeInfo>>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .getRoomMode(roomId)
            .compose(observableToMain())

    /**
     * Looks up by a user id rather than a room id; both the HttpResult and the RoomModel are
     * nullable.
     */
    fun getRoomModelByMaster(userIdEcpt: String?): Observable<HttpResult<RoomModel?>?> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .getRoomModelByMaster(userIdEcpt)
            .compose(observableToMain())

    /**
     * Calls the interface method getRandomTopics.
     */
    fun getRoomRandomTopicList(roomId: String?): Observable<HttpResult<RoomRandomTopicItemResultBean>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .getRandomTopics(roomId)
            .compose(observableToMain())
    }


    /**
     * Returns the same JoinRoomBean type the join calls return, here doubly nullable.
     */
    fun getRoomStatus(roomId: String?): Observable<HttpResult<JoinRoomBean?>?> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .getRoomStatus(roomId)
            .compose(observableToMain())

    /**
     * Passes the map through; same result shape as getUserList and getGameUserList.
     */
    fun getRoomerList(
        map: Map<String, Any?>
    ): Observable<HttpResult<RequestResult<OnlineUserModel>>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .getRoomerList(map)
            .compose(observableToMain())


    /**
     * The map's values must be non-null, unlike getRoomerList.
     */
    fun getSilentList(
        map: Map<String, Any>
    ): Observable<HttpResult<RequestResult<OnlineUserModel>>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .getSilentList(map)
            .compose(observableToMain())

    /**
     * Calls songAdded; the map itself may be null and the payload is nullable.
     */
    fun getSongAdded(
        map: Map<String, Any>?
    ): Observable<HttpResult<ChatRoomMusicBean?>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .songAdded(map)
            .compose(observableToMain())

    /**
     * The SongListNetBean payload is nullable.
     */
    fun getSongMachineAddedList(roomId: String?): Observable<HttpResult<SongListNetBean?>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .getSongMachineAddedList(roomId)
            .compose(observableToMain())


    /**
     * The free-count payload is nullable.
     */
    fun getSongMachineFreeCount(roomId: String?): Observable<HttpResult<SongMachineFreeCountDataBean?>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .getSongMachineFreeCount(roomId)
            .compose(observableToMain())

    /**
     * Sends type, pageCursor and roomId in that order, all nullable; the payload is not nullable,
     * unlike getSongMachineAddedList.
     */
    fun getSongMachineList(
        type: Int?,
        pageCursor: String?,
        roomId: String?
    ): Observable<HttpResult<SongListNetBean>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .getSongMachineList(type, pageCursor, roomId)
            .compose(observableToMain())

    /**
     * The MusicMachinePlayInfo payload is nullable.
     */
    fun getSongMachinePlayInfo(roomId: String?): Observable<HttpResult<MusicMachinePlayInfo?>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .getSongMachinePlayInfo(roomId)
            .compose(observableToMain())


    /**
     * Subscribes itself, like getAllRecSongs; the request is bound to owner's lifecycle and
     * results go to callback.
     */
    fun getSongRecent(
        owner: LifecycleOwner,
        map: Map<String, Any>?,
        callback: RingNetCallback<ChatRoomHisMusicBean?>?
    ) {
        // Calls songRecent with a map that may itself be null, then applies the same AutoDispose
        // binding to owner before subscribing with HttpSubscriber.
        ApiConstants.LIVE_API
            .service(IRingHouse::class.java)
            .songRecent(map)
            .compose(observableToMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner)))
            .subscribe(HttpSubscriber.create(callback))
    }



    /**
     * Calls songListName with a non-null source and subscribes under owner's lifecycle, delivering
     * a nullable list to callback.
     */
    fun getSongTypeList(
        owner: LifecycleOwner, source: String, callback: RingNetCallback<List<SongListName>?>?
    ) {
        ApiConstants.LIVE_API.service(IRingHouse::class.java).songListName(source)
            .compose(observableToMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner)))
            .subscribe(HttpSubscriber.create(callback))
    }

    /**
     * Takes no arguments; the result is an ArrayList of SoupLabelResult.
     */
    fun getSoupLabelConfig(): Observable<HttpResult<ArrayList<SoupLabelResult>>> = ApiConstants.LIVE_API.service(IRingHouse::class.java).getSoupLabelConfig().compose(observableToMain())

    /**
     * All four filters are required non-null values; this function builds the map itself, so
     * callers cannot set the page size.
     */
    fun getSoupList(
        played: Int,
        label: Int,
        difficulty: Int,
        pageCursor: String
    ): Observable<HttpResult<SoupResult>> {
        // The page size is fixed at 10. Example: getSoupList(0, 2, 1, "c") sends {played=0,
        // label=2, difficulty=1, pageCursor=c, pageSize=10}.
        val map = mutableMapOf<String, Any>(
            "played" to played,
            "label" to label,
            "difficulty" to difficulty,
            "pageCursor" to pageCursor,
            "pageSize" to 10
        )
        // The map has non-null values by construction, so every key is always present in the
        // request.
        return ApiConstants.LIVE_API.service(IRingHouse::class.java).getSoupList(map)
            .compose(observableToMain())
    }

    /**
     * The map's values must be non-null; the payload is a plain String.
     */
    fun getStreamToken(map: Map<String, Any>): Observable<HttpResult<String>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .getStreamToken(map)
            .compose(observableToMain())

    /**
     * Sends pageCursor before roomId, both nullable.
     */
    fun getSupplyStationProductList(pageCursor: String?,roomId: String?): Observable<HttpResult<SupplyStationModel>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java).getSupplyStationProductList(
            pageCursor,roomId).compose(observableToMain())
    }

    /**
     * Sends the room id and the owner id; the payload is FirstChargeTaskModel inside
     * RequestResult.
     */
    fun getTaskDetail(roomId: String?, ownerIdEcpt: String?): Observable<HttpResult<RequestResult<FirstChargeTaskModel>>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java).getTaskDetail(roomId, ownerIdEcpt)
            .compose(observableToMain())
    }

    /**
     * 用户列表
     */
    fun getUserList(
        map: Map<String, Any?>
    ): Observable<HttpResult<RequestResult<OnlineUserModel>>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .getUserList(map)
            .compose(observableToMain())

    /**
     * giftCode may be null; giveCreateGiftConfig reads the matching configuration.
     */
    fun giveCreateGift(
        roomId: String?, giftCode: String?
    ): Observable<HttpResult<Any?>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .giveCreateGift(roomId, giftCode)
            .compose(observableToMain())

    /**
     * Takes no arguments and returns CreateGiftConfig directly.
     */
    fun giveCreateGiftConfig(): Observable<HttpResult<CreateGiftConfig>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java).giveCreateGiftConfig()
            .compose(observableToMain())

    /**
     * The MeCardModel payload is nullable.
     */
    fun groupMeInfo(roomId: String?): Observable<HttpResult<MeCardModel?>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .groupMeInfo(roomId)
            .compose(observableToMain())

    /**
     * The only map parameter here with nullable keys, Map<String?, Any?>; the payload is a
     * nullable HashMap of strings inside RequestResult.
     */
    fun heartBeatGrabStartCandy(map: Map<String?, Any?>): Observable<HttpResult<RequestResult<HashMap<String, String>?>>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .heartBeatGrabStartCandy(map)
            .compose(observableToMain())

    }

    /**
     * Uses an ordinary Map<String, Any?>, unlike heartBeatGrabStartCandy's nullable keys.
     */
    fun heartBeatStartCandy(map: Map<String, Any?>): Observable<HttpResult<RequestResult<Any?>>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java).heartBeatStartCandy(map)
            .compose(observableToMain())
    }

    /**
     * The second argument is a targetUserId, not an Ecpt id as in most user-targeted calls here.
     */
    fun invitationUserAgree(
        roomId: String?, targetUserId: String?
    ): Observable<HttpResult<CreateGroupModel?>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .invitationUserAgree(roomId, targetUserId)
            .compose(observableToMain())

    /**
     * Returns a nullable SetManagerModel, as setManager does.
     */
    fun inviteBeManager(
        roomId: String?, targetUserIdEcpt: String?
    ): Observable<HttpResult<SetManagerModel?>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .inviteBeManager(roomId, targetUserIdEcpt)
            .compose(observableToMain())

    /**
     * Routed through PLAY_API with IRingHouse, paired with agreeToAdmin and recycleAdmin.
     */
    fun inviteForAdmin(map: Map<String, Any?>): Observable<HttpResult<RequestResult<Any>>> =
        ApiConstants.PLAY_API.service(IRingHouse::class.java)
            .inviteForAdmin(map)
            .compose(observableToMain())

    /**
     * Takes only the room id; the payload is untyped.
     */
    fun inviteJoinGroup(roomId: String?): Observable<HttpResult<Any?>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .inviteJoinGroup(roomId)
            .compose(observableToMain())

    /**
     * Returns SpeedMatchUpdateResult through PLAY_API, like applyToSeat.
     */
    fun inviteToSeat(map: Map<String, Any?>): Observable<HttpResult<SpeedMatchUpdateResult>> =
        ApiConstants.PLAY_API.service(IRingHouse::class.java).inviteToSeat(map)
            .compose(observableToMain())

    /**
     * The map's values must be non-null.
     */
    fun inviteUpSeat(map: Map<String, Any>): Observable<HttpResult<RequestResult<Any>>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java).inviteUpSeat(map)
            .compose(observableToMain())
    }

    /**
     * locationType is required and the target id may be null; agreeInviteGame takes the room and
     * locationType on the other side.
     */
    fun inviteUserJoinGame(
        roomId: String?,
        locationType: Int,
        targetUserIdEcpt: String?
    ): Observable<HttpResult<OperationResult>> {
        // The target id is the last positional argument, after room and location type.
        return ApiConstants.LIVE_API
            .service(IRingHouse::class.java)
            .inviteUserJoinGame(roomId, locationType, targetUserIdEcpt)
            .compose(observableToMain())
    }
    /**
     * 加入群组
     */
    fun joinPartyGroup(roomId: String?, groupId: String?, ownerIdEcpt: String?): Observable<HttpResult<PartyGroupOperateModel?>> {
        // Sends roomId, groupId and ownerIdEcpt positionally; the payload is nullable.
        return ApiConstants.LIVE_API.service(IRingHouse::class.java).joinPartyGroup(roomId,groupId,ownerIdEcpt).compose(observableToMain())
    }

    /**
     * Returns PreJoinCheckModel for a room id that may be null.
     */
    fun joinPreCheck(roomId: String?): Observable<HttpResult<PreJoinCheckModel>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .joinPreCheck(roomId)
            .compose(observableToMain())

    /**
     * Uses the IVoiceParty interface on LIVE_API; classifyCode and topicId are non-null Ints.
     */
    fun joinRandom(classifyCode: Int, topicId: Int): Observable<HttpResult<JoinRoomBean>> =
        ApiConstants.LIVE_API.service(IVoiceParty::class.java)
            .joinRandom(classifyCode, topicId)
            .compose(observableToMain())

    /**
     * Sends the room and target ids and returns RequestResult<Any?>.
     */
    fun kickOutUser(
        roomId: String?, targetUserIdEcpt: String?
    ): Observable<HttpResult<RequestResult<Any?>>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .kickOutUser(roomId, targetUserIdEcpt)
            .compose(observableToMain())

    /**
     * The map's values must be non-null; the payload is a nullable HashMap.
     */
    fun ktvChallengeClap(map: Map<String, Any>): Observable<HttpResult<HashMap<String, Any>?>> = ApiConstants.LIVE_API.service(IRingHouse::class.java)
        .ktvChallengeClap(map).compose(observableToMain())



    /**
     * Routed through PLAY_API with IRingHouse; the payload is a Boolean inside RequestResult.
     */
    fun ktvMatchVote(map: Map<String, Any?>): Observable<HttpResult<RequestResult<Boolean>>> {
        return ApiConstants.PLAY_API.service(IRingHouse::class.java)
            .ktvMatchVote(map)
            .compose(observableToMain())
    }

    /**
     * Passes the map through; compare payToppingKtvSong, which returns RequestOperationResult
     * instead.
     */
    fun ktvSong2Top(map: Map<String, Any?>): Observable<HttpResult<OperationResult>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .ktvSong2Top(map)
            .compose(observableToMain())
    }
    /**
     * Sends functionId, state and roomId in that order, all nullable Strings.
     */
    fun ktvSwitchUpdate(functionId: String?, state: String?, roomId: String?): Observable<HttpResult<OperationResult>> = ApiConstants.LIVE_API.service(IRingHouse::class.java).ktvSwitchUpdate(functionId,state,roomId).compose(observableToMain())

    /**
     * Routed through PLAY_API with IRingHouse and returns BoardOnlineUserModel directly.
     */
    fun loadBoardUserList(map: Map<String, Any?>): Observable<HttpResult<BoardOnlineUserModel>> =
        ApiConstants.PLAY_API.service(IRingHouse::class.java).loadBoardUserList(map).compose(
            observableToMain()
        )
    /*
        获取分类下的开黑模式
     */
    fun loadClassifyPlayType(): Observable<HttpResult<ArrayList<FeatureTagModel>>> = ApiConstants.LIVE_API.service(IRingHouse::class.java).loadClassifyPlayType().compose(observableToMain())

    /**
     * Takes no arguments and returns RoomBean.
     */
    fun loadRoomHistoryConfig(): Observable<HttpResult<RoomBean>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java).loadRoomHistoryConfig().compose(observableToMain())
    }
    /**
     * 侧滑房间
     */
    fun loadSlideRoomList(map: Map<String, Any?>): Observable<HttpResult<SlideRoomBean>> {
        // Passes the map through and returns SlideRoomBean directly.
        return ApiConstants.LIVE_API.service(IRingHouse::class.java).loadSlideRoomList(map).compose(observableToMain())
    }

    /**
     * roomId is non-null; the result is the same SoupResult type that getSoupList returns.
     */
    fun loadTurtleSoupInfo(roomId: String): Observable<HttpResult<SoupResult>> = ApiConstants.LIVE_API.service(IRingHouse::class.java).loadTurtleSoupInfo(roomId).compose(observableToMain())

    /**
     * The map's values must be non-null; routed through PLAY_API with IRoomPlayApi.
     */
    fun musicContractGift(map: Map<String, Any>): Observable<HttpResult<MusicMarketContractGiftBean>> {
        return ApiConstants.PLAY_API.service(IRoomPlayApi::class.java)
            .musicContractGift(map)
            .compose(observableToMain())
    }

    /**
     * Returns MusicMarketContractBean, the same type as musicMarketContract and
     * musicMarketProducerSelf.
     */
    fun musicMarketAnswerInvite(map: Map<String, Any>): Observable<HttpResult<MusicMarketContractBean>> {
        return ApiConstants.PLAY_API.service(IRoomPlayApi::class.java)
            .musicMarketAnswerInvite(map)
            .compose(observableToMain())
    }

    /**
     * Returns MusicMarketBaseBean, like the renewal and sign invites.
     */
    fun musicMarketCancel(map: Map<String, Any>): Observable<HttpResult<MusicMarketBaseBean>> {
        return ApiConstants.PLAY_API.service(IRoomPlayApi::class.java)
            .musicMarketCancel(map)
            .compose(observableToMain())
    }

    /**
     * Calls the interface method musicContract with the room pair and a nullable target user.
     */
    fun musicMarketContract(
        outerRoomType: String,
        outerRoomId: String?,
        targetUserId: String?
    ): Observable<HttpResult<MusicMarketContractBean>> {
        // Arguments go positionally as outerRoomType, outerRoomId, targetUserId.
        return ApiConstants.PLAY_API.service(IRoomPlayApi::class.java)
            .musicContract(outerRoomType, outerRoomId, targetUserId)
            .compose(observableToMain())
    }

    /**
     * The map's values must be non-null.
     */
    fun musicMarketInviteRenewal(map: Map<String, Any>): Observable<HttpResult<MusicMarketBaseBean>> {
        return ApiConstants.PLAY_API.service(IRoomPlayApi::class.java)
            .musicMarketInviteRenewal(map)
            .compose(observableToMain())
    }

    /**
     * Same shape and routing as musicMarketInviteRenewal.
     */
    fun musicMarketInviteSign(map: Map<String, Any>): Observable<HttpResult<MusicMarketBaseBean>> {
        return ApiConstants.PLAY_API.service(IRoomPlayApi::class.java)
            .musicMarketInviteSign(map)
            .compose(observableToMain())
    }

    /**
     * Unlike most music market calls, this map allows null values.
     */
    fun musicMarketPickSong(
        map: Map<String, Any?>
    ): Observable<HttpResult<RequestResult<Any>>> =
        ApiConstants.PLAY_API.service(IRoomPlayApi::class.java)
            .musicMarketPickSong(map)
            .compose(observableToMain())

    /**
     * The map allows null values and the result is a contract bean.
     */
    fun musicMarketProducerSelf(map: Map<String, Any?>): Observable<HttpResult<MusicMarketContractBean>> {
        return ApiConstants.PLAY_API.service(IRoomPlayApi::class.java)
            .musicMarketProducerSelf(map)
            .compose(observableToMain())
    }

    /**
     * Passes the map through and returns OperationResult.
     */
    fun nextKtvSong(map: Map<String, Any?>): Observable<HttpResult<OperationResult>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java).nextKtvSong(map)
            .compose(observableToMain())
    }

    /**
     * needFollow is a nullable Int forwarded as it is, after roomId and bagId.
     */
    fun onFortuneBagJoin(roomId: String?, bagId: String?, needFollow: Int?): Observable<HttpResult<Any?>> = ApiConstants.LIVE_API.service(IRingHouse::class.java).onFortuneBagJoin(roomId,bagId,needFollow).compose(observableToMain())

    /**
     * labelIds is a single non-null String; any joining of ids is left to the caller.
     */
    fun onSaveInterestTag(labelIds: String): Observable<HttpResult<Any>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java).onSaveInterestTag(labelIds).compose(observableToMain())
    }

    /**
     * All four arguments are non-null; count is a Long.
     */
    fun onSeatLike(roomId: String, userIdEcpt: String, targetUserIdEcpt: String, count: Long): Observable<HttpResult<RequestResult<Any?>>> {
        // Sends roomId, userIdEcpt, targetUserIdEcpt and count in that order.
        return ApiConstants.LIVE_API.service(IRingHouse::class.java).onSeatLike(roomId, userIdEcpt, targetUserIdEcpt, count).compose(observableToMain())
    }
    /**
     * Null room or target ids are replaced by empty strings before the call, so the interface
     * never receives null here.
     */
    fun onSendGroupUserMedal(roomId: String?, targetUserIdEcpt: String?) : Observable<HttpResult<SetCommonResult>> = ApiConstants.LIVE_API.service(IRingHouse::class.java).onSendGroupUserMedal(roomId?:"",targetUserIdEcpt?:"").compose(observableToMain())

    /**
     * Passes the map through and returns RequestResult<Any>.
     */
    fun openGameMode(map: Map<String, Any?>): Observable<HttpResult<RequestResult<Any>>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .openGameMode(map)
            .compose(observableToMain())

    /**
     * roomId and type are both non-null.
     */
    fun openTurtleSoup(roomId: String, type: Int): Observable<HttpResult<OperationResult>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java).openTurtleSoup(roomId, type)
            .compose(observableToMain())

    /**
     * 发送CP邀请
     */

        fun optCPInvite(map: Map<String, Any?>) : Observable<HttpResult<Any?>>  = ApiConstants.LIVE_API.service(IRingHouse::class.java).optCPInvite(map).compose(observableToMain())


    /**
     * type is a required Int; optCompetitionGameStyle takes the same two arguments.
     */
    fun optCompetitionGame(roomId: String?, type: Int): Observable<HttpResult<OperationResult>> = ApiConstants.LIVE_API.service(IRingHouse::class.java).optCompetitionGame(roomId,type).compose(observableToMain())

        /**
         * Same arguments and result as optCompetitionGame but calls a separate interface method.
         */
        fun optCompetitionGameStyle(roomId: String?, type: Int) : Observable<HttpResult<OperationResult>> = ApiConstants.LIVE_API.service(IRingHouse::class.java).optCompetitionGameStyle(roomId,type).compose(observableToMain())

    /**
     * Calls optFavoriteMusic and subscribes right away with no lifecycle binding; the subscription
     * is not returned, so callers have no handle to cancel it.
     */
    fun optSong(map: Map<String, Any?>, callback: RingNetCallback<OperationResult>?) {
        ApiConstants.LIVE_API.service(IRingHouse::class.java).optFavoriteMusic(map)
            .compose(observableToMain())
            .subscribe(HttpSubscriber.create(callback))
    }

    /**
     * scene is a required Int; the payload type comes from the gift library's NewFoolishGiftInfo.
     */
    fun packageShow(scene: Int): Observable<HttpResult<NewFoolishGiftInfo>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java).packageShow(scene)
            .compose(observableToMain())
    }

    /**
     * The RequestOperationResult is nullable; getPayToppingKtvSongTop reads the amount first.
     */
    fun payToppingKtvSong(map: Map<String, Any?>): Observable<HttpResult<RequestOperationResult<Any>?>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java).payToppingKtvSong(map)
            .compose(observableToMain())
    }

    /**
     * The RequestResult payload is nullable.
     */
    fun payToppingSongMachineSong(
        map: Map<String, Any?>
    ): Observable<HttpResult<RequestResult<Any>?>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java).payToppingSongMachineSong(
            map).compose(observableToMain())
    }


    /**
     * roomId is a Long here, unlike the String room ids used elsewhere in this object.
     */
    fun pkSupport(roomId: Long?, targetUserIdEcpt: String?): Observable<HttpResult<OperationResult>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java).pkSupport(roomId, targetUserIdEcpt)
            .compose(observableToMain())
    }

    /**
     * Sends roomId, songId and clientPublicKey; the result is KtvPlaySongResult.
     */
    fun playKtvSong(roomId: String?, songId: String?, clientPublicKey: String?): Observable<HttpResult<KtvPlaySongResult>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .playKtvSong(roomId, songId, clientPublicKey)
            .compose(observableToMain())
    }

    /**
     * Subscribes immediately with no lifecycle binding, like optSong; callback receives a nullable
     * OptFavoriteMusicBean.
     */
    fun playMusic(map: Map<String, Any?>, callback: RingNetCallback<OptFavoriteMusicBean?>?) {
        ApiConstants.LIVE_API.service(IRingHouse::class.java).playMusic(map)
            .compose(observableToMain())
            .subscribe(HttpSubscriber.create(callback))
    }

    /**
     * soupId is nullable but clueId and roomId are not.
     */
    fun publishClue(
        soupId: Long?,
        clueId: String,
        roomId: String
    ): Observable<HttpResult<OperationResult>> {
        // A null soupId is sent as 0 through the elvis operator.
        return ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .publishClue(soupId?:0,clueId, roomId)
            .compose(observableToMain())
    }

    /**
     * Passes the map through PLAY_API with IRoomPlayApi.
     */
    fun pvpAssistanceConfigurationModel(map: Map<String, Any?>): Observable<HttpResult<PvpAssistancePanelConfigurationModel>> {
        return ApiConstants.PLAY_API.service(IRoomPlayApi::class.java)
            .pvpAssistanceConfigurationModel(map)
            .compose(observableToMain())
    }

    /**
     * Same routing as the other pvp calls here.
     */
    fun pvpChoosePkCard(map: Map<String, Any?>): Observable<HttpResult<RequestResult<Any>>> {
        return ApiConstants.PLAY_API.service(IRoomPlayApi::class.java)
            .pvpChoosePkCard(map)
            .compose(observableToMain())
    }

    /**
     * The PvpInfo payload is nullable.
     */
    fun pvpPkInfo(
        roomId: String?
    ): Observable<HttpResult<PvpInfo?>> =
        ApiConstants.PLAY_API.service(IRoomPlayApi::class.java)
            .pvpPkInfo(roomId)
            .compose(observableToMain())

    /**
     * Sends actionType, target, room and round in that order; pvpSeatUp uses the identical order.
     */
    fun pvpSeatDown(
        actionType: Int?,
        targetUserIdEcpt: String?,
        roomId: String?,
        roundId: String?
    ): Observable<HttpResult<RequestResult<Any?>>> =
        ApiConstants.PLAY_API.service(IRoomPlayApi::class.java)
            .pvpSeatDown(actionType, targetUserIdEcpt, roomId, roundId)
            .compose(observableToMain())

    /**
     * Argument order matches pvpSeatDown exactly.
     */
    fun pvpSeatUp(
        actionType: Int?,
        targetUserIdEcpt: String?,
        roomId: String?,
        roundId: String?
    ): Observable<HttpResult<RequestResult<Any?>>> =
        ApiConstants.PLAY_API.service(IRoomPlayApi::class.java)
            .pvpSeatUp(actionType, targetUserIdEcpt, roomId, roundId)
            .compose(observableToMain())

    /**
     * Adds respondType and respond in front of the order used by the seat up and down calls.
     */
    fun pvpSeatUpRespond(
        respondType: Int?,
        respond: Int?,
        targetUserIdEcpt: String?,
        roomId: String?,
        roundId: String?
    ): Observable<HttpResult<RequestResult<Any>>> =
        ApiConstants.PLAY_API.service(IRoomPlayApi::class.java)
            .pvpSeatUpRespond(respondType, respond, targetUserIdEcpt, roomId, roundId)
            .compose(observableToMain())

    /**
     * Passes the map through PLAY_API with IRoomPlayApi.
     */
    fun pvpSupport(
        map: Map<String, Any?>
    ): Observable<HttpResult<RequestResult<Any?>>> {
        return ApiConstants.PLAY_API.service(IRoomPlayApi::class.java)
            .pvpSupport(map)
            .compose(observableToMain())
    }

    /**
     * Uses IVoiceParty on LIVE_API and takes no arguments.
     */
    fun queryBackWindow(): Observable<HttpResult<VoicePartyRetainBean>> {
        return ApiConstants.LIVE_API.service(IVoiceParty::class.java)
            .queryBackWindow()
            .compose(observableToMain())
    }

    /**
     * Routed through PLAY_API with IRingHouse.
     */
    fun queryBlockBoard(map: Map<String, Any?>): Observable<HttpResult<BoardTopicModel>> {
        return ApiConstants.PLAY_API.service(IRingHouse::class.java)
            .queryBlockBoard(map)
            .compose(observableToMain())
    }

    /**
     * Returns the same nullable AuctionGiftModel as queryGiftPanel.
     */
    fun queryBoxInfo(
        roomId: String?
    ): Observable<HttpResult<AuctionGiftModel?>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .queryBoxInfo(roomId)
            .compose(observableToMain())
    }

    /**
     * Same result type as queryBoxInfo from a different endpoint.
     */
    fun queryGiftPanel(
        roomId: String?
    ): Observable<HttpResult<AuctionGiftModel?>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .queryGiftPanel(roomId)
            .compose(observableToMain())

    /**
     * Always sends the literal "chat_live" as the outer room type; queryMySeat takes that value as
     * a parameter instead.
     */
    fun queryLeftPanelSeat(outerRoomId: String?): Observable<HttpResult<UserListResult?>> =
        ApiConstants.PLAY_API.service(IRingHouse::class.java)
            .queryLeftPanelSeat("chat_live", outerRoomId)
            .compose(observableToMain())

    /**
     * Both arguments are nullable; the HttpResult and the payload are each nullable.
     */
    fun queryMySeat(
        outerRoomType: String?,
        outerRoomId: String?
    ): Observable<HttpResult<SpeedMatchUserModel?>?> =
        ApiConstants.PLAY_API.service(IRingHouse::class.java)
            .queryMySeat(outerRoomType, outerRoomId)
            .compose(observableToMain())

    /**
     * MutableMap with non-null values; the UserListResult payload is nullable.
     */
    fun queryOnlineUserList(
        map: MutableMap<String, Any>
    ): Observable<HttpResult<UserListResult?>> =
        ApiConstants.PLAY_API.service(IRingHouse::class.java)
            .queryOnlineUserList(map)
            .compose(observableToMain())

    /**
     * Uses the same fixed "chat_live" room type as queryLeftPanelSeat.
     */
    fun queryRightPanelSeat(outerRoomId: String?): Observable<HttpResult<UserListResult?>> =
        ApiConstants.PLAY_API.service(IRingHouse::class.java)
            .queryRightPanelSeat("chat_live", outerRoomId)
            .compose(observableToMain())

    /**
     * Takes the same room pair as queryMySeat.
     */
    fun queryRoundDataPacket(
        outerRoomType: String?,
        outerRoomId: String?
    ): Observable<HttpResult<SpeedMatchModel?>?> =
        ApiConstants.PLAY_API.service(IRingHouse::class.java)
            .queryRoundDataPacket(outerRoomType, outerRoomId)
            .compose(observableToMain())

    /**
     * seatType is a required Int.
     */
    fun querySeatUserList(
        outerRoomType: String?,
        outerRoomId: String?,
        seatType: Int
    ): Observable<HttpResult<UserListResult?>?> =
        ApiConstants.PLAY_API.service(IRingHouse::class.java)
            .querySeatUserList(outerRoomType, outerRoomId, seatType)
            .compose(observableToMain())

    /**
     * The list payload itself is nullable.
     */
    fun recall(roomId: String?): Observable<HttpResult<List<RecallBean>?>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java).recall(
            roomId)
            .compose(observableToMain())
    }
    /**
     * Takes only the target id; the payload is untyped.
     */
    fun recallUserMedal(targetUserIdEcpt: String?): Observable<HttpResult<Any?>> = ApiConstants.LIVE_API.service(IRingHouse::class.java).recallUserMedal(targetUserIdEcpt).compose(observableToMain())


    /**
     * Same arguments and result as choseLike.
     */
    fun recordLike(
        roomId: String?, targetUserIdEcpt: String?
    ): Observable<HttpResult<RequestResult<Any?>>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .recordLike(roomId, targetUserIdEcpt)
            .compose(
                observableToMain()
            )
    }

    /**
     * Routed through PLAY_API with IRingHouse, like agreeToAdmin.
     */
    fun recycleAdmin(
        map: Map<String, Any?>
    ): Observable<HttpResult<RequestResult<Any>>> = ApiConstants.PLAY_API.service(IRingHouse::class.java)
        .recycleAdmin(map)
        .compose(observableToMain())


    /**
     * The token bean may be null and is forwarded unchanged; both layers of the result are
     * nullable.
     */
    fun refreshAudioAuth(@Body reqTokenBean: ReqTokenBean?): Observable<HttpResult<RequestResult<AudioAuthInfo?>?>> = ApiConstants.LIVE_API.service(IRingHouse::class.java).refreshAudioAuth(
        reqTokenBean).compose(observableToMain())


    /**
     * Passes the map through and returns an untyped payload.
     */
    fun refreshOfficialPanel(
        map: Map<String, Any?>
    ): Observable<HttpResult<Any?>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .refreshOfficialPanel(map)
            .compose(observableToMain())

    /**
     * roomerRecommendType is a required Int.
     */
    fun remindCreatePartyGroup(
        roomId: String?, roomerRecommendType: Int
    ): Observable<HttpResult<PartyGroupOperateModel?>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .remindCreatePartyGroup(roomId, roomerRecommendType)
            .compose(observableToMain())
    }

    /**
     * Passes the map through and returns RequestResult<Any>.
     */
    fun remoteManageMic(map: Map<String, Any?>): Observable<HttpResult<RequestResult<Any>>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .remoteManageMic(map)
            .compose(observableToMain())

    /**
     * Passes the map through and returns OperationResult.
     */
    fun requestConfirmPayToppingState(map: Map<String, Any?>): Observable<HttpResult<OperationResult>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .requestConfirmPayToppingState(map)
            .compose(observableToMain())
    }

    /**
     * Takes only the room id.
     */
    fun requestJoinChorus(
        roomId: String?
    ): Observable<HttpResult<OperationResult>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .requestJoinChorus(roomId)
            .compose(observableToMain())
    }

    /**
     * Returns SpeedMatchUpdateResult through PLAY_API.
     */
    fun reviewSeat(map: Map<String, Any?>): Observable<HttpResult<SpeedMatchUpdateResult>> =
        ApiConstants.PLAY_API.service(IRingHouse::class.java)
            .reviewSeat(map)
            .compose(observableToMain())

    /**
     * Always passes the fixed value 1 ahead of the receiver id, the same value sendLevelMedal
     * passes.
     */
    fun revokeLevelMedal(receiveUserId: String?): Observable<HttpResult<RequestResult<Any>>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .revokeLevelMedal(1, receiveUserId)
            .compose(observableToMain())
    }

    /*
        搜索上麦申请列表
     */
    fun searchApplyMicUserList(map: Map<String, Any?>): Observable<HttpResult<RequestResult<OnlineUserModel>>> {
        // Calls searchApplyMicro; the map allows null values, unlike getApplyMicUserList.
        return ApiConstants.LIVE_API.service(IRingHouse::class.java).searchApplyMicro(map).compose(observableToMain())
    }

    /**
     * keyword may be null.
     */
    fun searchAssociation(keyword: String?): Observable<HttpResult<KtvSearchAssociativeModel>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java).searchAssociation(keyword)
            .compose(observableToMain())
    }

    /**
     * Returns the same nullable model as the other ktv song lists.
     */
    fun searchKtvSong(
        map: Map<String, Any?>
    ): Observable<HttpResult<KtvSimpleSongModel?>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .searchKtvSong(map)
            .compose(observableToMain())

    /**
     * The payload is an ArrayList of Strings.
     */
    fun searchSongMachineAssociation(keyword: String?, roomId: String?): Observable<HttpResult<ArrayList<String>>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .searchSongMachineAssociation(keyword, roomId)
            .compose(observableToMain())
    }

    /**
     * Sends keyword, pageCursor and roomId in that order.
     */
    fun searchSongMachineSong(
        keyword: String?,
        pageCursor: String?,
        roomId: String?
    ): Observable<HttpResult<SongListNetBean?>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .searchSongMachineSong(keyword, pageCursor, roomId)
            .compose(observableToMain())
    }

    /**
     * roomId and seatId are required; itemIdentity may be null.
     */
    fun sendGiftForMicro(
        roomId: String, itemIdentity: String?, seatId: Int
    ): Observable<HttpResult<SendGiftForMicroResult?>> {
        return ApiConstants.LIVE_API
            .service(IRingHouse::class.java)
            .sendGiftForMicro(roomId, itemIdentity, seatId)
            .compose(observableToMain())
    }

    /**
     * Passes the fixed value 1 first, matching revokeLevelMedal.
     */
    fun sendLevelMedal(receiveUserId: String?): Observable<HttpResult<RequestResult<Any?>>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .sendLevelMedal(1, receiveUserId)
            .compose(observableToMain())
    }

    /**
     * Uses the ACTIVITY_OPENAPI base instead of LIVE_API.
     */
    fun sendRedEnvelopeRainProp(
        rerItemId: String?, roomId: String?
    ): Observable<HttpResult<Any?>> {
        // The only base shared with snatch; both use IRingHouse.
        return ApiConstants.ACTIVITY_OPENAPI.service(IRingHouse::class.java)
            .sendRedEnvelopeRainProp(rerItemId, roomId)
            .compose(observableToMain())
    }

    /**
     * Passes the map through; the payload is untyped.
     */
    fun sendRoomBarrage(map: Map<String, Any?>): Observable<HttpResult<Any?>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .sendRoomBarrage(map)
            .compose(observableToMain())

    /**
     * Same shape as sendRoomBarrage.
     */
    fun sendRoomIMByServer(map: Map<String, Any?>): Observable<HttpResult<Any?>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .sendRoomIMByServer(map)
            .compose(observableToMain())
    /**
     *  设置上麦申请
     */

    fun setApplyForMicro(roomId: String, type: Int): Observable<HttpResult<RequestResult<Any?>>> = ApiConstants.LIVE_API.service(IRingHouse::class.java).setApplyForMicro(roomId, type).compose(observableToMain())

    /**
     * Passes the map through; the payload is nullable.
     */
    fun setManager(
        map: Map<String, Any?>
    ): Observable<HttpResult<SetManagerModel?>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .setManager(map)
            .compose(observableToMain())

    /**
     * All three arguments are non-null Strings.
     */
    fun silentByMaster(
        roomId: String, targetUserIdEcpt: String, type: String
    ): Observable<HttpResult<RequestResult<Any>>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .silentByMaster(roomId, targetUserIdEcpt, type)
            .compose(observableToMain())
    }

    /**
     * The map's values must be non-null.
     */
    fun sitByMaster(
        map: Map<String, Any>
    ): Observable<HttpResult<RequestResult<Any>>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .sitByMaster(map)
            .compose(observableToMain())

    /**
     * Routed through ACTIVITY_OPENAPI; the RedEnvelopeModel payload is nullable.
     */
    fun snatch(rerId: String?): Observable<HttpResult<RedEnvelopeModel?>> {
        return ApiConstants.ACTIVITY_OPENAPI.service(IRingHouse::class.java)
            .snatch(rerId)
            .compose(observableToMain())
    }

    /**
     * Passes the map through and returns RequestResult<Any>.
     */
    fun songMachineChangeSong(map: Map<String, Any?>): Observable<HttpResult<RequestResult<Any>>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .songMachineChangeSong(map)
            .compose(observableToMain())
    }

    /**
     * The payload is untyped.
     */
    fun songMachineChangeSongFeedBack(map: Map<String, Any?>): Observable<HttpResult<Any?>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .songMachineChangeSongFeedBack(map)
            .compose(observableToMain())
    }

    /**
     * Same shape as songMachineChangeSong.
     */
    fun songMachineChooseSong(
        map: Map<String, Any?>
    ): Observable<HttpResult<RequestResult<Any>>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java).songMachineChooseSong(map).compose(observableToMain())
    }

    /**
     * Passes the map through.
     */
    fun songMachineCollectSong(map: Map<String, Any?>): Observable<HttpResult<RequestResult<Any>>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .songMachineCollectSong(map)
            .compose(observableToMain())
    }

    /**
     * Returns MusicMachineInfo inside RequestResult.
     */
    fun songMachinePlay(map: Map<String, Any?>): Observable<HttpResult<RequestResult<MusicMachineInfo>>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .songMachinePlay(map)
            .compose(observableToMain())
    }

    /**
     * Passes the map through.
     */
    fun songMachineStopApply(map: Map<String, Any?>): Observable<HttpResult<RequestResult<Any>>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .songMachineStopApply(map)
            .compose(observableToMain())
    }

    /**
     * The payload is untyped.
     */
    fun songMachineStopSong(map: Map<String, Any?>): Observable<HttpResult<Any?>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .songMachineStopSong(map)
            .compose(observableToMain())
    }

    /**
     * Returns RequestResult<Any?>.
     */
    fun songMachineSwitch(map: Map<String, Any?>): Observable<HttpResult<RequestResult<Any?>>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java).songMachineSwitch(map).compose(observableToMain())
    }

    /**
     * Takes the same pair of arguments as completeAuction.
     */
    fun startAuction(roomId: String?, type: String?): Observable<HttpResult<OperationResult>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java).startAuction(roomId, type)
            .compose(observableToMain())
    }

    /**
     * Routed through PLAY_API with IRingHouse, paired with endRound.
     */
    fun startRound(map: Map<String, Any?>): Observable<HttpResult<RequestResult<Any?>>> {
        return ApiConstants.PLAY_API.service(IRingHouse::class.java).startRound(map)
            .compose(observableToMain())
    }

    /**
     * Both arguments are required; soupId is a Long.
     */
    fun startTurtleSoupGame(
        roomId: String,
        soupId: Long
    ): Observable<HttpResult<OperationResult>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .startTurtleSoupGame(roomId, soupId)
            .compose(observableToMain())

    /**
     * Passes the map through and returns RequestResult<Any?>.
     */
    fun switchSeat(
        map: Map<String, Any?>
    ): Observable<HttpResult<RequestResult<Any?>>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .switchSeat(map)
            .compose(observableToMain())
    }

    /**
     * The map's values must be non-null.
     */
    fun switchStage(map: Map<String, Any>): Observable<HttpResult<RequestResult<Any?>>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .switchStage(map)
            .compose(observableToMain())
    }

    /**
     * Sends roomId, role, recPageId and joinCode in that order; the result is doubly nullable.
     */
    fun switchToJoin(
        roomId: String?,
        role: Int?,
        recPageId: String?,
        joinCode: String?
    ): Observable<HttpResult<ChangeJoinModel?>?> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .switchToJoin(roomId, role, recPageId, joinCode)
            .compose(observableToMain())

    /**
     * Builds the map itself with three keys; mapOf keeps null values, so a null userId is still
     * present as a key.
     */
    fun toggleInvisibilityCloak(
        roomId: String?,
        userId: String?,
        status: Int?
    ): Observable<HttpResult<RequestResult<Any?>>> {
        // Keys are userId, roomId and status; all three can be null.
        return ApiConstants.LIVE_API.service(IRingHouse::class.java).toggleInvisibilityCloak(
            mapOf(
                "userId" to userId,
                "roomId" to roomId,
                "status" to status
            )
        ).compose(observableToMain())
    }

    /**
     * Passes the map through.
     */
    fun toggleKtvSongOriginalSwitch(map: Map<String, Any?>): Observable<HttpResult<OperationResult>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java).toggleKtvSongOriginalSwitch(
            map)
            .compose(observableToMain())

    /**
     * Passes the map through and returns OperationResult.
     */
    fun toggleKtvSongState(map: Map<String, Any?>): Observable<HttpResult<OperationResult>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java).toggleKtvSongState(map)
            .compose(observableToMain())

    /**
     * Calls getMusicOpenOrClose, whose name differs from this function's.
     */
    fun toggleListenTogether(map: Map<String, Any?>): Observable<HttpResult<OperationResult>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .getMusicOpenOrClose(map)
            .compose(observableToMain())

    /**
     * Builds a two-key map of roomId and state; both values may be null.
     */
    fun toggleMergeEnterMessage(roomId: String?, state: String?): Observable<HttpResult<Any?>> =
        ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .toggleMergeEnterMessage(mapOf("roomId" to roomId,"state" to state))
            .compose(observableToMain())

    /**
     * microSwitchState is a required Int.
     */
    fun toggleMic(
        roomId: String?, microSwitchState: Int
    ): Observable<HttpResult<RequestResult<Any?>>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java).toggleMic(roomId, microSwitchState)
            .compose(observableToMain())
    }

    /**
     * Routed through PLAY_API with IRoomPlayApi.
     */
    fun toggleMusicMarket(map: Map<String, Any?>): Observable<HttpResult<RequestResult<Any>>> {
        return ApiConstants.PLAY_API.service(IRoomPlayApi::class.java)
            .toggleMusicMarket(map)
            .compose(observableToMain())
    }

    /**
     * Sends room, target and type; the payload is nullable.
     */
    fun toggleReminder(
        roomId: String?, targetUserIdEcpt: String?, type: String?
    ): Observable<HttpResult<SetRemindResult?>> = ApiConstants.LIVE_API.service(IRingHouse::class.java).toggleReminder(roomId, targetUserIdEcpt, type).compose(observableToMain())

    /**
     * Subscribes immediately without lifecycle binding; the callback receives Any?.
     */
    fun upMusicAction(
        map: Map<String, Any?>, callback: RingNetCallback<Any?>?
    ) {
        // Nothing is returned, so callers cannot dispose this request.
        ApiConstants.LIVE_API.service(IRingHouse::class.java).upMusicAction(map)
            .compose(observableToMain())
            .subscribe(HttpSubscriber.create(callback))
    }

    /**
     * talentCode may be null.
     */
    fun updateAuctionContent(
        roomId: String?, talentCode: String?
    ): Observable<HttpResult<Any?>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java).updateAuctionContent(roomId, talentCode)
            .compose(observableToMain())
    }

    /**
     * Routed through PLAY_API with IRingHouse.
     */
    fun updateBoardData(map: Map<String, Any?>): Observable<HttpResult<RequestResult<Any>>> {
        return ApiConstants.PLAY_API.service(IRingHouse::class.java)
            .updateBoardData(map)
            .compose(observableToMain())
    }

    /**
     * Both the HttpResult and the RequestResult are nullable, and so is the Boolean inside.
     */
    fun updateCustomConfig(
        configKey: String?, configValue: String?
    ): Observable<HttpResult<RequestResult<Boolean?>?>?> {
        return ApiConstants.LIVE_API
            .service(IRingHouse::class.java)
            .updateCustomConfig(configKey, configValue)
            .compose(observableToMain())
    }

    /**
     * Calls getPlayMusic; the name differs from this function's.
     */
    fun updateListenTogether(roomId: String?): Observable<HttpResult<ChatRoomMusicBean>> = ApiConstants.LIVE_API.service(IRingHouse::class.java).getPlayMusic(roomId).compose(observableToMain())

    /**
     * Passes the map through; the payload is untyped.
     */
    fun updateProductDisplayStatus(map: Map<String, Any?>): Observable<HttpResult<Any?>> {
        return ApiConstants.LIVE_API
            .service(IRingHouse::class.java)
            .updateProductDisplayStatus(map)
            .compose(observableToMain())
    }

    /**
     * The config bean may be null and is forwarded unchanged.
     */
    fun updateRoomConfig(updateRoomConfigBean: UpdateRoomConfigInfo?): Observable<HttpResult<Any?>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .updateRoomConfig(updateRoomConfigBean)
            .compose(observableToMain())
    }

    /**
     * Routed through PLAY_API and returns SpeedMatchUpdateResult.
     */
    fun updateSeatInfo(
        map: Map<String, Any?>
    ): Observable<HttpResult<SpeedMatchUpdateResult>> {
        return ApiConstants.PLAY_API.service(IRingHouse::class.java)
            .updateSeatInfo(map)
            .compose(observableToMain())
    }

    /**
     * Returns the same shape as deleteKtvAudioRecord.
     */
    fun uploadKtvAudioRecord(map: Map<String, Any?>): Observable<HttpResult<RequestResult<KtvAudioRecordPrivilegeBean>>> = ApiConstants.LIVE_API.service(
        IRingHouse::class.java).uploadKtvAudioRecord(map).compose(observableToMain())


    /**
     * Identifies the microphone by the stream id, not by a target user.
     */
    fun userCloseMicro(
        roomId: String?, zegoStreamId: String?
    ): Observable<HttpResult<RequestResult<Any?>>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .userCloseMicro(roomId, zegoStreamId)
            .compose(observableToMain())
    }

    /**
     * The map's values must be non-null; the payload is a nullable RoomRandomResultBean.
     */
    fun useDressUpProduct(map: Map<String, Any>): Observable<HttpResult<RoomRandomResultBean?>> {
        return ApiConstants.LIVE_API.service(IRingHouse::class.java).useDressUpProduct(map).compose(
            observableToMain())
    }

    /**
     * All three arguments are required Ints, sent in the order medalType, groupMedalLevel,
     * optType.
     */
    fun wearOptMedal(medalType: Int,groupMedalLevel: Int,optType: Int):Observable<HttpResult<SetCommonResult>> {
        return  ApiConstants.LIVE_API.service(IRingHouse::class.java).wearOptMedal(medalType, groupMedalLevel, optType).compose(observableToMain())
    }
}

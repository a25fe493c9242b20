/*
 * Wraps the voice-party chat room HTTP endpoints in a single object so screens can call them
 * without building the service themselves. Each method looks up a service interface on one of the
 * hosts in ApiConstants (APIA, NEW_APIA or USER) and forwards its arguments unchanged. Results
 * come back in one of three ways: most methods return the Observable with
 * RxSchedulers.observableToMain() applied and leave subscribing to the caller; the callback-taking
 * methods hand the Observable and callback to the host's subscribe; sendLevitateOperator
 * subscribes itself and keeps nothing. The object holds no state, so calls can be made in any
 * order.
 */
package cn.syvefen.cpnt_voiceparty.api

import cn.melvono.lib.ring_entity.OperationModel
import cn.syvefen.android.chatroom.api.IRoomApi
import cn.syvefen.android.chatroom.bean.JoinRoomBean
import cn.syvefen.android.chatroom.bean.MusicStationBean
import cn.syvefen.android.chatroom.bean.RandomRoonNameModel
import cn.syvefen.android.chatroom.bean.RoomTypeModel
import cn.syvefen.android.chatroom.bean.SetRemindResult
import cn.syvefen.android.chatroom.bean.UpdateRoomTopicBean
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.user.IUserApi
import cn.syvefen.cpnt_voiceparty.bean.AnnouncementListModel
import cn.syvefen.cpnt_voiceparty.bean.AnnouncementModel
import cn.syvefen.cpnt_voiceparty.bean.BuffStateModel
import cn.syvefen.cpnt_voiceparty.bean.HotSearchWord
import cn.syvefen.cpnt_voiceparty.bean.OpenBuffResult
import cn.syvefen.cpnt_voiceparty.bean.OperationResult
import cn.syvefen.cpnt_voiceparty.bean.OptFavoriteMusicBean
import cn.syvefen.cpnt_voiceparty.bean.RoomFinishModel
import cn.syvefen.cpnt_voiceparty.bean.SendGiftPopBean
import cn.syvefen.cpnt_voiceparty.bean.UserCardHelpContent
import cn.syvefen.cpnt_voiceparty.ringhouse.data.MelancholyMasterModel
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE

import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel
import com.syvefen.ringgift.api.IGiftService
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.obserable.RxSchedulers

import io.reactivex.Observable

/**
 * Stateless singleton; every member builds a fresh service call per invocation, and the returned
 * Observables are never subscribed here, so the caller decides when they are subscribed and must
 * keep and dispose the subscription itself.
 */
object ChatRoomApi {
    /**
     * 获取聊天室分类标签
     */
    fun getRoomClassifyTag(
        showHot: Boolean,
        sourceType: Int = 0,
        provinceName: String = "",
        cityName: String = "",
        districtName: String = ""
    ): Observable<HttpResult<RoomTypeModel>> {
        // The four defaults (0 and three empty strings) are always sent as real values, so a
        // caller passing only showHot still sends five arguments, for example showHot=true gives
        // (true, 0, "", "", "").
        return ApiConstants.APIA.service(IRoomApi::class.java)
            .getRoomClassifyTag(showHot, sourceType, provinceName, cityName, districtName)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * 上报闪现操作，默认为全广场闪现，失败时仅记录日志
     */
    fun sendLevitateOperator(
        name: String? = "GLOBAL_GROUP_CHAT",
        operation: String? = "",
        extra: String? = "",
    ) {
        // Fire-and-forget: it subscribes at once and returns Unit, so the caller can neither see
        // the result nor cancel the request. Null name, operation or extra are passed through as
        // null; the default name is used only when the argument is omitted.
        ApiConstants.USER.service(IVoiceParty::class.java)
            .sendLevitateOperator(name, operation, extra)
            .compose(RxSchedulers.observableToMain())
            .subscribe(HttpSubscriber.create(object : RingNetCallback<Any>() {
                override fun onError(code: Int, msg: String?) {
                    // The super call runs before the log line, so the base callback's handling of
                    // code and msg is kept; the log line itself records only operation and name
                    // under the "PushLevitate" tag.
                    super.onError(code, msg)
                    vpLogE(this,"PushLevitate","error operation=$operation name=$name")
                }
                // The response body is ignored on success; only failures leave a trace, through
                // onError.
                override fun onNext(data: Any?) {
                }
            }))
    }

    fun addToMyFavoriteMusic(musicStationId: String, musicId: String): Observable<HttpResult<Any>> {
        // Forwards to musicLike with station id first and music id second; both are Strings here,
        // while getMusicListRandomByStationId takes the station id as a Long.
        return ApiConstants.APIA.service(IRoomApi::class.java).musicLike(musicStationId, musicId)
            .compose(RxSchedulers.observableToMain())
    }

    fun approvalMicro(
        roomId: String,
        targetUserIdEcpt: String
    ): Observable<HttpResult<Any>> {
        // Both ids are required non-null Strings and are passed in the same order to
        // approvalMicro.
        return ApiConstants.APIA.service(IRoomApi::class.java)
            .approvalMicro(roomId, targetUserIdEcpt)
            .compose(RxSchedulers.observableToMain())
    }

    fun chatRoomSwitch(roomId: String): Observable<HttpResult<JoinRoomBean>> {
        return ApiConstants.APIA.service(IRoomApi::class.java).chatRoomSwitch(roomId)
                .compose(RxSchedulers.observableToMain())
    }

    /**
     * A null typeCode is forwarded as null rather than replaced by a default.
     */
    fun chatRoomSwitches(
        typeCode: String?
    ): Observable<HttpResult<Any>> {
        return ApiConstants.APIA.service(IVoiceParty::class.java).chatRoomSwitches(typeCode)
                .compose(RxSchedulers.observableToMain())
    }

    fun checkChatRoomNewUser(): Observable<HttpResult<Boolean>> {
        return ApiConstants.APIA.service(IVoiceParty::class.java).checkChatRoomNewUser()
                .compose(RxSchedulers.observableToMain())
    }

    /**
     * lastDate is sent as the caller formats it; no parsing or checking is done here.
     */
    fun eraseGiftRank(lastDate: String): Observable<HttpResult<Boolean>> {
        return ApiConstants.APIA.service(IVoiceParty::class.java).eraseGiftRank(lastDate)
                .compose(RxSchedulers.observableToMain())
    }

    fun followStatus(targetUserId: String): Observable<HttpResult<Boolean>> {
        return ApiConstants.APIA.service(IRoomApi::class.java).followStatus(targetUserId)
                .compose(RxSchedulers.observableToMain())
    }

    fun followUser(userIdEcpt: String): Observable<HttpResult<Any>> {
        // Goes to the USER host through IRoomUserAPi and always adds the fixed second argument 2,
        // which callers cannot change; unFollowUser uses a different interface, IUserApi, and
        // sends only the id.
        return ApiConstants.USER.service(IRoomUserAPi::class.java).followUser(userIdEcpt, 2)
                .compose(RxSchedulers.observableToMain())
    }

    fun getAnnouncementList(): Observable<HttpResult<AnnouncementListModel>> {
        return ApiConstants.APIA.service(IVoiceParty::class.java).getAnnouncementList()
                .compose(RxSchedulers.observableToMain())
    }

    fun getAssociateData(keyword: String?, callback: RingNetCallback<List<String>>?) {
        // Uses NEW_APIA both to build the call and to subscribe it with the callback, so no
        // observableToMain transformer is applied in this method; the callback may be null and is
        // passed on as is.
        ApiConstants.NEW_APIA.subscribe(
                ApiConstants.NEW_APIA.service(IVoiceParty::class.java)
                        .getAssociateData(keyword), callback
        )
    }

    fun getBubbleBackground(): Observable<HttpResult<Map<String, String>>> {
        return ApiConstants.APIA.service(IVoiceParty::class.java).getBubbleBackground()
                .compose(RxSchedulers.observableToMain())
    }

    fun getBuffState(roomId: String): Observable<HttpResult<BuffStateModel>> {
        return ApiConstants.APIA.service(IVoiceParty::class.java).getBuffState(roomId)
                .compose(RxSchedulers.observableToMain())
    }

    /**
     * Accepts a null roomId and forwards it unchanged.
     */
    fun getCloseGroupPageData(roomId: String?): Observable<HttpResult<RoomFinishModel>> {
        return ApiConstants.APIA.service(IVoiceParty::class.java)
                .getCloseGroupPageData(roomId)
                .compose(RxSchedulers.observableToMain())
    }

    fun getHotSearchTermsList(): Observable<HttpResult<HotSearchWord>> {
        return ApiConstants.APIA.service(IVoiceParty::class.java).hotSearchTermsList()
                .compose(RxSchedulers.observableToMain())
    }

    fun getMelancholyMasterInfo(targetUserIdEcpt: String?): Observable<HttpResult<MelancholyMasterModel>> {
        return ApiConstants.APIA.service(IVoiceParty::class.java).getMelancholyMasterInfo(targetUserIdEcpt)
                .compose(RxSchedulers.observableToMain())
    }

    fun getMusicListRandomByStationId(
        musicStationId: Long,
        musicCursor: String
    ): Observable<HttpResult<MusicStationBean>> {
        // musicCursor is passed through untouched; a caller fetching further pages supplies the
        // next cursor itself.
        return ApiConstants.APIA.service(IRoomApi::class.java)
            .getMusicListRandomByStationId(musicStationId, musicCursor)
            .compose(RxSchedulers.observableToMain())
    }

    fun getRandomRoomName(): Observable<HttpResult<RandomRoonNameModel>> {
        return ApiConstants.APIA.service(IRoomApi::class.java).getRandomRoomName()
                .compose(RxSchedulers.observableToMain())
    }

    /**
     * 获取红点信息
     */
    fun getRedPointInfo(type: String?): Observable<HttpResult<Any>> {
        // type is nullable and forwarded unchanged; the payload is untyped, so callers must cast
        // the data themselves.
        return ApiConstants.APIA.service(IVoiceParty::class.java).getRedPointInfo(type)
                .compose(RxSchedulers.observableToMain())
    }

    fun getRoomAnnouncement(): Observable<HttpResult<AnnouncementModel>> {
        return ApiConstants.APIA.service(IVoiceParty::class.java).getRoomAnnouncement()
                .compose(RxSchedulers.observableToMain())
    }

    /**
     * 用户卡片说明
     */
    fun getRoomUserCardHelpContent(): Observable<HttpResult<UserCardHelpContent>> {
        return ApiConstants.APIA.service(IVoiceParty::class.java).getRoomUserCardHelpContent()
                .compose(RxSchedulers.observableToMain())
    }

    fun getRoomerRelationInfo(targetUserId: String): Observable<HttpResult<Boolean>> {
        return ApiConstants.APIA.service(IRoomApi::class.java).getRoomerRelationInfo(targetUserId)
                .compose(RxSchedulers.observableToMain())
    }

    /**
     * sceneCode is the only input; the result is a list of OperationModel for that code.
     */
    fun getSceneModuleConfig(sceneCode: Int): Observable<HttpResult<List<OperationModel>>> {
        return ApiConstants.APIA.service(IVoiceParty::class.java).getSceneModuleConfig(sceneCode)
                .compose(RxSchedulers.observableToMain())
    }

    fun getSongPraised(map: Map<String?, Any?>?, callback: RingNetCallback<List<SongInfoModel>>?) {
        // The map, which may be null, is sent as is with nullable keys and values; the callback
        // receives the song list.
        ApiConstants.NEW_APIA.subscribe(
                ApiConstants.NEW_APIA.service(IVoiceParty::class.java)
                        .songPraised(map), callback
        )
    }

    fun getSongWordSearch(
        keyword: String?, offset: Int, limit: Int, callback: RingNetCallback<List<SongInfoModel>>?
    ) {
        // offset and limit are forwarded without range checks, so paging arithmetic such as
        // offset=20, limit=20 for the second page is the caller's job.
        ApiConstants.NEW_APIA.subscribe(
                ApiConstants.NEW_APIA.service(IVoiceParty::class.java)
                        .getSongSearch(keyword, offset, limit), callback
        )
    }

    fun jumpGuide(): Observable<HttpResult<Int>> {
        return ApiConstants.APIA.service(IRoomApi::class.java).jumpGuide()
                .compose(RxSchedulers.observableToMain())
    }

    fun myRoomLimit(): Observable<HttpResult<Int>> {
        return ApiConstants.APIA.service(IRoomApi::class.java).myRoomLimit()
                .compose(RxSchedulers.observableToMain())
    }

    fun openBuff(roomId: String): Observable<HttpResult<OpenBuffResult>> {
        return ApiConstants.APIA.service(IVoiceParty::class.java).openBuff(roomId)
                .compose(RxSchedulers.observableToMain())
    }

    fun operateMyAnnouncement(content: String?): Observable<HttpResult<OperationResult>> {
        return ApiConstants.APIA.service(IVoiceParty::class.java)
                .operateMyAnnouncement(content)
                .compose(RxSchedulers.observableToMain())
    }

    fun packageReceive(packageId: String): Observable<HttpResult<Any>> {
        // Sends the package id through the gift service interface on the APIA host rather than
        // through a chat room interface.
        return ApiConstants.APIA.service(IGiftService::class.java).packageReceive(packageId)
                .compose(RxSchedulers.observableToMain())
    }

    fun playMusic(
        map: Map<String?, Any?>, callback: RingNetCallback<OptFavoriteMusicBean>?
    ) {
        // Unlike the other callback methods this one builds and subscribes on APIA, not NEW_APIA,
        // and it requires a non-null map.
        ApiConstants.APIA.subscribe(
                ApiConstants.APIA.service(IVoiceParty::class.java)
                        .playMusic(map), callback
        )
    }

    fun sendGiftPopup(): Observable<HttpResult<SendGiftPopBean>> {
        return ApiConstants.APIA.service(IVoiceParty::class.java).sendGiftPopup()
                .compose(RxSchedulers.observableToMain())
    }

    fun setReminder(
        roomId: String, targetUserId: String?, type: String
    ): Observable<HttpResult<SetRemindResult>> {
        // roomId and type are required, but targetUserId may be null and is forwarded as null.
        return ApiConstants.APIA.service(IRoomApi::class.java).setReminder(roomId, targetUserId, type)
                .compose(RxSchedulers.observableToMain())
    }

    fun unFollowUser(userId: String?): Observable<HttpResult<Any>> {
        return ApiConstants.USER.service(IUserApi::class.java).unFollowUser(userId)
                .compose(RxSchedulers.observableToMain())
    }

    fun updateRoomName(
        roomId: String?, roomName: String?
    ): Observable<HttpResult<UpdateRoomTopicBean>> {
        // The room name is sent through updateTopic, so the server treats it as the room topic;
        // validateTopic is a separate call and nothing here runs it first.
        return ApiConstants.APIA.service(IRoomApi::class.java).updateTopic(roomId, roomName)
                .compose(RxSchedulers.observableToMain())
    }

    fun validateTopic(roomName: String?): Observable<HttpResult<Any>> {
        // Independent of updateRoomName; callers that want validation before renaming must chain
        // the two Observables themselves.
        return ApiConstants.APIA.service(IRoomApi::class.java).validateTopic(roomName)
                .compose(RxSchedulers.observableToMain())
    }
}

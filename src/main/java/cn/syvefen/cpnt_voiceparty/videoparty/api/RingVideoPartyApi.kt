/*
 * Wraps the video-party HTTP endpoints declared on IRingVideoParty in one stateless singleton, so
 * callers get RxJava Observables that already have the shared scheduler transformer applied. Each
 * method gets the IRingVideoParty service from an ApiConstants base and passes its arguments
 * through unchanged. That base is VIDEO_PARTY_OPENAPI for every call except the three bomb-game
 * calls, which use PLAY_API. It then applies RxSchedulers.observableToMain() and returns the
 * result. Only confirmOnline and updateFollowState choose between two endpoints; every other
 * method maps to exactly one. The object holds no fields, so it enforces no order between calls,
 * and most payloads are typed nullable inside HttpResult, so subscribers must handle missing data.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.api

import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.syvefen.android.chatroom.bean.AudioAuthInfo
import cn.syvefen.android.chatroom.bean.RingVideoShareTabsModel
import cn.syvefen.android.chatroom.bean.SetRemindResult
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.HttpResult
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.bean.SendGiftPopBean
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RandomRoomInfoBean
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoAtmosphereModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoAvatarDetailModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyAuthPassModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyAvatarResourceModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyBasicLinkedModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyBombModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyCategoryBean
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyConfirmOnlineModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyDetailModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyGameInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyGameMetaData
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyOnlineUserModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyRemindUserListModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyRoomListModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyShareInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyUserCardInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyUserInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.VideoPartyAvatarDetailModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.VideoPartyAvatarInfo
import cn.syvefen.cpnt_voiceparty.videoparty.bean.VideoPartyMedalConfig
import cn.syvefen.cpnt_voiceparty.videoparty.data.FollowModel
import cn.syvefen.cpnt_voiceparty.videoparty.data.RingVideoPartyDetailConfigModel
import cn.syvefen.cpnt_voiceparty.videoparty.ui.RingVideoPartyUserInfoBean

import com.talnodor.rxretrofit.obserable.RxSchedulers

import io.reactivex.Observable

import retrofit2.http.Body

/**
 * 视频派对接口，结果均切换到主线程
 */
object RingVideoPartyApi {

    /**
     * 查询语音派对是否上线
     */
    fun confirmOnline(roomId: String?, onlineType: Int?): Observable<HttpResult<RequestResult<RingVideoPartyConfirmOnlineModel?>?>> {
        // Chooses the endpoint from onlineType alone. Because the comparison is on a nullable Int,
        // only an exact 1 selects confirmVideoOnline; null, 0, 2 or any other value falls through
        // to confirmVoiceOnline. For example, confirmOnline("r1", null) takes the voice branch.
        return if (onlineType == 1) {
            // Both branches forward the same roomId and onlineType, so the server still receives
            // the value that picked the branch. The two branches declare the same nested
            // RequestResult type, so either Observable can be returned from the single expression.
            ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).confirmVideoOnline(roomId, onlineType).compose(RxSchedulers.observableToMain())
        } else
            ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).confirmVoiceOnline(roomId, onlineType).compose(RxSchedulers.observableToMain())
    }

    /**
     * 获取语音派对列表
     *
     * @param pageSize
     * @param pageIndex
     * @param pageCursor
     * @param type
     * @param categoryId 标签
     * @return
     */
    fun queryRoomList(type: Int, pageCursor: String?, pageIndex: Int, pageSize: Int, categoryId: Int): Observable<HttpResult<RingVideoPartyRoomListModel?>?> {
        // The arguments reach the service in signature order (type, pageCursor, pageIndex,
        // pageSize, categoryId), which differs from the order in the doc comment above. Keep
        // positional calls aligned with the signature.
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).queryRoomList(type, pageCursor, pageIndex, pageSize, categoryId).compose(RxSchedulers.observableToMain())
    }

    /**
     * 创建并加入语音派对房间
     *
     * @param map
     * @return
     */
    fun createAndJoin(map: Map<String, Any?>): Observable<HttpResult<RequestResult<RingVideoPartyDetailModel?>?>?> {

        // The map is passed as built by the caller and may hold null values. The declared return
        // type is nullable at both the Observable and the payload level, so callers typically
        // null-check before subscribing and again inside onNext.
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).createAndJoin(map).compose(RxSchedulers.observableToMain())
    }

    /**
     * 获取派对详情
     *
     * @param roomId
     * @return
     */
    fun joinVoiceParty(roomId: String?, source: Int?): Observable<HttpResult<RequestResult<RingVideoPartyDetailModel>>> {
        // Unlike createAndJoin, the payload type here is non-null,
        // RequestResult<RingVideoPartyDetailModel>. The nullable source is forwarded as is, so a
        // null source reaches the service call unchanged.
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).joinVoiceParty(roomId, source).compose(RxSchedulers.observableToMain())
    }

    /**
     * 服务器通知加入结果
     * @param joinResult 加入结果
     * @param followedUserIdEcpts 被关注用户id
     */
    fun notifyServerJoinStatus(roomId: String?, joinResult: Int, source: Int, followedUserIdEcpts: String?): Observable<HttpResult<Any?>> {
        // followedUserIdEcpts is a single String, so several ids must already be combined by the
        // caller. joinResult and source are non-null Ints here, although joinVoiceParty takes a
        // nullable source.
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).notifyServerJoinStatus(roomId, joinResult, source, followedUserIdEcpts).compose(RxSchedulers.observableToMain())
    }

    /**
     * 获取麦上用户列表
     *
     * @param roomId
     * @return
     */
    fun getOnlineUserList(roomId: String?): Observable<HttpResult<RequestResult<ArrayList<RingVideoPartyUserInfoModel>>?>> {
        // The result is an ArrayList inside RequestResult, and the outer RequestResult is typed
        // nullable, so an empty or absent list must both be handled.
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).getOnlineUserList(roomId).compose(RxSchedulers.observableToMain())
    }

    /**
     * 获取用户实名认证信息
     *
     * @return
     */
    fun queryAuthPass(): Observable<HttpResult<RingVideoPartyAuthPassModel?>> {
        // Takes no room argument, so the result describes the current account rather than a
        // particular party.
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).queryAuthPass().compose(RxSchedulers.observableToMain())
    }

    /**
     * 获取用户在派对房中的信息
     *
     * @param roomId
     * @param userIdEcpt
     * @return
     */
    fun queryUserInfoModel(roomId: String?, userIdEcpt: String?, scene: Int): Observable<HttpResult<RingVideoPartyUserCardInfoModel?>?> {
        // scene is forwarded next to the room and user ids, so the same user can be queried under
        // different scene values with otherwise identical arguments.
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).queryUserInfoModel(roomId, userIdEcpt, scene).compose(RxSchedulers.observableToMain())
    }

    /**
     * 查询派对是否显示麦序管理等信息
     *
     * @return
     */
    fun queryVerifiedResult(roomId: String?): Observable<HttpResult<Boolean?>?> {
        // Both the Boolean and the HttpResult are nullable, so treat a missing value separately
        // from false.
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).queryVerifiedResult(roomId).compose(RxSchedulers.observableToMain())
    }

    /**
     * 退出语音派对
     * @param roomId
     */
    fun exitVideoParty(roomId: String?): Observable<HttpResult<Any?>?> {
        // Only the room id is sent and the payload is untyped (Any?), so success can only be
        // judged from the HttpResult wrapper.
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).exitVideoParty(roomId).compose(RxSchedulers.observableToMain())
    }


    /**
     * 语音派对刷新视频鉴权接口
     * @return
     */
    fun refreshVideoAuth(map: Map<String, Any>): Observable<HttpResult<RequestResult<AudioAuthInfo>>> {
        // This map is typed Map<String, Any>, so unlike createAndJoin or updateRoomConfig it
        // cannot carry null values.
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).refreshVideoAuth(map).compose(RxSchedulers.observableToMain())
    }


    /**
     * 语音派对关注房间列表
     * @param pageSize
     * @param pageIndex
     * @param pageCursor
     * @return
     */
    fun queryFollowRoomList(pageCursor: String?, pageIndex: Int, pageSize: Int): Observable<HttpResult<RingVideoPartyRoomListModel?>?> {
        // Same paging trio as queryRoomList, but there is no type or category filter.
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).queryFollowRoomList(pageCursor, pageIndex, pageSize).compose(RxSchedulers.observableToMain())
    }

    /**
     * 房间在线人数列表: one page of the room's members from pageCursor.
     */
    fun queryMemberList(roomId: String?, pageCursor: String?): Observable<HttpResult<RingVideoPartyOnlineUserModel?>> {
        // Only a cursor is sent here, with no page index or size, so paging relies entirely on the
        // cursor the caller passes back.
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).queryMemberList(roomId, pageCursor)
                .compose(RxSchedulers.observableToMain())
    }

    /**
     * 查询视频用户信息 of the current user.
     */
    fun queryVideoPartyUserInfo(): Observable<HttpResult<RingVideoPartyUserInfoBean?>> {
        // The payload type RingVideoPartyUserInfoBean comes from the ui package rather than the
        // bean package used by most other calls.
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).queryVideoPartyUserInfo()
                .compose(RxSchedulers.observableToMain())
    }

    /**
     * 语音派对标签列表
     * @param type
     */
    fun queryVideoPartyCategoryList(type: Int): Observable<HttpResult<ArrayList<RingVideoPartyCategoryBean?>?>> {
        // The list elements are typed nullable, so callers iterating the categories must skip null
        // entries.
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).queryVideoPartyCategoryList(type)
                .compose(RxSchedulers.observableToMain())
    }


    /**
     * 语音派对提醒我用户列表
     * @param pageCursor
     * @param pageIndex
     * @param pageSize
     */
    fun queryReminderList(pageCursor: String?, pageIndex: Int, pageSize: Int): Observable<HttpResult<RingVideoPartyRemindUserListModel?>?> {
        // Uses the same cursor, index and size paging as queryReminderRoomList, but it returns
        // users rather than rooms.
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).queryReminderList(pageCursor, pageIndex, pageSize).compose(RxSchedulers.observableToMain())
    }

    /**
     * 语音派对提醒我房间列表
     * @param pageCursor 页面锚点
     * @param pageIndex 页数
     * @param pageSize 一页展示的数量
     */
    fun queryReminderRoomList(pageCursor: String?, pageIndex: Int, pageSize: Int): Observable<HttpResult<RingVideoPartyRoomListModel?>?> {
        // Returns the same RingVideoPartyRoomListModel as queryRoomList and queryFollowRoomList,
        // so one list renderer can handle all three room lists.
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).queryReminderRoomList(pageCursor, pageIndex, pageSize)
                .compose(RxSchedulers.observableToMain())
    }

    /**
     * 关注或取消关注用户
     * @param userIdEcpt
     * @return
     */
    fun updateFollowState(roomId: String?, userIdEcpt: String?, isFollow: Boolean): Observable<HttpResult<Any?>?> {
        // A true isFollow maps to followUser and false maps to cancelFollowUser. Both get the same
        // roomId and userIdEcpt, and both return HttpResult<Any?>, so the caller needs no branch
        // when it handles the result.
        return if (isFollow) {
            // The follow branch also sends the room id, so the follow call is sent together with
            // the room it is made from.
            ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).followUser(roomId, userIdEcpt).compose(RxSchedulers.observableToMain())
        } else
            ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).cancelFollowUser(roomId, userIdEcpt).compose(RxSchedulers.observableToMain())

    }


    /**
     * 保存头像信息
     * @param isRing
     * @param type
     * @param avatarId
     * @return
     */
    fun saveAvatarInfo(isRing: Int, type: Int?, avatarId: Long?): Observable<HttpResult<Any?>?> {
        // isRing is sent as an Int rather than a Boolean, while type and avatarId may be null and
        // are forwarded as null. saveAvatarInfoX goes to saveAvatarInfoV3 and takes an extra
        // source argument.
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).saveAvatarInfo(isRing, type, avatarId)
                .compose(RxSchedulers.observableToMain())
    }

    /**
     * 获取自己头像信息
     * @param isRing
     * @return
     */
    fun getMyAvatarInfo(isRing: Int): Observable<HttpResult<VideoPartyAvatarInfo>> {
        // Only isRing is sent, and the payload VideoPartyAvatarInfo is non-null in the declared
        // type, unlike getAvatarInfo, which returns a nullable RingVideoPartyAvatarResourceModel
        // for the same argument.
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).getMyAvatarInfo(isRing)
                .compose(RxSchedulers.observableToMain())
    }

    /**
     * 查询关注状态，是否关注/互相关注
     * @param targetUserIdEcpt
     * @return
     */
    fun queryUserFollowStatus(targetUserIdEcpt: String?): Observable<HttpResult<FollowModel?>?> {
        // The result is a FollowModel wrapper that is nullable at both levels. A null target id is
        // forwarded as is.
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).queryUserFollowStatus(targetUserIdEcpt)
                .compose(RxSchedulers.observableToMain())

    }


    /**
     * 获取分享派对信息弹框
     * @param roomId
     * @return
     */
    fun getShareInfo(roomId: String?): Observable<HttpResult<RingVideoPartyShareInfoModel?>?> {
        // Fetches the data for the share dialog of one room. getShareTabs fetches the tab list of
        // the share panel separately and takes no room argument.
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).getShareInfo(roomId)
                .compose(RxSchedulers.observableToMain())
    }

    /**
     * 语音派对分享面板-tab列表
     *
     */
    fun getShareTabs(): Observable<HttpResult<RingVideoShareTabsModel?>?> {
        // Has no parameters, so the tabs returned do not depend on the room being shared.
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).getShareTabs()
                .compose(RxSchedulers.observableToMain())
    }


    /**
     * 获取派对详情配置开关
     */
    fun functionEntrySwitch(): Observable<HttpResult<HashMap<String, RingVideoPartyDetailConfigModel>?>> {
        // The payload is a map from a string key to RingVideoPartyDetailConfigModel, so callers
        // look up each switch by key and must handle both absent keys and a null map.
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).functionEntrySwitch()
                .compose(RxSchedulers.observableToMain())
    }


    /**
     * 是否开启某功能
     * @param type 功能类型
     *
     */
    fun getRedPoint(type: Int): Observable<HttpResult<Boolean?>?> {
        // The feature is chosen only by the integer type, and the answer is a nullable Boolean
        // that callers must default themselves.
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).getRedPoint(type)
                .compose(RxSchedulers.observableToMain())
    }

    /**
     * 房主心跳
     * @param map
     */
    fun ownerPoll(@Body map: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<Int?>?> {
        // Forwards the heartbeat map to ownerPoll and returns a nullable Int payload. Any periodic
        // scheduling of this call happens in the caller, because this object keeps no timer.
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).ownerPoll(map)
                .compose(RxSchedulers.observableToMain())

    }

    /**
     * 快速审核
     * @param roomId
     */
    fun fastAudit(roomId: String?): Observable<HttpResult<Any?>?> {
        // Takes only the room id and returns an untyped payload.
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).fastAudit(roomId)
                .compose(RxSchedulers.observableToMain())

    }

    /**
     * 邀请或申请上麦请求
     * @param roomId 房间id
     * @param type 邀请或申请
     * @param targetUidEcpt 目标用户id
     */
    fun inviteOrApplyConnection(roomId: String?, type: Int, targetUidEcpt: String): Observable<HttpResult<Any?>> {
        // targetUidEcpt is non-null while roomId is nullable. The single type argument selects
        // whether the request is an invitation or an application.
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).inviteOrApplyConnection(roomId, type, targetUidEcpt)
                .compose(RxSchedulers.observableToMain())
    }

    /**
     * 同意上麦
     */
    fun agreeConnection(roomId: String?, userIdEcpt: String?): Observable<HttpResult<Any?>> {
        // agreeConnection, rejectConnection and rejectInvitationConnection share the same (roomId,
        // userIdEcpt) shape and return type and differ only in the service method they call.
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).agreeConnection(roomId, userIdEcpt)
                .compose(RxSchedulers.observableToMain())
    }

    /**
     * 申请参与游戏
     */
    fun applyPlayGame(roomId: String?, playCode: Int?): Observable<HttpResult<Any?>> {
        // playCode is nullable and forwarded unchanged. The same playCode identifies the game in
        // openGame, closeGame and getGameMetaData.
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).applyPlayGame(roomId, playCode)
                .compose(RxSchedulers.observableToMain())
    }

    /**
     * 拒绝上麦
     */
    fun rejectConnection(roomId: String?, userIdEcpt: String?): Observable<HttpResult<Any?>> {
        // Mirrors agreeConnection but calls rejectConnection.
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).rejectConnection(roomId, userIdEcpt)
                .compose(RxSchedulers.observableToMain())
    }

    /**
     * 拒绝邀请上麦
     * @param roomId
     * @param userIdEcpt
     */
    fun rejectInvitationConnection(roomId: String?, userIdEcpt: String?): Observable<HttpResult<Any?>> {
        // Calls a separate endpoint, rejectInvitationConnection, rather than rejectConnection.
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).rejectInvitationConnection(roomId, userIdEcpt)
                .compose(RxSchedulers.observableToMain())
    }


    /**
     * 房主下麦用户
     * @param roomId
     */
    fun holdDownRoomUser(roomId: String?, targetUserIdEcpt: String?): Observable<HttpResult<RequestResult<Any?>?>> {
        // Unlike removeRoomUser, the payload is a RequestResult wrapper, so result fields are read
        // one level deeper.
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).holdDownRoomUser(roomId, targetUserIdEcpt)
                .compose(RxSchedulers.observableToMain())
    }

    /**
     * 移除房间用户
     * @param roomId
     */
    fun removeRoomUser(roomId: String?, userIdEcpt: String?): Observable<HttpResult<Any?>> {
        // Returns a plain HttpResult<Any?>, so only the wrapper reports success.
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).removeRoomUser(roomId, userIdEcpt)
                .compose(RxSchedulers.observableToMain())
    }


    /**
     * 添加和设置提醒
     * @param type
     * @param userIdEcpt
     * @param source
     */
    fun setPartyReminder(type: Int, userIdEcpt: String?, source: Int): Observable<HttpResult<SetRemindResult?>?> {
        // Takes the type, a user id and a source Int, and returns a nullable SetRemindResult.
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).setPartyReminder(type, userIdEcpt, source)
                .compose(RxSchedulers.observableToMain())
    }

    /**
     * 请求礼物类型页面接口
     */
    fun sendGiftPopup(): Observable<HttpResult<SendGiftPopBean?>> {
        // Takes no arguments; the non-null HttpResult wraps a nullable SendGiftPopBean.
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).sendGiftPopup()
                .compose(RxSchedulers.observableToMain())
    }

    /**
     * 设置麦克风开关
     */
    fun setMicrophoneSwitch(roomId: String?, state: Int): Observable<HttpResult<Any?>> {
        // The switch value is passed as an Int state rather than a Boolean.
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).setMicrophoneSwitch(roomId, state)
                .compose(RxSchedulers.observableToMain())
    }

    /**
     * 设置视频开关
     */
    fun setVideoSwitch(roomId: String?, onlineType: Int): Observable<HttpResult<Any?>> {
        // The parameter is called onlineType here, the same name that confirmOnline branches on,
        // but it is only forwarded to setVideoSwitch.
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).setVideoSwitch(roomId, onlineType)
                .compose(RxSchedulers.observableToMain())
    }

    /**
     * 获取游戏元数据
     */

    fun getGameMetaData(playCode: Int?): Observable<HttpResult<RingVideoPartyGameMetaData?>?> {
        // Metadata is looked up by playCode alone, with no room id.
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).getGameMetaData(playCode)
                .compose(RxSchedulers.observableToMain())
    }

    /**
     * 关闭游戏
     */
    fun closeGame(roomId: String?, playCode: Int?): Observable<HttpResult<Any?>> {
        // closeGame and openGame take the same arguments and differ only in the service method
        // they call.
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).closeGame(roomId, playCode)
                .compose(RxSchedulers.observableToMain())
    }

    /**
     * 开启游戏
     */
    fun openGame(roomId: String?, playCode: Int?): Observable<HttpResult<Any?>> {
        // Mirrors closeGame with the same room and playCode arguments.
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).openGame(roomId, playCode)
                .compose(RxSchedulers.observableToMain())
    }

    /**炸弹游戏 */
    fun bombGameAutoInputNum(map: Map<String, Any?>): Observable<HttpResult<Any?>> {
        // Built from ApiConstants.PLAY_API instead of VIDEO_PARTY_OPENAPI while still using the
        // IRingVideoParty interface, so this bomb-game call goes through a different base than the
        // rest of the object.
        return ApiConstants.PLAY_API.service(IRingVideoParty::class.java).bombGameAutoInputNum(map)
                .compose(RxSchedulers.observableToMain())
    }

    /**
     * Same map-in, untyped-result shape as bombGameAutoInputNum; the input number is carried
     * inside the caller's map.
     */
    fun bombGameInputNum(map: Map<String, Any?>): Observable<HttpResult<Any?>> {
        // Also uses PLAY_API, like the other bomb-game calls.
        return ApiConstants.PLAY_API.service(IRingVideoParty::class.java).bombGameInputNum(map)
                .compose(RxSchedulers.observableToMain())
    }

    /**
     * Identifies the room by outerRoomType and outerRoomId rather than a roomId alone, and returns
     * a nullable RingVideoPartyBombModel.
     */
    fun getBombGameDataPacket(outerRoomType: String?, outerRoomId: String?): Observable<HttpResult<RingVideoPartyBombModel?>?> {
        // The third and last call in this object that goes through PLAY_API.
        return ApiConstants.PLAY_API.service(IRingVideoParty::class.java).getBombGameDataPacket(outerRoomType, outerRoomId)
                .compose(RxSchedulers.observableToMain())
    }

    /**
     * Takes no arguments; the non-null HttpResult wraps a nullable RandomRoomInfoBean.
     */
    fun getRandomRoomInfo(): Observable<HttpResult<RandomRoomInfoBean?>> {
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).getRandomRoomInfo()
                .compose(RxSchedulers.observableToMain())
    }

    /**
     * The topics arrive as a nullable ArrayList<String>, so treat an absent list like an empty
     * one.
     */
    fun getRandomTopics(): Observable<HttpResult<ArrayList<String>?>> {
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).getRandomTopics()
                .compose(RxSchedulers.observableToMain())
    }

    /**
     * Takes no arguments, and the result is nullable at both levels.
     */
    fun requestMedalConfig(): Observable<HttpResult<VideoPartyMedalConfig?>?> {
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).requestMedalConfig()
                .compose(RxSchedulers.observableToMain())
    }

    /**
     * msgCombineStatus defaults to -1, so toggleMergeEnterMessage("r1") sends -1 to
     * setVideoPartyMsgMergeStatus. roomId is a non-null String here.
     */
    fun toggleMergeEnterMessage(roomId: String, msgCombineStatus: Int = -1): Observable<HttpResult<String?>> {
        // The public name differs from the service method setVideoPartyMsgMergeStatus. The payload
        // is a nullable String.
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).setVideoPartyMsgMergeStatus(roomId, msgCombineStatus).compose(RxSchedulers.observableToMain())
    }

    /**
     * 房间设置
     * @param map
     * @return
     */
    fun updateRoomConfig(map: Map<String, Any?>?): Observable<HttpResult<Any?>> {
        // The settings map itself may be null and is forwarded unchanged, unlike refreshVideoAuth,
        // whose map is non-null.
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).updateRoomConfig(map)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * 房间设置 上麦开关
     *
     * @param connectType
     * @return
     */
    fun updateRoomConnectType(
        roomId: String?,
        connectType: Int
    ): Observable<HttpResult<Any?>> {
        // Sends only the room id and the connectType Int.
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).updateRoomConnectType(roomId, connectType)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * isRing is a non-null Int here, and the resource model comes back nullable at both levels.
     */
    fun getAvatarInfo(isRing: Int) : Observable<HttpResult<RingVideoPartyAvatarResourceModel?>?> {
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).getAvatarInfo(isRing).compose(RxSchedulers.observableToMain())
    }
    /**
     * Because the defaulted isRing comes first, omitting it requires named arguments, as in
     * getAvatarResourceDetail(type = 3, avatarId = 7L), which sends isRing = 1.
     */
    fun getAvatarResourceDetail(isRing : Int? = 1, type : Int?, avatarId : Long?) : Observable<HttpResult<RingVideoAvatarDetailModel?>?> {
        // All three values, including a null type or avatarId, go to the service in the order
        // isRing, type, avatarId.
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).getAvatarResourceDetail(isRing,type,avatarId).compose(RxSchedulers.observableToMain())
    }
    /**
     * avatarVersion defaults to 2, so getAvatarInfoList(0) sends isRing = 0 and avatarVersion = 2.
     * The list payload is declared non-null.
     */
    fun getAvatarInfoList(isRing: Int, avatarVersion: Int = 2) :Observable<HttpResult<ArrayList<NawaAvatarMo>>>{
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).getAvatarInfoList(isRing,avatarVersion).compose(RxSchedulers.observableToMain())
    }
    /**
     * Takes an extra leading source argument that saveAvatarInfo lacks, and calls
     * saveAvatarInfoV3.
     */
    fun saveAvatarInfoX(source:Int, isRing: Int, resType: Int?, avatarId: Long?): Observable<HttpResult<Any?>?> {
        // The arguments are forwarded in the order source, isRing, resType, avatarId.
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).saveAvatarInfoV3(source,isRing, resType, avatarId)
            .compose(RxSchedulers.observableToMain())
    }
    /**
     * Takes no arguments and returns a non-null list of RingVideoAtmosphereModel.
     */
    fun getBackgroundList(): Observable<HttpResult<ArrayList<RingVideoAtmosphereModel>>> {
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).getBackgroundList().compose(RxSchedulers.observableToMain())
    }

    /**
     * roomId is a non-null String here, unlike most room calls in this object.
     */
    fun getOfficialGameList(roomId : String): Observable<HttpResult<ArrayList<RingVideoPartyGameInfoModel>>>{
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).getOfficialGameList(roomId).compose(RxSchedulers.observableToMain())
    }

    /**
     * Requires a non-null roomId. The payload is a RequestResult holding a String.
     */
    fun chatVideoPartySwitch(roomId: String): Observable<HttpResult<RequestResult<String>>> {
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).chatVideoPartySwitch(roomId).compose(RxSchedulers.observableToMain())
    }
    /**
     * Accepts a nullable roomId, and the result is nullable at both levels.
     */
    fun getBasicLinkedData(roomId: String?) : Observable<HttpResult<RingVideoPartyBasicLinkedModel?>?> {
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).getBasicLinkedData(roomId).compose(RxSchedulers.observableToMain())

    }
    /**
     * type defaults to 1, so getAppSystemList() requests type 1 and returns a list of strings.
     */
    fun getAppSystemList(type: Int = 1): Observable<HttpResult<ArrayList<String>>> {
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java).getAppSystemList(type).compose(
            RxSchedulers.observableToMain()
        )
    }

    /**
     * Follows the same leading-default pattern as getAvatarResourceDetail but uses resType and
     * resId and returns VideoPartyAvatarDetailModel. A call without isRing must name resType and
     * resId, and it sends isRing = 1.
     */
    fun getAvatarResourceDetailV3(
        isRing: Int? = 1,
        resType: Int?,
        resId: Long?
    ) : Observable<HttpResult<VideoPartyAvatarDetailModel?>?> {
        // Forwards the values in the order isRing, resType, resId to getAvatarResourceDetailV3.
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IRingVideoParty::class.java)
            .getAvatarResourceDetailV3(isRing,resType,resId).compose(RxSchedulers.observableToMain())
    }



}

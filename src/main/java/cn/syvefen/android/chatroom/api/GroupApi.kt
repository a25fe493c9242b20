/*
 * Wraps group and chat-room HTTP calls as a singleton of pass-through methods. Each method gets
 * the IGroupApi service from ApiConstants.GROUP_MSG, forwards its arguments and composes
 * RxSchedulers.observableToMain() onto the returned Observable of HttpResult. checkShareStatus is
 * the one exception: it uses IReportApi from ApiConstants.REPORT_API. Nothing here keeps state or
 * subscribes, so callers handle subscription and read the HttpResult themselves.
 */
package cn.syvefen.android.chatroom.api

import cn.syvefen.android.chatroom.bean.BaseGroupResponse
import cn.syvefen.android.chatroom.bean.CheckGroupStatusBean
import cn.syvefen.android.chatroom.bean.ClassifyGroupCreateSuccessBean
import cn.syvefen.android.chatroom.bean.GroupBaseResultBean
import cn.syvefen.android.chatroom.bean.GroupCreateRoomConfigParamReq
import cn.syvefen.android.chatroom.bean.GroupMatchRequest
import cn.syvefen.android.chatroom.bean.GroupModifyCheckParentModel
import cn.syvefen.android.chatroom.bean.GroupOperationModel
import cn.syvefen.android.chatroom.bean.GroupUserModelInfo
import cn.syvefen.android.chatroom.bean.HttpNormalResult
import cn.syvefen.android.chatroom.bean.JoinGroupV2Bean
import cn.syvefen.android.chatroom.bean.LimitCheckModel
import cn.syvefen.android.chatroom.bean.MatchGroupResult
import cn.syvefen.android.chatroom.bean.TagGroupModel
import cn.syvefen.android.chatroom.bean.UserSchoolInfo
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.HttpResult

import com.talnodor.rxretrofit.obserable.RxSchedulers

import io.reactivex.Observable

object GroupApi {

    /**
     * The nullable groupId is forwarded unchanged; this layer adds no null check.
     */
    fun applyCheck(groupId: String?):Observable<HttpResult<GroupOperationModel>>{
        return ApiConstants.GROUP_MSG.service(IGroupApi::class.java)
            .applyCheck(groupId)
            .compose(RxSchedulers.observableToMain())
    }

    fun chatCreateCheck(groupId: String?):Observable<HttpResult<GroupBaseResultBean>>{
        return ApiConstants.GROUP_MSG.service(IGroupApi::class.java)
            .chatCreateCheck(groupId)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * The map is forwarded as given, so the caller alone decides its keys and values.
     */
    fun checkGroupAuthority(map: Map<String, Any>?):Observable<HttpResult<GroupOperationModel>>{
        return ApiConstants.GROUP_MSG.service(IGroupApi::class.java)
            .checkGroupAuthority(map)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * 获取群状态
     *
     */
    fun checkGroupStatus(groupId:String):Observable<HttpResult<BaseGroupResponse>>{
        return ApiConstants.GROUP_MSG.service(IGroupApi::class.java)
            .checkGroupStatus(groupId)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * Takes the same groupId as checkGroupStatus but calls a separate endpoint and returns
     * CheckGroupStatusBean instead of BaseGroupResponse.
     */
    fun checkGroupStatus2(groupId:String): Observable<HttpResult<CheckGroupStatusBean>>{
        return ApiConstants.GROUP_MSG.service(IGroupApi::class.java)
            .checkGroupStatus2(groupId)
            .compose(RxSchedulers.observableToMain())
    }
    /**
     * 匹配组查询匹配状态
     */
    fun checkMatchGroupResult(groupMatchRequest:GroupMatchRequest):Observable<HttpResult<MatchGroupResult>>{
        // Shares GroupMatchRequest and MatchGroupResult with matchGroup, so the same request
        // object can be passed to both.
        return ApiConstants.GROUP_MSG.service(IGroupApi::class.java)
            .checkMatchGroupResult(groupMatchRequest)
            .compose(RxSchedulers.observableToMain())
    }

    fun checkShareStatus(bizId: Int?,
                         sceneId: Int?,
                         roomId: Long):Observable<HttpResult<HttpNormalResult>>{
        // The only call sent through REPORT_API rather than GROUP_MSG. bizId and sceneId may be
        // null, but roomId is required.
        return ApiConstants.REPORT_API.service(IReportApi::class.java)
            .checkShareStatus(bizId, sceneId, roomId)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * 群内创建聊天室
     */
    fun createChatRoomInGroup(params: GroupCreateRoomConfigParamReq):Observable<HttpResult<GroupBaseResultBean>>{
        // Forwards to the interface method createChatRoom, whose name differs from this wrapper's.
        return ApiConstants.GROUP_MSG.service(IGroupApi::class.java)
            .createChatRoom(params)
            .compose(RxSchedulers.observableToMain())
    }

    fun createGroupMessageClassify(map: Map<String, Any>):Observable<HttpResult<ClassifyGroupCreateSuccessBean>>{
        return ApiConstants.GROUP_MSG.service(IGroupApi::class.java)
            .createGroupMessageClassify(map)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * All group ids travel in one string that is forwarded unchanged.
     */
    fun getGroupProfilebatch(groupIds: String?):Observable<HttpResult<TagGroupModel>>{
        return ApiConstants.GROUP_MSG.service(IGroupApi::class.java)
            .getGroupProfilebatch(groupIds)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * sortType is forwarded as an Int with no range check here.
     */
    fun getGroupUserList(groupId: String, sortType: Int):Observable<HttpResult<GroupUserModelInfo>>{
        return ApiConstants.GROUP_MSG.service(IGroupApi::class.java)
            .getGroupUserList(groupId, sortType)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * 根据searchId获取分组接口
     */
    fun getMessageGroupList(searchId: String, tagId: String):Observable<HttpResult<TagGroupModel>>{
        // A fixed "20" is inserted between searchId and tagId, so callers cannot change that
        // argument.
        return ApiConstants.GROUP_MSG.service(IGroupApi::class.java)
            .getMessageGroupList(searchId, "20", tagId)
            .compose(RxSchedulers.observableToMain())
    }

    fun getUserSchoolInfo():Observable<HttpResult<UserSchoolInfo>>{
        return ApiConstants.GROUP_MSG.service(IGroupApi::class.java)
            .getUserSchoolInfo()
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * Like getGroupProfilebatch, it takes its ids as one nullable string and forwards it
     * unchanged.
     */
    fun groupModifyCheck(groupIds: String?):Observable<HttpResult<GroupModifyCheckParentModel>>{
        return ApiConstants.GROUP_MSG.service(IGroupApi::class.java)
            .groupModifyCheck(groupIds)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * 加入群聊V2
     */
    fun joinGroupV2(
        groupId: String?,
        source: Int?,
        applyId: String? = null
    ):Observable<HttpResult<JoinGroupV2Bean>>{
        // The argument order differs from this method's signature: the interface receives groupId,
        // applyId, source. applyId defaults to null so callers can omit it.
        return ApiConstants.GROUP_MSG.service(IGroupApi::class.java)
            .joinGroupV2(groupId, applyId, source)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * 匹配组匹配
     */
    fun matchGroup(groupMatchRequest: GroupMatchRequest):Observable<HttpResult<MatchGroupResult>>{
        return ApiConstants.GROUP_MSG.service(IGroupApi::class.java)
            .matchGroup(groupMatchRequest)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * 设置群头像
     */
    fun setGroupHeadPortrait(groupId: String?, imgUrl: String?):Observable<HttpResult<Any>>{
        // The result is typed HttpResult<Any>, so any payload must be cast by the caller.
        return ApiConstants.GROUP_MSG.service(IGroupApi::class.java)
            .setGroupHeadPortrait(groupId, imgUrl)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * Returns the same BaseGroupResponse type as checkGroupStatus, with the request body built
     * entirely from the caller's map.
     */
    fun submitJoinGroupApply(map: Map<String, Any>?):Observable<HttpResult<BaseGroupResponse>>{
        return ApiConstants.GROUP_MSG.service(IGroupApi::class.java)
            .submitJoinGroupApply(map)
            .compose(RxSchedulers.observableToMain())
    }


    /**
     * 用户上限校验
     */
    fun userLimitCheck():Observable<HttpResult<LimitCheckModel>>{
        // Takes no parameters.
        return ApiConstants.GROUP_MSG.service(IGroupApi::class.java)
            .userLimitCheck()
            .compose(RxSchedulers.observableToMain())
    }

}

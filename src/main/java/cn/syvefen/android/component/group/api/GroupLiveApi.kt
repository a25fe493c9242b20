/*
 * Gives callers one function per party-group endpoint: each builds the ILiveApi service from
 * ApiConstants.LIVE_API, calls the matching method with its arguments unchanged, and applies the
 * RxSchedulers.observableToMain() transformer before returning the Observable. The functions share
 * no state and need no call order. Each returns an Observable of HttpResult that wraps a
 * PartyGroupOperateModel, a list of GroupClassifyDetailBean, or a PartyGroupCountModel.
 */
package cn.syvefen.android.component.group.api

import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.chatroom.bean.PartyGroupCountModel
import cn.syvefen.android.chatroom.bean.PartyGroupOperateModel
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.HttpResult
import com.talnodor.rxretrofit.obserable.RxSchedulers
import io.reactivex.Observable

/**
 * A stateless singleton. Nullable strings go straight to Retrofit, which leaves a query parameter
 * out when its value is null. The groupId of joinPartyGroup is a non-null Long, so it is always
 * sent. The ownerId argument goes out under the query name ownerIdEcpt, and remindCreatePartyGroup
 * calls square/sendCreateGroupNotice rather than a path named after it.
 */
object GroupLiveApi {

    /**
     * 添加聚合群
     */
    fun addPartyGroup(roomId: String?, targetIds: String?): Observable<HttpResult<PartyGroupOperateModel>> = ApiConstants.LIVE_API.service(ILiveApi::class.java).addPartyGroup(roomId, targetIds).compose(RxSchedulers.observableToMain())

    /**
     * 提醒创建群聊
     */
    fun remindCreatePartyGroup(roomId: String?): Observable<HttpResult<PartyGroupOperateModel>> = ApiConstants.LIVE_API.service(ILiveApi::class.java).remindCreatePartyGroup(roomId).compose(RxSchedulers.observableToMain())

    /**
     * 移除聚合群
     */
    fun removePartyGroup(roomId: String?, groupIds: String?): Observable<HttpResult<PartyGroupOperateModel>> = ApiConstants.LIVE_API.service(ILiveApi::class.java).removePartyGroup(roomId, groupIds).compose(RxSchedulers.observableToMain())

    /**
     * 创建派对
     */
    fun createPartyGroup(roomId: String?): Observable<HttpResult<PartyGroupOperateModel>> = ApiConstants.LIVE_API.service(ILiveApi::class.java).createPartyGroup(roomId).compose(RxSchedulers.observableToMain())

    /**
     * 我的派对(每个房间的可创建群个数+加入群信息)
     */
    fun getPartySquareList(ownerId: String?, roomId: String?): Observable<HttpResult<ArrayList<GroupClassifyDetailBean>>> = ApiConstants.LIVE_API.service(ILiveApi::class.java).getPartySquareList(ownerId, roomId).compose(RxSchedulers.observableToMain())

    /**
     * 全部派对
     */
    fun getAllSquareList(): Observable<HttpResult<ArrayList<GroupClassifyDetailBean>>> = ApiConstants.LIVE_API.service(ILiveApi::class.java).getAllSquareList().compose(RxSchedulers.observableToMain())

    /**
     * 获取房间圈聊创建群 剩余个数
     */
    fun getUserGroupCnt(): Observable<HttpResult<PartyGroupCountModel>> = ApiConstants.LIVE_API.service(ILiveApi::class.java).getUserGroupCnt().compose(RxSchedulers.observableToMain())

    /**
     * 加入派对群
     */
    fun joinPartyGroup(ownerId: String?, roomId: String?, groupId: Long): Observable<HttpResult<PartyGroupOperateModel>> =
        ApiConstants.LIVE_API.service(ILiveApi::class.java)
            .joinPartyGroup(ownerId, roomId, groupId).compose(RxSchedulers.observableToMain())

}

/*
 * Declares the Retrofit party-group endpoints under the square/ path. Every method is a GET whose
 * arguments become query parameters, and each returns an RxJava Observable of HttpResult. Two
 * method names differ from their paths: remindCreatePartyGroup calls square/sendCreateGroupNotice
 * and joinPartyGroup calls square/joinGroup.
 */
package cn.syvefen.android.component.group.api

import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.chatroom.bean.PartyGroupCountModel
import cn.syvefen.android.chatroom.bean.PartyGroupOperateModel
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The Host annotation tags the interface with the live-api domain key. Each relative path resolves
 * against the base URL of the service that builds it. GroupLiveApi builds that service from
 * ApiConstants.LIVE_API, and Retrofit drops any query value that is null.
 */
@Host(domainKey = "live-api")
interface ILiveApi {

    /**
     * 添加聚合群
     */
    @GET("square/addPartyGroup")
    fun addPartyGroup(@Query("roomId") roomId: String?, @Query("targetIds") targetIds: String?): Observable<HttpResult<PartyGroupOperateModel>>

    /**
     * 移除聚合群
     */
    @GET("square/removePartyGroup")
    fun removePartyGroup(@Query("roomId") roomId: String?, @Query("groupIds") groupIds: String?): Observable<HttpResult<PartyGroupOperateModel>>

    /**
     * 我的派对(每个房间的可创建群个数+加入群信息)
     */
    @GET("square/getPartySquareList")
    fun getPartySquareList(@Query("ownerIdEcpt") ownerId: String?, @Query("roomId") roomId: String?): Observable<HttpResult<ArrayList<GroupClassifyDetailBean>>>

    /**
     * 全部派对
     */
    @GET("square/getAllSquareList")
    fun getAllSquareList(): Observable<HttpResult<ArrayList<GroupClassifyDetailBean>>>

    /**
     * 创建派对
     */
    @GET("square/createPartyGroup")
    fun createPartyGroup(@Query("roomId") roomId: String?): Observable<HttpResult<PartyGroupOperateModel>>

    /**
     * 提醒创建群聊
     */
    @GET("square/sendCreateGroupNotice")
    fun remindCreatePartyGroup(@Query("roomId") roomId: String?): Observable<HttpResult<PartyGroupOperateModel>>

    /**
     * 获取房间圈聊创建群 剩余个数
     */
    @GET("square/getUserGroupCnt")
    fun getUserGroupCnt(): Observable<HttpResult<PartyGroupCountModel>>

    /**
     * 加入圈聊
     */
    @GET("square/joinGroup")
    fun joinPartyGroup(@Query("ownerIdEcpt") ownerId: String?, @Query("roomId") roomId: String?, @Query("groupId") groupId: Long): Observable<HttpResult<PartyGroupOperateModel>>

}

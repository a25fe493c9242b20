/*
 * Wraps the group-chat, school-profile and gift-sending HTTP endpoints behind one singleton. Most
 * methods build a service interface from the GROUP_MSG factory, call one endpoint and apply
 * RxSchedulers.observableToMain(), leaving the caller to subscribe. Two list lookups go through
 * subscribeWithCache instead, with a TypeToken-derived Type and the outTime duration, and push
 * results into a RingNetCallback. getGroupTotalInfo zips two requests and merges each group with
 * its personal setting. The gift methods use the PAY factory's toSubscribe with the caller's
 * callback, after batch gifts join the converted user ids into one comma string. The only fields
 * are constants, so calls share no mutable state and can be made in any order.
 */
package cn.syvefen.android.component.group.api

import android.annotation.SuppressLint
import android.text.TextUtils

import app.schedulers.RxSchedulers2

import cn.syvefen.android.chat.bean.GroupMessageParentModel
import cn.syvefen.android.chat.bean.GroupUserInfo
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.chat.bean.SetCommonResult
import cn.syvefen.android.chatroom.api.IGroupApi
import cn.syvefen.android.chatroom.bean.GroupChatEnterBean
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.cg.bean.GroupChatImageBean
import cn.syvefen.android.component.group.bean.GmNoticeBoard
import cn.syvefen.android.component.group.bean.GroupCloseFriendListModel
import cn.syvefen.android.component.group.bean.GroupConfigLimitModel
import cn.syvefen.android.component.group.bean.GroupRemarkList
import cn.syvefen.android.component.group.bean.GroupUserListModel
import cn.syvefen.android.component.group.bean.GroupUserPartyCard
import cn.syvefen.android.component.group.bean.HttpCommonResult
import cn.syvefen.android.component.group.bean.MyGroupSettingModelList
import cn.syvefen.android.component.group.bean.SetSchoolResult
import cn.syvefen.android.component.group.bean.UnReviewApplyCountBean
import cn.syvefen.android.component.group.bean.UserEducationInfo
import cn.syvefen.android.component.utils.GroupDataConvertUtils
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.lib.basic.utils.ListUtils

import com.google.gson.reflect.TypeToken

import com.syvefen.ringgift.api.GiftsApi
import com.syvefen.ringgift.api.IGiftService
import com.syvefen.ringgift.bean.BuyProp
import com.syvefen.ringgift.bean.GiftHeartfeltResult
import com.talnodor.rxretrofit.interfaces.IHttpCallback
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import com.talnodor.rxretrofit.obserable.RxSchedulers

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.lang.reflect.Type

import app.rx.MainThreadScheduler

object GroupChatApi {
    /**
     * Every group endpoint here, including the IGroupApi call in reportUserEnterGroupChat, builds
     * its service from this factory; the gift calls use ApiConstants.PAY instead.
     */
    private val GroupChatFactory = ApiConstants.GROUP_MSG

    /**
     * 接口缓存时长
     */
    private const val outTime = 24 * 3600L

    /**
     * 获取泛型的实际类型
     */
    inline fun <reified T> genericType(): Type = object : TypeToken<T>() {}.type

    /**
     * 请求群组
     */
    fun getGroupList(
        groupIdList: String,
        ringNetCallback: RingNetCallback<GroupMessageParentModel>
    ) {
        // The reified TypeToken keeps the generic type, so the cache layer knows what to
        // deserialize a stored GroupMessageParentModel into; outTime passes 24 * 3600 = 86400 as
        // the cache duration.
        val type = genericType<GroupMessageParentModel>()
        GroupChatFactory.subscribeWithCache(
            GroupChatFactory.service(IGroupChatApi::class.java)
                .getGroupList(groupIdList), type, outTime, ringNetCallback
        )
    }

    /**
     * 组合群信息和个人配置
     */
    @SuppressLint("CheckResult", "NewApi")
    fun getGroupTotalInfo(
        groupIdList: String,
        ringNetCallback: RingNetCallback<List<ImGroupBean>>
    ) {
        // zip combines only once both requests have emitted, pairing the group list with the
        // settings fetched for the same groupIdList string.
        Observable.zip(
            GroupChatFactory.service(IGroupChatApi::class.java).getGroupList2(groupIdList),
            GroupChatFactory.service(IGroupChatApi::class.java).getMyGroupSetting(groupIdList)
        ) { groupListResult, groupSettingResult ->
            val groupSettingMap = groupSettingResult.data.data?.associate {
                // Each setting entry keeps only its first gmUserModelList element; an entry whose
                // list is empty maps to null.
                it.groupId to it.gmUserModelList?.firstOrNull()
            }
            // Each group is merged with the setting that has the same groupId, or with null when
            // no setting matches; for groups A and B with a setting only for A, B is merged with
            // null. If the group list data is null, an empty list is emitted instead.
            groupListResult.data.data?.map {
                GroupDataConvertUtils.mergeImGroupBean(it, groupSettingMap?.get(it.groupId))
            }?.toList() ?: mutableListOf()
        }.subscribeOn(RxSchedulers2.background())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe(object : Observer<List<ImGroupBean>> {
                override fun onSubscribe(d: Disposable) {}
                // Only onNext reaches the caller; the merged list arrives on the main-thread
                // scheduler set just above.
                override fun onNext(t: List<ImGroupBean>) {
                    ringNetCallback.onNext(t)
                }

                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })

    }

    /**
     * 请求用户群组设置
     */
    fun getMyGroupSetting(groupIdList: String): Observable<HttpResult<MyGroupSettingModelList>> =
        GroupChatFactory.service(IGroupChatApi::class.java).getMyGroupSetting(groupIdList)
            .compose(RxSchedulers.observableToMain())

    /**
     * 获取群信息（标签，禁言，公告等）
     */
    fun enterGroup(groupId: String?): Observable<HttpResult<GmNoticeBoard>> =
        GroupChatFactory.service(IGroupChatApi::class.java).enterGroup(groupId)
            .compose(RxSchedulers.observableToMain())

    /**
     * 获取群成员昵称
     */
    fun getGroupUserInfo(
        groupId: String?,
        targetUserIdEcpt: String?
    ): Observable<HttpResult<GroupUserInfo>> =
        GroupChatFactory.service(IGroupChatApi::class.java).getGroupUserInfo(
            groupId, targetUserIdEcpt
        ).compose(RxSchedulers.observableToMain())

    /**
     * 群内搜索用户
     */
    fun searchGroupUser(
        groupId: String?,
        searchKey: String?
    ): Observable<HttpResult<GroupUserListModel>> =
        GroupChatFactory.service(IGroupChatApi::class.java)
            .searchGroupUser(groupId, searchKey)
            .compose(RxSchedulers.observableToMain())

    /**
     * 获取群成员列表
     */
    fun getGroupUserList(
        queryMap: Map<String, Any?>,
        ringNetCallback: RingNetCallback<GroupUserListModel>
    ) {
        // Same cached path as getGroupList, with the page and filter values passed as a query map
        // and the result read back as GroupUserListModel.
        val type = genericType<GroupUserListModel>()
        GroupChatFactory.subscribeWithCache(
            GroupChatFactory.service(IGroupChatApi::class.java).getGroupMemberList(
                queryMap
            ), type, outTime, ringNetCallback
        )
    }

    /**
     * 根据userEcpt获取群成员数据（用于获取用户最新数据，比如用户设置的群名片，好友昵称）
     */
    fun getUserModelByUserList(
        groupId: String?,
        userIdEcptList: String?
    ): Observable<HttpResult<MutableMap<String, GroupUserModel>>> =
        GroupChatFactory.service(IGroupChatApi::class.java)
            .getUserModelByUserList(groupId, userIdEcptList)
            .compose(RxSchedulers.observableToMain())

    /**
     * 管理员设置
     */
    fun setupManager(
        groupId: Long,
        targetUserIds: String,
        optCode: Int
    ): Observable<HttpResult<SetCommonResult>> =
        GroupChatFactory.service(IGroupChatApi::class.java).setupManager(
            groupId, targetUserIds, optCode
        ).compose(RxSchedulers.observableToMain())

    /**
     * 漂浮操作
     */
    fun sendLevitateOperator(
        name: String?,
        operation: String
    ): Observable<HttpResult<Any>> =
        GroupChatFactory.service(IGroupChatApi::class.java).sendLevitateOperator(name, operation)
            .compose(RxSchedulers.observableToMain())

    /**
     * officialImage is the Kotlin property form of the service's getter, so reading it creates the
     * request Observable.
     */
    fun getOfficialImages(): Observable<HttpResult<GroupChatImageBean>> =
        GroupChatFactory.service(
            IGroupChatApi::class.java
        ).officialImage.compose(RxSchedulers.observableToMain())

    /**
     * Fetches the count of join applications still awaiting review for the given group; a null
     * groupId is passed through unchanged.
     */
    fun getUnReviewCount(groupId: String?): Observable<HttpResult<UnReviewApplyCountBean>> {
        return GroupChatFactory.service(IGroupChatApi::class.java).getUnReviewApplyCount(groupId)
            .compose(
                RxSchedulers.observableToMain()
            )
    }

    /**
     * 检查是否有权限操作修改上传
     */
    fun checkUserCanUpLoadImage(map: Map<String, Any>): Observable<HttpResult<HttpCommonResult>> {
        // Only asks the server for permission; the actual upload is the separate upLoadGroupImage
        // call, which callers can run after this one reports success.
        return GroupChatFactory.service(IGroupChatApi::class.java).checkUserCanUpLoadImage(map)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * 上传图片到图片墙
     */
    fun upLoadGroupImage(map: Map<String, Any>): Observable<HttpResult<HttpCommonResult>> {
        // Both the image-wall upload and its permission check take a free-form map, so the keys
        // the server expects are set by the caller.
        return GroupChatFactory.service(IGroupChatApi::class.java)
            .upLoadGroupImage(map)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * 获取群标签及聊天页及用户信息页显示的群等级信息
     */
    fun getGroupPartyInfo(groupId: String?): Observable<HttpResult<List<GroupUserPartyCard>>> {
        // Returns a list of party cards for the group, used for tags and level display.
        return GroupChatFactory.service(IGroupChatApi::class.java).getGroupPartyInfo(groupId)
            .compose(RxSchedulers.observableToMain())
    }

    fun reportUserEnterGroupChat(
        groupId: String?,
        sceneId: Int?
    ): Observable<HttpResult<GroupChatEnterBean>> {
        // Uses IGroupApi instead of IGroupChatApi but still builds it from the GROUP_MSG factory;
        // sceneId may be null.
        return GroupChatFactory.service(IGroupApi::class.java)
            .reportUserEnterGroup(groupId, sceneId)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * 获取群配置信息
     */
    fun getGroupConfigLimit(): Observable<HttpResult<GroupConfigLimitModel>> {
        // groupConfigLimit is read as a property, so each call builds a new request.
        return GroupChatFactory.service(IGroupChatApi::class.java).groupConfigLimit
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * The close-friend list is paged and filtered by whatever queryMap the caller supplies.
     */
    fun getGMCloseFriendList(queryMap: Map<String, Any>): Observable<HttpResult<GroupCloseFriendListModel>> {
        return GroupChatFactory.service(IGroupChatApi::class.java).getGMCloseFriendList(queryMap)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * 获取学校列表
     */
    fun getSchoolList(searchKey: String,
        size: Int, pageNum: Int): Observable<HttpResult<UserEducationInfo>> {
        // searchKey, size and pageNum are passed in that order, so a caller paging results
        // increments pageNum and keeps size fixed.
        return GroupChatFactory.service(IGroupChatApi::class.java)
            .getSchoolList(searchKey,size,pageNum)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * 添加学校
     */
    fun addUserSchool(map: Map<String, Any>): Observable<HttpResult<SetSchoolResult>> {
        // Adding and updating a school both return SetSchoolResult and take a caller-built map of
        // fields.
        return GroupChatFactory.service(IGroupChatApi::class.java).addUserSchool(map)
            .compose(RxSchedulers.observableToMain())
    }
    /**
     * 修改学校
     */
    fun updateUserSchool(map: Map<String, Any>): Observable<HttpResult<SetSchoolResult>> {
        return GroupChatFactory.service(IGroupChatApi::class.java).updateUserSchool(map)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * 获取专业 及年份列表
     */
    fun getMajorAndYear(): Observable<HttpResult<UserEducationInfo>> {
        // Majors and years come back in the same UserEducationInfo type as the school search.
        return GroupChatFactory.service(IGroupChatApi::class.java).majorAndYear
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * 删除学校
     */
    fun deleteUserSchool(id: String): Observable<HttpResult<SetSchoolResult>> {
        // Deletes by the record id as a string.
        return GroupChatFactory.service(IGroupChatApi::class.java).deleteUserSchool(id)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * 同步群备注名
     */
    fun syncGroupRemarkName(groupId: Long): Observable<HttpResult<GroupRemarkList>> {
        // Pulls every remark name for the group so local remark names can be replaced with the
        // server's list.
        return GroupChatFactory.service(IGroupChatApi::class.java).getGroupAllRemark(groupId)
            .compose(RxSchedulers.observableToMain())
    }



    /**
     * type selects the endpoint: 0 sends a regular gift, 1 sends a backpack gift, and any other
     * value returns without a request or a callback.
     */
    fun giftHeartfelt(
        type: Int, roomId: String?,
        userIdEcptsList: ArrayList<RoomUser>,
        giftId: String?, count: Long, propType: Int,
        expire: Int, remark: String?, callback: IHttpCallback<GiftHeartfeltResult?>?,
    ) {
        // Recipient ids are converted and joined once, before the branch, so both gift endpoints
        // get the same comma list.
        val userEcpts = getBatchUserIdEcpts(userIdEcptsList)
        when (type) {
            // 礼物赠送
            0 -> {
                // An empty recipient list gives null here, which ends the call without a request
                // and without invoking callback.
                userEcpts?: return
                ApiConstants.PAY.toSubscribe(
                    ApiConstants.PAY.service(IGiftService::class.java)
                        .giftHeartfeltV3Batch(
                            roomId, userEcpts,
                            giftId, if (count == 0L) null else count, propType
                            , expire, remark
                        ), callback, false
                )
            }
            // 背包礼物赠送
            1 -> {
                userEcpts?: return
                // A count of 0 is sent as null in both branches and in defendGiftGive, so the
                // request carries no count.
                ApiConstants.PAY.toSubscribe(
                    ApiConstants.PAY.service(IGiftService::class.java)
                        .giveBackPackGiftForHeartBatch(
                            roomId, userEcpts,
                            giftId,
                            if (count == 0L) null else count, propType, expire, remark
                        ), callback, false
                )
            }
            else -> {}
        }
    }


    /**
     * 防护礼物赠送API
     */
    fun defendGiftGive(
        userId: String?, type: Int, giftId: String?, propId: String?,
        count: Long, sendType: Int, remark: String?, callback: SimpleHttpCallback<BuyProp?>?,
    ) {
        // Count follows the same rule as the batch gifts: 0 becomes null, other values pass
        // through; the result reaches callback via toSubscribe.
        ApiConstants.PAY.toSubscribe(
            ApiConstants.PAY.service(GiftsApi::class.java).defendGiftGive(
                userId, giftId, propId,
                if (count == 0L) null else count, sendType, remark
            ), callback, false
        )
    }

    /**
     * Converts each RoomUser's userId with DataCenter.genUserIdEcpt and joins the results with
     * commas, keeping list order; three users give "e1,e2,e3" and one user gives a single id with
     * no comma.
     */
    private fun getBatchUserIdEcpts(userIdEcptsList: ArrayList<RoomUser>): String? {
        return if (!ListUtils.isEmpty(userIdEcptsList)) {
            // The array is sized to the list so every index is filled in the loop before the join.
            val userIds = arrayOfNulls<String>(userIdEcptsList.size)
            for (i in userIdEcptsList.indices) {
                userIds[i] = DataCenter.genUserIdEcpt(userIdEcptsList[i].userId)
            }
            TextUtils.join(",", userIds)
        } else {
            // Null signals "no recipients" to giftHeartfelt, which then sends nothing.
            null
        }
    }
}

/*
 * Wraps chat and user HTTP endpoints as helper calls that deliver results through the caller's
 * callback. Almost every method follows one path: pick a domain handle (an ApiConstants entry or
 * ChatDomainUtils.getChatUserDomain()), build an IChatUserApi or IUserApi proxy from it with
 * service(), call one endpoint to get an Observable, then hand that Observable and the callback to
 * the handle's subscribe, toSubscribe or subscribeWithCache. A few methods return the Observable
 * instead, so the caller chooses when to subscribe. getUsers merges several batched requests into
 * one result. The object holds no mutable state; its only shared value is the intimacy cache
 * duration.
 */
package cn.syvefen.android.component.chat.api

import cn.melvono.lib.ring_entity.WishesInfoBean
import cn.syvefen.android.chat.bean.WebLinkModel
import cn.syvefen.android.client.component.middle.platform.bean.BackFlowBean
import cn.syvefen.android.client.component.middle.platform.bean.BackupUser
import cn.syvefen.android.client.component.middle.platform.bean.ChatUser
import cn.syvefen.android.client.component.middle.platform.bean.SettingState
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.component.chat.bean.AssociateDataBean
import cn.syvefen.android.component.chat.bean.AssociateVersionBean
import cn.syvefen.android.component.chat.bean.ChatBatchBean
import cn.syvefen.android.component.chat.bean.ChatBubbleBean
import cn.syvefen.android.component.chat.bean.ChatLimitTimeInfo
import cn.syvefen.android.component.chat.bean.ChatSimpleConfigData
import cn.syvefen.android.component.chat.bean.ChatSpamBean
import cn.syvefen.android.component.chat.bean.ChatUserCardContent
import cn.syvefen.android.component.chat.bean.CloseSpeedBean
import cn.syvefen.android.component.chat.bean.EmojiDataSetBean
import cn.syvefen.android.component.chat.bean.ExternalLinkOpenModel
import cn.syvefen.android.component.chat.bean.FriendInfoList
import cn.syvefen.android.component.chat.bean.IgnoreBean
import cn.syvefen.android.component.chat.bean.LoveBellInfoBean
import cn.syvefen.android.component.chat.bean.MPSettingBean
import cn.syvefen.android.component.chat.bean.MpPoolBean
import cn.syvefen.android.component.chat.bean.NoReplyList
import cn.syvefen.android.component.chat.bean.PrivilegeExpireDataBean
import cn.syvefen.android.component.chat.bean.RelieveCardBean
import cn.syvefen.android.component.chat.bean.SearchEmojiDataBean
import cn.syvefen.android.component.chat.bean.ShiningTextBean
import cn.syvefen.android.component.chat.bean.SocialGraceScoreBean
import cn.syvefen.android.component.chat.bean.UserVisibleClearTimeBean
import cn.syvefen.android.component.chat.utils.ChatDomainUtils
import cn.syvefen.android.component.home.api.user.user.bean.IntimacyRule
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.bean.ChatLimitModel
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.RingNetCallback

import com.quarolor.component.componentlib.service.msg.bean.UserIntimacy
import com.talnodor.rxretrofit.interfaces.IHttpCallback
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import com.talnodor.rxretrofit.obserable.RxSchedulers

import io.reactivex.Observable

import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import kotlin.jvm.JvmStatic

import retrofit2.http.Field
import retrofit2.http.Path

object ChatUserService {

    /**
     * 获取关系，心动值等基本信息
     *
     * @param userIdEcpt
     * @param targetUserIdEcpt
     */

    @JvmStatic
    fun getFateCardInfo(
        userIdEcpt: String?,
        targetUserIdEcpt: String?,
        callback: RingNetCallback<LoveBellInfoBean?>?
    ) {
        // If ApiConstants.USER is null, the method returns at once and never invokes the callback,
        // so the caller gets neither a result nor an error.
        val chatKeyService =
            ApiConstants.USER ?: return
        // The same non-null handle both builds the API proxy and subscribes the request.
        chatKeyService
            .subscribe(
                chatKeyService.service(IChatUserApi::class.java)
                    .getFateCardInfo(userIdEcpt, targetUserIdEcpt),
                callback
            )
    }


    /**
     * 触发回流数据
     */

    @JvmStatic
    fun getBackFlowData(callback: SimpleHttpCallback<BackFlowBean?>?) {
        // backFlowData is read as a property of the proxy, which creates the request Observable
        // without any caller-supplied arguments; toSubscribe then runs it.
        ApiConstants.USER
            .toSubscribe(
                ApiConstants.USER.service(IChatUserApi::class.java).backFlowData, callback
            )
    }


    /**
     * mp消息来源上传
     */

    @JvmStatic
    fun uploadSource(targetUserIdEcpt: String, type: String) {
        // Fire-and-forget: the caller gets no callback, and the anonymous callback below ignores
        // the Boolean that the server returns.
        ApiConstants.APIA
            .subscribe(
                ApiConstants.CHAT.service(IChatUserApi::class.java)
                    .uploadSource(targetUserIdEcpt, type),
                object : RingNetCallback<Boolean>() {
                    // Only onNext is overridden, and it discards the value; errors go to whatever
                    // RingNetCallback does by default.
                    override fun onNext(`object`: Boolean?) {}
                })
    }


    /**
     * 是否能执行解封
     */

    fun canBeUnBan(targetUserIdEcpt: String, callback: IHttpCallback<Boolean?>?) {
        // The server's Boolean answer for the target reaches the callback unchanged.
        ChatDomainUtils.getChatUserDomain()
            .toSubscribe(
                ChatDomainUtils.getChatUserDomain().service(IChatUserApi::class.java).canBeUnBan(targetUserIdEcpt), callback
            )
    }


    /**
     * 获取设置项的状态，是否限时接待限时私聊
     *
     * @param userIdEcpt
     * @param callback
     */


    fun getSettingState(userIdEcpt: String?, callback: IHttpCallback<SettingState?>?) {
        // Wraps the proxy's getSetState endpoint, which has a different name from this method.
        // userIdEcpt may be null and is passed through as is.
        ChatDomainUtils.getChatUserDomain()
            .toSubscribe(
                ChatDomainUtils.getChatUserDomain().service(IChatUserApi::class.java).getSetState(userIdEcpt), callback
            )
    }


    /**
     * 拿到自己所有与人聊天的最新一条记录
     *
     * @param listener
     */
    fun reqConversationChatHistoryList(listener: IHttpCallback<MutableList<ChatUser?>?>) {
        // Uses IUserApi rather than IChatUserApi. The listener here is non-nullable, unlike most
        // callbacks in this object, and the list it receives may contain null elements.
        ChatDomainUtils.getChatUserDomain()
            .toSubscribe(
                ChatDomainUtils.getChatUserDomain().service(IUserApi::class.java).conversationChatHistoryList(), listener, false
            )
    }


    /**
     * 获取好友列表
     */

    @JvmStatic
    fun getFriendList(callback: IHttpCallback<FriendInfoList?>?) {
        // The friend list and the no-reply list both go through the BRARILIO handle and IUserApi,
        // and both pass false as the third toSubscribe argument.
        ApiConstants.BRARILIO
            .toSubscribe(ApiConstants.BRARILIO.service(IUserApi::class.java).intimateFriendList(), callback, false)
    }

    /**
     * Same shape as getFriendList; only the endpoint and the NoReplyList result type differ.
     */
    @JvmStatic
    fun getNoReplyList(callback: IHttpCallback<NoReplyList?>?) {
        ApiConstants.BRARILIO
            .toSubscribe(ApiConstants.BRARILIO.service(IUserApi::class.java).noReplyList(), callback, false)
    }


    /**
     * 查询行为对应的限制
     *
     * @param userIdEcpt
     * @param targetUserIdEcpt
     * @param callback
     */
    fun getLimitInfo(
        userIdEcpt: String?,
        targetUserIdEcpt: String?,
        callback: SimpleHttpCallback<ChatLimitModel?>?
    ) {
        // Delegates with time = 0, which the overload below treats as no time, so this method
        // always reaches the two-argument endpoint.
        getLimitInfo(userIdEcpt, targetUserIdEcpt, 0, callback)
    }

    /**
     * 查询行为对应的限制
     *
     * @param userIdEcpt
     * @param targetUserIdEcpt
     * @param time  为0时不传该参数
     * @param callback
     */

    fun getLimitInfo(
        userIdEcpt: String?,
        targetUserIdEcpt: String?,
        time: Long = 0,
        callback: SimpleHttpCallback<ChatLimitModel?>?
    ) {
        // Chooses between two endpoint overloads. With time = 3600L, the first branch sends
        // userIdEcpt, targetUserIdEcpt and 3600; with time = 0L, the else branch sends only the
        // two ids. Negative values are non-zero, so they are sent as given.
        if (time != 0L) {
            ChatDomainUtils.getChatUserDomain()
                .toSubscribe(
                    ChatDomainUtils.getChatUserDomain().service(IChatUserApi::class.java).getLimitInfo(userIdEcpt, targetUserIdEcpt, time), callback, false
                )
        } else {
            ChatDomainUtils.getChatUserDomain()
                .toSubscribe(
                    ChatDomainUtils.getChatUserDomain().service(IChatUserApi::class.java).getLimitInfo(userIdEcpt, targetUserIdEcpt), callback, false
                )
        }

    }

    /**
     * 获取限时接待信息
     */
    @JvmStatic
    fun getLimitTimeInfo(userIdEcpt: String?, callback: IHttpCallback<ChatLimitTimeInfo?>?) {
        // The ChatLimitTimeInfo for userIdEcpt goes to the callback, with false passed as the
        // third toSubscribe argument.
        ChatDomainUtils.getChatUserDomain().toSubscribe(
            ChatDomainUtils.getChatUserDomain().service(IChatUserApi::class.java).getLimitTimeInfo(userIdEcpt), callback, false
        )
    }

    /**
     * 人机上传
     */

    @JvmStatic
    fun robotMatch(sex: Int, callback: IHttpCallback<Any?>?) {
        // sex is sent as a plain Int with no range check here; the callback receives the generic
        // Any? reply.
        ApiConstants.USER
            .toSubscribe(ApiConstants.USER.service(IChatUserApi::class.java).robotMatch(sex), callback)
    }


    /**
     * 获取主动聊天候选数据
     *
     * @param targetUidList
     */
    fun getUserBatchData(targetUidList: MutableList<String?>, callback: IHttpCallback<ChatBatchBean?>?
    ) {
        // The request body is a fresh map with one key, targetUidList, which holds the caller's
        // list.
        val data: MutableMap<String?, Any?> = HashMap()
        data["targetUidList"] = targetUidList
        ChatDomainUtils.getChatUserDomain()
            .toSubscribe(
                ChatDomainUtils.getChatUserDomain().service(IChatUserApi::class.java).getUserBatchData(data), callback
            )
    }

    /**
     * The caller supplies the whole request map of String keys to Boolean flags, and it is passed
     * to the endpoint unchanged.
     */
    fun getSimpleModelList(data: HashMap<String, Boolean>, callback: IHttpCallback<ChatSimpleConfigData?>?) {
        ChatDomainUtils.getChatUserDomain()
            .toSubscribe(
                ChatDomainUtils.getChatUserDomain().service(IChatUserApi::class.java).getSimpleModelList(data), callback
            )
    }


    /**
     * 功能描述:
     * 忽略提示语
     *
     * @param ignoreGift
     * @param callback
     */
    fun ignoreGift(ignoreGift: IgnoreBean, callback: RingNetCallback<Boolean?>?) {
        // Only userIdEcpt is read from the IgnoreBean; no other field of it is sent.
        ApiConstants.APIA
            .subscribe(
                ApiConstants.USER.service(IUserApi::class.java).ignoreGift(
                    ignoreGift.userIdEcpt
                ), callback
            )
    }


    /**
     * 批量拉取用户信息，每次最多请求50个
     */
    fun getUsers(userIds: Array<String>?): Observable<HttpResult<List<ChatUser>?>?>? {
        // The ids are split into groups of at most 50. For example, 120 ids become groups of 50,
        // 50 and 20, which means three requests.
        return if (userIds != null) {
            // concatMap subscribes to one group's request at a time and waits for it to complete,
            // so the requests run one after another and the results keep group order. A failed
            // request becomes an empty stream, so it adds no HttpResult and the later groups still
            // run. toList then gathers the successful HttpResults.
            Observable.fromIterable(
                userIds.asList().chunked(50)
            )
                .concatMap { chunk ->
                    ChatDomainUtils.getChatUserDomain().service(IChatUserApi::class.java)
                        .getUserList(chunk.toTypedArray())
                        .onErrorResumeNext(Observable.empty())
                }
                .toList()
                .flatMapObservable { results ->
                    val resultList: MutableList<ChatUser> =
                        ArrayList()
                    // Appends each successful group's data in group order; a null result or null
                    // data adds nothing. With 120 ids and the second group failing, the merged
                    // list holds only users from the first and third groups.
                    for (result in results) {
                        if (result != null) {
                            val data = result.data
                            if (data != null) {
                                resultList.addAll(data)
                            }
                        }
                    }
                    val finalResult =
                        HttpResult<List<ChatUser>?>()
                    // Code and message come from the first successful chunk only. If every chunk
                    // failed, the results list is empty and code and message are left unset, so
                    // the returned stream carries an empty result.
                    if (results.isNotEmpty()) {
                        finalResult.code = results[0].code
                        finalResult.msg = results[0].msg
                    }
                    // toList() hands the caller a read-only copy, so resultList is not exposed.
                    finalResult.data = resultList.toList()
                    // Emits exactly one merged HttpResult, however many groups were requested.
                    Observable.just(finalResult)
                }
        }else{
            Observable.just(null)
        }
    }

    // 亲密度缓存时长
    private val outTime = 48 * 60 * 60L
    /**
     * outTime is 48 * 60 * 60 = 172800 and is passed to subscribeWithCache as the cache lifetime
     * for this reply.
     */
    fun getUserIntimacy(userIdEcpt: String?, callback: RingNetCallback<UserIntimacy?>?) {
        // Gson's TypeToken captures the full nullable UserIntimacy type through an anonymous
        // subclass, which a plain class literal cannot carry; subscribeWithCache receives this
        // type with the request.
        val type: Type = object : TypeToken<UserIntimacy?>() {}.type
        ChatDomainUtils.getChatUserDomain()
            .subscribeWithCache(
                ChatDomainUtils.getChatUserDomain().service(IChatUserApi::class.java).getUserIntimacy(userIdEcpt), type, outTime, callback
            )
    }

    /**
     * 查询出可以见几天的消息
     */

    fun getUserVisibleClearTime(callback: IHttpCallback<UserVisibleClearTimeBean?>?) {
        // userVisibleClearTime is read as a property of the proxy, which creates a request without
        // arguments.
        ApiConstants.USER
            .toSubscribe(
                ApiConstants.USER.service(IChatUserApi::class.java).userVisibleClearTime, callback, false
            )
    }


    /**
     * 更新关注小程序状态
     *
     * @param targetUserIdEcpt
     * @param followStatus
     * @param callback
     */

    fun updateMpFollowStatus(
        targetUserIdEcpt: String,
        followStatus: Int,
        callback: IHttpCallback<Any?>?
    ) {
        // followStatus is sent as given, with no range check here; the callback gets the generic
        // Any? reply.
        ApiConstants.USER
            .toSubscribe(
                ApiConstants.USER.service(IChatUserApi::class.java).updateMpFollowStatus(targetUserIdEcpt, followStatus),
                callback
            )
    }

    /**
     * The follow state comes back to the callback as a nullable Int.
     */
    fun getMpFollowInfo(targetUserIdEcpt: String, callback: IHttpCallback<Int?>?) {
        ApiConstants.USER
            .toSubscribe(
                ApiConstants.USER.service(IChatUserApi::class.java).getMpFollowInfo(targetUserIdEcpt),
                callback
            )
    }


    @JvmStatic
    fun getChatMpBindUser(version: String, callback: SimpleHttpCallback<MpPoolBean?>?) {

    }

    /**
     * Returns the request Observable without subscribing, so the caller must subscribe for the
     * request to run. No scheduler is applied here, unlike in searchAssociate and searchEmoji.
     */
    fun getShiningTextData(version: String): Observable<HttpResult<ShiningTextBean?>?> {
        return ApiConstants.USER.service(IChatUserApi::class.java)
            .getShiningTextData(version).also { return it }
    }


    /**
     * 打招呼追更回复
     *
     * @param type
     * @param callback
     */

    @JvmStatic
    fun ringmateAgree(
        @Field("targetIdEcpt") targetIdEcpt: String?,
        @Field("type") type: Int,
        callback: IHttpCallback<Any?>?
    ) {
        // targetIdEcpt and type go straight to the endpoint, and the callback sees only the
        // generic Any? result.
        ApiConstants.USER
            .toSubscribe(
                ApiConstants.USER.service(IChatUserApi::class.java).ringmateAgree(targetIdEcpt, type),
                callback
            )
    }


    /**
     * targetUserIdEcpt may be null and is forwarded; the CloseSpeedBean reply goes to the
     * callback.
     */
    fun closeSpeedState(targetUserIdEcpt: String?, callback: IHttpCallback<CloseSpeedBean?>?) {
        ApiConstants.USER
            .toSubscribe(
                ApiConstants.USER.service(IChatUserApi::class.java).closeSpeedState(targetUserIdEcpt),
                callback
            )
    }


    /**
     * 人机确认发表白语接口
     *
     * @param targetUserIdEcpt 男方ecp用户id
     */

    fun femaleConfirmFriendly(targetUserIdEcpt: String, callback: IHttpCallback<Boolean?>?) {
        // Both subscribing and building the proxy go through the CHAT handle, unlike the many
        // methods here that use USER or the chat user domain.
        ApiConstants.CHAT
            .toSubscribe(
                ApiConstants.CHAT.service(IChatUserApi::class.java).femaleConfirmFriendly(targetUserIdEcpt),
                callback
            )
    }


    /**
     * 苏醒卡片
     * @param userIdEcpt
     * @param cardId
     * @param callback
     */

    @JvmStatic
    fun getRelieveCard(userIdEcpt: String?, cardId: String?, callback: IHttpCallback<RelieveCardBean?>) {
        // Returns before any request if either id is null or empty, and the callback is then never
        // invoked. After this check, both ids are smart-cast to non-null String for the call
        // below.
        if (userIdEcpt.isNullOrEmpty() || cardId.isNullOrEmpty()) return
        ApiConstants.APIA.toSubscribe(
            ApiConstants.APIA.service(IChatUserApi::class.java).getRelieveCard(userIdEcpt, cardId),
            callback,
            false)
    }


    /**
     * alias may be null and is forwarded as is; the callback gets the generic Any? response.
     */
    @JvmStatic
    fun updateRemark(@Path("userIdEcpt") userIdEcpt: String?, @Field("alias") alias: String?, callback: IHttpCallback<Any?>?) {
        ApiConstants.USER
            .toSubscribe(
                ApiConstants.USER.service(IChatUserApi::class.java).updateRemark(userIdEcpt, alias),
                callback
            )
    }


    /**
     * 转化微链接
     * @param link
     * @param listener
     */

    fun recognizeLink(link: String, listener: IHttpCallback<WebLinkModel?>) {
        // Sends the raw link and passes the server's WebLinkModel for it to the listener, which
        // must not be null.
        ApiConstants.APIA.toSubscribe(
            ApiConstants.APIA.service(IChatUserApi::class.java).recognizeLink(link), listener, false
        )
    }


    /**
     * The reply is a map of nullable String keys to nullable Int values, handed to the listener
     * unchanged.
     */
    fun checkConfigRounds(listener: IHttpCallback<HashMap<String?, Int?>?>) {
        ChatDomainUtils.getChatUserDomain()
            .toSubscribe(
                ChatDomainUtils.getChatUserDomain().service(IChatUserApi::class.java).checkConfigRounds(), listener, false
            )
    }


    /**
     * 戳一戳
     */

    @JvmStatic
    fun sendGift(activityId: Int) {
        // Fire-and-forget like uploadSource: the activity id is sent, and the anonymous callback
        // discards whatever comes back.
        ApiConstants.INCREASE
            .toSubscribe(
                ApiConstants.INCREASE.service(IChatUserApi::class.java)
                    .sendGift(activityId), object : RingNetCallback<Any?>() {
                    override fun onNext(`object`: Any?) {}
                })
    }

    /**
     * 检查实名状态，以便获取联想弹窗情况
     */

    fun checkChatSpam(targetUserIdEcpt: String, callback: IHttpCallback<ChatSpamBean?>?) {
        // Only the target id is sent; the ChatSpamBean reply is handed to the callback.
        ChatDomainUtils.getChatUserDomain().toSubscribe(
            ChatDomainUtils.getChatUserDomain().service(IChatUserApi::class.java).checkChatSpam(targetUserIdEcpt),
            callback
        )
    }

    /**
     * 检查发现外链是否存在外链
     */

    fun checkClickLink(link: String, listener: IHttpCallback<ExternalLinkOpenModel?>) {
        // Sends the clicked link and passes the server's ExternalLinkOpenModel to the listener,
        // with false as the third toSubscribe argument.
        ApiConstants.APIA.toSubscribe(
            ApiConstants.APIA.service(IChatUserApi::class.java).checkClickLink(link), listener, false
        )
    }

    /**
     * 检查是否Prime续费状态
     */

    fun checkPrivilegeExpireRemind(callback: IHttpCallback<PrivilegeExpireDataBean?>?) {
        // No arguments are sent; the PrivilegeExpireDataBean reply goes to the callback.
        ChatDomainUtils.getChatUserDomain().toSubscribe(
            ChatDomainUtils.getChatUserDomain().service(IChatUserApi::class.java).checkPrivilegeExpireRemind(), callback
        )
    }

    /**
     * 获取小程泡配置,"终端[android:1200]"
     */

    fun getChatBubble(callback: IHttpCallback<List<ChatBubbleBean>>?) {
        // The callback's type is a non-null List of ChatBubbleBean, so the reply is used directly
        // as a plain list.
        ChatDomainUtils.getChatUserDomain()
            .toSubscribe(
                ChatDomainUtils.getChatUserDomain().service(IChatUserApi::class.java).getChatBubble("1200"), callback
            )
    }

    /**
     * 获取评分信息
     */

    fun querySocialGraceScore(targetUserIdEcpt: String, callback: SimpleHttpCallback<SocialGraceScoreBean?>?) {
        // Uses the CHAT handle, passes false as the third toSubscribe argument, and takes a
        // SimpleHttpCallback for the score.
        ApiConstants.CHAT.toSubscribe(
            ApiConstants.CHAT.service(IChatUserApi::class.java).querySocialGraceScore(targetUserIdEcpt),
            callback,
            false
        )
    }


    /**
     * Takes no parameters; the IntimacyRule reply goes to the callback.
     */
    fun getIntimacyRule(callback: IHttpCallback<IntimacyRule?>?) {
        ChatDomainUtils.getChatUserDomain().toSubscribe(
            ChatDomainUtils.getChatUserDomain().service(IChatUserApi::class.java).getIntimacyRule(), callback, false
        )
    }


    /**
     * 获取聊天卡片
     */

    fun getChatCard(userIdEcpt: String?, cardType: String?, callback: IHttpCallback<ChatUserCardContent?>?) {
        // One fixed encoded user id is routed to a separate endpoint on the chat user domain, and
        // cardType is not sent for it. Every other id, including null, goes to the USER handle's
        // getChatCard together with cardType.
        if ("a2tUNjdoNnJyOEVxVVNCSWZSZjNlUT09" == userIdEcpt) {
            ChatDomainUtils.getChatUserDomain().toSubscribe(
                ChatDomainUtils.getChatUserDomain().service(IChatUserApi::class.java).getRingMpNewsChatCard(userIdEcpt), callback, false)
        } else {
            ApiConstants.USER.toSubscribe(
                ApiConstants.USER.service(IChatUserApi::class.java).getChatCard(userIdEcpt, cardType),callback,false)
        }
    }


    /**
     * backgroundId may be null and is forwarded; the reply arrives as a WishesInfoBean.
     */
    fun cleanBackground(backgroundId: String?, callback: IHttpCallback<WishesInfoBean?>?) {
        ApiConstants.USER
            .toSubscribe(
                ApiConstants.USER.service(IChatUserApi::class.java).cleanBackground(backgroundId),
                callback
            )
    }

    /**
     * functionCode is sent alongside the target id, and the callback receives the generic Any?
     * reply.
     */
    fun unFriendly(targetUserIdEcpt: String, functionCode: String, callback: IHttpCallback<Any?>?) {
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IChatUserApi::class.java).unFriendly(targetUserIdEcpt, functionCode), callback)
    }

    /**
     * Passes false as the third toSubscribe argument and uses a SimpleHttpCallback for the Any?
     * reply.
     */
    fun queryUserRelation(targetUserIdEcpt: String, callback: SimpleHttpCallback<Any?>?) {
        ApiConstants.USER.toSubscribe(ApiConstants.USER.service(IChatUserApi::class.java).queryUserRelation(targetUserIdEcpt), callback, false)
    }

    /**
     * Returns the IUserApi request Observable without subscribing; the caller subscribes and
     * chooses the scheduler.
     */
    fun getChatRingMpNewsUserInfo(userIdEcpt: String?): Observable<HttpResult<ImUserBean?>?>? {
        return ChatDomainUtils.getChatUserDomain().service(IUserApi::class.java).getChatRingMpNewsUserInfo(userIdEcpt).also { return it }

    }

    /**
     * Like getChatRingMpNewsUserInfo, but goes through IChatUserApi and returns a ChatUser.
     * Nothing is sent until the returned Observable is subscribed.
     */
    fun getMpUser(userIdEcpt: String): Observable<HttpResult<ChatUser?>?>? {
        return ChatDomainUtils.getChatUserDomain().service(IChatUserApi::class.java).getMpUser(userIdEcpt)
    }


    /**
     * 运营活动查询用户是否领取
     */

    fun getCampaignResult(targetUserIdEcpt: String, callback: IHttpCallback<Boolean?>?) {
        // The Boolean reply for the given target goes to the callback.
        ChatDomainUtils.getChatUserDomain().toSubscribe(
            ChatDomainUtils.getChatUserDomain().service(IChatUserApi::class.java).getCampaignResult(targetUserIdEcpt), callback)
    }

    /**
     * Returns a composed Observable for the caller to subscribe to. The BUZZ handle builds the
     * request, and RxSchedulers.observableToMain() is applied before it is returned.
     */
    fun searchAssociate(sessionId: String, targetUid: String, msgContent: String
    ): Observable<HttpResult<AssociateDataBean?>?> {
        return ApiConstants.BUZZ.service(IChatUserApi::class.java)
            .searchBuzz(sessionId, targetUid, msgContent)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * Same shape as searchAssociate but on the chat user domain; both query strings are sent as
     * given.
     */
    fun searchEmoji(query: String, searchQuery: String): Observable<HttpResult<SearchEmojiDataBean?>?> {
        return ChatDomainUtils.getChatUserDomain().service(IChatUserApi::class.java)
            .searchEmoji(query, searchQuery)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * buzzVersion is read as a property of the INCREASE proxy, and the request is subscribed with
     * a non-null RingNetCallback.
     */
    @JvmStatic
    fun getBuzzVersion(callback: RingNetCallback<AssociateVersionBean?>) {
        ApiConstants.INCREASE
            .subscribe(
                ApiConstants.INCREASE.service(IChatUserApi::class.java)
                    .buzzVersion, callback
            )
    }

    /**
     * The numeric type is converted to its decimal string before sending; for example, 3 becomes
     * "3".
     */
    @JvmStatic
    fun getWhiteListData(type: Int, callback: RingNetCallback<EmojiDataSetBean?>) {
        ApiConstants.APIA
            .subscribe(
                ApiConstants.CHAT.service(IChatUserApi::class.java)
                    .getWhiteListData(type.toString()), callback
            )
    }

    /**
     * The version reply reaches the callback as a nullable String.
     */
    @JvmStatic
    fun getDataVersion(callback: RingNetCallback<String?>) {
        ApiConstants.APIA
            .subscribe(
                ApiConstants.CHAT.service(IChatUserApi::class.java)
                    .getDataVersion(), callback
            )
    }

    /**
     * position is a String that is sent as given next to userIdEcpt.
     */
    fun setBackupUserState(userIdEcpt: String?, position: String?, callback: IHttpCallback<Any?>?) {
        ChatDomainUtils.getChatUserDomain()
            .toSubscribe(
                ChatDomainUtils.getChatUserDomain().service(IChatUserApi::class.java).setBackupUserState(userIdEcpt, position), callback
            )
    }

    /**
     * The reply list may contain null BackupUser entries.
     */
    fun getBackupList(callback: IHttpCallback<MutableList<BackupUser?>?>?) {
        ChatDomainUtils.getChatUserDomain()
            .toSubscribe(
                ChatDomainUtils.getChatUserDomain().service(IChatUserApi::class.java).getBackupList(), callback
            )
    }

    /**
     * The parameter order here differs from the endpoint's: the call passes triggerUserIdEcpt
     * before msgType, so keep the two in step when changing either signature.
     */
    @JvmStatic
    fun relieveChatInteract(targetUserIdEcpt: String, msgType: String,
                            triggerUserIdEcpt: String, msgBodyStr: String, callback: RingNetCallback<Any?>) {
        ApiConstants.APIA
            .toSubscribe(
                ApiConstants.CHAT.service(IChatUserApi::class.java)
                    .relieveChatInteract(targetUserIdEcpt, triggerUserIdEcpt, msgType, msgBodyStr), callback
            )
    }

    /**
     * 获取小程序消息设置信息
     */

    @JvmStatic
    fun getMPSetting(userIdEcpt: String?, callback: RingNetCallback<MPSettingBean?>) {
        // Uses IUserApi on the CHAT handle, with subscribe rather than toSubscribe.
        ApiConstants.APIA
            .subscribe(
                ApiConstants.CHAT.service(IUserApi::class.java).getMPSetting(userIdEcpt), callback
            )
    }


    /**
     * 隐藏小程序消息
     * @param userIdEcpt
     * @param bool true:隐藏 false:取消隐藏
     */

    @JvmStatic
    fun updateHideMsg(userIdEcpt: String?, bool: Boolean, callback: RingNetCallback<String?>) {
        // bool is sent as given, and the string reply goes to the callback.
        ApiConstants.APIA
            .subscribe(
                ApiConstants.CHAT.service(IUserApi::class.java).updateHideMsg(userIdEcpt, bool), callback
            )
    }

    /**
     * Sends type and then accountIdEcpt, and the callback gets the generic Any? reply.
     */
    @JvmStatic
    fun triggerMpInitMessage(type: String, accountIdEcpt: String, callback: RingNetCallback<Any?>) {
        ApiConstants.APIA
            .toSubscribe(
                ApiConstants.CHAT.service(IUserApi::class.java)
                    .triggerMpInitMessage(type, accountIdEcpt), callback
            )
    }

}

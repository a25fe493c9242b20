/*
 * Each function obtains an IFollowApi proxy from one of two ApiConstants hosts and passes the
 * resulting Observable, with the caller's callback, to that same host's toSubscribe. The object
 * holds no state; the only shared inputs are the login flag and the current user read from
 * DataCenter. Several calls return early without touching the callback when no user is logged in,
 * and getCoinConfig does the same for female users, so callers must not wait on the callback to
 * clear loading state. updateFloatWindowStatus sends a null callback, so its outcome is never
 * reported.
 */
package cn.syvefen.android.client.component.middle.platform.api.follow

import cn.syvefen.android.chat.bean.CanSubstituteCall
import cn.syvefen.android.client.component.middle.platform.api.follow.bean.AntiFraudBean
import cn.syvefen.android.client.component.middle.platform.api.follow.bean.AutoReceiveConfig
import cn.syvefen.android.client.component.middle.platform.api.follow.bean.AutoReceiveDialogConfig
import cn.syvefen.android.client.component.middle.platform.api.follow.bean.CoinCostBean
import cn.syvefen.android.client.component.middle.platform.api.follow.bean.ConsumptionLevelBean
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.api.ApiConstants

import com.quarolor.component.componentlib.service.user.cons.Gender
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

import kotlin.jvm.JvmStatic

object FollowService {
    @JvmStatic
    fun followUser(userIdEcpt: String?, simpleHttpCallback: SimpleHttpCallback<Any>?) {
        // Follow and unfollow go to the USER host; every other call here goes to BRARILIO, so the
        // relative paths in IFollowApi resolve against different bases.
        ApiConstants.USER.toSubscribe(
            ApiConstants.USER.service(IFollowApi::class.java)
                .followUser(userIdEcpt), simpleHttpCallback
        )
    }

    /**
     * Same USER-host routing as followUser, posting the id to the cancel-follow path instead.
     */
    @JvmStatic
    fun unFollowUser(userIdEcpt: String?, simpleHttpCallback: SimpleHttpCallback<Any>?) {
        ApiConstants.USER.toSubscribe(
            ApiConstants.USER.service(IFollowApi::class.java)
                .unFollowUser(userIdEcpt), simpleHttpCallback
        )
    }

    @JvmStatic
    fun checkSubstituteCall(
        userIdEcpt: String? = null,
        source: Int,
        simpleHttpCallback: SimpleHttpCallback<CanSubstituteCall>?
    ) {
        // Without a target user only the source is sent
        if (userIdEcpt.isNullOrEmpty()) {
            ApiConstants.BRARILIO.toSubscribe(
                ApiConstants.BRARILIO.service(IFollowApi::class.java).checkSubstituteCall(source),
                simpleHttpCallback
            )
        } else {
            // Picking the overload rather than passing an empty value means an empty string like
            // "" sends no targetUserIdEcpt parameter at all.
            ApiConstants.BRARILIO.toSubscribe(
                ApiConstants.BRARILIO.service(IFollowApi::class.java)
                    .checkSubstituteCall(source, userIdEcpt), simpleHttpCallback
            )
        }
    }

    /**
     * No login check here, unlike the config calls below.
     */
    @JvmStatic
    fun getKefuUserId(simpleHttpCallback: SimpleHttpCallback<String>?) {
        ApiConstants.BRARILIO.toSubscribe(
            ApiConstants.BRARILIO.service(IFollowApi::class.java).getKefuUserId(),
            simpleHttpCallback
        )
    }

    @JvmStatic
    fun getAntiFraud(source: Int, simpleHttpCallback: SimpleHttpCallback<List<AntiFraudBean>>?) {
        ApiConstants.BRARILIO.toSubscribe(
            ApiConstants.BRARILIO.service(IFollowApi::class.java).getAntiFraud(source),
            simpleHttpCallback
        )
    }

    /**
     * Only status varies: types is fixed to "1,2" and source to 2, so status=1 sends
     * types=1,2&source=2&status=1 as query parameters.
     */
    @JvmStatic
    fun updateConfig(status: Int, simpleHttpCallback: SimpleHttpCallback<Any>?) {
        ApiConstants.BRARILIO.toSubscribe(
            ApiConstants.BRARILIO.service(IFollowApi::class.java).updateConfig(
                "1,2",
                2,
                status
            ),
            simpleHttpCallback
        )
    }

    @JvmStatic
    fun getConfigList(simpleHttpCallback: SimpleHttpCallback<List<AutoReceiveConfig>>?) {
        // Logged-out callers get no request and no callback invocation.
        if (!DataCenter.isLogin()) return
        ApiConstants.BRARILIO.toSubscribe(
            ApiConstants.BRARILIO.service(IFollowApi::class.java).getConfigList(),
            simpleHttpCallback
        )
    }

    @JvmStatic
    fun getAutoSwitchPopupConfig(simpleHttpCallback: SimpleHttpCallback<AutoReceiveDialogConfig>?) {
        if (!DataCenter.isLogin()) return
        ApiConstants.BRARILIO.toSubscribe(
            ApiConstants.BRARILIO.service(IFollowApi::class.java).getAutoSwitchPopupConfig(),
            simpleHttpCallback
        )
    }

    /**
     * targetUserIdEcpt is non-null here and is sent as a query value.
     */
    @JvmStatic
    fun getCoinConfig(
        callType: Int,
        callSource: Int,
        targetUserIdEcpt: String,
        simpleHttpCallback: SimpleHttpCallback<CoinCostBean>?
    ) {
        // Female users are not charged, so no config is requested
        if (DataCenter.getUser().gender == Gender.FEMALE) return
        // Reached only for non-female users; the callback receives a CoinCostBean.
        ApiConstants.BRARILIO.toSubscribe(
            ApiConstants.BRARILIO.service(IFollowApi::class.java)
                .getCoinConfig(callType, callSource, targetUserIdEcpt),
            simpleHttpCallback
        )
    }

    /**
     * All ids travel in one query value, so the caller must already have joined them.
     */
    @JvmStatic
    fun getConsumptionLevel(
        userIdEcpts: String,
        simpleHttpCallback: SimpleHttpCallback<List<ConsumptionLevelBean>>?
    ) {
        if (!DataCenter.isLogin()) return
        ApiConstants.BRARILIO.toSubscribe(
            ApiConstants.BRARILIO.service(IFollowApi::class.java).getConsumptionLevel(userIdEcpts),
            simpleHttpCallback
        )
    }

    fun updateFloatWindowStatus(
        hasFloat: Boolean,
        callSource: String,
    ) {
        if (!DataCenter.isLogin()) return
        // The null callback means success and failure are both dropped by this method.
        ApiConstants.BRARILIO.toSubscribe(
            ApiConstants.BRARILIO.service(IFollowApi::class.java).updateFloatWindowStatus(
                hasFloat,
                "1,2",
                callSource
            ),
            null
        )
    }
}

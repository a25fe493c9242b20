/*
 * Registers a view factory under key 1 and starts the global group chat driver. When a login token
 * exists, it also asks the server for the user's limit check and caches the answer.
 */
package cn.syvefen.android.component.group

import android.text.TextUtils

import cn.syvefen.android.chatroom.bean.LimitCheckModel
import cn.syvefen.android.chatroom.view.factory.GroupCarViewFactory
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonViewManager
import cn.syvefen.android.component.cg.groupChat.GroupChatGlobalDriver
import cn.syvefen.android.component.group.api.GroupChatApiService
import cn.syvefen.lib.utils.util.MateUserCache

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

object GroupChatModule {

    /**
     * 注册
     */
    fun init() {
        CommonViewManager.instance.register(1, GroupCarViewFactory())

        GroupChatGlobalDriver.firstNewInstance()

        // Without a token the limit check is skipped, so the cache entry keeps whatever value it
        // held before.
        if (TextUtils.isEmpty(DataCenter.getToken())) {
            return
        }

        GroupChatApiService.userLimitCheck(object : SimpleHttpCallback<LimitCheckModel?>() {
            override fun onNext(limitCheckModel: LimitCheckModel?) {
                // The result, possibly null, is stored under this key for readers elsewhere.
                MateUserCache.instance.put("USER_LIMIT_CHECK", limitCheckModel)
            }
        })
    }

}

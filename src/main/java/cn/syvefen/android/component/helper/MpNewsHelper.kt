/*
 * Requests the account-pool config for a version. When the response has an accountList, it stores
 * the config as JSON in preferences and publishes it to ConversationListPresenter's shared field.
 */
package cn.syvefen.android.component.helper

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.api.ChatUserService
import cn.syvefen.android.component.chat.bean.MpPoolBean
import cn.syvefen.android.component.chat.presenter.ConversationListPresenter
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.lib.basic.utils.SPUtils
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

object MpNewsHelper {


    fun requestMpPool(version: String) {
        ChatUserService.getChatMpBindUser(version, object : SimpleHttpCallback<MpPoolBean?>() {
            override fun onNext(mpPoolBean: MpPoolBean?) {
                // A null response or a null accountList leaves both the cached preference and the
                // presenter field unchanged.
                if (mpPoolBean?.accountList != null) {
                    // Prefixing the key with the current user id keeps each account's cached copy
                    // separate.
                    SPUtils.put(DataCenter.getUserId() + "mp_pool_config", GsonTool.entityToJson(mpPoolBean))
                    ConversationListPresenter.mMpPoolBean = mpPoolBean
                }
            }
        })
    }

}

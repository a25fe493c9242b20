/*
 * Resolves which background image a conversation shows, falling back from the per-conversation
 * choice to the global one, and publishes the path through chatBgPath.
 */
package cn.syvefen.android.component.chat.base.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.client.component.middle.platform.utils.sp.SPFUtil
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.bean.RxViewModel

open class BaseConversationViewModel(app: Application) : RxViewModel(app) {
    var chatBgPath: MutableLiveData<String> = MutableLiveData()

    /**
     * 设置聊天背景
     *
     * @param toChatUsername
     */
    fun setChatBg(toChatUsername: String) {
        val toECPTUserId = DataCenter.genUserIdEcpt(toChatUsername)
        var path = ""
        // Without a logged-in user nothing is posted, and chatBgPath keeps its old value.
        if (DataCenter.getUser() == null) {
            return
        }
        // A newer global background clears this conversation's own path, so the global one takes
        // over: for example, global time 200 beats per-user time 100.
        if (SPFUtil.getChatBackgroundTimeAllUser(DataCenter.getUserIdEcpt()) > SPFUtil.getChatBackgroundTimeByUser(DataCenter.getUserIdEcpt(), toECPTUserId)) {
            SPFUtil.putChatBackgroudByUser(DataCenter.getUserIdEcpt(), toECPTUserId, "")
        }
        path = SPFUtil.getChatBackgroundByUser(DataCenter.getUserIdEcpt(), toECPTUserId)
        if (TextUtils.isEmpty(path)) {
            path = SPFUtil.getChatBackgroundAllUser(DataCenter.getUserIdEcpt())
        }
        chatBgPath.value = path
    }
}

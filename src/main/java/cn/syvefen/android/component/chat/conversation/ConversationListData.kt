/*
 * Keeps user and group profiles in memory in thread-safe maps. getUserInfo checks the user cache
 * first and falls back to IMUserProvider.
 */
package cn.syvefen.android.component.chat.conversation

import android.annotation.SuppressLint
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.chat.listener.OnGetUserListener
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.adapter.IMUserProvider
import java.util.concurrent.ConcurrentHashMap

/**
 * 类描述都：用户conversation资料保存
 */
object ConversationListData {
    /**
     * Keys are the output of DataCenter.genUserIdEcpt, so anything stored here must use that same
     * key.
     */
    @JvmStatic
    val userMap = ConcurrentHashMap<String, ImUserBean>()
    /**
     * The type is read-only Map even though a ConcurrentHashMap backs it.
     */
    @SuppressLint("UseSparseArrays")
    @JvmStatic
    val groupMap: Map<String, ImGroupBean> = ConcurrentHashMap()
    /**
     * On a cache hit the callback runs at once and the method returns; otherwise the callback runs
     * when the provider answers.
     */
    fun getUserInfo(userId: String, asyncCallback: (ImUserBean?) -> Unit) {
        userMap[DataCenter.genUserIdEcpt(userId)]?.let {
            asyncCallback.invoke(it)
            return
        }
        IMUserProvider.getUser(DataCenter.genUserIdEcpt(userId), object : OnGetUserListener {
            override fun onGetUser(bean: ImUserBean?, flag: Boolean) {
                // The bean may be null. The flag is ignored, and the fetched user is not put into
                // userMap here.
                asyncCallback.invoke(bean)
            }
        })
    }
}

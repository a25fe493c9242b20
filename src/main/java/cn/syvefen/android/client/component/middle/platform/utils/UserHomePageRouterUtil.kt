/*
 * Opens the user home page through the router with an encrypted user id, encrypting a plain id
 * through DataCenter unless the caller's cache map already holds it; a null or empty id opens
 * nothing.
 */
package cn.syvefen.android.client.component.middle.platform.utils

import android.text.TextUtils
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter

/**
 * 跳转用户主页（/user/userHomeActivity，参数 KEY_USER_ID_ECPT）
 */
object UserHomePageRouterUtil {

    /**
     * @param userId      用户id，isEcpt 为 true 时已是加密id
     * @param isEcpt      userId 是否已加密
     * @param uidEcptHash userId -> userIdEcpt 的缓存，加密过的id记入其中，下次直接取用
     */
    @JvmStatic
    fun goUserHomePage(userId: String?, isEcpt: Boolean, uidEcptHash: MutableMap<String, String>?) {
        if (userId.isNullOrEmpty()) return
        val userIdEcpt = if (isEcpt) {
            userId
        } else {
            // A cache hit skips the generation; an empty generated id is not cached, so the next
            // call generates again, but this call still routes with it.
            uidEcptHash?.get(userId) ?: DataCenter.genUserIdEcpt(userId).also {
                if (!TextUtils.isEmpty(it)) uidEcptHash?.put(userId, it)
            }
        }
        RingRouter.instance().route("/user/userHomeActivity")
            .withString("KEY_USER_ID_ECPT", userIdEcpt)
            .navigate()
    }
}

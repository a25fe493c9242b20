/*
 * Serializable result of a homepage like, holding like states plus optional popup texts and a
 * link.
 */
package cn.syvefen.android.component.notice.bean

import android.text.TextUtils
import java.io.Serializable

data class LikeDataBean(
    val state: Boolean,
    val hasLikedMe: Boolean,
    val hasNewLiked: Boolean,
    val showPop: Boolean,
    val mainTitle: String?,
    val subTitle: String?,
    val buttonContent: String?,
    val jumpUrl: String?,
) : Serializable{
    /**
     * 校验弹窗信息是否合法
     */
    fun isDialogValid(): Boolean {
        // All three texts must be non-null and non-empty. jumpUrl is not checked, so a popup can
        // be valid without a link.
        return !TextUtils.isEmpty(mainTitle)
                && !TextUtils.isEmpty(subTitle)
                && !TextUtils.isEmpty(buttonContent)
    }
}

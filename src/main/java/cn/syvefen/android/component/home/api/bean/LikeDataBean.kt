/*
 * Serializable like state plus texts and link for a pop-up.
 */
package cn.syvefen.android.component.home.api.bean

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
    val jumpUrl: String?
) : Serializable {
    /**
     * True only when all three texts are non-null and non-empty; jumpUrl is not checked.
     */
    fun isDialogValid() = !TextUtils.isEmpty(mainTitle) && !TextUtils.isEmpty(subTitle) && !TextUtils.isEmpty(buttonContent)
}

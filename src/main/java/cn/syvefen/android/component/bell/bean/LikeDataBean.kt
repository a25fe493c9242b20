package cn.syvefen.android.component.bell.bean

import android.text.TextUtils

import java.io.Serializable

/**
 * state: 是否弹窗
 * buttonContent: 弹窗按钮
 * jumpUrl: 跳转地址
 * mainTitle: 主标题
 * subTitle: 副标题
 * hasLikedMe:是否被喜欢
 * hasNewLiked:是否是新的喜欢
 * showPop:是否展示主页弹窗
 *
 */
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
     * 字段有效性校验
     */
    val isDialogValid: Boolean
        get() = !TextUtils.isEmpty(mainTitle) && !TextUtils.isEmpty(subTitle) && !TextUtils.isEmpty(buttonContent)
}

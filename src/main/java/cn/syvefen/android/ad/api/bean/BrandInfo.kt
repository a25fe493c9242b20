package cn.syvefen.android.ad.api.bean

import java.io.Serializable

/**
 * 品牌信息
 */
data class BrandInfo(
    val themeColor: String? = "",//随机品牌色
    val ideaColor: String? = "",//意图色
    val bgUrl: String? = ""//品牌背景
) : Serializable

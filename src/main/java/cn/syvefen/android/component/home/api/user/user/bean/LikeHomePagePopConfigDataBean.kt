package cn.syvefen.android.component.home.api.user.user.bean

import java.io.Serializable

/**
 * @param userMaxPopNum  单用户单日最大弹窗次数
 * @param allUserMaxPopNum  单用户跨天最大弹窗次数
 * @param popLimitDay  单用户弹窗限制天数
 * @param slidePage  上滑几页才会触发弹窗,2代表首页上滑两页才会触发弹窗
 * @param residenceTime  停留多少秒才会触发弹窗
 */
data class LikeHomePagePopConfigDataBean(
    val allUserMaxPopNum: Int,
    val popLimitDay: Int,
    val popMessages: List<String>?,
    val residenceTime: Int,
    val slidePage: Int,
    val userMaxPopNum: Int
) : Serializable

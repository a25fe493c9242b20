/*
 * Serializable data class carrying the home page medal wall link, medal list, VIP medal and judge
 * model.
 */
package cn.syvefen.android.component.home.api.bean

import cn.syvefen.android.client.component.middle.platform.model.api.user.VipMedal
import java.io.Serializable

data class HomePageMedalListBean(
    var medalWallUrl: String?, // 进入个人勋章墙的跳转链接-H5地址
    var medals: List<Medal>? = null,
    var vipMedal: VipMedal? = null,
    var judgeModel: JudgeModel? = null
) : Serializable {

    /**
     * Checks the same four properties the data class would; medals compare element by element via
     * Medal.equals, and the generated hashCode still matches.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is HomePageMedalListBean) {
            return false
        }
        if (other.medalWallUrl != medalWallUrl) {
            return false
        }
        if (other.medals != medals) {
            return false
        }
        if (other.vipMedal != vipMedal) {
            return false
        }
        if (other.judgeModel != judgeModel) {
            return false
        }
        return true
    }
}

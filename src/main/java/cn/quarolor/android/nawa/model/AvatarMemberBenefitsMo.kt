/*
 * Serializable membership benefit record holding state, benefit type, auto-renew switch, expiry,
 * trial flag, price and display images, with a helper that formats the expiry as a yyyy-MM-dd
 * string.
 */
package cn.quarolor.android.nawa.model

import cn.syvefen.android.lib.common.utils.DateUtil
import java.io.Serializable

/**
 * Every field is nullable and takes its default from the companion constants, so a new instance is
 * a basic benefit on trial with auto-renew off; getOverDueTimeStr formats a null overdueTime as
 * 0L, the epoch, instead of failing.
 */
data class AvatarMemberBenefitsMo(
    /**
     * 0 默认
     * 1 试用中
     * 3 试用期满 期满后默认为3
     */
    var state: Int? = 0,

    /**
     * 权益类型:
     * 0 基础权益
     */
    var interestType: Int? = BENEFITS_TYPE_BASIC,

    /**
     * 自动续费开关 0:关闭，1:打开
     */
    var autoSubscribe: Int? = NOT_OPEN_AUTO_SUBSCRIBE,

    /**
     * 会员到期时间
     */
    var overdueTime: Long? = null,

    var bgUrl: String? = null,//底板图片url

    /**
     * 1 付费 0 试用
     */
    var trial: Int? = SUBSCRIBE_TYPE_TRIAL,

    var price: Int? = 0,
    var displayUrl: String? = null,//儿童端底板图片url
    var display: String? = null
) : Serializable {
    /**
     * 获取会员到期时间
     */
    fun getOverDueTimeStr(): String = DateUtil.date2String((overdueTime ?: 0L), "yyyy-MM-dd")

    /**
     * Codes that the state, interestType, autoSubscribe and trial fields are compared against.
     */
    companion object {
        //未开通
        const val BENEFITS_STATE_DEFAULT = 0

        //试用中
        const val BENEFITS_STATE_ON_TRIAL = 1

        //生效
        const val BENEFITS_STATE_IN_FORCE = 2

        //已到期，试用到期或购买到期
        const val BENEFITS_STATE_EXPIRED = 3

        //基础权益
        const val BENEFITS_TYPE_BASIC = 0

        //自动续费关闭
        const val NOT_OPEN_AUTO_SUBSCRIBE = 0

        //自动续费项目
        const val OPEN_AUTO_SUBSCRIBE = 1

        //购买类型： 试用
        const val SUBSCRIBE_TYPE_TRIAL = 0

        //购买类型： 购买
        const val SUBSCRIBE_TYPE_PAY = 1
    }
}

/*
 * Parcelable lucky-bag data whose fields are all nullable and default to null, so any subset of
 * them can be supplied.
 */
package cn.syvefen.cpnt_voiceparty.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 幸运福袋的数据类型
 */
@Parcelize
data class FortuneBagInfo(
    var bagId: String? = null,
    var title: String? = null,
    var userType: Int? = null,
    var hasFollowed: Boolean? = null,
    var subTitle: String? = null,
    var ownerSetInfo: String? = null,
    var luckyBagType: Int? = null,
    var remainTime: Long? = null,
    var icon: String? = null,
    var userStatus: Int? = null,
    var luckyLevel: Int? = null,
    var partCount: Int? = null,//已参与人数
    var luckyBagCount: Int? = null,//剩余参与人数
) : Parcelable {

    /**
     * The bag-type and user-type constants share the values 1 and 2, so each pair only means
     * something against its own field.
     */
    companion object{
        //普通福袋
        const val FORTUNE_BAG_TYPE_NORMAL = 1
        //倒计时福袋
        const val FORTUNE_BAG_TYPE_COUNT_DOWN = 2
        //全部用户（身份配置项）
        const val FORTUNE_BAG_USER_TYPE_ALL = 1
        //已关注（身份配置项）
        const val FORTUNE_BAG_USER_TYPE_FOLLOW = 2

    }

    /**
     * True only when luckyBagType is 2; a null or 1 gives false.
     */
    val isCountDownBag: Boolean
        get() = luckyBagType == FORTUNE_BAG_TYPE_COUNT_DOWN

}

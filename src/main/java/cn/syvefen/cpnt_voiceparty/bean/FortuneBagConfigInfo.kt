package cn.syvefen.cpnt_voiceparty.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 幸运礼包配置项
 * @param userTypeConfigList 默认的用户身份配置项（全部用户和关注用户）
 * @param countDownConfigList 发礼包后默认的倒计时时长可选项
 */
@Parcelize
data class FortuneBagConfigInfo(
    var countDownConfigList: ArrayList<CountDownConfig>? = null,//发礼包后默认的倒计时时长可选项
    var userTypeConfigList: ArrayList<UserTypeConfig>? = null,//默认的用户身份配置项（全部用户和关注用户）
) : Parcelable

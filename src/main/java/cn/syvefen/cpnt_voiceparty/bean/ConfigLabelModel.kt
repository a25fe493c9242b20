package cn.syvefen.cpnt_voiceparty.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 关系阶段对应的皮肤接口
 */
@Parcelize
data class ConfigLabelModel(
    /**
     * 关系阶段标识
     * */
    var id:String? =null,
    /**
     * 关系阶段对应的皮肤地址
     * */
    var url:String? =null
):Parcelable

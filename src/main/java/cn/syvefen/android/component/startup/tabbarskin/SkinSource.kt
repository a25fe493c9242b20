package cn.syvefen.android.component.startup.tabbarskin

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 皮肤来源
 */
@Parcelize
data class SkinSource(
    var key: String,        // 来源key
    var name: String        // 来源名称
) : Parcelable

/*
 * Parcelable barrage item: a type, content text, three Int index fields, and a jump URL paired
 * with a supportJump flag.
 */
package cn.syvefen.cpnt_voiceparty.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BarrageInfo(var type: Int = 0, var content: String? = "", var contentIndex: Int = 0, var beginIndex: Int = 0, var endIndex: Int = 0, var supportJump: Boolean = false, var jumpUrl: String? = "") : Parcelable

/*
 * Parcelable page of slide room entries plus its cursor string, which defaults to empty.
 */
package cn.syvefen.cpnt_voiceparty.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SlideRoomBean(var classifySlideVoList: ArrayList<ClassifySlideVoList>? = null, var pageCursor: String? = "") :
    Parcelable

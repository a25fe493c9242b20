/*
 * Parcelable page of hot search terms; all three fields are nullable, with defaults.
 */
package cn.syvefen.cpnt_voiceparty.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class HotSearchWord(var hotSearchTerms: List<String>? = null, var total: Int? = 0, var pageIndex: Int? = 0) :
        Parcelable

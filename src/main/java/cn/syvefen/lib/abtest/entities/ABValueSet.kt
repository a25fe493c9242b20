/*
 * Parcelable holder for one experiment's remote, dev, mock and local string values, with an
 * optional area and description.
 */
package cn.syvefen.lib.abtest.entities

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ABValueSet(
    val remote: String?, val dev: String?, val mock: String?, val local:String?,
    val area: String? = null,
    val des: String? = null
):Parcelable

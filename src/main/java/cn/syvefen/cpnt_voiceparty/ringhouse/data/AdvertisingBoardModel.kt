/*
 * Parcelable advertising board state made of a user id, display flag, timestamp and product; every
 * field is nullable and defaults to null.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.data

import android.os.Parcelable
import cn.syvefen.cpnt_voiceparty.bean.SupplyProduct
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AdvertisingBoardModel(
    var userId:String? = null,
    var display:Boolean? = null,
    var timestamp: Long? = null,
    var goodsInfo: SupplyProduct? = null,
):Parcelable

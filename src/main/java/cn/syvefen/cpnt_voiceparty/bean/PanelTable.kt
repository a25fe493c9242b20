/*
 * Parcelable holder of a tab type, a page cursor and a nullable list of auction gift items.
 */
package cn.syvefen.cpnt_voiceparty.bean

import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

@Parcelize
class PanelTable(
    var tabType: String? = null,
    var pageCursor: String? = null,
    var itemList: ArrayList<AuctionGiftInfo>?= null,
):Parcelable

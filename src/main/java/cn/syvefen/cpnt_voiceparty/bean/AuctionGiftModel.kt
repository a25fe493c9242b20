/*
 * Parcelable auction gift panel data: a total price string plus nullable lists of gift entries and
 * panel tabs.
 */
package cn.syvefen.cpnt_voiceparty.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class AuctionGiftModel(var totalPrice:String?=null, var commodityList:ArrayList<AuctionGiftInfo>?=null, var panelTabList: ArrayList<PanelTable>?=null) : Parcelable

/*
 * Parcelable and Serializable prize entry for a gift storm; each field defaults to zero or an
 * empty string, so any field can be omitted.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.widget.giftRain.bean

import android.os.Parcelable
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
class GiftBean(
    var price: String = "",  //礼物价格
    var prizeType: Long = 0, //礼物类型
    var amount: Int = 0,  //礼物数量
    var locationId: Int = 0,  //奖品位置id
    var measurePrice: Int = 0,  //底价   礼物价格
    var popUpPicUrl: String = "",  //礼物弹出图片
    var id: Long = 0,//礼物id
    var prizeName: String = "",//礼物名字
    var popUpDesc: String? = ""//礼物弹出描述的
) : Parcelable, Serializable

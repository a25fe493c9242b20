package cn.syvefen.cpnt_voiceparty.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 盲盒商品 普通礼物加入拍卖结果集
 */
@Parcelize
class AuctionBoxModel(
        var boxNo: String? = null,//盲盒订单号
        var boxAddSuccess: Boolean? = null,//普通礼物加入拍卖是否成功
        var windowNotice: String? = null//盲盒商品加入拍卖
) : Parcelable

/*
 * Parcelable record of one purchase: item identity, order number, quantity, order time and a begin
 * and end time, each nullable and null by default.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PurchaseInfo(
    /** 商品标识 */
    var itemIdentity: String? = null,
    /** 订单编号 */
    var orderNo: String? = null,
    /** 购买数量 */
    var purchaseQuantity: Int? = null,
    /** 订单时间 */
    var orderTime: Long? = null,
    /** 开始生效时间 */
    var beginTime: Long? = null,
    /** 结束生效时间 */
    var endTime: Long? = null
) : Parcelable

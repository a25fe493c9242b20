/*
 * Serializable order holder whose equality, hash and text all use both fields.
 */
package com.syvefen.ringgift.bean

import java.io.Serializable

/**
 * @param orderNo 订单号
 * @param appRequestParam 请求参数
 */
class OrderPay(
    private val orderNo: String? = "",
    val appRequestParam: String? = ""
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderPay) return false
        if (orderNo != other.orderNo) return false
        if (appRequestParam != other.appRequestParam) return false
        return true
    }

    override fun hashCode(): Int {
        // A null field counts as 0. For example, two instances with both fields null hash to 0 and
        // are equal.
        var result = orderNo?.hashCode() ?: 0
        result = 31 * result + (appRequestParam?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OrderPay(orderNo=$orderNo, appRequestParam=$appRequestParam)"
    }


}

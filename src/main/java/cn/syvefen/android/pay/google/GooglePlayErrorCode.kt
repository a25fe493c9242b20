/*
 * Integer error codes for the Google Play purchase flow, each distinct, in the range 101 to 104.
 */
package cn.syvefen.android.pay.google

object GooglePlayErrorCode {

    /**
     * purchases = null
     */
    const val NULL_PURCHASE_LIST = 101
    const val PROCESS_PURCHASES_ERROR = 102
    const val SERVICE_DISCONNECTED = 103
    const val NO_MATCH_SKU_DETAIL = 104
}

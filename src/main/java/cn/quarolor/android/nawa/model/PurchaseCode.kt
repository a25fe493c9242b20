/*
 * Integer result codes for a purchase: the 1000s report success or failure, the 2000s a specific
 * refusal reason.
 */
package cn.quarolor.android.nawa.model

class PurchaseCode {
    companion object {
        const val SUCCESS = 1001 // 成功
        const val FAIL = 1002 // 失败
        const val RING_NOT_ENOUGH = 2001 // 星币不足
        const val STOCK_NOT_ENOUGH = 2002 // 库存不足
        const val ITEM_PURCHASED = 2003 // 已购买
    }
}

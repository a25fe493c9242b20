/*
 * Serializable holder for a gift code's PIN status and exchange status, both starting at 0.
 */
package cn.syvefen.android.component.goodgift.bean

import java.io.Serializable

class GoodGiftCodeBean: Serializable {

    var pinCodeStatus = 0

    var exchangeStatus = 0

}

/*
 * Extends GiftInfo with a limit flag, a display type and an optional LimitGiftStyleInfo.
 */
package cn.syvefen.android.component.chat.bean

import com.syvefen.ringgift.bean.GiftInfo

public class LimitGiftInfo : GiftInfo() {
    var giftLimit = false

    var giftShowType = 0
    var giftStyle: LimitGiftStyleInfo? = null
}

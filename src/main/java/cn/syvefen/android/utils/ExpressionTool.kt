/*
 * Exposes the album expression switch from RingConfigCenter; it is read again on every access and
 * defaults to true when unset.
 */
package cn.syvefen.android.utils

import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter

class ExpressionTool private constructor() {
    companion object {
        //是否开启相册表情
         val isOpenAlbumExpression: Boolean
             get() = RingConfigCenter.getBoolean("expression_custom_switch", true)
    }
}

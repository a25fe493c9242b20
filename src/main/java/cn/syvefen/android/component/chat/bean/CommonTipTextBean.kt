/*
 * Serializable tip text: icon, title, type and link.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * 公共提示文本
 */
class CommonTipTextBean : Serializable {
    var img // 图标url
            : String? = null
    var title // 标题
            : String? = null
    /**
     * Held as a String, not the enum; compare with CommonTiTypeEnum.type.
     */
    var type // {@link CommonTiTypeEnum}
            : String? = null
    var url // 跳转地址
            : String? = null
    var urlText // 跳转文本
            : String? = null
}

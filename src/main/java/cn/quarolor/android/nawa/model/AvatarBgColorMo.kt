/*
 * Serializable named gradient color pair with an optional tag image.
 */
package cn.quarolor.android.nawa.model

import java.io.Serializable

/**
 * @description: 个性表情：套装主题颜色数据类
 */
data class AvatarBgColorMo(// 伪全息渐变渐变色
        var startHexValue: String = "", var endHexValue: String = "",
        var name: String = "", var tagUrl: String? = null) : Serializable {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var isSelected = false
}

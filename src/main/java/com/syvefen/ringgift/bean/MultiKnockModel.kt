package com.syvefen.ringgift.bean

import java.io.Serializable

class MultiKnockModel : Serializable {
    /**
     * 动画
     */
    val animation: String? = null

    /**
     * 动画gif
     */
    val animationGif: String? = null

    /**
     * 是否全屏
     */
    val fullScreen = false

    /**
     * Number of hits this knock animation applies to; defaults to 0.
     */
    val amount = 0

    /**
     * 按钮显示文案
     */
    private val buttonTxt: String? = null

    /**
     * 半屏展示位置
     */
    val partShow = 0

    /**
     * Combo count at which this entry's combo assets (icon, sound, animation) apply.
     */
    val comboCount = 0

    val comboIcon: String? = null

    val comboSound: String? = null

    val animationUrl: String? = null

    val animationType = 0

}

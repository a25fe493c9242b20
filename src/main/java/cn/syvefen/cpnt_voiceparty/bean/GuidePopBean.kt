/*
 * Serializable holder for a single boolean flag, which stays false unless it is set.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class GuidePopBean : Serializable {
    /**
     * 是否需要开启弹窗 true=需要，false=不需要
     */
    var needGuidePop = false
}

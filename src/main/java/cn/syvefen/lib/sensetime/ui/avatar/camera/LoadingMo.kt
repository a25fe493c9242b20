/*
 * Serializable progress record, kept under @Keep: an integer percent, a weight annotated to lie
 * between 0 and 1, and a model count.
 */
package cn.syvefen.lib.sensetime.ui.avatar.camera

import androidx.annotation.FloatRange
import androidx.annotation.Keep
import java.io.Serializable

@Keep
class LoadingMo : Serializable {
    /**
     * 百分比进度
     */
    var percent = 0

    /**
     * 所占权重
     */
    @FloatRange(from = 0.0, to = 1.0) var weight = 0f

    /**
     * 模型个数，用于计算每个模型更新的百分比情况
     */
    var num = 0
}

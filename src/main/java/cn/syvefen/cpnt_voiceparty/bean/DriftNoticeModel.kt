/*
 * Holds one drifting barrage notice: its text pieces, display style, image size, button and type,
 * parcelable for passing between Android components. Sorting a list of these puts higher priority
 * first.
 */
package cn.syvefen.cpnt_voiceparty.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DriftNoticeModel(
    var barrageInfos: List<BarrageInfo>? = null, // 弹幕内容
    var completeBarrage: String? = "", // 完整的弹幕
    var bgType: String? = "1", // 展示类型
    var bgUrl: String? = "", // 文件链接
    var priority: String? = "1", // 弹幕优先级，数值越大排序越靠前
    var productUrl: String? = "", // 图片链接
    var productUrlWidth: Int? = 0, // 图片链接宽度
    var productUrlHeight: Int? = 0, // 图片链接高度
    var appearanceStyle: Int? = 1, // 弹幕样式
    var buttonInfo: ActionButtonInfo? = null, // 按钮信息
    var msgType: Int? = 0//弹幕类型
) : Comparable<DriftNoticeModel>, Parcelable {
    override fun compareTo(other: DriftNoticeModel): Int {
        // A null priority counts as 1, and non-numeric text makes parseInt throw
        // NumberFormatException. For example, priority "3" against "1" returns -1, so the first
        // notice sorts ahead of the second.
        return when (Integer.parseInt(priority ?: "1") > Integer.parseInt(other.priority ?: "1")) {
            true -> {
                -1
            }
            else -> {
                when (Integer.parseInt(priority ?: "1") == Integer.parseInt(other.priority ?: "1")) {
                    true -> {
                        0
                    }
                    else -> {
                        1
                    }
                }
            }
        }
    }
}

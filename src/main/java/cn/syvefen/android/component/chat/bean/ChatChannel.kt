/*
 * Describes a chat channel, with a limit code and message, and works out on each read whether the
 * channel is usable.
 */
package cn.syvefen.android.component.chat.bean

import android.text.TextUtils
import java.io.Serializable

/**
 * With the defaults, ChatChannel("a") is usable, but a null or empty name makes isSuccess false
 * even for type 1.
 */
data class ChatChannel(
    val channelName: String?,// 通道名称
    val channelType: String? = "1",  // 通道类型
    val limitReasonCode: Int = 0,//限制原因编码
    val limitToast: String? = ""//限制原因文案
) :
    Serializable {
    //判断通道是否能用（类型 1、2、3 且通道名称非空）
    val isSuccess: Boolean
        get() = (channelType == "1" || channelType == "2" || channelType == "3") && !TextUtils.isEmpty(
            channelName
        )
}

package cn.syvefen.android.component.chat.bean

import java.io.Serializable

// 构建瞬间标签
data class AiGouDanCanSendBean(
    // 1 已构建，可以发送； 0 无法发送，需要构建瞬间标签
    var state: Int,
) : Serializable

package cn.syvefen.android.component.signal

import java.io.Serializable

/**
 * 信号类
 */
data class SignalReplyModel(

    var payload: SignalReplyPayload? = null,

) : Serializable

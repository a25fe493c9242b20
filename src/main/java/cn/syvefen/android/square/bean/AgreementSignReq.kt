package cn.syvefen.android.square.bean

import java.io.Serializable

/**
 * 约定签订请求
 */
data class AgreementSignReq(
    /** 协议码值 */
    var protocolCode: String?,
) : Serializable

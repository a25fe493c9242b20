package cn.syvefen.android.component.chat.bean

import java.io.Serializable

//匹配成功卡片的数据
data class MaskMatchBean(
    val winnerUid: String? = null,
    val guessResult: List<MaskGuessResult>? = null,
    val sessionId: String? = null,
    val gameId: String? = null,
    var recTopicType: String? = null,
    val gameName: String? = null
) : Serializable

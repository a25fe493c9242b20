/*
 * Pairs userIdEcpt with voiceCardId; neither has a default, so both must be passed, though either
 * may be null.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class VoiceHitRequest(
    val userIdEcpt: String?,
    val voiceCardId: String?,
): Serializable

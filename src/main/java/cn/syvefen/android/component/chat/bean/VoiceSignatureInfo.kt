/*
 * Mutable voice signature record whose fields start as null and can be filled after construction.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class VoiceSignatureInfo(
    var id: String? = null,
    var voiceUrl: String? = null,
    var voiceDuration: Int? = null,
    var status: String? = null
):Serializable

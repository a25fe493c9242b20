/*
 * Carries the data for a chat target's card in one Serializable data class whose fields are all
 * mutable and, apart from onlineStatus, start as null.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable
import java.util.ArrayList

/**
 * Serializing an instance fails at runtime unless CardDesc, AuthTags, VoiceSignatureInfo and
 * AlbumsAvatar are serializable too.
 */
data class CardInfo(
    var cardDescList: ArrayList<CardDesc>? = null,
    var attributeTags: ArrayList<String>? = null,
    var consumptionLevel: Int? = null,
    var consumptionLevelIcon: String? = null,
    var targetSignature: String? = null,
    var targetAvatarName: String? = null,
    var onlineDesc: String? = null,
    var onlineStatus: Boolean = false,
    var authTags: ArrayList<AuthTags>? = null,
    var datingInfoList: ArrayList<String>? = null,
    var personalityInfoList: ArrayList<String>? = null,
    var note: String? = null,
    var voiceSignatureInfo: VoiceSignatureInfo? = null,
    var albumsAvatarList: ArrayList<AlbumsAvatar>? = null,
    var intimacy: String? = null
) : Serializable

/*
 * Holds the log tag string constant used for video party code.
 */
package cn.syvefen.android.chatroom

object VideoPartyConstants {
    const val VIDEO_PARTY_TAG: String = "VideoParty"
}

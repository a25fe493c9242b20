/*
 * Holds the log tag string constant used for voice party code.
 */
package cn.syvefen.android.chatroom

object HouseConstants {
    const val HOUSE_TAG: String = "VoiceParty"
}

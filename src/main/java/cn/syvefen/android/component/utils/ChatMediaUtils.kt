/*
 * Maps a channel type string to an int: "2" gives 0, "1" gives 1, and any other value or null
 * gives 2.
 */
package cn.syvefen.android.component.utils

object ChatMediaUtils {
    @JvmStatic
    fun getChatMediaChannelType(channelType: String?):Int{
        return when(channelType){
            "2"->0
            "1"->1
            else->2
        }
    }
}

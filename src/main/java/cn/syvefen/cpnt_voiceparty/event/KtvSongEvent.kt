/*
 * An event payload with a fixed type, plus a song id and a collect flag that are set after
 * construction.
 */
package cn.syvefen.cpnt_voiceparty.event

class KtvSongEvent(val type: String) {
    var hasCollect: Boolean = false
    var songId: String? = null

}

/*
 * Parsed lyric file holding a format type and a list of LyricInfo entries, where a null list
 * counts as empty.
 */
package cn.syvefen.cpnt_voiceparty.widget.lrc.bean

import java.io.Serializable

class LrcData(
        var type: Type? = null,
        var entrys: MutableList<LyricInfo>? = null
) : Serializable {

    fun getEntrySize(): Int {
        return entrys?.size ?: 0
    }

    /**
     * Returns a blank LyricInfo when the list is null, but an out-of-range index on a list still
     * throws.
     */
    fun getLyricInfo(index: Int): LyricInfo {
        return entrys?.get(index) ?: LyricInfo()
    }

    fun hasLyric(): Boolean {
        val infos = entrys ?: return false
        return infos.isNotEmpty()
    }

    enum class Type {
        Default,
        Migu
    }

}

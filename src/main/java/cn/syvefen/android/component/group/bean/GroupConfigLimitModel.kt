/*
 * Holds group size limits and level settings; each lookup takes the first GmlevelDTOs entry with a
 * matching gmLevelCode, or else a fixed default.
 */
package cn.syvefen.android.component.group.bean

import java.io.Serializable

class GroupConfigLimitModel : Serializable {
    var currSize = 0
    var limitSize = 0
    var gmlevelDTOs: List<GmlevelDTOs> = emptyList()

    /**
     * Code 0 short-circuits to an empty string; null or unmatched codes also give an empty string.
     */
    fun getGmLevelUrl(gmLevelCode: Int?): String {
        return if (gmLevelCode == 0) {
            ""
        } else {
            gmlevelDTOs.firstOrNull { it.gmLevelCode == gmLevelCode }?.gmLevelUrl ?: ""
        }
    }

    fun getMangerCount(gmLevelCode: Int?): Int {
        return gmlevelDTOs.firstOrNull { it.gmLevelCode == gmLevelCode }?.gmManagerCnt ?: 3
    }

    fun getLimitSize(gmLevelCode: Int?): Int {
        // An unmatched code yields 15, not the entry default of 100.
        return gmlevelDTOs.firstOrNull { it.gmLevelCode == gmLevelCode }?.gmMemberCnt ?: 15
    }

    var bgUrlSwitch: Boolean? = false

    var bgUrlVersionSwitch: Boolean? = false

    class GmlevelDTOs : Serializable {
        var gmLevelCode = 0
        var lightChar = 0
        var ringmatesChar = ""
        var gmMemberCnt: Int = 100
        var gmManagerCnt: Int = 3
        var dec = ""
        var gmLevelUrl = ""
    }
}

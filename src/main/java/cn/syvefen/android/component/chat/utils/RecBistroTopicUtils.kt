package cn.syvefen.android.component.chat.utils

import cn.syvefen.android.component.chat.bean.BistroData

/**
 * The question list that the question-select messages carry when the server returned none.
 * The app ships no default questions, so the message goes out with an empty list, as
 * MaskGameUtils sends it when the query fails.
 */
object RecBistroTopicUtils {

    @JvmStatic
    fun assembleDebugBistroList(bistroData: BistroData?): BistroData = bistroData ?: BistroData(arrayListOf())
}

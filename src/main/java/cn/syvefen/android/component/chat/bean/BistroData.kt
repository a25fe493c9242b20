/*
 * Serializable wrapper whose one mutable list holds MaskQuestionInfo entries.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable
import java.util.ArrayList

data class BistroData(
    var recBistroTopicList: ArrayList<MaskQuestionInfo>,
) : Serializable

/*
 * Serializable wrapper whose single, nullable, never-reassigned list holds plain strings.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable
import java.util.ArrayList

data class BistroOldData(
    val recBistroTopicList: ArrayList<String>?
) : Serializable

/*
 * Holds two nullable, mutable string sets that start as null; as HashSets, each keeps any string
 * at most once.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable
import java.util.HashSet

class ChatBatchBean: Serializable {
    /**
     * 小于一星数据集合
     */
    var lessOneStar: HashSet<String>? = null

    /**
     * 小于一字数据集合
     */
    var lessOneLetter: HashSet<String>? = null
}

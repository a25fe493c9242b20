/*
 * Serializable holder of ladder and level values, readable outside but writable only inside.
 */
package com.syvefen.ringgift.bean

import java.io.Serializable

class ChatLevelAndScore : Serializable {
    var ladder: String? = null
        private set
    var level: String? = null
        private set
    private val score: String? = null
    private val nextLevelScore: Long? = null
    private val userId: String? = null
    private val hasNextLevel: Boolean? = false
}

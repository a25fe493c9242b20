/*
 * Serializable result holding a score string and a game id, plus private fields.
 */
package com.syvefen.ringgift.bean

import java.io.Serializable

class KickPearInfo : Serializable {
    val scoreResult: String? = null
    val gameId = 0
    private val modulesCode: String? = null
    private val userId: String? = null
    private val level: String? = null
}

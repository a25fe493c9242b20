/*
 * Serializable result with a jump permission flag and an Int code.
 */
package cn.syvefen.android.nft.model

import java.io.Serializable

class QueryOwnerMo : Serializable {
    var allowJump: Boolean = false
    var forbidCode: Int = 0
}

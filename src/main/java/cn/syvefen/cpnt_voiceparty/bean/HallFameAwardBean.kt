/*
 * Serializable holder for an award item's description, URL and name, each of which may be null.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class HallFameAwardBean : Serializable {
    var itemDesc: String? = null
    var itemUrl: String? = null
    var itemName: String? = null
}

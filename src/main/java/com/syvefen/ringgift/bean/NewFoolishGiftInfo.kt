/*
 * Serializable gift package description with immutable fields; only from3Min can change after
 * construction.
 */
package com.syvefen.ringgift.bean

import java.io.Serializable

class NewFoolishGiftInfo(
    val packageId: String = "",
    val title: String = "",
    val image: String = "",
    val iconUrl: String = "",
    val text: String = "",
    val action: Int = 0,
    val fromIm:Boolean = false
) : Serializable {
    /**
     * Starts false whatever the constructor arguments; set separately.
     */
    var from3Min:Boolean = false
}

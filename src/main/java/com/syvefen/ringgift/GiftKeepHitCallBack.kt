/*
 * Callback with one method that fires when a combo hit is tapped.
 */
package com.syvefen.ringgift

interface GiftKeepHitCallBack {
    /**
     * 连击事件点击
     */
    fun onEventClick()
}

/*
 * Hears the ad board's close tap and banner tap, which passes the model.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.widget

import cn.syvefen.cpnt_voiceparty.ringhouse.data.AdvertisingBoardModel

interface AdBoardCallback {
    fun onClickClose()
    fun onClickProduction(model: AdvertisingBoardModel?)
}

/*
 * Lets a listener hear a close, or a confirm carrying three nullable settings.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.pvp

interface  ConfigurationCallback{
    fun onClose()
    fun onConfirm(
        numType: Int?,
        feeGear: Int?,
        supportMode: Int?,
    )
}

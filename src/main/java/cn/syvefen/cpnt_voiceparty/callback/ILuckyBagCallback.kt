/*
 * Callback for a lucky bag dialog's dismissal and title updates.
 */
package cn.syvefen.cpnt_voiceparty.callback

interface ILuckyBagCallback {
    fun onDismiss()
    fun setGiftLuckyBagTitle(title: String)
}

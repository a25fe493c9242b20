/*
 * Callbacks for picking a medal and for sending one.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

interface MedalActionListener {
   /** 选择勋章*/
    fun onActionPick()

    fun onActionSend()
}

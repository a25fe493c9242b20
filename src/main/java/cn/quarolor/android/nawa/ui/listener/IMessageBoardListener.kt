/*
 * Single callback reporting a shown or hidden state as a Boolean.
 */
package cn.quarolor.android.nawa.ui.listener

interface IMessageBoardListener {

    fun onShow(isShow: Boolean)

}

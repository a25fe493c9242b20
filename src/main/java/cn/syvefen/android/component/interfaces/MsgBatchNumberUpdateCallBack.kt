/*
 * Callback that passes an updated message count, as an Int, to its implementer.
 */
package cn.syvefen.android.component.interfaces

/**
 * 用于批量消息进行回调更新msg 里面的数目
 */
interface MsgBatchNumberUpdateCallBack {

    fun onMsgNumberUpdate(msgNumber:Int)

}

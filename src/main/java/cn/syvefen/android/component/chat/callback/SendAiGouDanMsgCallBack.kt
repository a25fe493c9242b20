package cn.syvefen.android.component.chat.callback

/**
 * 说明: 发送ai 购单消息 给判断支持 客户端播报还是由服务端播报
 */
interface SendAiGouDanMsgCallBack {
    //播报是true
    fun canSend(flag: Boolean)
}

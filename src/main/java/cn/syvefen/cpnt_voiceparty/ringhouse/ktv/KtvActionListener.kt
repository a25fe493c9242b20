/*
 * Callbacks for a change in the added song count and for a window layout request.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.ktv

/**
 *addedCountChanged 已点歌词数量发生改变回调
 */
interface KtvActionListener {
     fun addedCountChanged(count: Int?)
     fun setWindowLayout()
}

/*
 * Collects video call records into one shared StringBuilder until clearRecord empties it.
 */
package cn.syvefen.android.component.chat.helper

object VideoChatLog {
    @JvmStatic
    var videoChatRecord = StringBuilder()

    /**
     * 增加一条视频call日志记录
     */
    @JvmStatic
    fun addRecord(record: String) {
        // Each record gets a trailing comma, so adding "a" then "b" yields "a,b,".
        videoChatRecord.append("$record,")
    }

    /**
     * 清除视频call日志记录
     */
    @JvmStatic
    fun clearRecord() {
        videoChatRecord.clear()
    }

    /**
     * 日志输出(当前为空实现)
     */
    @JvmStatic
    fun log(log: String) {
    }
}

/*
 * Forwards each event to one ExecutorEventorImp set at run time; events sent before one is set are
 * dropped.
 */
package cn.syvefen.lib.listener

object ExecutorEventor {
    fun onEvent(type: String, eventId: String, vararg data: String){
        executorEventorImp?.onEvent(type, eventId, *data)
    }

    private var executorEventorImp: ExecutorEventorImp? = null

    /**
     * 设置eventor
     */
    fun setRealEventor(executorEventorImp: ExecutorEventorImp) {
        ExecutorEventor.executorEventorImp = executorEventorImp
    }
}

/*
 * Mutable pair of a counter and a timestamp, both reassignable.
 */
package cn.syvefen.lib.executors.entitiy

class ExecRunnableInfo(
    var times: Int,
    var timeStamp: Long
)

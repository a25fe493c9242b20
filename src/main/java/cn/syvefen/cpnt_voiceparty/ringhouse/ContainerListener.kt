/*
 * Callbacks for a container's created, resumed and destroyed lifecycle stages.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse

interface ContainerListener {
    /**
     * 容器生命周期
     */
    fun onContainerCreated()

    fun onContainerResume()

    fun onContainerDestroy()
}

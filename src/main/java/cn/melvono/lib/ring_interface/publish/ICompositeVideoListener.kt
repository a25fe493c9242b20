/*
 * Reports video compositing as success with a nullable path, as progress, or as failure.
 */
package cn.melvono.lib.ring_interface.publish

interface ICompositeVideoListener {

    fun onCompositeVideo(path: String?)
    fun onCompositeVideoProgress(progress: Double)
    fun onCompositeVideoFail()
}

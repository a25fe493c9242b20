/*
 * Callback the AI reader view uses to read text, merge a video path and ignore clicks.
 */
package cn.melvono.lib.ring_interface.publish

interface AiReaderViewCallBack {

    /**
     * 获取目前文字字符串
     */
    fun getTextString() : String

    /**
     * 合成资源成视频
     */
    fun mergeMusicVideo(path : String)

    /**
     * 忽略一切点击
     */
    fun ignoreClick()

}

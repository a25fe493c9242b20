/*
 * Serializable animation settings; the URL and start second have private setters, so outside code
 * can read them but not assign them.
 */
package cn.syvefen.android.ad.api.bean

import java.io.Serializable

class FrameAnimation : Serializable {
    /**
     * 动画路径
     */
    var animationUrl: String? = null
        private set
    /**
     * 动画播放时间，视频播放N秒开始播动画
     */
    var secondsAfterVideo = 0
        private set
}

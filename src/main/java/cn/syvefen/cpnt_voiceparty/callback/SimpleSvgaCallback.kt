package cn.syvefen.cpnt_voiceparty.callback

import com.opensource.svgaplayer.SVGACallback

/**
 * SVGA animation callback that does nothing on any event, for callers that only need one of them
 * (usually onFinished).
 */
open class SimpleSvgaCallback : SVGACallback {
    override fun onPause() {}

    override fun onFinished() {}

    override fun onRepeat() {}

    override fun onStep(frame: Int, percentage: Double) {}
}

/*
 * Adapts Glide's animated WebpDrawable to power_image's multi-frame image. It supplies the frame
 * count, the current frame bitmap, and start and stop. The current frame is read through
 * reflection. The companion initializer resolves the drawable's private "state" field, that
 * state's "frameLoader" field, and the loader's "getCurrentFrame" method once. Each call then
 * follows that chain on the drawable it receives.
 */
package cn.syvefen.android.flutter.plugins.powerimage

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable

import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.taobao.power_image.loader.FlutterMultiFrameImage

import java.lang.reflect.Field
import java.lang.reflect.Method

public class GlideMultiFrameWebpImage(drawable: WebpDrawable?, needRecycle: Boolean) :
    FlutterMultiFrameImage(drawable, needRecycle) {

    companion object {

        private var sGifState: Field? = null

        private var sFrameloader: Field? = null

        private var sCurrentFrameMethod: Method? = null

        // 通过反射拿到 WebpDrawable 当前帧的获取方法
        init {
            // If any lookup fails, the later handles stay null. The !! in getCurrentFrame then
            // throws, that error is caught, and null is returned.
            try {
                sGifState = WebpDrawable::class.java.getDeclaredField("state")
                sGifState?.setAccessible(true)

                sFrameloader = sGifState?.getType()?.getDeclaredField("frameLoader")
                sFrameloader?.setAccessible(true)

                sCurrentFrameMethod = sFrameloader?.getType()?.getDeclaredMethod("getCurrentFrame")
                sCurrentFrameMethod?.setAccessible(true)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    /**
     * One reusable canvas per instance, used only as a draw target.
     */
    private val tmpCanvas = Canvas()


    override fun getFrameCount(): Int {
        // Throws ClassCastException if the drawable is not a WebpDrawable.
        return (drawable as WebpDrawable).frameCount
    }

    override fun getCurrentFrame(who: Drawable): Bitmap? {
        who.draw(tmpCanvas)
        var bitmap: Bitmap? = null
        try {
            // Each step reuses state: drawable to state object, to frame loader, to the current
            // frame bitmap.
            var state = sGifState!!.get(who)
            state = sFrameloader!!.get(state)
            state = sCurrentFrameMethod!!.invoke(state)
            bitmap = state as Bitmap
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return bitmap
    }

    override fun onStart(who: Drawable) {
        (who as WebpDrawable).start()
    }

    override fun onRelease(who: Drawable) {
        (who as WebpDrawable).stop()
    }
}

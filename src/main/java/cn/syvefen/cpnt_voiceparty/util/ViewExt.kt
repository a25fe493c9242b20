package cn.syvefen.cpnt_voiceparty.util

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide

/** View tag under which the time of the last accepted click is kept. */
private const val TAG_LAST_CLICK_TIME = 1766613352

/**
 * Time (ms) of the last click that a throttled click listener of this view accepted, 0 before the
 * first one.
 */
var <T : View> T.lastClickTime: Long
    set(value) = setTag(TAG_LAST_CLICK_TIME, value)
    get() = getTag(TAG_LAST_CLICK_TIME) as? Long ?: 0L

@JvmName("lastClickTimeOf")
fun <T : View> T.getLastClickTime(): Long = lastClickTime

@JvmName("updateLastClickTime")
fun <T : View> T.setLastClickTime(time: Long) {
    lastClickTime = time
}

@JvmName("lastClickTimeOfView")
fun getLastClickTime(view: View): Long = view.lastClickTime

@JvmName("updateLastClickTimeOfView")
fun setLastClickTime(view: View, time: Long) {
    view.lastClickTime = time
}

/**
 * Click listener that drops clicks coming within [time] ms of the last accepted one. Checkable
 * views take every click, so their checked state never gets out of step with what they show.
 */
inline fun <T : View> T.singleClick(time: Long = 800, crossinline block: (T) -> Unit) {
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastClickTime > time || this is Checkable) {
            lastClickTime = currentTimeMillis
            block(this)
        }
    }
}

/**
 * Enlarges the touch area of this view by the given pixels on each side (the parent must be large
 * enough to hold it).
 */
fun View.expandViewTouchDelegate(top: Int, bottom: Int, left: Int, right: Int) {
    cn.syvefen.android.chatroom.utils.expandViewTouchDelegate(this, top, bottom, left, right)
}

/**
 * Loads [url] into this image view with Glide. [placeholder] (a drawable id, 0 for none) shows while
 * loading and when the url is empty or fails. A positive [width] or [height] fixes that side of the
 * view; a positive [maxWidth] caps the width, the view keeping the image's aspect ratio.
 */
fun ImageView.loadImage(url: String?, placeholder: Int = 0, width: Int = 0, height: Int = 0, maxWidth: Int = 0) {
    if (GlideUtils.isActivityFinished(context)) return
    if (width > 0 || height > 0) {
        layoutParams?.let { lp ->
            if (width > 0) lp.width = width
            if (height > 0) lp.height = height
            layoutParams = lp
        }
    }
    if (maxWidth > 0) {
        adjustViewBounds = true
        this.maxWidth = maxWidth
    }
    var request = Glide.with(this).load(url)
    if (placeholder != 0) {
        request = request.placeholder(placeholder).error(placeholder)
    }
    request.into(this)
}

package cn.syvefen.lib.utils.ext

import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.TouchDelegate
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import java.util.WeakHashMap

/**
 * 扩大View的点击区域，单位为dp
 */
fun View.expandTouchArea(top: Int = 0, bottom: Int = 0, left: Int = 0, right: Int = 0) {
    // Density converts the dp arguments to pixels, e.g. 8dp at density 3.0 becomes 24px.
    val dt = context.resources.displayMetrics.density

    (parent as? View)?.let { parentView ->
        parentView.post {
            val bounds = Rect()
            // The hit rect is in the parent's coordinates, which is what a TouchDelegate on the
            // parent expects.
            this.getHitRect(bounds)
            bounds.top -= (top * dt).toInt()
            bounds.bottom += (bottom * dt).toInt()
            bounds.left -= (left * dt).toInt()
            bounds.right += (right * dt).toInt()
            val touchArea = TouchDelegate(bounds, this)
            // A parent holds one delegate, so a later call on a sibling replaces this one.
            parentView.touchDelegate = touchArea
        }
    }
}

// Last click times are held per view; weak keys let a discarded view be collected.
private val lastClickTimes = WeakHashMap<View, Long>()

fun <T> T.getLastClickTime(): Long where T : View {
    // The view itself is the key, so any id, including View.NO_ID, works.
    val lastTag = lastClickTimes[this]
    return if (lastTag != null && lastTag is Long) {
        lastTag
    } else {
        // With no stored time the first click always passes the debounce check.
        0L
    }
}

/**
 * 获取去空格后的文本
 */
fun TextView.getTrimText(): String {
    return this.text.trim().toString()
}

/**
 * View扩展方法，不可见
 */
fun View.invisiable() {
    this.visibility = View.INVISIBLE
}

/**
 * View扩展方法，是否不可见
 */
fun View.isInvisiable(): Boolean = this.visibility == View.INVISIBLE

/**
 * View扩展方法，不显示
 */
fun View.gone() {
    this.visibility = View.GONE
}

/**
 * View扩展方法，是否不显示
 */
fun View.isGone(): Boolean = this.visibility == View.GONE

/**
 * View扩展方法，是否可见
 */
fun View.isVisiable(): Boolean = this.visibility == View.VISIBLE

/**
 * 全局的View扩展方法，不显示
 * @param [view] View?
 */
fun letGone(view: View?) {
    // Visibility is written only when it differs, so an unchanged view is not reassigned.
    if (view != null && view.visibility != View.GONE) {
        view.visibility = View.GONE
    }
}
/**
 * 全局的View扩展方法，不可见
 * @param [view] View?
 */
fun letInvisible(view: View?) {
    if (view != null && view.visibility != View.INVISIBLE) {
        view.visibility = View.INVISIBLE
    }
}

/**
 * 全局的View扩展方法，显示
 * @param [view] View?
 */
fun letVisible(view: View?) {
    if (view != null && view.visibility != View.VISIBLE) {
        view.visibility = View.VISIBLE
    }
}

/** The same three, in the receiver form most callers use (view.letGone()). */
@JvmName("letGoneExt")
fun View?.letGone() = letGone(this)

@JvmName("letInvisibleExt")
fun View?.letInvisible() = letInvisible(this)

@JvmName("letVisibleExt")
fun View?.letVisible() = letVisible(this)

/**
 * 回收背景(Bitmap)
 * @param [view] View?
 */
fun recycleBackground(view: View?) {
    if (view != null) {
        var background = view.background
        // Only bitmap backgrounds are recycled; any other drawable is left alone.
        if (background != null && background is BitmapDrawable) {
            val bitmap = background.bitmap
            if (bitmap != null && !bitmap.isRecycled) {
                // The background is cleared before recycle so the view never draws a recycled
                // bitmap.
                view.background = null
                bitmap.recycle()
            }
        }
    }
}

/**
 * 回收ImageView(Bitmap)
 * @param [view] View?
 */
fun recycleImageView(view: View?) {
    if (view is ImageView) {
        view.drawable?.let {
            if (it is BitmapDrawable) {
                val bitmap = it.bitmap
                if (bitmap != null && !bitmap.isRecycled) {
                    // The image is cleared before recycle so the ImageView never draws a recycled
                    // bitmap.
                    view.setImageBitmap(null)
                    bitmap.recycle()
                }
            }
        }
    }
}

fun <T> T.setLastClickTime(time: Long) where T : View {
    lastClickTimes[this] = time
}

// The same helpers called with the view as first argument.
@JvmName("setLastClickTimeOf")
fun <T : View> setLastClickTime(view: T, time: Long) = view.setLastClickTime(time)

@JvmName("getLastClickTimeOf")
fun <T : View> getLastClickTime(view: T): Long = view.getLastClickTime()

/**
 * 根据条件设置配置View的是否显示
 * @param [visible] Boolean 是否显示
 */
fun View.show(visible: Boolean) {
    // False maps to INVISIBLE, which keeps the layout space; showOrGone uses GONE instead.
    if (visible) visiable() else invisiable()
}

/**
 * 根据条件设置配置View的是否显示
 * @param [show] Boolean 是否显示
 */
fun View.showOrGone(show: Boolean) {
    if (show) visiable() else gone()
}

/**
 * View扩展方法，可见
 */
fun View.visiable() {
    this.visibility = View.VISIBLE
}

/**
 *  带有Long型的防抖设置点击事件，仅检测点击事件
 * @param [T] T View
 * @param [time] Long
 * @param [block] Function1<T, Unit>
 */
fun <T : View> T.singleClick(time: Long = 500, block: (T) -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View) {
            val current = System.currentTimeMillis()
            val lastClickTime = getLastClickTime()
            // A click counts only if more than time ms have passed, e.g. with 500, clicks at 0 and
            // 400 give one call, and 0 and 600 give two.
            if (current - lastClickTime > time) {
                setLastClickTime(current)
                block(this@singleClick)
            }
        }
    })
}

/**
 *  设置点击事件，仅检测点击事件
 * @param [T] T View
 * @param [block] Function1<T, Unit>
 */
fun <T : View> T.singleClick(block: (T) -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View) {
            val current = System.currentTimeMillis()
            val lastClickTime = getLastClickTime()
            // Same as the other overload with a fixed 500 ms window.
            if (current - lastClickTime > 500) {
                setLastClickTime(current)
                block(this@singleClick)
            }
        }
    })
}

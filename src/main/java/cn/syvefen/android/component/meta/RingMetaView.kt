/*
 * Detects the soft keyboard opening and closing by comparing the window's visible height across
 * global layout passes. All state lives in view tags: the layout listener, the baseline and
 * last-seen heights, the opened flag, both callbacks and the time of the last change. Callers set
 * callbacks with onKeyboardOpen and onKeyboardClose, then call addKeyboardListener, and later
 * removeKeyboardListener to detach. A throttled click helper is also included.
 */
package cn.syvefen.android.component.meta

import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.square.R
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Height of the window area left visible by system bars and the keyboard.
 */
private fun View.get_visibleHeight(): Int {
    val rect = Rect()
    getWindowVisibleDisplayFrame(rect)
    return rect.height()
}

private fun View.getVisibleHeightListener(): ViewTreeObserver.OnGlobalLayoutListener? =
    getTag(R.id.c_sq_visible_height_listener) as ViewTreeObserver.OnGlobalLayoutListener?

private fun View.setVisibleHeightListener(value: ViewTreeObserver.OnGlobalLayoutListener?) {
    setTag(R.id.c_sq_visible_height_listener, value)
}

private fun View.setVisibleHeight(value: Int) {
    setTag(R.id.c_sq_visible_height, value)
}

/**
 * Returns -1 until the first layout pass stores a height.
 */
private fun View.getVisibleHeight() = getTag(R.id.c_sq_visible_height).let {
    if (it is Int) {
        it
    } else {
        -1
    }
}

private fun View.setOriginVisibleHeight(value: Int) {
    setTag(R.id.c_sq_visible_origin_height, value)
}

/**
 * Returns -1 when unset, and the layout listener then replaces any negative value with the current
 * height.
 */
private fun View.getOriginVisibleHeight() = getTag(R.id.c_sq_visible_origin_height).let {
    if (it is Int) {
        it
    } else {
        -1
    }
}

private fun View.setOpenKeyboardListener(value: ((Int) -> Unit)?) {
    setTag(R.id.c_sq_open_keyboard_listener, value)
}

private fun View.getOpenKeyboardListener() =
    getTag(R.id.c_sq_open_keyboard_listener) as ((Int) -> Unit)?

private fun View.setCloseKeyboardListener(value: (() -> Unit)?) {
    setTag(R.id.c_sq_close_keyboard_listener, value)
}

private fun View.getCloseKeyboardListener() =
    getTag(R.id.c_sq_close_keyboard_listener) as (() -> Unit)?

private fun View.setKeyboardOpened(value: Boolean) {
    setTag(R.id.c_sq_keyboard_opened, value)
}

/**
 * False when the tag is unset, because only a stored true compares equal.
 */
private fun View.getKeyboardOpened() = getTag(R.id.c_sq_keyboard_opened) == true

fun View.onKeyboardOpen(function: ((Int) -> Unit)? = null) {
    setOpenKeyboardListener(function)
}

fun View.onKeyboardClose(function: (() -> Unit)? = null) {
    setCloseKeyboardListener(function)
}

/**
 * Passes on the first click in each 1000 ms window and drops the rest until the caller disposes
 * the returned Disposable.
 */
fun View.setOnFirstClickListener(listener: (() -> Unit)?): Disposable = RxView.clicks(this)
    .throttleFirst(1000L, TimeUnit.MILLISECONDS)
    .subscribe { listener?.invoke() }

/**
 * Clears only the layout listener and callbacks. The height tags, opened flag and timestamp stay
 * on the view.
 */
fun View.removeKeyboardListener() {
    getVisibleHeightListener()?.let {
        viewTreeObserver.removeOnGlobalLayoutListener(it)
    }
    setVisibleHeightListener(null)
    setOpenKeyboardListener(null)
    setCloseKeyboardListener(null)
}

/**
 * The default threshold is 100 dp in pixels, for example 300 px at density 3.
 */
fun View.addKeyboardListener(offset: Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    100f,
    Resources.getSystem().displayMetrics
).toInt()) {
    // Opening is measured as a shrink from this baseline, taken when the listener is registered.
    setOriginVisibleHeight(get_visibleHeight())
    val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Ignore layout passes shortly after the last open/close change
            val tag = getTag(R.id.c_sq_keyboard_last)
            // Skips passes within 300 ms of the last open or close, so one transition is not
            // reported twice.
            if (tag is Long) {
                if (System.currentTimeMillis() - tag < 300) {
                    return
                }
            }
            SLogApi.dOnlyPrint("KeyboardListener", "onGlobalLayout")
            this@addKeyboardListener.setVisibleHeightListener(this)
            val offsetHeight = get_visibleHeight()
            if (getOriginVisibleHeight()<0) {
                this@addKeyboardListener.setOriginVisibleHeight(offsetHeight)
            }
            // For example, baseline 2000 and current height 1200 give a diff of 800. That is above
            // a 300 px offset, so open fires with 800.
            val diff = getOriginVisibleHeight() - offsetHeight
            if (diff > offset && !getKeyboardOpened()) {
                SLogApi.dOnlyPrint("KeyboardListener", "open diff == $diff")
                getOpenKeyboardListener()?.invoke(diff)
                setKeyboardOpened(true)
                setTag(R.id.c_sq_keyboard_last, System.currentTimeMillis())
            } else if (getKeyboardOpened() && offsetHeight - getVisibleHeight() > offset) {
                SLogApi.dOnlyPrint("KeyboardListener", "close")
                getCloseKeyboardListener()?.invoke()
                setKeyboardOpened(false)
                setTag(R.id.c_sq_keyboard_last, System.currentTimeMillis())
            }
            // Stored on every pass, so the next close check compares against this height.
            this@addKeyboardListener.setVisibleHeight(offsetHeight)

        }
    }
    // Kept in a tag so that removeKeyboardListener can find it and detach it.
    setVisibleHeightListener(listener)
    viewTreeObserver.addOnGlobalLayoutListener(listener)
}

/*
 * Wraps AppCompatDialog so that key and touch dispatch swallow an IllegalArgumentException whose
 * message is exactly "pointerIndex out of range" and report the event as unhandled instead of
 * crashing. Any other exception propagates unchanged. The three constructors only forward to the
 * matching superclass constructors.
 */
package cn.syvefen.android.client.component.middle.platform

import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatDialog

class SyveFenCompatDialog : AppCompatDialog {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, themeResId: Int) : super(context, themeResId)
    constructor(
        context: Context?,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?
    ) : super(context, cancelable, cancelListener)

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return try {
            super.dispatchKeyEvent(event)
        } catch (e: IllegalArgumentException) {
            // pointerIndex out of range 情况
            if ("pointerIndex out of range" == e.message) {
                // Returning false marks the event as not consumed.
                false
            } else {
                // Any other message, including a null one, is rethrown.
                throw e
            }
        }
    }
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.dispatchTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            // pointerIndex out of range 情况
            if ("pointerIndex out of range" == e.message) {
                false
            } else {
                throw e
            }
        }
    }
}

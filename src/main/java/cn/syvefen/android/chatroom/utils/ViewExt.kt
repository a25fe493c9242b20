package cn.syvefen.android.chatroom.utils

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

/**
 * Expand the Touch delegate of View
 * 手动扩大View的touch大小，注意确保parent比target大
 * @param view Target
 * @param top more top touch
 * @param bottom more bottom touch
 * @param left more left touch
 * @param right more right touch
 */
fun expandViewTouchDelegate(view: View?, top: Int, bottom: Int, left: Int, right: Int) {
    // Assumes the parent is a View; a non-View parent throws ClassCastException.
    view?.let {
        (it.parent as View).let { parentView ->
            parentView.post {
                val bounds = Rect()
                it.isEnabled = true
                it.getHitRect(bounds)
                bounds.top -= top
                bounds.bottom += bottom
                bounds.left -= left
                bounds.right += right
                // A parent holds one TouchDelegate, so this replaces any delegate already set,
                // including one for a sibling.
                val touchDelegate = TouchDelegate(bounds, it)
                if (View::class.java.isInstance(it.parent)) {
                    (it.parent as View).touchDelegate = touchDelegate
                }
            }
        }
    }
}

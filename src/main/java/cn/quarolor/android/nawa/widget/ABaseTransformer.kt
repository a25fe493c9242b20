package cn.quarolor.android.nawa.widget

import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * Base of the pager transformers: each page is first put back to its plain state (no rotation or
 * scale, pivot at its corner, pages off screen hidden, and the pager's own slide cancelled unless
 * paging is enabled), then onTransform applies the subclass's effect for its position (-1 left,
 * 0 centre, 1 right).
 */
abstract class ABaseTransformer : ViewPager.PageTransformer {

    protected abstract fun onTransform(page: View, position: Float)

    /** Whether the pages keep the pager's own slide; when false each page is held in place. */
    protected open fun isPagingEnabled(): Boolean = false

    /** Whether pages at or beyond one page away are made invisible. */
    protected open fun hideOffscreenPages(): Boolean = true

    override fun transformPage(page: View, position: Float) {
        onPreTransform(page, position)
        onTransform(page, position)
    }

    protected open fun onPreTransform(page: View, position: Float) {
        page.rotationX = 0f
        page.rotationY = 0f
        page.rotation = 0f
        page.scaleX = 1f
        page.scaleY = 1f
        page.pivotX = 0f
        page.pivotY = 0f
        page.translationY = 0f
        page.translationX = if (isPagingEnabled()) 0f else -page.width * position
        if (hideOffscreenPages()) {
            page.alpha = if (position <= -1f || position >= 1f) 0f else 1f
        } else {
            page.alpha = 1f
        }
    }
}

/*
 * Keeps a lazily created list of animated drawables that subclasses register, and ties their
 * playback to the fragment's user-visible hint. Becoming visible marks every drawable visible and
 * starts any stopped GIF or WebP drawable, while becoming hidden only marks them invisible.
 * stopAndClear stops the running ones and empties the list; it runs on destroy and whenever the
 * gift data is bound anew.
 */
package com.syvefen.ringgift.fragment

import android.graphics.drawable.Drawable

import cn.syvefen.android.client.component.middle.platform.base.LazyFragment
import cn.syvefen.lib.basic.mvp.IPresenter

import com.bumptech.glide.integration.webp.decoder.WebpDrawable

import pl.droidsonroids.gif.GifDrawable

abstract class BaseGiftGifDrawableFragment : LazyFragment<IPresenter>() {
    var userVisible = false
        private set
    /**
     * Null until the first addDrawable call. Duplicates are not filtered, so a drawable added
     * twice is visited twice on each pass.
     */
    private var gifDrawables: ArrayList<Drawable>? = null
    fun addDrawable(gifDrawable: Drawable) {
        if (gifDrawables == null) {
            gifDrawables = ArrayList()
        }
        gifDrawables?.add(gifDrawable)
    }

    fun stopAndClear() {
        gifDrawables?.takeIf { it.isNotEmpty() }?.apply {
            forEach {
                if (it is GifDrawable && it.isRunning) {
                    it.stop()
                }
                if (it is WebpDrawable && it.isRunning) {
                    it.stop()
                }
            }
            clear()
        }
    }

    /**
     * The gift list was bound anew: its cards register their drawables again as they load, so the
     * ones held so far are stopped and dropped.
     */
    open fun onGiftDataChanged() {
        stopAndClear()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
        setDrawablesVisible(userVisible)
    }


    fun setDrawablesVisible(visible: Boolean) {
        gifDrawables?.takeIf { it.isNotEmpty() }?.forEach {
            if (visible) {
                it.setVisible(true, true)
                if (it is GifDrawable && !it.isRunning) it.start()
                if (it is WebpDrawable && !it.isRunning) it.start()
            } else {
                // Hiding never calls stop; only the visibility flag changes, so stopAndClear is
                // what ends playback.
                it.setVisible(false, true)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        stopAndClear()
    }

}

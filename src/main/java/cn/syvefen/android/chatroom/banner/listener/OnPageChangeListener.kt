/*
 * Declares the banner's page scroll, selection and scroll-state callbacks, using the same
 * signatures as ViewPager's page change listener.
 */
package cn.syvefen.android.chatroom.banner.listener

import androidx.annotation.Px

interface OnPageChangeListener {

    /**
     * 同[ViewPager.OnPageChangeListener]
     */
    fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        @Px positionOffsetPixels: Int
    )

    /**
     * 同[ViewPager.OnPageChangeListener]
     */
    fun onPageSelected(position: Int)

    /**
     * 同[ViewPager.OnPageChangeListener]
     */
    fun onPageScrollStateChanged(state: Int)
}

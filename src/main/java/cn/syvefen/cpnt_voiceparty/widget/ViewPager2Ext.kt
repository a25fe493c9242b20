/*
 * Reaches into ViewPager2 by reflection for its private mRecyclerView field, either to scale that
 * RecyclerView's touch slop or to hand the RecyclerView to callers. Both functions swallow every
 * exception, so a missing field leaves the pager unchanged or yields null.
 */
package cn.syvefen.cpnt_voiceparty.widget

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import java.lang.reflect.Field

// Makes the pager less sensitive to swipes by enlarging the inner RecyclerView's touch slop tenfold.
fun ViewPager2.desensitization() {
    try {
        val viewPager2Clazz = ViewPager2::class.java
        val mRecyclerViewField: Field = viewPager2Clazz.getDeclaredField("mRecyclerView")
        mRecyclerViewField.setAccessible(true)
        val mRecyclerView = mRecyclerViewField.get(this) as RecyclerView
        RecyclerView::class.java.getDeclaredField("mTouchSlop").let { mTouchSliceFiled ->
            mTouchSliceFiled.setAccessible(true)
            val mTouchSlice = mTouchSliceFiled.get(mRecyclerView) as Int
            // Each call multiplies the current value again, so a slop of 8 becomes 80 after one
            // call and 800 after a second.
            mTouchSliceFiled.set(mRecyclerView, mTouchSlice * 10)
        }
    } catch (e: Exception) {
    }
}


fun ViewPager2.getRecyclerView(): RecyclerView? {
    try {
        val viewPager2Clazz = ViewPager2::class.java
        val mRecyclerViewField: Field = viewPager2Clazz.getDeclaredField("mRecyclerView")
        mRecyclerViewField.setAccessible(true)
        return mRecyclerViewField.get(this) as RecyclerView
    } catch (e: Exception) {
    }
    return null
}

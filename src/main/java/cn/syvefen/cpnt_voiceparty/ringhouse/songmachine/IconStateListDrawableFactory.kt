/*
 * Each invocation supplies a new, empty HashMap from string keys to StateListDrawable, so the
 * object can be used wherever such a factory function is expected.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.songmachine

import android.graphics.drawable.StateListDrawable

/**
 * @Description 创建存放图标StateListDrawable的HashMap
 */
internal object IconStateListDrawableFactory : () -> HashMap<String, StateListDrawable> {
    override fun invoke(): HashMap<String, StateListDrawable> {
        return hashMapOf()
    }
}

/*
 * An immutable event carrying one flag, which is false when no value is given.
 */
package cn.syvefen.android.component.home.event

class RingmateRelativeChangeEvent(private val release: Boolean = false) {

    fun isRelease(): Boolean {
        return release
    }
}

/*
 * An immutable event carrying one show flag, which is false when no value is given.
 */
package cn.syvefen.android.component.home.event

class ShowHomeEmptyEvent(private val show: Boolean = false) {

    fun getShow(): Boolean {
        return show
    }
}

/*
 * Callback raised when a pop-up's delete action asks for a group to be removed.
 */
package cn.syvefen.android.component.home.user.interface_

interface PopDelClick {
    fun deleteGroup()
}

/*
 * Single-method callback; deleteMembers takes no arguments and returns nothing.
 */
package cn.syvefen.android.component.interfaces

interface DeleteMemberCallBack {
    fun deleteMembers()
}

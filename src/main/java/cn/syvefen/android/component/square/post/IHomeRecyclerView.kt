/*
 * Gives callers the RecyclerView currently shown, or null when there is none.
 */
package cn.syvefen.android.component.square.post

import androidx.recyclerview.widget.RecyclerView

interface IHomeRecyclerView {

    fun getCurrentRecyclerView(): RecyclerView?
}

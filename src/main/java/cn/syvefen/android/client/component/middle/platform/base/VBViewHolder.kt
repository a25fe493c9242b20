/*
 * Adapter view holder that keeps an item's ViewBinding in vb beside its view.
 */
package cn.syvefen.android.client.component.middle.platform.base

import android.view.View

import androidx.viewbinding.ViewBinding

import com.chad.library.adapter.base.viewholder.BaseViewHolder

class VBViewHolder <VB : ViewBinding> (val vb: VB, view:View) : BaseViewHolder(view)

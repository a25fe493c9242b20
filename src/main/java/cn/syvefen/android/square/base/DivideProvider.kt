/*
 * Supplies plain colored spacer rows whose height comes from each item. Holders are built in code,
 * not inflated, as a full-width View with a fixed background color and a starting height of zero.
 * onBindViewHolder then resizes each row to its item's height.
 */
package cn.syvefen.android.square.base

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.syvefen.android.square.R

import com.belnonor.lightadapter.multiType.ItemProvider

class DivideProvider : ItemProvider<DivideProvider.Divide, DivideProvider.ViewHolder>() {
    class ViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView)
    class Divide(
        var height: Int,
    )

    override fun onBindViewHolder(context: Context?, item: Divide?, holder: ViewHolder?, position: Int) {
        val params = holder?.itemView?.layoutParams
        /**
         * The height is applied as raw pixels, so height 24 gives a 24px row, and a null item sets
         * 0. Reassigning layoutParams only when the height changes avoids an extra layout request.
         */
        if (params?.height != item?.height) {
            params?.height = item?.height ?: 0
            holder?.itemView?.layoutParams = params
        }
    }
    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(View(parent.context).apply {
            setBackgroundColor(ContextCompat.getColor(parent.context, R.color.color_s_14))
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    0f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            )
        })
    }
}

/*
 * Holds one route row and looks up its text view once at creation, so binding needs no further
 * lookup.
 */
package cn.syvefen.android.component.setting.env

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.syvefen.android.component.setting.R

class RouterTestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val routerText: TextView = itemView.findViewById(R.id.item_router_text)
}

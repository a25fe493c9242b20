/*
 * Supplies the empty-state row for a multi-type list: it inflates the c_usr_home_empty layout and
 * binds nothing, so the Int item it receives has no effect on the view.
 */
package cn.syvefen.android.square.post.usertopic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.syvefen.android.square.R

import com.belnonor.lightadapter.multiType.ItemProvider

class UserHomeEmptyProvider : ItemProvider<Int?, UserHomeEmptyProvider.HomeEmptyViewHolder>() {

    override fun onBindViewHolder(
        context: Context?,
        item: Int?,
        holder: HomeEmptyViewHolder?,
        position: Int
    ) {

    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
    ): HomeEmptyViewHolder {
        // Inflates against parent without attaching it, so the layout's own size parameters apply
        // and RecyclerView adds the view itself.
        val view = layoutInflater.inflate(R.layout.c_usr_home_empty, parent, false)
        return HomeEmptyViewHolder(view)
    }

    class HomeEmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

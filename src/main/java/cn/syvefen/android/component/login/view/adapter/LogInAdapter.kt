/*
 * A RecyclerView adapter that shows a list of drawable resource ids as square images, each half
 * the screen's real width. setData replaces the list and asks for a full rebind. Binding takes the
 * position modulo the list size, so a subclass can report more items than there are ids and still
 * bind a valid one. The item count is zero while the list is null or empty.
 */
package cn.syvefen.android.component.login.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cn.daldedex.android.utils.MateScreenUtil
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.android.component.login.R

open class LogInAdapter : RecyclerView.Adapter<LogInAdapter.AvatarLoopHolder>() {
    /**
     * Drawable resource ids, one per item; null until setData is first called.
     */
    private var avatarObjs: MutableList<Int>? = null

    override fun getItemCount(): Int {
        return if (avatarObjs.isNullOrEmpty()) 0 else avatarObjs!!.size
    }

    open fun setData(avatarObjs: MutableList<Int>) {
        this.avatarObjs = avatarObjs
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AvatarLoopHolder, position: Int) {
        if (avatarObjs != null) {
            holder.itemView.alpha = 1f
            // Positions past the end wrap around, e.g. position 7 with 3 ids binds index 1.
            val realPosition = position % avatarObjs!!.size
            val first = avatarObjs?.get(realPosition)
            if (first != null) {
                holder.avatarView.setImageResource(first)
            }
            // The same value is used for width and height, so each image is square.
            val with =
                MateScreenUtil.getScreenRealWidth() / 2
            holder.avatarView.layoutParams = ConstraintLayout.LayoutParams(with, with)

            "${holder.avatarView.toString()}:${first}"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarLoopHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.c_lg_item_bg_pic,
            null
        )
        return AvatarLoopHolder(view)
    }

    class AvatarLoopHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var avatarView: MateImageView = itemView.findViewById(R.id.iv_face)
    }
}

/*
 * Reports Int.MAX_VALUE items so the list can scroll almost endlessly, folding each position into
 * the data's range before the parent binds it.
 */
package cn.syvefen.android.component.login.view.adapter

class LogInLoopAdapter : LogInAdapter() {
    /**
     * The parent's list is private, so this class keeps its own reference, and setData updates
     * both.
     */
    private var avatarObjs: MutableList<Int>? = null
    override fun setData(avatarObjs: MutableList<Int>) {
        this.avatarObjs = avatarObjs
        super.setData(avatarObjs)
    }

    override fun onBindViewHolder(holder: AvatarLoopHolder, position: Int) {
        if (avatarObjs != null) {
            holder.itemView.alpha = 1f
            // e.g. with 4 ids, position 1000002 is passed on as index 2.
            val realPosition = position % avatarObjs!!.size
            avatarObjs?.get(realPosition)
            super.onBindViewHolder(holder,realPosition)
        }
    }

    // Practically endless list; positions wrap around the data in onBindViewHolder
    override fun getItemCount(): Int {
        return Int.MAX_VALUE
    }
}

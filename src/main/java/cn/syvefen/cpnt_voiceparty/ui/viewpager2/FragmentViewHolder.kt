package cn.syvefen.cpnt_voiceparty.ui.viewpager2

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * Page of a [FragmentStateAdapter]: an empty full-page container that the page's fragment is
 * added into. Each container gets its own view id, which the fragment transactions name.
 */
class FragmentViewHolder private constructor(val container: FrameLayout) : RecyclerView.ViewHolder(container) {

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup): FragmentViewHolder {
            val container = FrameLayout(parent.context)
            // ViewPager2 requires every page to fill it.
            container.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            container.id = View.generateViewId()
            container.isSaveEnabled = false
            return FragmentViewHolder(container)
        }
    }
}

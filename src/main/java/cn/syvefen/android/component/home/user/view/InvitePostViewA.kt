/*
 * Variant A of the invite-post footer inflates a linear layout holding a tip text, an icon and an
 * invite button. It changes their visibility and text by mode, and the invite button calls the
 * callback's onInviteBtnClick. setMode changes the views only after onCreateView has stored
 * contentLayout, and onCreateView does not reapply an earlier mode.
 */
package cn.syvefen.android.component.home.user.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.syvefen.android.component.home.R

class InvitePostViewA(
    val context: Context,
    val callback: InvitePostView.Callback?
) : InvitePostView(
    context, callback
) {
    override fun onCreateView(parent: ViewGroup): View {
        val contentLayout = View.inflate(
            context, R.layout.c_usr_layout_view_user_invite_post_a, null
        ) as LinearLayout
        // Kept in the inherited field so that setMode can find the child views later.
        this.contentLayout = contentLayout
        contentLayout.findViewById<TextView>(R.id.tvInvite).setOnClickListener(View.OnClickListener {
            callback?.onInviteBtnClick()
        })
        return contentLayout
    }

    override fun setMode(mode: Int) {
        this.currentMode = mode
        // Before onCreateView there is no layout to change, so only currentMode is recorded.
        contentLayout ?: return
        contentLayout?.apply {
            // With -1 only the no-more tip is shown. Modes 1 and 2 also show the icon and the
            // invite button, and they differ only in the tip text. Any other value leaves the
            // views as they were.
            when (mode) {
                -1 -> {
                    findViewById<TextView>(R.id.tvTip).let {
                        it.setText(R.string.no_more)
                        it.visibility = View.VISIBLE
                    }
                    findViewById<ImageView>(R.id.ivIcon).visibility = View.GONE
                    findViewById<TextView>(R.id.tvInvite).visibility = View.GONE
                }
                1 -> {
                    findViewById<TextView>(R.id.tvTip).let {
                        it.visibility = View.VISIBLE
                        it.setText(R.string.no_more)
                    }
                    findViewById<ImageView>(R.id.ivIcon).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvInvite).visibility = View.VISIBLE
                }
                2 -> {
                    findViewById<TextView>(R.id.tvTip).let {
                        it.visibility = View.VISIBLE
                        it.text = "ta还没有发瞬间"
                    }
                    findViewById<ImageView>(R.id.ivIcon).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvInvite).visibility = View.VISIBLE
                }
            }
        }
    }
}

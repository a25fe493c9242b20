/*
 * Frame that inflates the switch-user icon layout with a message badge, which stays hidden until a
 * positive count is set.
 */
package cn.syvefen.android.component.home.user.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import cn.syvefen.android.component.home.R
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible

class SwitchUserIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private var mMessageView: TextView?=null
    init {
        View.inflate(context, R.layout.c_usr_switch_layout,this)
        mMessageView=findViewById(R.id.msg_num)
        mMessageView.letInvisible()
    }

    /**
     * Counts above 99 are capped, so 5 shows "5" and 150 shows "99+". Zero or a negative count
     * hides the badge again.
     */
    fun setMessageCount(count: Int) {
        if (count > 0) {
            val numStr = if (count > 99) "99+" else "$count"
            mMessageView.letVisible()
            mMessageView?.text=numStr
        } else {
            mMessageView.letInvisible()
        }
    }
}

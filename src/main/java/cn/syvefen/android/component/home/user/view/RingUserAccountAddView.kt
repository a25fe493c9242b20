/*
 * Horizontal, vertically centred row that inflates the add-account layout and reports a tap
 * anywhere on the row through mOnUserAccountAddClickListener.
 */
package cn.syvefen.android.component.home.user.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import cn.syvefen.android.component.home.R

class RingUserAccountAddView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        View.inflate(context, R.layout.c_usr_ring_user_account_add_view, this)
        // The listener is read when the click happens, so it can be assigned after construction;
        // while it is null, a tap does nothing.
        setOnClickListener {
            mOnUserAccountAddClickListener?.onUserAccountAddClick()
        }
    }

    var mOnUserAccountAddClickListener: OnUserAccountAddClickListener? = null

    fun interface OnUserAccountAddClickListener{
        fun onUserAccountAddClick()
    }
}

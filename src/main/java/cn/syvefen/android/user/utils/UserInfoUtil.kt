/*
 * Maps user state to UI. One helper sets the text and visibility of an activity label on a
 * TextView from a UserBean; the other maps a numeric status to a drawable resource id.
 */
package cn.syvefen.android.user.utils

import android.view.View
import android.widget.TextView

import androidx.annotation.DrawableRes

import cn.syvefen.android.platform.usr.R
import cn.syvefen.android.user.api.bean.UserBean

object UserInfoUtil {
    @JvmStatic
    fun setUserActiveLabel(textView: TextView, bean: UserBean?) {
        // A missing bean hides the label and leaves its current text untouched.
        if (bean == null) {
            textView.visibility = View.GONE
            return
        }
        // The werewolf flag is checked first, so a user flagged for both werewolf and group chat
        // gets the werewolf label.
        if (bean.inWerewolf) {
            textView.visibility = View.VISIBLE
            textView.text = "Ring狼人中"
        } else if (bean.inGroupChat) {
            textView.visibility = View.VISIBLE
            // A groupChatRole of 1 selects the group-creating text. Any other role, including 0,
            // shows the party text.
            textView.text =
                if (bean.groupChatRole == 1) "建群中" else "派对中"
        } else {
            textView.visibility = View.GONE
            textView.text = ""
        }
    }

    @DrawableRes
    fun getRingmateLabel(ringmateStatus: Int): Int {
        return when (ringmateStatus) {
            1 -> R.drawable.s
            2 -> R.drawable.so
            3 -> R.drawable.sou
            4 -> R.drawable.ring
            5 -> R.drawable.ringm
            6 -> R.drawable.ringma
            7 -> R.drawable.ringmat
            8 -> R.drawable.ringmate
            else -> 0
        }
    }
}

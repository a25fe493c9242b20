/*
 * Shows one account in an account list. bindData stores the account and its main flag, applies the
 * display mode, then fills in the avatar, the nickname and a status line. In normal mode a row tap
 * reports onUserAccountClick for every account except the main one. In edit mode the row tap is
 * ignored and the delete text reports onUserAccountDelete.
 */
package cn.syvefen.android.component.home.user.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.IntDef
import androidx.core.content.res.ResourcesCompat

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine
import cn.syvefen.android.client.component.middle.platform.model.api.user.push.AccountPushDbHelper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.home.R
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.utils.ext.letVisible

class RingUserAccountItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Allowed values for displayMode; source retention means only lint checks them at call sites.
     */
    @IntDef(DisplayMode.DISPLAY_MODE_NORMAL, DisplayMode.DISPLAY_MODE_EDIT)
    @Retention(AnnotationRetention.SOURCE)
    annotation class DisplayMode {
        companion object {
            const val DISPLAY_MODE_NORMAL = 1 // 正常显示模式
            const val DISPLAY_MODE_EDIT = 2 // 编辑态
        }
    }

    private var ivAvatar: RingAvatarView? = null
    private var tvNick: TextView? = null
    private var tvDesc: TextView? = null
    private var ivSelected: ImageView? = null
    private var tvDelete: TextView? = null

    private var displayMode: Int = DisplayMode.DISPLAY_MODE_NORMAL
    private var isMain = false

    /**
     * Set by bindData and null before it, so both click listeners do nothing on a row that has not
     * been bound.
     */
    private var mine: Mine? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_VERTICAL
        View.inflate(context, R.layout.c_usr_item_ring_user_account_view, this)
        ivAvatar = findViewById(R.id.iv_avatar)
        tvNick = findViewById(R.id.tv_nick)
        tvDesc = findViewById(R.id.tv_desc)
        ivSelected = findViewById(R.id.iv_selected)
        tvDelete = findViewById(R.id.tv_delete)
        setOnClickListener {
            // Only a non-main account in normal mode triggers a switch; tapping the main account,
            // or any row in edit mode, is ignored.
            if (displayMode == DisplayMode.DISPLAY_MODE_NORMAL) {
                if (!isMain) {
                    mine?.let {
                        mOnUserAccountItemClickListener?.onUserAccountClick(it)
                    }
                }
            }
        }
        // Delete does not check displayMode itself; it relies on updateDisplayMode making the
        // button visible only in edit mode.
        tvDelete?.setOnClickListener {
            mine?.let {
                mOnUserAccountItemClickListener?.onUserAccountDelete(it)
            }
        }
    }

    fun bindData(@DisplayMode displayMode: Int, isMain: Boolean, mine: Mine) {
        this.isMain = isMain
        this.mine = mine
        updateDisplayMode(displayMode, isMain)
        ivAvatar?.let { ivAvatar ->
            HeadHelper.setNewAvatar(ivAvatar, mine.avatarName, mine.avatarBgColor)
        }
        tvNick?.let { tvNick ->
            tvNick.text = mine.signature
        }
        tvDesc?.let { tvDesc ->
            if(TextUtils.isEmpty(DataCenter.getToken(mine.userIdEcpt))){
                tvDesc.text = "登录已过期，请重新登录"
                tvDesc.letVisible()
                tvDesc.setCompoundDrawables(null,null,null,null)
            }else{
                // With a token present, the status line shows the stored unread message with a red
                // dot, or is hidden when there is none.
                val unReadMsg = AccountPushDbHelper().getUnReadMessage(mine.userIdEcpt)
                if (TextUtils.isEmpty(unReadMsg)) {
                    tvDesc.visibility = View.GONE
                } else {
                    val drawable = ResourcesCompat.getDrawable(resources, R.drawable.c_usr_shape_user_account_red_dot, null)
                    // setCompoundDrawables draws nothing without bounds, so the drawable is sized
                    // to its minimum width and height first.
                    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    tvDesc.setCompoundDrawables(drawable, null, null, null)
                    tvDesc.visibility = View.VISIBLE
                    tvDesc.text = unReadMsg
                }
            }
        }
    }

    /**
     * Changes only the selection mark and the delete button. For example, NORMAL with isMain true
     * shows ivSelected and hides delete, while EDIT always hides the mark and shows delete. An
     * unknown mode is stored but changes no views.
     */
    fun updateDisplayMode(@DisplayMode displayMode: Int, isMain: Boolean) {
        this.displayMode = displayMode
        when (displayMode) {
            DisplayMode.DISPLAY_MODE_NORMAL -> {
                ivSelected?.visibility = if (isMain) View.VISIBLE else View.GONE
                tvDelete?.visibility = View.GONE
            }
            DisplayMode.DISPLAY_MODE_EDIT -> {
                ivSelected?.visibility = View.GONE
                tvDelete?.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    var mOnUserAccountItemClickListener: OnUserAccountClickListener? = null

    interface OnUserAccountClickListener {
        fun onUserAccountClick(mine: Mine)
        fun onUserAccountDelete(mine: Mine)
    }
}

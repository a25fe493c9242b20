/*
 * Fills the group-settings header with the group's avatar, name, optional introduction and a red
 * permission dot. setData does nothing for a null bean. The displayed name prefers the current
 * user's stored name for the group, then groupName, then defaultGroupName. The introduction row is
 * hidden when the text is empty.
 */
package cn.syvefen.android.component.cg.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.db.GroupChatDbManager
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.quarolor.ringglide.extension.GlideApp

class GroupSettingHeadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : ConstraintLayout(context, attrs) {
    private var mGroupAvatar: ImageView? = null
    private var mGroupName: TextView? = null
    private var mGroupDesc: TextView? = null
    private var mRedPoint: View? = null


    /**
     * The layout is inflated first so that the four findViewById lookups can find their children.
     */
    init {
        inflate(context, R.layout.c_ct_group_setting_head_view, this)
        mGroupAvatar = findViewById(R.id.group_avatar)
        mGroupName = findViewById(R.id.group_name)
        mGroupDesc = findViewById(R.id.group_desc)
        mRedPoint = findViewById(R.id.red_point)
    }

    fun setData(bean: ImGroupBean?, isPermissionShow: Boolean) {
        bean?.let{
            val requestBuilder = when {
                else -> GlideApp.with(this).load(bean.groupAvatarUrl)
            }
            // When the avatar view is missing, the early return also skips the name, introduction
            // and red-dot updates.
            mGroupAvatar?.let { avatarView ->
                requestBuilder.into(avatarView)
            } ?: return

            val preName = GroupChatDbManager.getGroupPreName(bean.groupId.toString(), DataCenter.getUserId())

            // An empty or null groupName falls back to defaultGroupName.
            val groupName = if (bean.groupName.isNullOrEmpty()) bean.defaultGroupName else bean.groupName

            mGroupName?.text = if (preName.isNullOrEmpty()) groupName else preName

            if (bean.groupIntroduction.isNullOrEmpty()) {
                mGroupDesc?.letGone()
            } else {
                mGroupDesc?.text = bean.groupIntroduction
                mGroupDesc?.letVisible()
            }
            // GONE rather than INVISIBLE, so the red dot takes no space when permission is not
            // shown.
            mRedPoint?.visibility = if (isPermissionShow) View.VISIBLE else View.GONE
        }
    }
}

/*
 * Lays out group-setting member tiles in rows of five, giving the outer tiles edge margins so that
 * five 64dp avatars share the screen width evenly. Each bind uses groupId to choose between an
 * add-member tile, a remove-member tile and a real member. A real member gets an avatar, a
 * pendant, an owner or manager label read from GroupChatDriver's managers, and a name looked up
 * through GroupChatDbManager. The shared per-row views are reset at the start of every bind, so
 * recycled holders do not carry labels or names over.
 */
package cn.syvefen.android.component.group.adapter

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.melvono.lib.ring_view.RingShapeTextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.component.cg.bean.GroupManagerInfos
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.ext.getManagers
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.db.GroupChatDbManager
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.android.utils.HeadKtHelper
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.formatLength
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import cn.daldedex.android.utils.MateScreenUtil

class SettingUserHeadProAdapter :
    BaseQuickAdapter<GroupUserModel,BaseViewHolder>(R.layout.c_ct_item_conversationgroup_setting_user), LoadMoreModule{
    /**
     * The horizontal gap is the screen width minus five 64dp tiles, split into six gaps. For
     * example, a 1080px screen where 64dp is 192px leaves 1080 - 960 = 120px, which gives 20px per
     * gap.
     */
    private val spaceWidth = (ScreenUtils.getScreenWidth() - MateScreenUtil.dp2px(64f) * 5) / 6

    private fun setUserNameInfo(view: TextView, model: GroupUserModel) {
        val groupName = GroupChatDbManager.getGroupUserAlias(model.groupId.toString(), model.userId.toString())
        val groupUserNickName = GroupChatDbManager.getGroupUserNickName(model.groupId.toString(), model.userId.toString())
        val signature = model.signature
        // The name falls back from the group alias to the group nickname and then to the
        // signature, ending at an empty string when all of them are missing or empty.
        var newName = if (groupName.isNotEmpty()) groupName else groupUserNickName ?: ""
        newName = if (newName.isNotEmpty()) newName else signature ?: ""

        // VIP names get limit 3 for formatLength instead of 4, maxEms 5, gold text and a 20dp VIP
        // icon on the right.
        if (model.vipShow == "1") {
            view.maxEms = 5
            view.text = formatLength(newName, 3)
            //vip 状态
            view.setTextColor(Color.parseColor("#ECAD2A"))
            val top: Drawable? = ContextCompat.getDrawable(view.context, R.drawable.lib_vp_icon_vip)
            if (top != null) {
                val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics).toInt()
                val width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics).toInt()
                top.setBounds(0, 0, width, height)
            }
            // setCompoundDrawables draws with the bounds already set on the drawable, so the
            // setBounds call above is what gives the icon its size. A null icon just leaves the
            // right side empty.
            view.setCompoundDrawables(null, null, top, null)
        } else {
            view.text = formatLength(newName, 4)
            val resources = context.resources
            view.setTextColor(resources.getColor(R.color.color_s_15))
            // Resetting the drawables and the color here stops a recycled row from keeping a
            // previous VIP user's icon or gold text.
            view.setCompoundDrawables(null, null, null, null)
        }
    }

    override fun convert(holder: BaseViewHolder, userBean: GroupUserModel) {
        val layoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        // This is the column within a row of five, taken from the absolute position. Column 0 gets
        // the left edge gap and column 4 gets the right one. For example, position 9 gives (9+1)%5
        // == 0, the rightmost tile, while position 7 is a middle tile.
        val position = holder.absoluteAdapterPosition % 5
        if (position == 0) {
            //最左边
            layoutParams.rightMargin = 0
            layoutParams.leftMargin = spaceWidth
        } else {
            val position2 = holder.absoluteAdapterPosition
            if ((position2 + 1) % 5 == 0) {
                //最右边
                layoutParams.rightMargin = spaceWidth
                layoutParams.leftMargin = 0
            } else {
                //中间
                layoutParams.rightMargin = 0
                layoutParams.leftMargin = 0
            }
        }
        val ivPhoto = holder.getView<RingAvatarView>(R.id.avatar)
        val tvName = holder.getView<TextView>(R.id.tvName)
        val flItem = holder.getView<FrameLayout>(R.id.fl_item)
        flItem.layoutParams = layoutParams
        // The name and label start hidden on every bind, and only the real-member branch turns
        // them back on.
        tvName.visibleOrGone(false)
        val tvLabel = holder.getView<RingShapeTextView>(R.id.tv_label)
        tvLabel.letInvisible()
        when (userBean.groupId) {
            -2L -> {
                //添加群成员
                ivPhoto.clearState()
                ivPhoto.setImageResource(R.drawable.c_ct_im_group_setting_plus)
                HeadKtHelper.loadAvatarPendant(null,ivPhoto,ScreenUtils.dpToPx(64F).toInt(),null)
            }
            -1L -> {
                //删除群成员
                ivPhoto.clearState()
                ivPhoto.setImageResource(R.drawable.c_ct_im_group_setting_reduce)
                HeadKtHelper.loadAvatarPendant(null,ivPhoto,ScreenUtils.dpToPx(64F).toInt(),null)
            }
            else -> {
                //正常用户头像
                tvName.visibleOrGone(!userBean.avatarName.isNullOrEmpty())
                ivPhoto.clearState()
                val avatarName = userBean.avatarName
                if (!avatarName.isNullOrEmpty()) {
                    //绘制头像
                    HeadHelper.setNewAvatar(ivPhoto,userBean.avatarName,userBean.avatarColor)
                    val chatDriver = GroupChatDriver.getInstance()
                    val managers: GroupManagerInfos? = chatDriver?.getManagers()
                    val owner = managers?.owner
                    // The owner check runs first, so an owner who is also present in managerMap is
                    // labelled as owner. Managers are keyed by userId converted to a string.
                    val isOwner = managers != null && owner != null && owner.userId == userBean.userId
                    //绘制群主/群管理员标签
                    if (isOwner) {
                        tvLabel.letVisible()
                        tvLabel.text = "群主"
                        tvLabel.setTextColor(tvLabel.resources.getColor(R.color.color_s_01))
                        (tvLabel.background as GradientDrawable).setStroke(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, Resources.getSystem().displayMetrics).toInt(),
                            tvLabel.resources.getColor(R.color.color_s_01))
                    } else {
                        val isManager = managers?.managerMap?.containsKey(userBean.userId.toString()) == true
                        if (isManager) {
                            tvLabel.letVisible()
                            tvLabel.text = "管理"
                            tvLabel.setTextColor(tvLabel.resources.getColor(R.color.color_s_11))
                            (tvLabel.background as GradientDrawable).setStroke(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, Resources.getSystem().displayMetrics).toInt(),
                                tvLabel.resources.getColor(R.color.color_s_11))
                        } else {
                            tvLabel.letInvisible()
                        }
                    }
                    HeadKtHelper.loadAvatarPendant(userBean.commodityUrl,ivPhoto,ScreenUtils.dpToPx(64F).toInt(),null)
                    setUserNameInfo(tvName,userBean)
                }
            }
        }
    }

}

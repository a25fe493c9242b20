/*
 * Lists room members with an avatar, a pendant, a signature and a role badge, and keeps the
 * members picked to form a group. mSelectList holds that selection. selectAll fills it up to
 * mLimitSize + 1 entries and inverseAll empties it. convert adds the current user's own row to it
 * whenever that row binds, so the user stays selected and cannot be unchecked. Checkbox taps are
 * registered as child clicks for the host to handle, and every rebind reads mSelectList to decide
 * each checkbox's selected state.
 */
package cn.syvefen.cpnt_voiceparty.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.res.ResourcesCompat
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.android.utils.HeadKtHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.RoomerMessageModels.RoomerMessageModel
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.widget.toast.MateToast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** 创建群聊适配器
 */
class CreateGroupChatAdapter : BaseQuickAdapter<RoomerMessageModel, BaseViewHolder>(R.layout.c_vp_item_create_group_chat) {
    /**
     * selectAll keeps at most mLimitSize + 1 rows, so the default 14 allows 15 members.
     */
    private var mLimitSize = 14
    /**
     * Membership is tested with contains, so RoomerMessageModel equality decides whether a row
     * shows as selected.
     */
    var mSelectList = mutableListOf<RoomerMessageModel>()
    /**
     * Overwritten on every convert call with the badge of the row being bound, so it is only
     * meaningful inside that call.
     */
    private lateinit var mChatRoleView: TextView
    init {
        addChildClickViewIds(R.id.radioBtn)
    }

    fun setLimitSize(mLimitSize: Int) {
        this.mLimitSize = mLimitSize
    }

    /**
     * Empties the whole selection and redraws every row; the current user's own row adds itself
     * back when it binds again.
     */
    fun inverseAll(){
        mSelectList.clear()
        notifyDataSetChanged()
    }

    fun selectAll(){
        mSelectList.clear()
        // With zero rows or one row, the selection stays cleared and no redraw happens.
        if(data.isNotEmpty() && data.size != 1){
            // Example: with a limit of 14 and 20 rows, the first 15 are selected and the toast
            // names 15. With 15 rows or fewer, every row is selected and no toast is shown.
            if (data.size > mLimitSize + 1) {
                mSelectList.addAll(data.subList(0, mLimitSize + 1))
                MateToast.showToast("群组的最大人数是" + (mLimitSize + 1) + "人哦")
            } else {
                mSelectList.addAll(data)
            }
            notifyDataSetChanged()
        }
    }


    override fun convert(holder: BaseViewHolder, item: RoomerMessageModel) {
        mChatRoleView = holder.getView(R.id.chat_role)
        holder.getView<RingAvatarView>(R.id.avatar).apply {
            clearState()
            item.let {
                HeadHelper.setNewAvatar(this, it.avatarName, it.avatarColor)
                if (it.commodityUrl.isNotEmpty()) {
                    HeadKtHelper.loadAvatarPendant(it.commodityUrl, this, ScreenUtils.dpToPx(60f).toInt())
                }
            }
        }
        // The selection is shown through isSelected rather than isChecked, so the drawable's
        // selected state drives the check look.
        holder.getView<AppCompatCheckBox>(R.id.radioBtn).isSelected = mSelectList.contains(item)
        // Compares userId as a string with DataCenter.getUserId(); a null userId counts as another
        // user, so that row stays enabled.
        holder.getView<View>(R.id.item_root).isEnabled = item.userId?.toString() != DataCenter.getUserId()
        holder.getView<AppCompatCheckBox>(R.id.radioBtn).isEnabled =  item.userId?.toString() != DataCenter.getUserId()
        // The own row is dimmed to 0.3, forced to selected and added to mSelectList during
        // binding, even right after inverseAll.
        if(item.userId?.toString() == DataCenter.getUserId()){
            holder.getView<AppCompatCheckBox>(R.id.radioBtn).run {
                alpha = 0.3f
                isSelected = true
                isEnabled = false
                if (!mSelectList.contains(item)) {
                    mSelectList.add(item)
                }
            }
        }else{
            // Recycled views may still carry the dimmed own-row state, so alpha and enabled are
            // reset here.
            holder.getView<AppCompatCheckBox>(R.id.radioBtn).run {
                alpha = 1f
                isEnabled = true
            }
        }
        holder.setText(R.id.main_title, item.signature)
        // Role 1 and role 3 get fixed labels and badges; any other role gets a grey badge whose
        // content depends on mic state.
        when(item.role){
            1 -> {
                mChatRoleView.text = "群主"
                mChatRoleView.setTextColor(context.resources.getColor(R.color.color_s_00))
                mChatRoleView.setBackgroundResource(R.drawable.bg_s01_corner_14)
                mChatRoleView.setCompoundDrawables(null, null, null, null)
            }
            3 -> {
                mChatRoleView.text = "管理"
                mChatRoleView.setTextColor(context.resources.getColor(R.color.color_s_00))
                mChatRoleView.setBackgroundResource(R.drawable.c_vp_bg_s11_coner_14)
                mChatRoleView.setCompoundDrawables(null, null, null, null)
            }
            else -> {
                mChatRoleView.setTextColor(context.resources.getColor(R.color.color_s_03))
                mChatRoleView.setBackgroundResource(R.drawable.c_vp_bg_s_14_corner_12)
                // When microState is 1, a mic icon is shown next to the row number: the open icon
                // for microSwitchState 1 and the closed icon for any other value.
                if(item.microState ==1){
                    // the open icon is loaded up front, its result is not used
                    ResourcesCompat.getDrawable(
                        context.resources,
                        R.drawable.c_vp_icon_mic_open_dark,
                        null
                    )
                    val drawableRoom: Drawable? = when(item.microSwitchState){
                        1 -> {
                            ResourcesCompat.getDrawable(
                                context.resources,
                                R.drawable.c_vp_icon_mic_open_dark,
                                null
                            )
                        }
                        else -> {
                            ResourcesCompat.getDrawable(
                                context.resources,
                                R.drawable.c_vp_icon_mic_close_dark,
                                null
                            )
                        }
                    }
                    // setCompoundDrawables does not size the drawable, so bounds from intrinsic
                    // width and minimum height are set first.
                    drawableRoom?.setBounds(0, 0, drawableRoom.intrinsicWidth, drawableRoom.minimumHeight)
                    mChatRoleView.setCompoundDrawables(drawableRoom, null, null, null)
                    // layoutPosition counts from 0, so the first row reads 1.
                    mChatRoleView.text = (holder.layoutPosition + 1).toString()
                }else{
                    // Members who are not on the mic and are followed show 我关注 instead of their
                    // row number.
                    if(item.myFollow){
                        mChatRoleView.text = "我关注"
                    }else{
                        mChatRoleView.text = (holder.layoutPosition + 1).toString()
                    }
                    mChatRoleView.setCompoundDrawables(null, null, null, null)
                }
            }
        }
    }
}

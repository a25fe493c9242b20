/*
 * Shows group members with an avatar and pendant, a display name and a selection check box. The
 * selection state is read from the view model's selectedMembers, keyed by an encrypted user id
 * that is computed during binding. A full bind fills every view. A bind that carries payloads only
 * refreshes the check box, so toggling selection does not reload the avatars. Name highlighting
 * runs only after setMatchRelation has supplied both a highlighter and a matcher.
 */
package cn.syvefen.android.component.group.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.utils.TextHighLightUtil
import cn.syvefen.android.component.group.vm.GroupOperateManagerViewModel
import cn.syvefen.android.lib.common.utils.StringUtils
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.android.utils.HeadKtHelper
import cn.syvefen.lib.basic.utils.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 仅展示数据的adapter
 *
 */
class GroupOperateManagerAdapter(
) : BaseQuickAdapter<GroupUserModel?, BaseViewHolder>(R.layout.c_ct_item_chat_group_at_member),
    LoadMoreModule {
    private var textHighLightUtil: TextHighLightUtil? = null
    private var matcher: TextHighLightUtil.Matcher? = null
    private var viewModel: GroupOperateManagerViewModel? = null

    /**
     * Payload binds skip the full bind. They rely on userIdEcpt already being set on the model by
     * an earlier full bind, because the selection lookup needs it.
     */
    override fun convert(holder: BaseViewHolder, model: GroupUserModel?, payloads: List<Any>) {
        if (payloads.isNullOrEmpty()) {
            convert(holder, model)
        } else {
            bindCheckBox(holder, model)
        }
        super.convert(holder, model, payloads)
    }

    override fun convert(holder: BaseViewHolder, model: GroupUserModel?) {
        model?.let {
            // Stored on the model itself so that bindCheckBox and later payload binds can use it
            // as the key into selectedMembers.
            it.userIdEcpt = DataCenter.genUserIdEcpt(it.userId.toString())
            val avatarView = holder.getView<View>(R.id.avatar)
            //内存缓存用户 id 关系
            avatarView.setTag(R.id.tag_key_im_user_id, it.userIdEcpt)
            val commodityUrl = it.commodityUrl
            // Pendant sized for a 52 dp avatar.
            HeadKtHelper.loadAvatarPendant(commodityUrl, holder.getView<RingAvatarView>(R.id.avatar), ScreenUtils.dpToPx(52f).toInt())
            val tvSignature = holder.getView<TextView>(R.id.tv_signature_name)
            tvSignature.visibility = View.VISIBLE
            // The group nickname wins over the signature whenever it is non-empty.
            if (StringUtils.isEmpty(it.groupNickName)) {
                tvSignature.text = it.signature
            } else {
                tvSignature.text = it.groupNickName
            }
            HeadHelper.setNewAvatar(holder.getView(R.id.avatar), it.avatarName, it.avatarColor)
            val tMatcher = matcher
            val tTextHighLightUtil = textHighLightUtil
            // Both values are read into locals so the null check and their use see the same
            // references.
            if (tMatcher != null && tTextHighLightUtil != null) {
                tTextHighLightUtil.addTarget(tvSignature)
                tTextHighLightUtil.invalidate(tMatcher)
            }
            bindCheckBox(holder, model)
        }
    }

    private fun bindCheckBox(holder: BaseViewHolder, item: GroupUserModel?) {
        holder.getView<View>(R.id.check_box).visibility = View.VISIBLE
        // A member counts as selected only when selectedMembers holds a non-null entry for the
        // key. Before setViewModel is called, every row shows as unselected.
        val selected = viewModel?.selectedMembers?.get(item?.userIdEcpt)
        if (selected == null) {
            holder.getView<ImageView>(R.id.check_box).setImageResource(R.drawable.ic_radio_unselected)
            holder.getView<View>(R.id.check_box).isSelected = false
        } else {
            holder.getView<View>(R.id.check_box).isSelected = true
            holder.getView<ImageView>(R.id.check_box).setImageResource(R.drawable.ic_radio_selected)
        }
    }

    /**
     * Either argument may be null, and a null in either one turns highlighting off for rows bound
     * afterwards.
     */
    fun setMatchRelation(textHighLightUtil: TextHighLightUtil?, matcher: TextHighLightUtil.Matcher?) {
        this.textHighLightUtil = textHighLightUtil
        this.matcher = matcher
    }

    fun setViewModel(viewModel: GroupOperateManagerViewModel) {
        this.viewModel = viewModel
    }

}

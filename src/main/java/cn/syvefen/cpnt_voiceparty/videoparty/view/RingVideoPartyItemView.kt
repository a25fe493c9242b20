package cn.syvefen.cpnt_voiceparty.videoparty.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import cn.syvefen.android.chatroom.bean.RingAvatarModel
import cn.syvefen.cpnt_voiceparty.databinding.CVpLayoutVideoPartyItemViewBinding
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyRoomInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyRoomListItemModel
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide

/**
 * Card of a video party room in the room list: cover, topic, state and number of people, the owner
 * and the avatars of the users in the room. The category is shown only in the list of all rooms
 * (classify code 1), where rooms of several categories mix.
 */
class RingVideoPartyItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = CVpLayoutVideoPartyItemViewBinding.inflate(LayoutInflater.from(context), this)

    fun bindData(item: RingVideoPartyRoomListItemModel, classifyCode: Int) {
        val room = item.roomInfo
        binding.tvItemTitle.text = room?.topic ?: ""
        binding.tvItemState.text = room?.stateName ?: ""
        binding.tvItemState.visibility = if (room?.stateName.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvItemCount.text = (room?.userCnt ?: 0).toString()

        val showClassify = classifyCode == CLASSIFY_ALL && !room?.categoryName.isNullOrEmpty()
        binding.tvItemClassifyDes.text = room?.categoryName ?: ""
        binding.tvItemClassifyDes.visibility = if (showClassify) View.VISIBLE else View.GONE

        val highQuality = room?.highQualityOwnerStatus == RingVideoPartyRoomInfoModel.STATE_HIGH_QUALITY_OWNER
        binding.tvHighQualityOwner.text = room?.highQualityOwnerTag ?: ""
        binding.tvHighQualityOwner.visibility =
            if (highQuality && !room?.highQualityOwnerTag.isNullOrEmpty()) View.VISIBLE else View.GONE

        // the room list hands the owner on as the first of userBaseInfos (RingVideoPartyItemFragment.transformRoomList)
        val owner = item.userBaseInfo ?: item.userBaseInfos?.firstOrNull()
        binding.tvItemDes.text = owner?.signature ?: ""
        binding.tvBottomItemDes.text = owner?.signature ?: ""
        binding.itemBottomAvatarView.bindAvatars(owner?.let { listOf(RingAvatarModel(it.avatarName, it.avatarColor)) })
        binding.itemAvatarView.bindAvatars(item.userBaseInfos?.map { RingAvatarModel(it.avatarName, it.avatarColor) })

        if (!GlideUtils.isActivityFinished(context)) {
            Glide.with(binding.itemCoverView).load(room?.coverUrl ?: room?.backgroundUrl).into(binding.itemCoverView)
        }
    }

    private companion object {
        /** Classify code of the list of all rooms. */
        const val CLASSIFY_ALL = 1
    }
}

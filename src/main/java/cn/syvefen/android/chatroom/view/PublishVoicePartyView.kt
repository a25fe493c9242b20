/*
 * Renders a voice party card from a PostRoomProfileModel. setData loads the rounded background,
 * title and type, then switches between a closed layout and an open one that has a member count
 * and three avatars. When the model has fewer than three avatars, the open branch fills the gap
 * with random names from a fixed list and writes the padded list back into the model. Defaults
 * captured in init let the open branch undo what the closed branch changed, so one view can be
 * rebound. setOnJoinVoicePartyClickListener reports the last bound model to the listener and drops
 * taps that come within 500 ms of the previous tap.
 */
package cn.syvefen.android.chatroom.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.melvono.lib.ring_entity.square.PostRoomProfileModel
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.lib_dialog.base.getDp
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonView
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.lib.common.view.RoundImageView
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class PublishVoicePartyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), CommonView {

    /**
     * Fallback avatar names passed to HeadHelper when a room has fewer than three member avatars.
     * Shuffling before take means the padding never repeats an entry.
     */
    private val avatarUrls = listOf(
        "avatar-1601196264867-01057",
        "avatar-1601196202422-02731",
        "avatar-1601196278847-01973",
        "avatar-1601196295555-03599",
        "avatar-1601196318583-01540",
        "avatar-1601196332522-01556",
        "avatar-1601196350284-00263",
        "avatar-1601196376869-06184",
        "avatar-1601196392563-08969",
        "avatar-1601196408170-00230",
        "avatar-1601196426521-00548"
    )
    /**
     * Sets 8 dp corners, converted to pixels, plus a center crop. These are used as the default
     * options for the background load.
     */
    private var options = RequestOptions.bitmapTransform(
        RoundedCorners(
            cn.syvefen.lib.basic.utils.Dp2pxUtils.dip2px(
                8f
            )
        )
    ).centerCrop()
    private var mRootView: View? = null
    private var mBackGroupView: RoundImageView? = null
    private var mVoicePartyTitle: TextView? = null
    private var mAvatarView1: RingAvatarView? = null
    private var mAvatarView2: RingAvatarView? = null
    private var mAvatarView3: RingAvatarView? = null
    private var mVoicePartyNum: TextView? = null
    private var mVoicePartyType: TextView? = null
    private var mJoinVoiceParty: TextView? = null
    private var mVoicePartyPublishBean: PostRoomProfileModel? = null
    private var mJoinDefaultText: CharSequence? = null
    /**
     * The join text and the count's bottom margin are read once after inflation. setData restores
     * them after a closed room has replaced them.
     */
    private var mNumDefaultBottomMargin = 0

    init {
        inflate(context, R.layout.c_vp_voiceparty_publish, this)
        mRootView = this.findViewById(R.id.rootView)
        mBackGroupView = this.findViewById(R.id.group_back_ground)
        mVoicePartyTitle = this.findViewById(R.id.title)
        mAvatarView1 = this.findViewById(R.id.avatar1)
        mAvatarView2 = this.findViewById(R.id.avatar2)
        mAvatarView3 = this.findViewById(R.id.avatar3)
        mVoicePartyNum = this.findViewById(R.id.voice_party_num)
        mVoicePartyType = this.findViewById(R.id.type_name)
        mJoinVoiceParty = this.findViewById(R.id.join_group_voiceParty)
        mJoinDefaultText = mJoinVoiceParty?.text
        mNumDefaultBottomMargin =
            (mVoicePartyNum?.layoutParams as? ConstraintLayout.LayoutParams)?.bottomMargin ?: 0
    }

    /**
     * 修改布局尺寸
     */
    fun adjustChat(){
        // Overwrites sizes on the existing layout params, in dp: a 60 by 60 background, 12 dp
        // padding on every side and an 8 dp start margin for the title.
        mBackGroupView?.layoutParams?.width = getDp(60)
        mBackGroupView?.layoutParams?.height = getDp(60)
        mRootView?.setPadding(getDp(12),getDp(12),getDp(12),getDp(12))
        (mVoicePartyTitle?.layoutParams as? ConstraintLayout.LayoutParams)?.setMarginStart(getDp(8))

    }

    /**
     * 调整背景卡片大小
     */
    fun resizeBackGroundView(width:Int,height:Int){
        // Width and height are in pixels and are written straight into the current layout params.
        mBackGroupView?.layoutParams?.width = width
        mBackGroupView?.layoutParams?.height = height
    }

    fun setData(voicePartyPublishBean: PostRoomProfileModel?) {
        // The model is stored before the null check. After a null bind, the listener receives null
        // while the views keep their old content.
        mVoicePartyPublishBean = voicePartyPublishBean
        voicePartyPublishBean ?: return
        // If the background URL or the image view is null, no background is loaded. Title,
        // type, count and avatars are still bound.
        voicePartyPublishBean.backgroundModel?.backgroundUrl?.let { url ->
            mBackGroupView?.let { bg ->
                Glide.with(this).setDefaultRequestOptions(options)
                    .load(url)
                    .into(bg)
            }
        }
        mVoicePartyTitle?.text = voicePartyPublishBean.topic
        mVoicePartyType?.text = voicePartyPublishBean.classifyName
        // For a closed room, the avatars are hidden and the join text is swapped. The count is
        // made invisible, so it still takes up its space, the closed label is shown and the count
        // margin becomes 7 dp.
        if (voicePartyPublishBean.closed) {
            letGone(mAvatarView1)
            letGone(mAvatarView2)
            letGone(mAvatarView3)
            mJoinVoiceParty?.text = "查看更多派对"
            mVoicePartyNum?.let { letInvisible(it) }
            letVisible(findViewById(R.id.voice_party_closed))
            (mVoicePartyNum?.layoutParams as? ConstraintLayout.LayoutParams)?.bottomMargin =
                getDp(7)
        } else {
            // This branch reverses each change made by the closed branch, so a view first bound to
            // a closed room displays correctly when rebound to an open one.
            letInvisible(findViewById(R.id.voice_party_closed))
            letVisible(mVoicePartyNum)
            letVisible(mAvatarView1)
            letVisible(mAvatarView2)
            letVisible(mAvatarView3)
            mJoinVoiceParty?.text = mJoinDefaultText
            (mVoicePartyNum?.layoutParams as? ConstraintLayout.LayoutParams)?.bottomMargin =
                mNumDefaultBottomMargin
            mVoicePartyNum?.text = String.format("%d人在聊", voicePartyPublishBean.roomerNum)
            val len = voicePartyPublishBean.roomerAvatars.size
            val avatarList = voicePartyPublishBean.roomerAvatars.toMutableList()
            // Example: one member avatar gives paddingCount 2, so two different names from
            // avatarUrls are appended, each with an empty color. With three or more avatars
            // nothing is added.
            if (len < 3) {
                // 如果avatar小于等于2，随机填补至三个
                val paddingCount = 3 - len
                // 随机选择填补的内容
                val paddingList = avatarUrls.shuffled().take(paddingCount)
                for (avatar in paddingList) {
                    val temp = PostRoomProfileModel.RoomerAvatar()
                    temp.avatarColor = ""
                    temp.avatarName = avatar
                    avatarList.add(temp)
                }
            }
            // Writing the list back changes the model itself. A later setData with the same model
            // finds at least three entries and adds no more.
            voicePartyPublishBean.roomerAvatars = avatarList
            // Only the first three entries fill the avatar views; any further ones are ignored.
            for ((index, item) in voicePartyPublishBean.roomerAvatars.withIndex()) {
                if (index == 0) {
                    HeadHelper.setNewAvatar(mAvatarView1, item.avatarName, item.avatarColor)
                }
                if (index == 1) {
                    HeadHelper.setNewAvatar(mAvatarView2, item.avatarName, item.avatarColor)
                }
                if (index == 2) {
                    HeadHelper.setNewAvatar(mAvatarView3, item.avatarName, item.avatarColor)
                }
            }
        }
    }

    /**
     * Callback for the join button. It receives the model from the latest setData, which may be
     * null.
     */
    interface OnJoinVoicePartyClickListener {
        fun onClick(voicePartyPublishBean: PostRoomProfileModel?)
    }

    /**
     * 参加派对聊天监听事件
     */
    fun setOnJoinVoicePartyClickListener(listener: OnJoinVoicePartyClickListener? = null) {
        // Nothing is set if the join view was not found. The model is read at tap time, so
        // rebinding later needs no new listener.
        mJoinVoiceParty?.let { joinView ->
            joinView.setOnClickListener {
                val cur = System.currentTimeMillis()
                // The tap time is saved even for dropped taps, so the 500 ms gap is measured from
                // the previous tap, not from the previous accepted one.
                if (cur - joinView.getLastClickTime() >= 500L) {
                    listener?.onClick(mVoicePartyPublishBean)
                }
                joinView.setLastClickTime(cur)
            }
        }
    }

    /**
     * Content arrives through setData; this string binding from CommonView does nothing.
     */
    override fun bindData(obj: String?) {}
}

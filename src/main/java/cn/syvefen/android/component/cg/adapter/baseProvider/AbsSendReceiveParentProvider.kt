/*
 * Binds the parts that sent and received group chat rows share: the time label, the avatar with
 * its pendant and birthday hat, and a tap handler on the avatar. convert first runs the base
 * binding, which sets the block overlay and captures the adapter. It then writes the time text,
 * and setTimeStamp later decides whether that label stays visible by comparing this row with the
 * one before it. Received rows take their avatar from the message's newest sender avatar, and sent
 * rows take it from the current user in DataCenter. Each bind replaces the avatar's touch
 * callback, so a tap opens the user info dialog for this row's sender.
 */
package cn.syvefen.android.component.cg.adapter.baseProvider

import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.View
import android.widget.TextView

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.getGroupSenderUserId
import cn.syvefen.android.component.cg.getNewestUserAvatar
import cn.syvefen.android.component.cg.groupChat.utils.GroupBizUtil
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.utils.DateUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.lastClickTime
import cn.syvefen.lib_input.view.ChatAvatarTouchAnimatorView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.Date

abstract class AbsSendReceiveParentProvider : BaseMsgProvider() {
    /**
     * The pendant is drawn square at 1.2 times 54dp. At 3 px per dp this is 162 * 1.2 = 194.4,
     * which is truncated to 194 and used for both width and height.
     */
    private fun getAvatarPendantSize() = (ScreenUtils.dpToPx(54F) * 1.2f).toInt()

    private fun loadAvatarView(
        avatarView: ChatAvatarTouchAnimatorView?,
        ringAvatarName: String?,
        ringAvatarLightColor: String?,
        avatarPendantUrl: String?,
        isBirthday: Boolean
    ) {
        // The mask and hat are set on every bind because the adapter reuses row views, so they
        // must not keep state from an earlier row.
        avatarView?.ringAvatar?.showMask(false)
        // Received rows always pass false here, so the hat only ever shows on the current user's
        // own messages.
        avatarView?.birthDayHat?.visibleOrGone(isBirthday)
        // 头像加载
        HeadHelper.setNewAvatar(avatarView?.ringAvatar, ringAvatarName, ringAvatarLightColor)
        // The pendant URL is run through CDNSwitchUtils with the square size before HeadHelper
        // applies it to the ring avatar.
        HeadHelper.setAvatarGuardianPendant(CDNSwitchUtils.preHandlePendantUrl(avatarPendantUrl, Size(getAvatarPendantSize(), getAvatarPendantSize())), avatarView?.ringAvatar)
    }

    private fun onAvatarHandleEvents(
        avatarView: ChatAvatarTouchAnimatorView?,
        entity: ChatMsgEntity
    ) {
        // The callback is rebuilt on each bind so that it captures the current entity; a reused
        // view would otherwise open the profile of the previous row's sender.
        avatarView?.apply {
            canScroll = false
            onAvatarTouchAnimation = object : ChatAvatarTouchAnimatorView.OnAvatarTouchAnimation {
                override fun avatarClick(v: View) {
                    // 500ms 内的重复点击忽略
                    if (System.currentTimeMillis() - v.lastClickTime < 500) {
                        return
                    }
                    v.lastClickTime = System.currentTimeMillis()
                    GroupBizUtil.openUserInfoDialog(entity.data?.groupMsg?.groupId, entity.data.getGroupSenderUserId())
                }

                // Every read of this property creates a new Handler bound to the main looper.
                override val asyncHandler: Handler get() = Handler(Looper.getMainLooper())

                override fun avatarAnimation() {}

                override fun avatarStartAnimation() {}
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        val data = item.data
        val timeStamp: TextView? = helper.getViewOrNull(R.id.timestamp)
        val avatarView: ChatAvatarTouchAnimatorView? = helper.getViewOrNull(R.id.chat_avatar)
        //时间戳
        timeStamp?.visibleOrGone(true)
        // The text is always filled and the label made visible first, and setTimeStamp may hide it
        // afterwards. data!! throws if the entity carries no message.
        timeStamp?.text = DateUtils.getTimestampString(Date(data!!.serverTime))
        //头像加载
        if (isReceived(data)) {
            val newestUserAvatar = data.getNewestUserAvatar()
            loadAvatarView(
                avatarView, newestUserAvatar?.avatarName,
                newestUserAvatar?.avatarBg,
                newestUserAvatar?.commodityUrl,
                false
            )
        } else {
            loadAvatarView(
                avatarView,
                DataCenter.getUser().avatarName,
                DataCenter.getUser().avatarBgColor,
                DataCenter.getUser().commodityUrl,
                DataCenter.getUser().isBirthday
            )
        }
        timeStamp?.let {
            // The absolute adapter position indexes the adapter's data list, which setTimeStamp
            // uses to find the previous message.
            setTimeStamp(helper.absoluteAdapterPosition, data!!, it)
        }
        onAvatarHandleEvents(avatarView, item)
    }

    /**
     * Both layout ids are 0, so GroupAssistantWrapperProvider inflates no inner layout for
     * providers that keep these defaults.
     */
    override fun getReceiveLayoutId() = 0

    override fun getSendLayoutId() = 0
}

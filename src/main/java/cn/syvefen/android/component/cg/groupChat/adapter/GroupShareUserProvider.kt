/*
 * Renders a group-chat card for a shared user profile, built from the JSON "user" entry of the
 * message data map and reusing the room-invite layout. convert parses the card, fills the
 * signature, a day-and-post count line and a generated avatar, hides unused layout parts and sets
 * a card background. A throttled click handler compares the shared user's derived id with the
 * current user's. It then opens either the app's own home tab or that user's profile page. An
 * empty "user" entry returns before any view is touched.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.model.api.user.Avatar
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.cg.adapter.baseProvider.BaseMsgProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.imlib.msg.chat.UserCardMsg
import cn.syvefen.imlib.utils.GsonUtils
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupShareUserProvider : BaseMsgProvider() {
    override fun getSendLayoutId(): Int = R.layout.c_ct_row_room_invite

    override fun getReceiveLayoutId(): Int = R.layout.c_ct_row_room_invite

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        val users = item.data?.groupMsg?.dataMap?.get("user")
        if (TextUtils.isEmpty(users)) {
            return
        }
        // The parsed card supplies every displayed value, plus the user id used on click.
        val message = GsonUtils.jsonToEntity(users, UserCardMsg::class.java)
        helper.setText(R.id.tv_invite, message.userSignature)
        // The day count and post count are joined with fixed suffixes. So 120 and 8 give the day
        // count, its suffix, then the post count and its suffix.
        helper.setText(R.id.tv_content, message.useDayNum.toString() + "天，" + message.postCount + "个瞬间")
        // The avatar is drawn from a color and a name, not loaded from an image URL.
        val avatar = Avatar()
        avatar.color = message.userAvatarColor
        avatar.name = message.userAvatarName
        HeadHelper.setUserAvatar(avatar, helper.getView<ImageView>(R.id.iv_room_bg))
        helper.setText(R.id.tv_room_atmosphere, "个人主页")
        // These are reset on every bind, because recycled holders may still show the animation,
        // overlay or tag label from another item.
        val music = helper.getView<LottieAnimationView>(R.id.iv_room_music)
        music.visibility = View.GONE
        if (music.isAnimating) {
            music.cancelAnimation()
        }
        helper.setGone(R.id.cover_bg, true)
        helper.setGone(R.id.tv_tag, true)
        helper.getView<View>(R.id.container).setBackgroundResource(R.drawable.c_ct_bg_invite_card_rec)
        val container = helper.getView<View>(R.id.container)
        container.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val curTime = System.currentTimeMillis()
                // A tap counts only if at least 500 ms have passed since the last recorded tap.
                // The time is recorded on every tap, including ignored ones.
                if (curTime - container.getLastClickTime() >= 500) {
                    if (!TextUtils.isEmpty(users)) {
                        val ecpt = DataCenter.genUserIdEcpt(message.userId)
                        // Matching ids mean the card shows the current user. In that case the home
                        // screen opens at tab index 3, launched from the current top activity. The
                        // flags clear activities above it and reuse an existing top instance.
                        if (ecpt == DataCenter.getUserIdEcpt()) {
                            RingRouter.instance().build("/common/homepage")
                                    .withInt("home_idex", 3)
                                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    .navigate(AppListenerHelper.getTopActivity())
                        } else {
                            // Any other user opens their profile page, passing the derived id and
                            // a fixed source tag.
                            RingRouter.instance().build("/account/userHomepage")
                                    .withString("KEY_USER_ID_ECPT", DataCenter.genUserIdEcpt(message.userId))
                                    .withString("KEY_SOURCE", "CHAT_DETAIL")
                                    .navigate()
                        }
                    }
                }
                container.setLastClickTime(curTime)
            }
        })
    }

    /**
     * This is the adapter key that selects this provider for a message.
     */
    override val itemViewType: Int
        get() = 14
}

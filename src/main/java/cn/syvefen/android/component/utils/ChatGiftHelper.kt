/*
 * Opens the single-recipient gift panel for a chat user, building a GiftDialogConfig from the
 * user's encrypted id and avatar data. The quick path also passes a group id. The other path takes
 * its fragment manager from an AppCompatActivity and adapts avatars in mask mode.
 */
package cn.syvefen.android.component.utils

import android.content.Context
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.utils.ChatABTestUtils
import com.syvefen.ringgift.bean.GiftDialogConfig
import com.syvefen.ringgift.bean.SendGiftMode
import com.syvefen.ringgift.fragment.GiftPanelDialog
import kotlin.jvm.JvmStatic

object ChatGiftHelper {


    @JvmStatic
    fun quickShowGiftDialog(
        fm: FragmentManager?,
        toUser: ImUserBean,
        groupId: String?,
    ) {
        // Without a fragment manager the dialog cannot be shown, so the call does nothing.
        if (fm == null) return
        val config = GiftDialogConfig(
            snsUserId = toUser.userIdEcpt,
            avatarName = toUser.avatarName,
            avatarColor = toUser.avatarColor
        )
        config.setGroupId(groupId)
        GiftPanelDialog.Companion
            .newInstance(
                config, SendGiftMode.SINGLE
            )
            .show(fm)
    }


    @JvmStatic
    fun showGiftDialog(
        context: Context?,
        toUser: ImUserBean,
        needShowMyAvatar: Boolean? = false,
    ) {
        if (context == null) return
        // A context that is not an AppCompatActivity also ends the call silently.
        val activity = context as? AppCompatActivity
        val fm = activity?.supportFragmentManager
        if (fm == null) return
        val config = GiftDialogConfig(
            snsUserId = toUser.userIdEcpt,
            avatarName = toUser.avatarName,
            avatarColor = toUser.avatarColor,
            commodityUrl = toUser.commodityUrl
        )
        // In mask mode, the random-avatar experiment swaps in mask avatars; otherwise the real
        // avatar is blurred.
        if (ChatMaskUtil.isMaskFlag(context)) {
            if (ChatABTestUtils.isMaskRandomAvatar()) {
                ChatMaskUtil.getMaskTopicDataBean()?.let {
                    // Compares the current user id with the recipient's. Gifting yourself shows
                    // your own mask avatar only when needShowMyAvatar is true, and null counts as
                    // false. Without mask topic data, no avatar is set.
                    if (TextUtils.equals(DataCenter.getUserId(), toUser.userId.toString())) {
                        //自己
                        if (needShowMyAvatar == true) {
                            config.extraAvatarUrl = it.myMaskAvatar
                        }
                    } else {
                        config.extraAvatarUrl = it.targetMaskAvatar
                    }
                }
            } else {
                config.blurAvatar = true
            }
        }
        GiftPanelDialog.Companion
            .newInstance(
                config, SendGiftMode.SINGLE
            )
            .show(fm)

    }

}

/*
 * Opens the gift panel dialog in single-send mode from one of three inputs: a user, a ready-made
 * GiftDialogConfig, or a post. Each overload returns silently on missing input, then checks the
 * teenage-mode flag and shows a toast instead of the dialog when it is set. The user and post
 * overloads build their own config titled "礼物", while the config overload passes the caller's
 * config through unchanged.
 */
package cn.syvefen.android.component.home.util

import androidx.fragment.app.FragmentManager

import cn.syvefen.android.client.component.middle.platform.cons.Constant
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.lib.widget.toast.MateToast

import com.quarolor.component.componentlib.service.user.bean.User
import com.syvefen.ringgift.bean.GiftDialogConfig
import com.syvefen.ringgift.bean.SendGiftMode
import com.syvefen.ringgift.fragment.GiftPanelDialog

import kotlin.jvm.JvmStatic

object HomeHelper {

    @JvmStatic
    fun showGiftDialog(user: User?, supportFragmentManager: FragmentManager?) {
        user ?: return
        supportFragmentManager ?: return
        // A null funcSetting counts as not teenage mode, because only an explicit true blocks the
        // dialog.
        if (Constant.funcSetting?.isTeenageMode == true) {
            MateToast.showToast("很抱歉，青少年模式下暂不支持该功能")
            return
        }
        GiftPanelDialog.newInstance(
            GiftDialogConfig(
                user.userIdEcpt, user.avatarName, user.avatarBgColor, 98
            ).apply { setTitle("礼物") }, SendGiftMode.SINGLE
        ).show(supportFragmentManager)
    }

    @JvmStatic
    fun showGiftDialog(config: GiftDialogConfig?, supportFragmentManager: FragmentManager?) {
        config ?: return
        supportFragmentManager ?: return
        if (Constant.funcSetting?.isTeenageMode == true) {
            MateToast.showToast("很抱歉，青少年模式下暂不支持该功能")
            return
        }
        GiftPanelDialog.newInstance(config, SendGiftMode.SINGLE).show(supportFragmentManager)
    }

    @JvmStatic
    fun showGiftDialog(post: Post?, supportFragmentManager: FragmentManager?) {
        post ?: return
        if (Constant.funcSetting?.isTeenageMode == true) {
            MateToast.showToast("很抱歉，青少年模式下暂不支持该功能")
            return
        }
        // Besides the author fields and the post id, the config gets a flag that is true only when
        // the post author's id equals the current user's id from DataCenter.
        GiftPanelDialog.newInstance(
            GiftDialogConfig(
                post.authorIdEcpt,
                post.avatarName,
                post.avatarColor,
                post.id,
                99,
                post.authorIdEcpt == DataCenter.getUserIdEcpt(),
                true,
                true
            ).apply { setTitle("礼物") },
            SendGiftMode.SINGLE
        ).show(supportFragmentManager)
    }
}

/*
 * Bottom sheet dialog that shares one fixed promotional card in two ways, using only the companion
 * constants. One icon opens a conversation picker and carries a link-type share object. The other
 * icon opens the post publisher, prefilled with the title and with a JSON card built from the same
 * four values. Editing a constant therefore changes both destinations at once.
 */
package cn.quarolor.android.nawa.ui

import android.content.Intent
import android.view.View
import android.widget.ImageView

import cn.daldedex.android.utils.MateScreenUtil
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonViewModel
import cn.syvefen.android.lib.common.bean.MediaType
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment
import cn.syvefen.android.square.bean.ChatShareInfo
import cn.syvefen.lib.sensetime.R

class GifAvatarShareDialog : BottomTouchSlideDialogFragment() {


    override fun getLayoutId(): Int {
        return R.layout.dialog_gif_avatar_share
    }

    override fun initViews(rootView: View) {
        // The sheet spans the full real screen width and a fixed 160 dp height, so the layout must
        // fit within that height.
        setDialogSize(MateScreenUtil.getScreenRealWidth(), MateScreenUtil.dp2px(160F))
        rootView.findViewById<ImageView>(R.id.ivRinger).setOnClickListener {
            // The share object is filled inside apply, so `this` passed to withParcelable is the
            // fully populated object, and navigation starts only after every field is set.
            ChatShareInfo().apply {
                type = MediaType.LINK
                //分享类型
                shareType = 2
                title = TITLE
                desc = content
                thumbUrl = iconUrl
                linkUrl = jumpUrl
                RingRouter.instance().build("/message/selectConversationActivity")
                    .withParcelable("share_data", this)
                    .withBoolean("isChoice", true)
                    .navigate()
            }
        }

        rootView.findViewById<ImageView>(R.id.ivSquare).setOnClickListener {
            // The publisher route gets a CLEAR_TOP flag and a CommonViewModel whose JSON is
            // assembled by plain string interpolation. The constants must therefore stay free of
            // double quotes and backslashes for that JSON to remain parseable.
            RingRouter.instance().build("/publish/NewPublishActivity")
                .withInt("postType", 1)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .withString("postContent", TITLE)
                .withString("type", null)
                .withString("source", "camera")
                .withInt("immediate", 0)
                .withParcelable("common_view_model", CommonViewModel(
                    0,
                    4,
                    "{\"title\":\"${TITLE}\",\"subTitle\":\"${content}\",\"thumbImage\":\"${iconUrl}\",\"jumpURL\":\"$jumpUrl\"}"
                ))
                .navigate()
        }
    }

    /**
     * This only forwards to the superclass, because the dialog keeps no view references of its
     * own.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * These four constants are the only content source for both share paths.
     */
    companion object {
        const val TITLE= "和我一起解锁「超级炫影头像」吧~"
        const val content = "全站稀缺，多个限定炫酷切换，多种搭配任意组合！"
        const val iconUrl = "https://img.media.example/app-source-prod/app-1/19/xuanying_share_icon.png"
        const val jumpUrl = "https://h5.media.example/ashe/?disableShare=true&activityIdEcpt=cC9MMTg5VDR3dWM9&pageIdEcpt=dHpNSGYrU1pNT3c9&pageType=3&off=1"
    }
}

/*
 * Renders a group-chat card for a shared topic tag. It reads a JSON "tagPost" entry and several
 * plain entries from the message's data map. convert parses the tag, builds a count line, loads a
 * cover image and resets parts of the invite layout. It then installs a throttled click handler
 * that routes either to a deep link or to the tag square. A missing data map, a missing tag entry
 * or an unparsable tag stops binding early, so the views keep whatever the base provider set.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.component.cg.adapter.baseProvider.BaseMsgProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.imlib.msg.chat.ShareTagMsg
import cn.syvefen.imlib.utils.GsonUtils
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupShareTagPostProvider : BaseMsgProvider() {
    override fun getSendLayoutId(): Int = R.layout.c_ct_row_room_invite

    override fun getReceiveLayoutId(): Int = R.layout.c_ct_row_room_invite

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        val data = item.data
        var dataMap = data?.groupMsg?.dataMap ?: return
        val tagPost = dataMap["tagPost"] ?: return
        // The tag name and tag id from this parsed object feed both the card title and the
        // fallback navigation on click.
        val message = GsonUtils.jsonToEntity(tagPost, ShareTagMsg::class.java)
        message ?: return
        dataMap = item.data?.groupMsg?.dataMap ?: return
        val postCountStr = dataMap["postCountStr"]
        val seeCountStr = dataMap["seeCountStr"]
        val coverImgUrl = dataMap["coverImgUrl"]
        var tagDesc = ""
        // Each count is added only when it is non-empty. With "12" and "300" the line is the first
        // count, its suffix, a space, then the second count and its suffix. With only the first
        // count, a trailing space is left in the line.
        if (!TextUtils.isEmpty(postCountStr)) {
            tagDesc += postCountStr + "条瞬间"
            tagDesc += " "
        }
        if (!TextUtils.isEmpty(seeCountStr)) {
            tagDesc += seeCountStr + "次浏览"
        }
        // When both counts are empty, the text view is hidden rather than showing an empty line.
        if (TextUtils.isEmpty(tagDesc)) {
            helper.setGone(R.id.tv_content, true)
        } else {
            helper.setVisible(R.id.tv_content, true).setText(R.id.tv_content, tagDesc)
        }
        // An empty or null cover falls back to a fixed default icon address, so the image view
        // always gets something to load.
        val iconUrl: String?
        iconUrl = if (TextUtils.isEmpty(coverImgUrl)) {
            "http://img.cdn.example/image/2020-04-09/icon_tagout.png"
        } else {
            coverImgUrl
        }
        Glide.with(context).load(iconUrl)
                .into(helper.getView<ImageView>(R.id.iv_room_bg))
        helper.setText(R.id.tv_invite, "#" + message.tagName)
        // The animation view, cover overlay and tag label are switched off on every bind, because
        // recycled holders may still show them from an earlier item.
        val music = helper.getView<LottieAnimationView>(R.id.iv_room_music)
        music.visibility = View.GONE
        if (music.isAnimating) {
            music.cancelAnimation()
        }
        helper.setText(R.id.tv_room_atmosphere, "话题")
        helper.setGone(R.id.cover_bg, true)
        helper.setGone(R.id.tv_tag, true)
        val container = helper.getView<View>(R.id.container)
        container.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val curTime = System.currentTimeMillis()
                // A tap is ignored if it comes within 500 ms of the previous tap. The stored time
                // is updated on every tap, including ignored ones, so a run of rapid taps stays
                // ignored until a 500 ms gap occurs.
                if (curTime - container.getLastClickTime() >= 500) {
                    val jumpUrl = item.data?.groupMsg?.dataMap?.get("jumpUrl") ?: ""
                    // The jump URL is followed directly only when it is non-empty and has the
                    // expected app-scheme prefix. Anything else opens the tag square for this tag
                    // instead.
                    if (TextUtils.isEmpty(jumpUrl) || !jumpUrl.startsWith("appscheme://ul.app.example")) {
                        RingRouter.instance().route("/square/tagSquareActivity")
                                .withString("topic", "#" + message.tagName)
                                .withString("activityType", message.tagId)
                                .withString("activityMetaData", "")
                                .navigate()
                    } else {
                        RingRouter.instance().build(jumpUrl).navigate()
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
        get() = 15
}

/*
 * Small static helpers for the chat room: pick an icon for a share type, resolve a share URL per
 * channel from remote config, shorten long strings with an ellipsis, and load an image into an
 * ImageView whose width follows the bitmap's aspect ratio.
 */
package cn.syvefen.android.chatroom.utils

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.quarolor.ringglide.extension.GlideApp

object CommonUtil {

    @JvmStatic
    fun getShareIconResId(shareType: Int): Int {
        // Types 1 to 5 each have their own icon; any other value falls back to the same icon as
        // type 4.
        return when (shareType) {
            4 -> R.drawable.icon_share_wechat
            1 -> R.drawable.icon_share_qzone
            3 -> R.drawable.icon_share_weibo
            2 -> R.drawable.icon_share_wechat_moments
            5 -> R.drawable.icon_share_qq
            else -> R.drawable.icon_share_wechat
        }
    }

    @JvmStatic
    fun getChatRoomShareUrl(channel: String): String {
        val chatShareDomain = RingConfigCenter.getObj(MutableMap::class.java, "chat_share_domain_info")
        // The config value is read as a map keyed by channel; a missing map, a missing key or a
        // non-String value all leave url null.
        var url = chatShareDomain?.get(channel) as? String
        if (url == null) {
            // Only the two listed channels get a built-in default; any other unresolved channel
            // yields an empty string, not null.
            url =
                if (channel == "chat_room" || channel == "group_chat") "https://share.example/" else ""
        }
        return url
    }

    /**
     * 处理超长字符串,展示为省略号
     * @param origin 原始字符
     * @param curIconsLen 最大长度
     * @return 处理好的字符串
     */
    @JvmStatic
    fun handleLongStr(origin: String?, curIconsLen: Int): String? {
        if (origin.isNullOrEmpty()){
            return origin
        }
        if (origin.length <= curIconsLen) {
            return origin
        }
        // Keeps curIconsLen - 1 characters and appends three dots, e.g. "abcdef" with 4 gives
        // "abc..."; a limit of 0 or less makes substring throw, and the catch then returns the
        // original text.
        return try {
            origin.substring(0, curIconsLen - 1) + "..."
        } catch (e: Exception) {
            origin
        }
    }


    fun loadToImageViewWrapHeight(imageView: ImageView?, imgUrl: String?) {
        if (imageView == null) return
        if (imgUrl.isNullOrEmpty()) return
        val view = imageView

        GlideApp.with(imageView)
            .asBitmap()
            .load(imgUrl)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // Callers must store imgUrl under this tag before the load; a mismatch means
                    // the view now shows another URL, so this stale bitmap is dropped.
                    val tag = view.getTag(R.id.iv_tag)
                    // url 和 tag 不一致则放弃
                    if (imgUrl == null || imgUrl != tag) {
                        return
                    }
                    if (resource.height <= 0) return
                    val height = view.height
                    var finalHeight = height
                    val lp = view.layoutParams
                    // Before layout the view height is 0, so the declared layout height is used
                    // instead; a WRAP_CONTENT or MATCH_PARENT value there is negative, so the
                    // bitmap's own height is used then.
                    if (height <= 0 && lp != null) {
                        finalHeight = if (lp.height > 0) lp.height else resource.height
                    }
                    // Width keeps the bitmap's aspect ratio at the chosen height, e.g. height 200
                    // with a 400x800 bitmap gives 200*400/800 = 100.
                    val width = finalHeight * resource.width / resource.height
                    lp?.width = width
                    view.layoutParams = lp
                    view.scaleType = ImageView.ScaleType.FIT_CENTER
                    view.setImageBitmap(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }
}

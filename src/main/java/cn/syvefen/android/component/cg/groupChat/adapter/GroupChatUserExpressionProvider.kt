/*
 * Binds expression-image messages. The image view is sized from imageW and imageH in the message's
 * dataMap, and the image is loaded through ImageLoader after CDN URL pre-handling. A debounced tap
 * opens the preview service with every image-type message currently in the adapter. A missing
 * width or height ends binding before sizing, loading or the click handler.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.view.View
import cn.quarolor.android.component.RingRouter
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.bean.im.PreviewMedia
import cn.syvefen.android.client.component.middle.platform.service.IPreViewService
import cn.syvefen.android.component.cg.adapter.baseProvider.BaseMsgProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.convertToPreviewMedia
import cn.syvefen.android.component.cg.getGroupMsgImgUrl
import cn.syvefen.android.component.cg.isGroupMsg
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.view.RoundImageView
import cn.syvefen.android.square.photopicker.utils.ImageLoader
import cn.syvefen.lib.utils.ext.cast2Int
import cn.syvefen.lib.utils.ext.singleClick
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupChatUserExpressionProvider : BaseMsgProvider() {

    override val itemViewType: Int = 8

    override fun getReceiveLayoutId(): Int {
        return R.layout.c_ct_item_chat_expression
    }

    override fun getSendLayoutId(): Int {
        return R.layout.c_ct_item_chat_expression
    }

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        val image = helper.getView<RoundImageView>(R.id.image)

        val data = item.data ?: return
        val dataMap = data.groupMsg?.dataMap ?: return
        val imageW = dataMap["imageW"] ?: return
        val imageH = dataMap["imageH"] ?: return
        val url = dataMap["url"]
        // Only this exact width string triggers logging of the URL, and it is compared as text
        // before any number conversion.
        if (imageW == "222222222222000") {
            SLogApi.d("groupChatExpression", "$url")
        }
        val w = imageW.cast2Int()
        val h = imageH.cast2Int()
        val lp = image.layoutParams
        // A zero width or height falls back to a fixed 453 by 453 pixel view size and load size.
        if (w == 0 || h == 0) {
            lp.width = 453
            lp.height = 453
            image.layoutParams = lp
            ImageLoader.displayImage(context, CDNSwitchUtils.preHandleUrl(url), image, 453, 453)
        } else {
            var scaleW = w
            var scaleH = h
            // scale small images up so the shorter side is at least 48dp
            if (w < 48.dp() || h < 48.dp()) {
                if (h < w) {
                    scaleH = 48.dp()
                    scaleW = 48.dp() * w / h
                } else {
                    scaleW = 48.dp()
                    scaleH = 48.dp() * h / w
                }
            }
            lp.height = scaleH
            lp.width = scaleW
            image.layoutParams = lp
            // The loader is asked for the original w and h, while the view uses the scaled size.
            ImageLoader.displayImage(context, CDNSwitchUtils.preHandleUrl(url), image, w, h)
        }
        helper.getView<View>(R.id.container).singleClick(500L) {
            val data = item.data ?: return@singleClick
            // A tap is ignored when the message's dataMap has no url or an empty one.
            if (data.groupMsg?.dataMap?.get("url").isNullOrEmpty()) return@singleClick
            val service = RingRouter.instance().service(IPreViewService::class.java)
            service?.preViewSingle(
                image,
                data.getGroupMsgImgUrl(),
                if (data.isGroupMsg) "chatGroup" else "chat",
                getAllPics(),
                data
            )
        }
    }

    /**
     * Collects preview items from the whole adapter list, keeping entries with innerType 2 or 8.
     * Returns null when getAdapter() returns null, and relies on every kept entry having non-null
     * data.
     */
    fun getAllPics(): List<PreviewMedia>? {
        val chatList = getAdapter()?.data ?: return null
        return chatList.filter {
            it.innerType == 2 || it.innerType == 8
        }.map {
            it.data!!.convertToPreviewMedia()
        }
    }
}

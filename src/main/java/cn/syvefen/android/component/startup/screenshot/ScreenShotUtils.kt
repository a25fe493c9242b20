/*
 * Builds the ordered list of share targets shown for a screenshot and sends analytics events when
 * the source is one of the two AI_GOUDAN values. getScreenShotMethod writes an AidogShareSource
 * code into ext, asks getShareMethodBlock for one ShareMethodBlock per type constant, then moves
 * the last-used type (read from RingMMKV) to the second slot. Each block's share lambda does one
 * of three things: it pulls an SLImage from shareModel and hands it to ShareAction, or it calls
 * saveImage with a storage callback that shows a toast, or it routes to an in-app chat or post
 * screen with the saved file's relative path. The lambdas run later, when the user taps an item,
 * using the ext, source and suppliers captured at build time.
 */
package cn.syvefen.android.component.startup.screenshot

import android.content.Context
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.startup.R
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.bean.MediaType
import cn.syvefen.android.lib.share.ShareAction
import cn.syvefen.android.lib.share.bean.SharePlatform
import cn.syvefen.android.lib.share.media.SLImage
import cn.syvefen.android.square.bean.ChatShareInfo
import cn.syvefen.android.utils.pack.RingMMKV
import cn.syvefen.lib.storage.bean.StorageResult
import cn.syvefen.lib.storage.request.callback.Callback
import cn.syvefen.lib.storage.request.callback.CallbackAdapter
import cn.syvefen.lib.widget.toast.MateToast

object ScreenShotUtils {

    /**
     * Type codes 1 to 8 serve as ShareMethodBlock.type and as the value stored under
     * Screen_Shot_Share_Type. They also set the default list order and are reused as the channel
     * number in each click event.
     */
    const val SAVE_PHOTO = 1
    const val SHARE_WECHAT = 2
    const val SHARE_WECHAT_FRIEND = 3
    const val SHARE_QQ = 4
    const val SHARE_QQ_ZONE = 5
    const val SHARE_WEIBO = 6
    const val SHARE_RINGER = 7
    const val SHARE_RING_MOMENT = 8

    /**
     * These are the values of ext["source"] that turn on the Aidog events. Any other source,
     * including null, sends no events.
     */
    val AI_GOUDAN_SCREENSHOT = "AI_GOUDAN_SCREENSHOT"
    val AI_GOUDAN_SELECT_MSG = "AI_GOUDAN_SELECT_MSG"

    private fun doShareAction(
        platform : SharePlatform,
        function: (() -> SLImage?)?
    ) {
        // Returns early when no supplier was given or when it yields null, so nothing is shared.
        // The share is launched from the top resumed activity.
        val image = function?.invoke() ?: return
        ShareAction(AppListenerHelper.getTopResumedActivity())
            .setPlatform(platform)
            .withMedia(image)
            .share()
    }
    /**
     * Returns -1 when nothing has been stored yet. That value matches no type, so the list order
     * stays as built.
     */
    private fun getLastMethod() = RingMMKV.getMmkv().getInt("Screen_Shot_Share_Type",-1)
    /**
     * Stores a type code under the same key that getLastMethod reads, so the next list built by
     * getScreenShotMethod promotes that type.
     */
    fun saveLastMethod(type :Int) {
        RingMMKV.getMmkv().putInt("Screen_Shot_Share_Type",type)
    }

    /**
     * Maps one type code to its block. Codes outside 1 to 8 give null, which callers drop.
     */
    private fun getShareMethodBlock(ext: HashMap<String, String>?, type: Int,
                                    shareModel: (() -> SLImage?)? = null,
                                    saveImage: ((callback: Callback) -> Unit?)? = null
    ) : ShareMethodBlock? {
        // When reached through getScreenShotMethod, this holds "1" for the screenshot source, "2"
        // for the selected-message source and "" otherwise. "0" appears only when ext lacks the
        // key, and tracking below fires only for the two Aidog sources.
        val aidogShareSource = ext?.get("AidogShareSource") ?: "0" //埋点用的值
        val source = ext?.get("source")
        return when (type) {
            SAVE_PHOTO -> {
                ShareMethodBlock(
                    content = "保存图片",
                    iconRes = R.drawable.share_save_img,
                    type = type,
                    share = {
                        saveImage?.invoke(
                            object : CallbackAdapter() {
                                // On the save-only path nothing happens if saveImage is null. The
                                // toast appears only once storage reports success.
                                override fun onSuccess(context: Context, result: StorageResult) {
                                    super.onSuccess(context, result)
                                    if (goudanSource(source)){
                                        trackAidogShareItem_Clk(aidogShareSource, 1)
                                    }
                                    MateToast.showToast("保存成功")
                                }
                            }
                        )
                    },
                )
            }
            // Each external platform branch follows the same pattern: doShareAction with its
            // SharePlatform, then a click event whose channel equals the type code.
            SHARE_WECHAT -> {
                ShareMethodBlock(
                    content = "微信",
                    iconRes = R.drawable.share_to_wechat,
                    type = type,
                    share = {
                        doShareAction(SharePlatform.WEIXIN, shareModel)
                        if (goudanSource(source)){
                            trackAidogShareItem_Clk(aidogShareSource, 2)
                        }
                    }
                )
            }
            SHARE_WECHAT_FRIEND -> {
                ShareMethodBlock(
                    content = "朋友圈",
                    iconRes = R.drawable.share_to_wechat_friends,
                    type = type,
                    share = {
                        doShareAction(SharePlatform.WEIXIN_CIRCLE, shareModel)
                        if (goudanSource(source)){
                            trackAidogShareItem_Clk(aidogShareSource, 3)
                        }
                    }
                )
            }
            SHARE_QQ -> {
                ShareMethodBlock(
                    content = "QQ",
                    iconRes = R.drawable.share_to_qq,
                    type = type,
                    share = {
                        doShareAction(SharePlatform.QQ, shareModel)
                        if (goudanSource(source)){
                            trackAidogShareItem_Clk(aidogShareSource, 4)
                        }
                    }
                )
            }
            SHARE_QQ_ZONE -> {
                ShareMethodBlock(
                    content = "QQ空间",
                    iconRes = R.drawable.share_to_qzone,
                    type = type,
                    share = {
                        doShareAction(SharePlatform.QZONE, shareModel)
                        if (goudanSource(source)){
                            trackAidogShareItem_Clk(aidogShareSource, 5)
                        }
                    }
                )
            }
            SHARE_WEIBO -> {
                ShareMethodBlock(
                    content = "新浪微博",
                    iconRes = R.drawable.share_to_weibo,
                    type = type,
                    share = {
                        doShareAction(SharePlatform.SINA, shareModel)
                        if (goudanSource(source)){
                            trackAidogShareItem_Clk(aidogShareSource, 6)
                        }
                    }
                )
            }
            SHARE_RINGER -> {
                ShareMethodBlock(
                    content = "Ringer",
                    iconRes = R.drawable.share_to_ringer,
                    type = type,
                    share = {
                        saveImage?.invoke(
                            object : CallbackAdapter() {
                                // Here the click is tracked before super.onSuccess runs; the other
                                // callbacks track it after.
                                override fun onSuccess(context: Context, result: StorageResult) {
                                    if (goudanSource(source)){
                                        trackAidogShareItem_Clk(aidogShareSource, 7)
                                    }
                                    super.onSuccess(context, result)
                                    // The saved file's relative path becomes the share url, and
                                    // the info object is passed as a Parcelable to the chat share
                                    // route with is_post false.
                                    val shareInfo = ChatShareInfo().also {
                                        it.type = MediaType.IMAGE
                                        it.shareType = 2
                                        it.url = result.relativePath
                                        it.isFlash = false
                                    }
                                    RingRouter.instance().build("/message/shareChatActivity")
                                        .withParcelable("chat_share_info",shareInfo)
                                        .withBoolean("is_post",false)
                                        .navigate()
                                }
                            }
                        )
                    },
                )
            }
            SHARE_RING_MOMENT -> {
                ShareMethodBlock(
                    content = "广场",
                    iconRes = R.drawable.share_to_post,
                    type = type,
                    share = {
                        saveImage?.invoke(
                            object : CallbackAdapter() {
                                override fun onSuccess(context: Context, result: StorageResult) {
                                    super.onSuccess(context, result)
                                    if (goudanSource(source)){
                                        trackAidogShareItem_Clk(aidogShareSource, 8)
                                    }
                                    // The tag stays empty unless the source is one of the Aidog
                                    // values. In that case the post screen receives a fixed tag
                                    // along with the saved file's path.
                                    var tag = ""
                                    if (goudanSource(ext?.get("source"))){
                                        tag = "AI苟蛋"
                                    }
                                    RingRouter.instance().build("/post/postMoment")
                                        .withString("path", result.relativePath)
                                        .withString("tag", tag)
                                        .navigate()
                                }
                            }
                        )
                    },
                )
            }
            else -> null
        }
    }
    /**
     * ext is mutated: AidogShareSource is written into it here, and every block built below reads
     * it back.
     */
    fun getScreenShotMethod(
        shareModel: () -> SLImage?,
        saveImage: (callback: Callback) -> Unit?,
        ext: HashMap<String, String>? = null,
    ) :ArrayList<ShareMethodBlock>{
        val source = ext?.get("source")
        var aidogShareSource = ""
        if (goudanSource(source)){
            if (goudanScreenShotSource(source)){
                aidogShareSource = "1"
            }else if (goudanMsgSource(source)){
                aidogShareSource = "2"
            }
            // The exposure event fires once per list build, and only for the two Aidog sources.
            val params: MutableMap<String, Any> = HashMap()
            params["AidogShareSource"] = aidogShareSource
            RingAnalyticsV2.getInstance()
                .onEvent("exp","AidogShareItem_Exp", params)
        }
        // Written even for other sources, as "", so later reads do not fall back to "0". A null
        // ext skips this, and the blocks then see a null source.
        ext?.put("AidogShareSource",aidogShareSource)
        val arrayList = ArrayList<ShareMethodBlock>()
        // Save photo gets no shareModel because it only stores the image. All eight types are
        // valid, so the list holds eight entries before reordering.
        getShareMethodBlock(ext, SAVE_PHOTO, saveImage = saveImage)?.let { arrayList.add(it) }
        getShareMethodBlock(ext, SHARE_WECHAT, shareModel, saveImage)?.let { arrayList.add(it) }
        getShareMethodBlock(ext, SHARE_WECHAT_FRIEND, shareModel, saveImage)?.let { arrayList.add(it) }
        getShareMethodBlock(ext, SHARE_QQ, shareModel, saveImage)?.let { arrayList.add(it) }
        getShareMethodBlock(ext, SHARE_QQ_ZONE, shareModel, saveImage)?.let { arrayList.add(it) }
        getShareMethodBlock(ext, SHARE_WEIBO, shareModel, saveImage)?.let { arrayList.add(it) }
        getShareMethodBlock(ext, SHARE_RINGER, shareModel, saveImage)?.let { arrayList.add(it) }
        getShareMethodBlock(ext, SHARE_RING_MOMENT, shareModel, saveImage)?.let { arrayList.add(it) }
        val lastMethod = getLastMethod()
        // Types 1 and 2 already sit at index 0 and 1, so reordering is skipped.
        if (lastMethod == SAVE_PHOTO || lastMethod == SHARE_WECHAT) {
            return arrayList
        }
        // Example: a stored 6 (SHARE_WEIBO) moves from index 5 to index 1, giving 1, 6, 2, 3, 4,
        // 5, 7, 8. A stored -1 or unknown value finds nothing and leaves the order unchanged. Save
        // photo keeps index 0 in every case.
        arrayList.firstOrNull{ it.type == lastMethod }?.let{
            arrayList.remove(it)
            arrayList.add(1,it)
        }
        return arrayList
    }
    /**
     * True for either Aidog source; null or any other string gives false.
     */
    fun goudanSource (source :String?) :Boolean{
        return AI_GOUDAN_SCREENSHOT == source || AI_GOUDAN_SELECT_MSG == source
    }

    fun goudanMsgSource (source :String?) :Boolean{
        return AI_GOUDAN_SELECT_MSG == source
    }

    fun goudanScreenShotSource (source :String?) :Boolean{
        return AI_GOUDAN_SCREENSHOT == source
    }

    /**
     * Sends the click event. channel is the tapped item's type code, 1 to 8, and AidogShareSource
     * is "1" or "2" whenever a caller here reaches it.
     */
    fun trackAidogShareItem_Clk(AidogShareSource: String, channel: Int){
        val params: MutableMap<String, Any> = HashMap()
        params["AidogChannel"] = channel
        params["AidogShareSource"] = AidogShareSource
        RingAnalyticsV2.getInstance().onEvent("clk","AidogShareItem_Clk",params)
    }
}

/*
 * Drives the room's egg-smashing gift entry by swapping between the static gift icon ivGift and
 * the animated ivGiftLottie entry as block messages arrive, and reports status and clicks through
 * GiftActivityApi. initView must run first, because it looks up ivGift and attaches the throttled
 * click handler. A click reports itself, then requests purchase-recharge info; the reply hides the
 * animated entry and may open LimitTimeGiftDialog. The icon model is shared through getX/updateX
 * under KEY_GET_ICON_INFO_MODEL, and hideEggGiftIcon rewrites it. onDestroy releases the Glide
 * load, drawables and listener.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.bottom

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView

import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.widget.image.MateRequestOptionsProvider
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.GiftActivityApi
import cn.syvefen.cpnt_voiceparty.bean.GetIconInfoModel
import cn.syvefen.cpnt_voiceparty.bean.GiftPurchaseRechargeModel
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.common.RingHouseBlock
import cn.syvefen.cpnt_voiceparty.ringhouse.dialog.LimitTimeGiftDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.getChatRoomModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getFragmentManager
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage.ADD_USER_ICON_STATUS
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage.MSG_HIDE_EGG_ICON
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage.MSG_REQUEST_EGG_GIFT_BUY_SUCCESS
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage.MSG_SHOW_EGG_ICON
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage.UPDATE_ICON_GIFT
import cn.syvefen.cpnt_voiceparty.util.lastClickTime
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible

import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.imageview.ShapeableImageView
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

/**
 * 砸金蛋相关功能
 */
class EggGiftBlock(private val blockContainer: Container) : RingHouseBlock(blockContainer) {

    /**
     * Static gift icon, shown when the egg entry is hidden and hidden when it is shown; null
     * before initView and after onDestroy, so every use goes through ?.
     */
    private var ivGift: ShapeableImageView? = null

    /**
     * 用户砸金蛋状态
     */
    private fun addUserIconStatus() {
        // Reports the egg status to the server and ignores the reply; the subscription is handed
        // to register rather than kept here.
        register(
            GiftActivityApi.addUserIconStatus().subscribeWith(
                HttpSubscriber.create(object :
                    SimpleHttpCallback<Any>() {
                    override fun onNext(t: Any?) {}
                })
            )
        )
    }

    /**
     * 隐藏砸金蛋icon
     */
    private fun hideEggGiftIcon() {
        // Mutates the stored icon model in place, setting hitLimitGiftBag to 0, then writes the
        // same object back; if no model is stored, null is written.
        updateX(
            ProviderKey.KEY_GET_ICON_INFO_MODEL,
            getX(ProviderKey.KEY_GET_ICON_INFO_MODEL)?.apply { hitLimitGiftBag = 0 })
        ivGift?.letVisible()
        rootView.findViewById<ImageView>(R.id.ivGiftLottie)?.letGone()
    }

    /**
     * 房间来源 createFrom 是否为 4
     */
    private fun isMelancholyRoom(): Boolean {
        // Elvis binds tighter than ==, so this reads (createFrom ?: 0) == 4; a missing driver or
        // room model yields 0 and so false.
        return getRingHouseDriver(blockContainer.dataBus)?.getChatRoomModel()?.createFrom
            ?: 0 == 4
    }

    /**
     * 判断是否是限时活动用户弹出弹窗
     */
    private fun requestEggInfo() {
        register(GiftActivityApi.giftPurchaseRecharge().subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<GiftPurchaseRechargeModel>() {
            override fun onNext(model: GiftPurchaseRechargeModel?) {
                // A null reply does nothing; any non-null reply hides the egg entry, whether or
                // not the dialog follows.
                if (model != null) {
                    //判断完隐藏入口动画
                    hideEggGiftIcon()
                    //限时活动用户
                    if (model.isQualifiedUser) {
                        // Only users flagged as qualified get the limited-time dialog, added under
                        // the tag EggGiftBlock.
                        LimitTimeGiftDialog.newInstance(blockContainer.dataBus, model).show(getFragmentManager(), "EggGiftBlock")
                    }
                }
            }
        })))
    }

    /**
     * 更新砸金蛋入口icon，根据具体url判断
     */
    private fun updateGiftIcon(model: GetIconInfoModel) {
        // Visibility is set before the URL check, so with a null gashaponGifUrl the entry still
        // shows outside createFrom 4 rooms but keeps its current image.
        rootView.findViewById<ImageView>(R.id.ivGiftLottie)?.visibleOrGone(!isMelancholyRoom())
        model.gashaponGifUrl?.run {
            // Asks the image service for WebP output, e.g. a.gif becomes
            // a.gif?x-oss-process=image/format,webp.
            val url = "$this?x-oss-process=image/format,webp"
            rootView.findViewById<ImageView>(R.id.ivGiftLottie)?.let { ivLottie ->
                if (GlideUtils.isActivityFinished(ivLottie.context)) return
                // Starting a Glide load for a destroyed activity throws, hence the check above;
                // since run and let are inline, that return leaves updateGiftIcon entirely.
                Glide.with(ivLottie).load(url).placeholder(R.drawable.c_vp_icon_grchat_lottery)
                    .error(R.drawable.c_vp_icon_grchat_lottery)
                    .apply(MateRequestOptionsProvider.mmWebpOptions())
                    .into(object : CustomViewTarget<ImageView, Drawable>(ivLottie) {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            ivLottie.setImageDrawable(resource)
                            // Animated WebP plays in an endless loop; other drawables are only
                            // displayed.
                            if (resource is WebpDrawable) {
                                resource.run {
                                    setLoopCount(WebpDrawable.LOOP_FOREVER)
                                    start()
                                }
                            }
                        }

                        // Failure and clear callbacks do nothing, so the view keeps whatever
                        // drawable it had.
                        override fun onLoadFailed(errorDrawable: Drawable?) {}

                        override fun onResourceCleared(placeholder: Drawable?) {}
                    })
            }
        }
    }

    /**
     * 用户点击砸金蛋时上报状态
     */
    private fun updateUserClickStatus() {
        // Reports the click to the server; the reply is ignored.
        register(
            GiftActivityApi.updateUserClickStatus().subscribeWith(
                HttpSubscriber.create(object :
                    SimpleHttpCallback<Any>() {
                    override fun onNext(t: Any?) {}
                })
            )
        )
    }

    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == MSG_SHOW_EGG_ICON || msgType == MSG_HIDE_EGG_ICON || msgType == ADD_USER_ICON_STATUS || msgType == UPDATE_ICON_GIFT || msgType == MSG_REQUEST_EGG_GIFT_BUY_SUCCESS
    }

    @SuppressLint("ResourceType")
    override fun initView(root: ViewGroup) {
        super.initView(root)
        // If the layout lacks ivGift, initView returns here and ivGiftLottie never gets a click
        // handler.
        ivGift = rootView.findViewById(R.id.ivGift) ?: return
        //入口点击，800ms 内防重复点击
        rootView.findViewById<View?>(R.id.ivGiftLottie)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                // Accepts a click only if more than 800 ms passed since the last accepted one:
                // clicks at 1000, 1500 and 1801 ms give accept, reject, accept, because rejected
                // clicks do not move lastClickTime. A Checkable view skips the throttle.
                if (currentTimeMillis - v.lastClickTime > 800 || v is Checkable) {
                    v.lastClickTime = currentTimeMillis
                    (v as ImageView).run {
                        //砸金蛋点击埋点
                        RoomChatEventUtilsV2.trackClicktwisticon_for_click()
                        // Two independent requests: the click report, then the purchase-recharge
                        // check whose reply drives the dialog.
                        updateUserClickStatus()
                        requestEggInfo()
                    }
                }
            }
        })
    }

    override fun onDestroy() {
        // The animated entry's animation and background are cleared before super.onDestroy, the
        // remaining cleanup after it.
        rootView.findViewById<ImageView>(R.id.ivGiftLottie)?.clearAnimation()
        rootView.findViewById<ImageView>(R.id.ivGiftLottie)?.background = null
        super.onDestroy()
        ivGift?.background = null
        ivGift = null
        rootView.findViewById<ImageView>(R.id.ivGiftLottie)?.let { ivGiftLottie ->
            if (!GlideUtils.isActivityFinished(ivGiftLottie.context)) {
                // Cancels this view's load so its target gets no more callbacks; skipped when the
                // activity is finished, where Glide.with would throw.
                Glide.with(ivGiftLottie.context).clear(ivGiftLottie)
            }
            ivGiftLottie.setImageDrawable(null)
            ivGiftLottie.clearAnimation()
            ivGiftLottie.background = null
            // Dropping the listener releases the anonymous listener that refers back to this
            // block.
            ivGiftLottie.setOnClickListener(null)
        }
    }

    override fun onReceiveMessage(msgType: BlockMessage, msg: Any?) {
        when (msgType) {
            // 显示砸金蛋入口icon
            MSG_SHOW_EGG_ICON -> runOnUIThread {
                // Showing the egg entry hides the static icon and the tvDoubleBuffTip text; in
                // createFrom 4 rooms the egg entry stays gone as well.
                ivGift?.letGone()
                rootView.findViewById<TextView>(R.id.tvDoubleBuffTip)?.letGone()
                rootView.findViewById<ImageView>(R.id.ivGiftLottie)?.visibleOrGone(!isMelancholyRoom())
            }
            // 隐藏砸金蛋入口icon
            MSG_HIDE_EGG_ICON -> runOnUIThread {
                hideEggGiftIcon()
            }
            // 用户砸金蛋状态
            ADD_USER_ICON_STATUS -> addUserIconStatus()
            UPDATE_ICON_GIFT -> {
                // A missing or wrongly typed payload is dropped.
                val model = msg as? GetIconInfoModel ?: return
                runOnUIThread {
                    // hitLimitGiftBag 0 hides the egg entry and stops; otherwise the icon reloads
                    // only when iconStatus is 2 or firstEntry is 1, and any other combination
                    // leaves the entry unchanged.
                    model.run {
                        //未中限时活动
                        if (hitLimitGiftBag == 0) {
                            rootView.findViewById<ImageView>(R.id.ivGiftLottie)?.letGone()
                            return@run
                        }
                        if (iconStatus == 2 || firstEntry == 1) {
                            updateGiftIcon(this)
                        }
                    }
                }
            }
            //充值成功提示
            MSG_REQUEST_EGG_GIFT_BUY_SUCCESS -> {
               // Shows a fixed confirmation toast; the message payload is not read.
               ToastUtils.show("充值成功！奖励即将发放至礼物背包")
            }
            else -> {}
        }
    }

}

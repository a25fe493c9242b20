/*
 * Plays an unpacking animation for a gift carried in a chat message, reports the unpack to the
 * server, and on success replaces itself with the gift's detail dialog. newInstance packs the
 * commodity, message, gender and name into arguments, and initViews reads them back, sizes the
 * root view to the screen and starts handleReceive. Once the GIF is ready, a timer with an 1800 ms
 * period stops it and calls received, whose callback either opens the detail dialog and marks the
 * message or shows an error toast and dismisses. releaseGifTip is the shared cleanup, run by the
 * timer, the error path and onDismiss.
 */
package cn.syvefen.android.component.chat.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentActivity

import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager
import cn.syvefen.android.client.component.middle.platform.event.msg.EventRefreshChat
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.api.ImApiService
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.common.base.BaseDialogFragment
import cn.syvefen.android.square.giftmoji.model.bean.Commodity
import cn.syvefen.android.square.giftmoji.model.bean.CommodityGifExtBean
import cn.syvefen.imlib.ImManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.basic.utils.rxjava.RxUtils
import cn.syvefen.lib.widget.toast.MateToast

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class GiftmojiDynamicDialog : BaseDialogFragment() {
    /**
     * The message holding the gift; its from id feeds the tracking event and the conversation
     * lookup, and the message itself is updated after a successful unpack.
     */
    private lateinit var imMessage: ImMessage

    private var gender = 1
    private lateinit var nikeName: String
    private lateinit var giftView: ImageView
    /**
     * Set only when a loaded GIF starts playing and cleared by releaseGifTip, so null means there
     * is nothing left to stop.
     */
    private var mGifDrawable: GifDrawable? = null

    private lateinit var mProgressBar: ProgressBar
    private lateinit var commodity: Commodity
    private var isClick = false
    /**
     * Parsed from commodity.gifExtUrl in initViews; stays null when that string is empty, and
     * handleReceive then skips to the dynamic resource.
     */
    private var commodityGifExtBean: CommodityGifExtBean? = null
    var disposable: Disposable? = null

    private fun handleReceive() {
        mProgressBar.visibility = View.VISIBLE
        giftView.visibility = View.INVISIBLE
        // Gift-specific unpack animation first, then the dynamic resource, then the default animation
        val url =
            if (commodityGifExtBean != null && !TextUtils.isEmpty(commodityGifExtBean?.unpackGifUrl)) {
                commodityGifExtBean?.unpackGifUrl
            } else {
                // The elvis fallback covers both a null lookup result and a null sourceUrl.
                RingResourcesManager.getDynamic("2467", "186", "38")?.sourceUrl
                    ?: "http://img.cdn.example/app-source-prod/app-1/38/good_gift_unpack_animation.gif"
            }
        // skipMemoryCache(true) keeps Glide from reusing a drawable from its memory cache, so each
        // open decodes the GIF again and starts from a drawable of its own.
        Glide.with(this)
            .load(url)
            .skipMemoryCache(true)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    mProgressBar.visibility = View.GONE
                    giftView.visibility = View.VISIBLE
                    // Only a GifDrawable that is not already running starts playback and the
                    // timer; a static image or a running GIF is just made visible, and received is
                    // not scheduled for it.
                    if (resource is GifDrawable) {
                        val drawable = resource as GifDrawable
                        if (!drawable.isRunning) {
                            mGifDrawable = drawable
                            giftView.setImageDrawable(mGifDrawable)
                            // In Glide, a loop count of 0 means the loop count stored in the GIF
                            // file is used.
                            mGifDrawable?.setLoopCount(0)
                            mGifDrawable?.startFromFirstFrame()
                            // Each tick first stops the GIF and disposes this subscription through
                            // releaseGifTip, then calls received, so later ticks do not send the
                            // unpack request again.
                            disposable = RxUtils.intervalUINoDelay({
                                releaseGifTip()
                                received()
                            }, 1800, TimeUnit.MILLISECONDS)
                        }
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    mProgressBar.visibility = View.GONE
                    giftView.visibility = View.VISIBLE
                }
            })
        // Logged when loading starts, whatever the load's outcome; tUid is the sender id passed
        // through DataCenter.genUserIdEcpt.
        PlatformUBTRecorder.onEvent("clk", "ChatDetail_OpenPkgClick",object :IPageParams{
            override fun params(): MutableMap<String, Any> {
                val params=HashMap<String,Any>()
                val tUid = DataCenter.genUserIdEcpt(imMessage.from)
                params["tUid"]=tUid
                return params
            }

            override fun id(): String {
                return "ChatDetail_Main"
            }

        })
    }

    /**
     * dismiss runs onDismiss and so releaseGifTip before the detail dialog is shown with the same
     * commodity, message, gender and name.
     */
    private fun openGiftMojiDetail() {
        dismiss()
        GiftMojiDetailDialog.newInstance(commodity, imMessage, gender, nikeName).apply {
            // Shown only while the context is still a FragmentActivity.
            (this@GiftmojiDynamicDialog.context as? FragmentActivity)?.let {
                show(it.supportFragmentManager, "giftmoji_detail")
            }
        }
        // The flag goes onto the message in every case, but it is saved and the chat refreshed
        // only when a conversation exists for the sender.
        imMessage.chatMessage.putTransExt("giftmoji_type", 1)
        val conversation = ImManager.getInstance().chatManager.getConversation(imMessage.from)
        if (conversation != null) {
            conversation.updateMessage(imMessage)
            MartianEvent.post(EventRefreshChat())
        }
    }

    private fun received() {
        // Both callbacks end by closing this dialog: the error path through dismiss, the success
        // path through openGiftMojiDetail.
        ImApiService.unpackingGift(commodity.orderNo, 2, object : SimpleHttpCallback<Any>() {
            override fun onError(errorCode: Int, errorMsg: String?) {
                super.onError(errorCode, errorMsg)
                releaseGifTip()
                MateToast.showToast("拆取失败，再点击包裹试试吧~")
                dismiss()
            }

            override fun onNext(t: Any?) {
                openGiftMojiDetail()
            }
        })
    }

    /**
     * Can run more than once: the null check and the isDisposed check turn later calls into
     * no-ops. The disposable is disposed but never set back to null.
     */
    private fun releaseGifTip() {
        if (mGifDrawable != null) {
            mGifDrawable?.stop()
            mGifDrawable = null
        }
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.c_ct_dialog_giftmoji_unpacking
    }

    /**
     * Returns before any view is set up or the animation starts if the activity, the arguments or
     * the context is missing. Commodity and message must be present; gender falls back to 1 and
     * the name to an empty string.
     */
    override fun initViews(rootView: View) {
        if (activity == null || arguments == null || context == null)
            return
        dialog?.window?.setBackgroundDrawableResource(R.color.color_cc00)
        commodity = arguments!!.getSerializable(INFO)!! as Commodity
        imMessage = arguments!!.getSerializable(MESSAGE)!! as ImMessage
        gender = arguments?.getInt(GENDER) ?: 1
        nikeName = arguments?.getString(NIKENAME) ?: ""
        if (!TextUtils.isEmpty(commodity.gifExtUrl)) {
            commodityGifExtBean = GsonUtils.jsonToEntity(commodity.gifExtUrl, CommodityGifExtBean::class.java)
        }
        // A tap anywhere dismisses, and onDismiss then cancels a pending timer, so tapping within
        // the first 1800 ms means no unpack request is sent.
        rootView.setOnClickListener { dismiss() }
        mProgressBar = rootView.findViewById(R.id.progress_bar)
        giftView = rootView.findViewById(R.id.imgGiftMoji)
        // Stretches the root to the full screen width and real height, so the dim background
        // covers the whole display.
        val param = FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenRealHeight())
        param.gravity = Gravity.CENTER
        rootView.layoutParams = param
        handleReceive()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AppCompatDialog(context)
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    /**
     * Releasing here covers every way the dialog closes, including a back press and a root tap.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        releaseGifTip()
    }

    companion object {
        private const val INFO = "info"
        private const val MESSAGE = "message"
        private const val GENDER = "gender"
        private const val NIKENAME = "name"
        /**
         * The values travel in the arguments Bundle, so they are read in initViews rather than
         * passed to a constructor.
         */
        fun newInstance(
            commodity: Commodity,
            imMessage: ImMessage,
            gender: Int,
            nikename: String?
        ): BaseDialogFragment {
            val dialog = GiftmojiDynamicDialog()
            val bundle = Bundle()
            bundle.putSerializable(INFO, commodity)
            bundle.putSerializable(MESSAGE, imMessage)
            bundle.putInt(GENDER, gender)
            bundle.putString(NIKENAME, nikename)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

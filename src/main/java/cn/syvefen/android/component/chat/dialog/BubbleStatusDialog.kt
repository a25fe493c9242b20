/*
 * Shows a bubble status card at a configurable top offset, from which the user can open the
 * bubbling screen or poke the target's bubble. newInstance puts the status bean, targetUserIdEcpt
 * and the margin into the arguments and keeps the callback on the instance itself. initView reads
 * the arguments back, fills in the texts and images, and wires the clicks. A poke calls
 * BubbleApi.prickBubble and reports the outcome through callback, which lives only on this
 * instance and not in the bundle.
 */
package cn.syvefen.android.component.chat.dialog

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.lib.dynamic.resources.BaseResourcesBody
import cn.quarolor.android.lib.dynamic.resources.DynamicSourcesBean
import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.component.bubble.api.BubbleApi
import cn.syvefen.android.component.bubble.api.bean.PrickBean
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.BubbleStatusBean
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.widget.toast.MateToast
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quarolor.ringglide.extension.GlideApp
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.obserable.RxSchedulers
import kotlin.jvm.JvmStatic
import kotterknife.bindView

class BubbleStatusDialog : BaseKotlinDialogFragment() {
    val rootView by bindView<RelativeLayout>(R.id.root_view)
    val bubbleName by bindView<TextView>(R.id.bubble_name)
    val bubbleIcon by bindView<ImageView>(R.id.bubble_icon)
    val bubbleTime by bindView<TextView>(R.id.bubble_time)
    val bubbleContent by bindView<TextView>(R.id.bubble_content)
    val operateBubble by bindView<TextView>(R.id.operate_bubble)
    val goBubble by bindView<TextView>(R.id.go_bubble)
    val dialogView by bindView<ConstraintLayout>(R.id.dialog_view)
    val bubbleTimes by bindView<TextView>(R.id.bubble_times)

    /**
     * 是否戳破心情气泡
     */
    var callback: ((isSuccess: Boolean) -> Unit)? = null

    /**
     * Created on first access, which happens only in initView when a consecutive-times string is
     * present.
     */
    protected val  textTypeface by lazy {
        Typeface.createFromAsset(context?.assets, "roboto-condensed.bold-italic.ttf")
    }

    override fun getLayoutId(): Int {
        return R.layout.c_ct_dialog_bubble_status
    }

    companion object {
        @JvmStatic
        fun newInstance(bubbleStatusBean: BubbleStatusBean, targetUserIdEcpt: String?, marginTop: Int? = ScreenUtils.dpToPx(88f).toInt(), callback: (isSuccess: Boolean) -> Unit) = BubbleStatusDialog().apply {
            arguments = Bundle().apply {
                putSerializable("bubbleStatusBean", bubbleStatusBean)
                putString("targetUserIdEcpt", targetUserIdEcpt)
                putInt("marginTop", marginTop ?: ScreenUtils.dpToPx(88f).toInt())
            }
            this.callback = callback
        }
    }

    @SuppressLint("AutoDispose")
    override fun initView() {
        super.initView()
        val bubbleStatusBean = arguments?.getSerializable("bubbleStatusBean") as? BubbleStatusBean
        // Bundle.getString with a default returns "" both for a missing key and for a stored null,
        // so prickBubble gets a non-null id.
        val targetUserIdEcpt = arguments?.getString("targetUserIdEcpt", "") ?: ""

        bubbleName?.text = bubbleStatusBean?.stateTip
        bubbleTime?.text = bubbleStatusBean?.createStr
        bubbleContent?.text = bubbleStatusBean?.desc

        arguments?.let {
            val marginTop = it.getInt("marginTop")
            // The margin applies only when dialog_view has RelativeLayout params; otherwise the
            // safe cast yields null and nothing changes. For example, the default 88 dp becomes
            // 264 px at density 3.0.
            val layoutParams = dialogView?.layoutParams as? RelativeLayout.LayoutParams
            layoutParams?.topMargin = marginTop
        }

        // With no description, the content view is hidden and the name's bottom is pinned to the
        // icon's bottom. With a description, -1 clears that constraint and the content view shows.
        if (TextUtils.isEmpty(bubbleStatusBean?.desc)) {
            bubbleContent?.isVisible = false
            (bubbleName?.layoutParams as? ConstraintLayout.LayoutParams)?.bottomToBottom = R.id.bubble_icon
        } else {
            (bubbleName?.layoutParams as? ConstraintLayout.LayoutParams)?.bottomToBottom = -1
            bubbleContent?.isVisible = true
        }

        // The background URL comes from the dynamic resource lookup by group, sub-type and source
        // ids, with a fixed image used when the lookup returns null. It is set on the card only
        // when Glide delivers the drawable.
        val body: BaseResourcesBody? = RingResourcesManager.dynamic()
                .setGroupId("19").setSubTypeId("187").setSourceId("2471").get()
        GlideApp.with(this)
                .asDrawable()
                .load(body?.sourceUrl ?: "http://img.example/app-source-prod/app-1/19/chat_bubble_state_bg.png")
                .into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        dialogView?.background = resource
                    }
                })

        rootView?.setOnClickListener {
            this@BubbleStatusDialog.dismissAllowingStateLoss()
        }
        dialogView?.setOnClickListener {
            // 拦截点击，避免触发 rootView 的关闭
        }
        // The mood icon loads only while an activity is attached, and that activity's lifecycle
        // scopes the request.
        activity?.let { bubbleIcon?.let { iconView ->
            GlideApp
                .with(it)
                .asDrawable()
                .load(bubbleStatusBean?.mood)
                .into(iconView)
        } }

        // The counter text and the condensed typeface are set only for a non-empty string;
        // otherwise the layout defaults remain.
        if (!TextUtils.isEmpty(bubbleStatusBean?.getConsecutiveTimesStr())) {
            bubbleTimes?.text = bubbleStatusBean?.getConsecutiveTimesStr()
            bubbleTimes?.typeface = textTypeface
        }

        // The go exposure is always logged. The poke exposure is logged only for an unpicked
        // bubble, while a picked one shows its done text at 0.4 alpha.
        PlatformUBTRecorder.onExposureEvent("ChatDetail_PaoPaoCardGo_Exp")
        if (bubbleStatusBean?.hasPicked == true) {
            operateBubble?.text = "戳破啦"
            operateBubble?.alpha = 0.4f
        } else {
            operateBubble?.text = "戳泡泡"
            PlatformUBTRecorder.onExposureEvent("ChatDetail_PaoPaoCardPoke_Exp")
        }

        // Dismissing with state loss allowed keeps a tap from throwing after the state has been
        // saved.
        goBubble?.setOnClickListener {
            RingRouter.instance().build("/chat/bubbling").navigate()
            this@BubbleStatusDialog.dismissAllowingStateLoss()
            PlatformUBTRecorder.onClickEvent("ChatDetail_PaoPaoCardGo_Clk")
        }

        // A picked bubble ignores taps. Otherwise the dialog closes right after the request
        // starts, and the callback fires later: true on success, false on error, along with a
        // toast of the server message.
        operateBubble?.setOnClickListener {
            if (bubbleStatusBean?.hasPicked != true) {
                ApiConstants.USER.service(BubbleApi::class.java)
                        .prickBubble(targetUserIdEcpt, true, true)
                        .compose(RxSchedulers.observableToMain())
                        .subscribe(object : HttpSubscriber<PrickBean?>() {
                            override fun error(code: Int, msg: String?) {
                                this@BubbleStatusDialog.callback?.invoke(false)
                                MateToast.showToast(msg)
                            }

                            override fun success(bubblePickResultBean: PrickBean?) {
                                this@BubbleStatusDialog.callback?.invoke(true)
                            }
                        })
                this@BubbleStatusDialog.dismissAllowingStateLoss()
                PlatformUBTRecorder.onClickEvent("ChatDetail_PaoPaoCardPoke_Clk")
            }
        }
    }

    override fun windowMode(): Int {
        return 0
    }
}

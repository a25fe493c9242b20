/*
 * Shows a full-screen, undimmed dialog that sends a "super like" to a target user, built from a
 * SuperLikeInfoBean passed in the arguments. The view setup fills in the price text and gift
 * image, picks a random message from the bean's content list into current, loads the background,
 * and wires the buttons. Each button logs a click event with a member level, then opens the
 * introduce dialog, draws another random message, closes, or sends. sendSuperLike posts the target
 * id with the id of current. On success it shows the server's text and closes. On failure it shows
 * the error and, for two codes, routes to a subscription page or a recharge page. If the content
 * list is empty, current stays null and send does nothing.
 */
package cn.syvefen.android.component.chat.dialog

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.api.ChatApiService
import cn.syvefen.android.component.chat.bean.SuperLikeInfoBean
import cn.syvefen.android.component.chat.bean.SuperLikeInfoContentBean
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.base.BaseDialogFragment
import cn.syvefen.android.libpay.pay.PayKit
import cn.syvefen.android.libpay.pay.event.ReChargeEvent
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quarolor.ringglide.transform.GlideRoundTransform
import com.talnodor.rxretrofit.interfaces.IHttpCallback
import kotlin.random.Random

/**
 * 超级喜欢引导dialog
 */
class SuperLikeDialog : BaseDialogFragment() {

    var targetUserIdEcpt: String? = null
    /**
     * Shared by every randomContent call to pick which message to show.
     */
    val random: Random = Random.Default
    /**
     * Set only by randomContent and read by sendSuperLike; it is the message the user sees and the
     * one that gets sent.
     */
    var current: SuperLikeInfoContentBean? = null

    override fun getLayoutId(): Int = R.layout.c_ct_fragment_super_like

    companion object {
        fun newInstance(targetUserIdEcpt: String?, superLikeBean: SuperLikeInfoBean?): SuperLikeDialog? {
            // Returns null instead of a dialog when the bean or target id is missing, so callers
            // must check for null before showing.
            if (superLikeBean == null || targetUserIdEcpt.isNullOrEmpty()) return null
            val args = Bundle()
            args.putSerializable("superLikeBean", superLikeBean)
            args.putString("targetUserIdEcpt", targetUserIdEcpt)
            val fragment = SuperLikeDialog()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Fills the whole window, removes the window background and sets dim to 0, so the layout's own
     * background is all that shows behind the content.
     */
    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window?.setBackgroundDrawable(null)
            window?.attributes = window?.attributes?.apply { dimAmount = 0f }
        }
    }

    /**
     * Left empty; setup runs from onViewCreated through the private no-argument initViews, because
     * that code needs requireView() to return the created view.
     */
    override fun initViews(view: View?) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        // If either argument is missing, the method returns here, so no views are filled and no
        // click listeners are set.
        val superLikeBean = arguments?.getSerializable("superLikeBean") as? SuperLikeInfoBean ?: return
        targetUserIdEcpt = arguments?.getString("targetUserIdEcpt") ?: return
        val tvPrice = requireView().findViewById<TextView>(R.id.c_ct_price_text)
        tvPrice?.text = superLikeBean.desc
        val imageView = requireView().findViewById<ImageView>(R.id.c_ct_gift_image)
        Glide.with(imageView)
            .load(superLikeBean.giftPicUrl)
            .transform(GlideRoundTransform(10, true, true, true, true))
            .into(imageView)

        // Picks the first message before any click, so current is normally set by the time send is
        // tapped.
        randomContent(superLikeBean)

        // Loads the image as a Drawable into a custom target and sets it as the ConstraintLayout's
        // background, because the target view is not an ImageView.
        Glide.with(requireView().findViewById<ConstraintLayout>(R.id.c_ct_bg_super_like)).load("https://img.cdn.example/app-source-prod/app-1/38/c_ct_super_like_bg.png")
            .into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    requireView().findViewById<ConstraintLayout>(R.id.c_ct_bg_super_like)?.background = resource
                }
            })
        requireView().findViewById<ImageView>(R.id.c_ct_send_super_question)?.setOnClickListener {
            // Member is 1 for VIP, else 2 if the user has a fly package, else 0; VIP wins when
            // both are true. The same expression is used in all four tracked handlers.
            RingAnalyticsV2.getInstance().onEvent(
                "clk", "Superlike_Question", mutableMapOf<String, Any>(
                    "Member" to (if (DataCenter.getVIP()) 1 else if (DataCenter.getHasFlyPackage()) 2 else 0)
                )
            )
            jump2Introduce(superLikeBean)
        }
        requireView().findViewById<ImageView>(R.id.c_ct_gift_image)?.setOnClickListener {
            RingAnalyticsV2.getInstance().onEvent(
                "clk", "Superlike_Preview", mutableMapOf<String, Any>(
                    "Member" to (if (DataCenter.getVIP()) 1 else if (DataCenter.getHasFlyPackage()) 2 else 0)
                )
            )
            jump2Introduce(superLikeBean)
        }
        requireView().findViewById<TextView>(R.id.c_ct_gift_text_change)?.setOnClickListener {
            RingAnalyticsV2.getInstance().onEvent(
                "clk", "Superlike_Text", mutableMapOf<String, Any>(
                    "Member" to (if (DataCenter.getVIP()) 1 else if (DataCenter.getHasFlyPackage()) 2 else 0)
                )
            )
            // Draws again from the whole list, so the same message can come back, and with one
            // item it always does.
            randomContent(superLikeBean)
        }
        requireView().findViewById<ImageView>(R.id.c_ct_send_super_close)?.setOnClickListener { dismissAllowingStateLoss() }
        requireView().findViewById<TextView>(R.id.c_ct_send_super_like)?.setOnClickListener {
            RingAnalyticsV2.getInstance().onEvent(
                "clk", "Superlike_Send", mutableMapOf<String, Any>(
                    "Member" to (if (DataCenter.getVIP()) 1 else if (DataCenter.getHasFlyPackage()) 2 else 0)
                )
            )
            sendSuperLike()
        }
    }

    private fun jump2Introduce(superLikeBean: SuperLikeInfoBean) {
        // Shows the introduce dialog on the top resumed activity rather than on this fragment's
        // host. It is skipped if that activity is not a FragmentActivity or is finishing.
        val activity = AppListenerHelper.getTopResumedActivity() as? FragmentActivity ?: return
        if (GlideUtils.isActivityFinished(activity)) return
        SuperLikeIntroduceDialog.newInstance(superLikeBean.explainPicUrl, superLikeBean.explainVideoUrl).show(activity.supportFragmentManager, "SuperLikeIntroduceDialog")
    }

    private fun randomContent(it: SuperLikeInfoBean) {
        if (ListUtils.isEmpty(it.contentList)) {
            return
        }
        // The bound is the list size, so with 4 messages i falls in 0 to 3. getOrNull keeps the
        // lookup from throwing if the index is out of range.
        val i = random.nextInt(it.contentList?.size ?: 0)
        current = it.contentList?.getOrNull(i)
        requireView().findViewById<TextView>(R.id.c_ct_gift_text)?.text = current?.content
    }

    private fun sendSuperLike() {
        // Nothing is sent until randomContent has picked a message.
        val current = this.current ?: return
        if (targetUserIdEcpt.isNullOrEmpty()) return
        ChatApiService.sendSuperLike(targetUserIdEcpt ?: "", current.id ?: "", object : IHttpCallback<String?> {
            override fun onNext(t: String?) {
                // On success, the toast shows the string returned by the server, and the dialog
                // then closes.
                ToastUtils.show(t)
                dismissAllowingStateLoss()
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                // The server's error message is always shown first. Code 10003 adds a second toast
                // and opens the subscription H5 page; 10004 opens the recharge page. Any other
                // code only shows the toast, and the dialog stays open in every error case.
                ToastUtils.show(errorMsg)
                when (errorCode) {
                    10003 -> {
                        ToastUtils.show("成为超级星人，可使用超级喜欢功能")
                        val params = HashMap<String, String?>()
                        params["sourceCode"] = "07007"
                        RingRouter.instance().build("/H5/H5Activity")
                            .withString(
                                "url", H5Helper.buildUrl(
                                    Const.BASE_H5_URL + "account/#/vip/subscribe?viewport=cover&scene=profile&invisibleLoad=1",
                                    params
                                )
                            )
                            .withBoolean("isShare", false).navigate()
                    }
                    10004 -> {
                        val event = ReChargeEvent()
                        event.sourceCode = "0331"
                        event.payStatus = 3
                        event.pauseAudio = true
                        PayKit.openRechargePage(event)
                    }
                    else -> {
                    }
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

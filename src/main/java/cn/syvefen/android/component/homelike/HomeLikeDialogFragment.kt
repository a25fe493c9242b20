/*
 * Shows a centered, dimmed dialog that closes on an outside touch, built from one HomeLikeData
 * passed through the fragment arguments. newInstance stores the data under the "data" key and
 * initView reads it back, so the fragment must be created through newInstance. initView picks the
 * top banner by singleLike, shows the unlock title only when hasUnlock is false, puts the current
 * user's avatar on the right and the target's on the left, and wires the main button by clickType.
 * A tap on the main button or on the close icon dismisses the dialog.
 */
package cn.syvefen.android.component.homelike

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.HeadHelperService
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.utils.ext.gone
import cn.syvefen.lib.utils.ext.visiable
import com.bumptech.glide.Glide
import com.quarolor.ringglide.transform.GlideRoundTransform
import com.syvefen.android.client.component.middle.platform.R

class HomeLikeDialogFragment : BaseKotlinDialogFragment() {

    companion object {
        fun newInstance(data: HomeLikeData): HomeLikeDialogFragment {
            val bundle = Bundle()
            bundle.putSerializable("data", data)
            val fragment = HomeLikeDialogFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_home_like
    }

    override fun initView() {
        // If the "data" entry is missing, this cast of a null value to a non-null type throws.
        val targetData = arguments?.getSerializable("data") as HomeLikeData
        val tvTitle: TextView = mRootView.findViewById(R.id.tv_title)
        val tvContent: TextView = mRootView.findViewById(R.id.tv_content)
        val tvButton: TextView = mRootView.findViewById(R.id.tv_button)
        val dialogFlToPushSetting: View = mRootView.findViewById(R.id.dialog_fl_to_push_setting)
        val ivClose: ImageView = mRootView.findViewById(R.id.iv_close)
        val topBg: ImageView = mRootView.findViewById(R.id.top_bg)
        val rightImg: RingAvatarView = mRootView.findViewById(R.id.right_img)
        val leftImg: RingAvatarView = mRootView.findViewById(R.id.left_img)
        val tvTitleUnlock: TextView = mRootView.findViewById(R.id.tv_title_unlock)

        // The two branches differ only in the drawable: the single-like banner or the each-like
        // banner, with the same rounding transform.
        if (targetData.singleLike) {
            // Glide loads run only while the fragment is attached to an activity; otherwise the
            // banner is left unset.
            activity?.let {
                Glide.with(it)
                    .load(R.drawable.c_mid_bg_home_like_single_top)
                    .transform(GlideRoundTransform(16, true, true, false, false))
                    .into(topBg)
            }
        } else {
            activity?.let {
                Glide.with(it)
                    .load(R.drawable.c_mid_bg_home_like_each_top)
                    .transform(GlideRoundTransform(16, true, true, false, false))
                    .into(topBg)
            }
        }

        if (targetData.hasUnlock) {
            tvTitleUnlock.gone()
        } else {
            tvTitleUnlock.visiable()
        }

        (RingRouter.instance().service(HeadHelperService::class.java) as HeadHelperService?)!!.setNewAvatar(
            rightImg,
            DataCenter.getUser().avatarName,
            DataCenter.getUser().avatarBgColor
        )
        // TextUtils.isEmpty treats both null and "" as empty. In either case the target gets a
        // name-and-color avatar from HeadHelperService. Otherwise its image URL is loaded and
        // circle-cropped.
        if (TextUtils.isEmpty(targetData.targetImgUrl)) {
            (RingRouter.instance().service(HeadHelperService::class.java) as HeadHelperService?)!!.setNewAvatar(
                leftImg,
                targetData.avatarName,
                targetData.avatarBgColor
            )
        } else {
            activity?.let {
                Glide.with(it)
                    .load(targetData.targetImgUrl)
                    .circleCrop()
                    .into(leftImg)
            }
        }

        tvTitle.text = targetData.title
        tvContent.text = targetData.content
        tvButton.text = targetData.buttonName
        // The whole dialog_fl_to_push_setting container is the click target, not just the button
        // text.
        dialogFlToPushSetting.setOnClickListener {
            // Value 1 logs a chat click and opens the conversation with userIdEcpt. Value 2 logs a
            // go click and opens an H5 page. Any other value only dismisses.
            when (targetData.clickType) {
                1 -> {
                    trackClickHomeTAMain_LikeEachChat()
                    RingRouter.instance()
                        .build("/chat/conversationActivity")
                        .withString("userIdEcpt", targetData.userIdEcpt)
                        .navigate()
                }
                2 -> {
                    trackClickHomeTAMain_LikeEachGo()
                    val map: MutableMap<String?, String?> = HashMap()
                    // The sourceCode entry goes to H5Helper.buildUrl together with the
                    // SUPER_STAR_LIKE address to form the page URL.
                    map["sourceCode"] = "0600031"
                    RingRouter.instance().route("/H5/H5Activity")
                        .withString("url", H5Helper.buildUrl(Const.H5URL.SUPER_STAR_LIKE, map))
                        .withBoolean("isShare", false)
                        .navigate()
                }
                else -> {}
            }
            // Runs after whichever branch was taken, so every tap on the button closes the dialog.
            dismiss()
        }
        ivClose.setOnClickListener { dismiss() }
    }

    override fun canceledOnTouchOutside(): Boolean {
        return true
    }

    override fun dimAmount(): Float {
        return 0.7f
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    /**
     * 你喜欢对方并且双向在一起的弹窗中，点击”前往开启“
     */
    fun trackClickHomeTAMain_LikeEachGo() {
        // VIP status wins over the fly package. A user who is VIP and also has the package reports
        // 1, a package-only user reports 2, and everyone else reports 0.
        val memberLevel: Int = if (DataCenter.getVIP()) {
            //会员
            1
        } else {
            if (DataCenter.getHasFlyPackage()) {
                //飞行礼包
                2
            } else {
                0//非会员
            }
        }
        val map: MutableMap<String?, Any?> = HashMap()
        map["Member"] = memberLevel
        // Logged as a "clk" event whose only attribute is Member.
        RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_LikeEachGo", map)
    }

    /**
     * 你喜欢对方并且双向在一起的弹窗中，点击”立即聊天“
     */
    fun trackClickHomeTAMain_LikeEachChat() {
        // The event is sent with an empty attribute map.
        val map = HashMap<String?, Any?>()
        RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_LikeEachChat", map)
    }
}

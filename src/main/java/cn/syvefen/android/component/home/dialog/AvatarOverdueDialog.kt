/*
 * Shows a bottom sheet that compares the expired avatar with the one in use. initView fills the
 * views from the OverdueAvatarInfo given at construction. The left button only closes the sheet.
 * The right button closes it, opens the renewal route when one exists, and records a click event.
 * The sheet spans the full width, and its height scales with screen width.
 */
package cn.syvefen.android.component.home.dialog

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.daldedex.android.utils.MateScreenUtil
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.android.client.component.middle.platform.base.BaseBottomSheetDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.api.bean.OverdueAvatarInfo
import cn.syvefen.android.component.home.databinding.CUsrAvatarOverdueDialogBinding
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils
import cn.syvefen.android.utils.HeadHelper
import java.util.HashMap

/**
 * @Description 头像过期
 */
class AvatarOverdueDialog(private val entity: OverdueAvatarInfo) : BaseBottomSheetDialogFragment() {

    lateinit var binding: CUsrAvatarOverdueDialogBinding

    override fun getLayoutId(): Int = R.layout.c_usr_avatar_overdue_dialog

    override fun initView() {
        // Each view is looked up on the nullable root. A view that is missing is simply skipped by
        // the safe calls that follow, rather than failing.
        val  title: TextView? = mRootView?.findViewById(R.id.title)
        val  ivLeft: MateImageView? = mRootView?.findViewById(R.id.ivLeft)
        val  leftTag: TextView? = mRootView?.findViewById(R.id.leftTag)
        val  ivRight: MateImageView? = mRootView?.findViewById(R.id.ivRight)
        val  rightTag: TextView? = mRootView?.findViewById(R.id.rightTag)
        val  desc: TextView? = mRootView?.findViewById(R.id.desc)
        val  btnLeft: View? = mRootView?.findViewById(R.id.btnLeft)
        val  btnRight: View? = mRootView?.findViewById(R.id.btnRight)

        title?.text = this.entity.title
        // The left image shows the replaced (expired) avatar under the overdue tag, and the right
        // shows the avatar in use under the default tag. A null avatar passes an empty name to the
        // URL helpers.
        ivLeft?.load(CDNSwitchUtils.preHandleUrl(HeadHelper.getAvatarUrl(this.entity.replacedAvatar?.avatarName ?: "")))
        leftTag?.text = context?.getString(R.string.c_usr_avatar_overdue_tag)
        ivRight?.load(CDNSwitchUtils.preHandleUrl(HeadHelper.getAvatarUrl(this.entity.usingAvatar?.avatarName ?: "")))
        rightTag?.text = context?.getString(R.string.c_usr_avatar_tag_default)

        desc?.text = this.entity.description

        btnLeft?.setOnClickListener {
            dismiss()
        }
        btnRight?.setOnClickListener {
            // The sheet is dismissed before any navigation, so the dismiss listener set by the
            // window task fires even when routing follows.
            dismiss()
            // An empty or null renewal URL skips navigation, but the click event is still
            // recorded.
            if (!TextUtils.isEmpty(this.entity.renewalUrl)) {
                RingRouter.instance()
                    .build(this.entity.renewalUrl)
                    .navigate()
            }

            val params: MutableMap<String, Any> = HashMap<String, Any>()
            // When there is no replaced avatar, the event is sent with an empty sku_id.
            val skuId = this.entity.replacedAvatar?.bizId ?: ""
            params["sku_id"] = skuId
            PlatformUBTRecorder.onEvent("clk", "expire_pop_click", params)
        }
    }

    override fun getTopLineColorResId(): Int {
        return R.color.c_usr_me_top_bar
    }

    override fun getBackgroundColorResId(): Int {
        return R.color.color_s_00
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        // The height is the width of one of two items between three 32dp gaps, plus 212dp. For
        // example, at density 3 on a 1080px screen: (1080 - 96*3)/2 = 396, and 396 + 636 = 1032px,
        // using integer division.
        val itemWidth = (MateScreenUtil.getScreenWidth() - MateScreenUtil.dp2px(32f) * 3) / 2
        return itemWidth + MateScreenUtil.dp2px(212f)
    }
}

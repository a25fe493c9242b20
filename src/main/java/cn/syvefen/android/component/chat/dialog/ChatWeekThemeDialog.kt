/*
 * Centered dialog with a 0.6 dim that shows a weekly theme card with a title, an optional image
 * and a bottom text. All of these are read from the WeekThemeDialogBean passed to newInstance. The
 * bean travels in the fragment arguments under the key "info", so initView reads it back from
 * there. A missing or wrong-typed value leaves the texts empty. Building the view also logs an
 * exposure event.
 */
package cn.syvefen.android.component.chat.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import cn.syvefen.android.chat.utils.NavigationBarUtils
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.WeekThemeDialogBean
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.basic.utils.ScreenUtils
import com.bumptech.glide.Glide
import com.quarolor.ringglide.transform.GlideRoundTransform

class ChatWeekThemeDialog : BaseKotlinDialogFragment() {

    companion object {
        fun newInstance(info: WeekThemeDialogBean): ChatWeekThemeDialog {
            val args = Bundle()
            args.putSerializable("info", info)
            val fragment = ChatWeekThemeDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.c_ct_dialog_theme_week

    override fun initView() {
        super.initView()
        val bean = arguments?.getSerializable("info") as? WeekThemeDialogBean
        mRootView.findViewById<TextView>(R.id.title)?.run {
            text = bean?.title
        }
        // The image request is skipped for a null or empty URL, leaving the image view as laid
        // out.
        if (!TextUtils.isEmpty(bean?.img)) {
            mRootView.findViewById<ImageView>(R.id.bingo_image)?.run {
                Glide.with(this@ChatWeekThemeDialog)
                    .asBitmap().load(bean?.img)
                    .transform(GlideRoundTransform(12))
                    .into(this)
            }
        }
        mRootView.findViewById<TextView>(R.id.des_text)?.run {
            text = bean?.bottomContent
        }
        RingAnalyticsV2.getInstance().onEvent("exp", "bonus_window_show", hashMapOf())
        // Bottom padding lifts the content above the navigation bar plus 124dp. For example, a
        // 48px bar on a density-2 screen gives 48 + 248 = 296px.
        mRootView.setPadding(0, 0, 0, NavigationBarUtils.navigationBarHeight() + ScreenUtils.dpToPx(124f).toInt())
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun dimAmount(): Float {
        return 0.6f
    }

    override fun windowMode(): Int {
        return 4
    }
}

/*
 * Centered dialog that shows a campaign result passed in as a serializable bean: its title, a
 * description that may carry a tappable section, a button that opens the notice list, and a close
 * icon. newInstance stores the bean under the INFO key, and initView reads it back under the same
 * key. When no bean is present, no view is filled and neither button gets a listener. The tappable
 * section leads to the campaign detail H5 page through goCampaignDetail.
 */
package cn.syvefen.android.component.chat.dialog

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.common.Trustee
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.CampaignResultBean
import cn.syvefen.android.square.post.input.RingSmileUtils
import cn.syvefen.android.square.post.input.span.ClickSpan
import cn.syvefen.lib.basic.utils.SPUtils
import com.bumptech.glide.request.RequestOptions
import com.quarolor.ringglide.transform.GlideRoundTransform

class CampaignReminderDialog : BaseKotlinDialogFragment() {
    private var result: CampaignResultBean? = null

    companion object {
        private const val INFO = "info"
        private const val START_TAG = "<et>"
        private const val END_TAG = "</et>"

        fun newInstance(info: CampaignResultBean): CampaignReminderDialog {
            val fragment = CampaignReminderDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(INFO, info)
                }
            }
            return fragment
        }
    }

    private fun getOptions(): RequestOptions {
        return RequestOptions()
                .centerCrop()
                .transform(GlideRoundTransform(16, true, true, false, false))
    }

    override fun getLayoutId(): Int = R.layout.c_ct_dialog_activity_reminder

    override fun initView() {
        super.initView()
        result = arguments?.getSerializable("info") as CampaignResultBean?
        if (SPUtils.getBoolean(cn.syvefen.android.square.R.string.sp_night_mode)) {
            mRootView.findViewById<ImageView>(R.id.topImg).alpha = 0.3f
        }
        result?.let {
            mRootView.findViewById<TextView>(R.id.title).text = it.title
            // An empty or null description leaves the desc view untouched.
            if (!TextUtils.isEmpty(it.context)) {
                // Only text containing the <et> start tag goes through span handling; anything
                // else is shown as plain text.
                if (it.context?.contains(START_TAG) == true) {
                    // LinkMovementMethod is what lets spans in a TextView receive taps, so it is
                    // set before the spanned text is assigned.
                    mRootView.findViewById<TextView>(R.id.desc).movementMethod = LinkMovementMethod()
                    var builder = SpannableStringBuilder(it.context)
                    // The builder and both tags go to RingSmileUtils.getTagSpannable together with
                    // a ClickSpan that opens the campaign detail page. The helper's result
                    // replaces the builder.
                    builder = RingSmileUtils.getTagSpannable(builder, null, START_TAG, END_TAG, object : ClickSpan() {
                        override fun onClick(widget: View) {
                            super.onClick(widget)
                            goCampaignDetail()
                        }
                    }, false)
                    mRootView.findViewById<TextView>(R.id.desc).text = builder
                } else {
                    mRootView.findViewById<TextView>(R.id.desc).text = it.context
                }

            }
            mRootView.findViewById<TextView>(R.id.clickBtn).setOnClickListener {
                // The activity class is looked up from the router node, and the dialog is
                // dismissed right after the launch.
                val intent = Intent(context, Trustee.instance().getRouterNode("/notice/NewNoticeListActivity").target)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                dismiss()
            }
            mRootView.findViewById<ImageView>(R.id.img_close).setOnClickListener {
                dismiss()
            }
        }
    }

    private fun goCampaignDetail() {
        RingRouter.instance()
                .route("/H5/H5Activity")
                .withString("url", H5Helper.buildUrl(Const.H5URL.CAMPAIGN_DETAIL, null))
                .withBoolean("isShare", false)
                .navigate()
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

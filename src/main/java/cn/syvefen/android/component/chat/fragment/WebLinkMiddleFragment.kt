/*
 * Shows one of three link panels, chosen by an integer state and a link string passed in through
 * the fragment's arguments. newInstance packs both values into a Bundle, initView reads them back
 * into webState and webLink, and onViewCreated picks a panel and wires its views from those
 * fields. The close icon and the visit button both finish the fragment, with a guard against
 * repeated taps. The visit path first routes to the H5 page with the link.
 */
package cn.syvefen.android.component.chat.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.lib.basic.utils.ClipboardUtil
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.setLastClickTime

import cn.quarolor.android.component.RingRouter

class WebLinkMiddleFragment : BaseKotlinFragment() {

    /**
     * A value of -1 matches no branch in onViewCreated. When no state is passed, no panel is shown
     * or hidden, and the title stays as the layout sets it.
     */
    private var webState: Int = -1
    internal var webLink: String? = null

    override fun initView() {
        // With null arguments both fields keep their defaults: webState is -1 and webLink is null.
        arguments?.let {
            webState = it.getInt("WEB_STATE", -1)
            webLink = it.getString("WEB_LINK")
        }
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_ct_fra_web_link_middle
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The confirm text is hidden in every state, so only the icon closes the fragment.
        view.findViewById<TextView>(R.id.tv_confirm).letGone()
        view.findViewById<ImageView>(R.id.fans_back).let { v ->
            v.setImageResource(R.drawable.c_ct_web_link_middle_close)
            // Ignore clicks within 500 ms of the previous one
            v.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - v.getLastClickTime() > 500L) {
                    v.setLastClickTime(currentTimeMillis)
                    finish()
                }
            }
        }

        // Each branch makes exactly one of the three panels visible and hides the other two. Any
        // other value, such as 3, falls through and changes nothing.
        when (webState) {
            0 -> {
                view.findViewById<ConstraintLayout>(R.id.webLinkSuccess).letVisible()
                view.findViewById<ConstraintLayout>(R.id.webLinkDoubt).letGone()
                view.findViewById<ConstraintLayout>(R.id.webLinkDanger).letGone()
                view.findViewById<TextView>(R.id.text_msg_title).text =
                        CornerStone.getContext().resources.getString(R.string.c_ct_ring_secure_center)
                view.findViewById<TextView>(R.id.tvVisit).let { v ->
                    // Ignore clicks within 500 ms of the previous one
                    v.setOnClickListener {
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - v.getLastClickTime() > 500L) {
                            v.setLastClickTime(currentTimeMillis)
                            // Routes with the link as url, isShare set to false and external_link
                            // set to true, then closes this fragment.
                            RingRouter.instance().build("/H5/H5Activity").withString("url", webLink)
                                    .withBoolean("isShare", false).withBoolean("external_link", true).navigate()
                            finish()
                        }
                    }
                }
                view.findViewById<TextView>(R.id.tvLink).setText(webLink)
            }
            1 -> {
                view.findViewById<ConstraintLayout>(R.id.webLinkSuccess).letGone()
                view.findViewById<ConstraintLayout>(R.id.webLinkDoubt).letVisible()
                view.findViewById<ConstraintLayout>(R.id.webLinkDanger).letGone()
                // Clears the title in this state, unlike states 0 and 2, which set it from a
                // string resource.
                view.findViewById<TextView>(R.id.text_msg_title).text = ""
                view.findViewById<TextView>(R.id.tvWebLinkDoubt).text = webLink
                // A long press copies the displayed text, which is read back from the view rather
                // than from webLink. It returns true to consume the event, so no click follows.
                view.findViewById<TextView>(R.id.tvWebLinkDoubt).setOnLongClickListener {
                    ClipboardUtil.copyToClipboard(context, view.findViewById<TextView>(R.id.tvWebLinkDoubt).text.toString() + "")
                    toast("链接已复制")
                    return@setOnLongClickListener true
                }
            }
            2 -> {
                view.findViewById<ConstraintLayout>(R.id.webLinkSuccess).letGone()
                view.findViewById<ConstraintLayout>(R.id.webLinkDoubt).letGone()
                view.findViewById<ConstraintLayout>(R.id.webLinkDanger).letVisible()
                view.findViewById<TextView>(R.id.text_msg_title).text =
                        CornerStone.getContext().resources.getString(R.string.c_ct_ring_warm_tip)
            }
        }
    }

    companion object {
        /**
         * Stores the state and link under the same keys that initView reads. If the keys differ,
         * initView leaves the defaults in place.
         */
        fun newInstance(webState: Int, link: String): WebLinkMiddleFragment {
            return WebLinkMiddleFragment().apply {
                arguments = Bundle().apply {
                    putInt("WEB_STATE", webState)
                    putString("WEB_LINK", link)
                }
            }
        }
    }
}

/*
 * Shows a horizontal, selectable list of gifts to send to a chat partner, built from arguments
 * packed by newInstance. initView reads those arguments, and initData then inflates the gift stub,
 * builds the adapter once, preselects a gift and wires the item listeners. updateStyleView keeps
 * the tip text, its colour, the tip icon and the background in step with the chosen gift. A parent
 * reads the current choice through getSelectLimitGift.
 */
package cn.syvefen.android.component.chat.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.adapter.LimitGiftAdapter
import cn.syvefen.android.component.chat.bean.LimitGiftInfo
import cn.syvefen.android.component.chat.bean.LimitGiftListInfo
import cn.syvefen.android.component.chat.dialog.LimitGiftDialog
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib_input.util.DensityUtil
import com.jude.easyrecyclerview.EasyRecyclerView
import com.syvefen.ringgift.dialog.GiftDynamicEffectDialog

class LimitGiftFragment : BaseKotlinFragment() {

    /**
     * Stays TYPE_ENJOY until initIntent reads the arguments; TYPE_AUTISTIC_CAN_NOT_SEND makes
     * initData build nothing, and TYPE_AUTISTIC_CAN_SEND only changes the fallback tip in
     * updateStyleView.
     */
    private var type = TYPE_ENJOY

    private var giftListInfo: LimitGiftListInfo? = null

    private var toChatUserIdEcpt: String? = null

    private var subMsg: String? = null

    private var mView: View? = null

    /**
     * Turned true by the stub's inflate listener, so a repeated initData does not call inflate()
     * again; a ViewStub can be inflated only once and then leaves the hierarchy.
     */
    private var isInflater: Boolean = false

    private val GIFT_DEFAILT_TIP = "今天找Ta的人有点多，送礼可以让Ta眼前一亮注意到你，Buff礼物更容易得到回复哦"

    private val AUTISTIC_TIP = "今天的我想静静，如果有重要的事想找我，请送个礼物表达诚意吧"

    private var mAdapter: LimitGiftAdapter? = null

    private var tvPush: TextView? = null

    override fun getRootLayoutRes(): Int {
        return R.layout.c_ct_fragment_limit_gift
    }

    /**
     * Null while no adapter exists, or when the adapter's selectIndex points outside its items.
     */
    fun getSelectLimitGift(): LimitGiftInfo? {
        return mAdapter?.let { it.getItemOrNull(it.selectIndex) }
    }

    override fun initData() {
        if (type == TYPE_AUTISTIC_CAN_NOT_SEND) {
            return
        }
        // A missing or empty gift list leaves the page unbuilt, with no adapter and no listeners.
        if (giftListInfo?.gifts == null || giftListInfo?.gifts?.size!! <= 0) return
        giftListInfo?.let {
            mRootView.findViewById<EasyRecyclerView>(R.id.mRvGift)
                .layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            mRootView.findViewById<EasyRecyclerView>(R.id.mRvGift).setClipToPadding(true)
            // Registered before the inflate() below, so the first inflation already sets
            // isInflater.
            mRootView.findViewById<ViewStub>(R.id.mNormalGift).setOnInflateListener { stub, inflated ->
                isInflater = true
            }
            if (!isInflater) {
                val view = mRootView.findViewById<ViewStub>(R.id.mNormalGift).inflate()
                view.visibility = View.VISIBLE
                mView = view
            }
            mView?.run {
                findViewById<ImageView>(R.id.c_ct_limit_gift_tip)?.run {
                    enjoyPromptClick(this, 1)
                }
            }
            // The adapter and the preselection are made only once; later initData calls keep the
            // user's current choice.
            if (mAdapter == null) {
                mAdapter = LimitGiftAdapter(R.layout.dialog_enjoy_gift_content, 1)
                mAdapter?.run {
                    // For example, limits [true, true, false, false] give index 2, the first
                    // usable gift after the limited run; with no such run the index is 1.
                    val selectIndex = getSelectIndex(it.gifts)
                    // An index inside the list is selected when its gift is not limited. Otherwise a
                    // list with a single gift is selected only when that gift is not limited.
                    if (it.gifts?.size!! > selectIndex && it.gifts!![selectIndex].giftLimit.not()) {
                        selectIndex(selectIndex)
                        updateStyleView(it.gifts?.get(selectIndex))
                    } else if (it.gifts != null && it.gifts?.size == 1 && it.gifts!![0]?.giftLimit!!.not()) {
                        selectIndex(0)
                        updateStyleView(it.gifts?.get(0))
                    }
                    setNewInstance(it.gifts)
                    mRootView.findViewById<EasyRecyclerView>(R.id.mRvGift).adapter = this@run
                    // Scrolls by 94dp for each item before the selected one, minus one, so one
                    // earlier item stays in view; selectIndex 3 scrolls 188dp.
                    if (selectIndex >= 1) {
                        (mRootView.findViewById<EasyRecyclerView>(R.id.mRvGift).recyclerView.scrollBy(
                            (DensityUtil.dp2px(94f) * (selectIndex - 1)),
                            0
                        ))
                    }
                }
            }
            initListener()
        }
    }

    /**
     * Walks from the last gift back to the first and stops at the last limited gift that is
     * followed by an unlimited one, returning that follower's index. Null, empty or all-unlimited
     * lists return 1.
     */
    private fun getSelectIndex(giftList: ArrayList<LimitGiftInfo>?): Int {
        var canUseIndex = 1
        giftList?.let {
            for (i in (giftList.size - 1) downTo 0) {
                if (it[i].giftLimit && i < (giftList.size - 1) && !it[i + 1].giftLimit) {
                    canUseIndex = i + 1
                    break
                }
            }
        }
        return canUseIndex
    }

    /**
     * 点击提示图标时，由父弹窗展示对应的礼物提示
     */
    private fun enjoyPromptClick(ivTitlePrompt: View, prompt: Int) {
        ivTitlePrompt.setOnClickListener {
            // Clicks do nothing unless the parent fragment is a LimitGiftDialog.
            when (parentFragment) {
                is LimitGiftDialog -> {
                    (parentFragment as LimitGiftDialog).showPremiumGiftPrompt(prompt)
                }
            }
        }
    }

    private fun initListener() {
        mAdapter?.run {
            // Only these two child views reach the child click listener below.
            addChildClickViewIds(R.id.img_play, R.id.iv_selected)
            setOnItemChildClickListener { _, view, p ->
                if (view.id == R.id.img_play) {
                    this.getItemOrNull(p)?.let {
                        playGiftAnimation(it)
                        PlatformUBTRecorder.onClickEvent("ChatDetail_GiftPreview",
                            "GiftID", it.itemIdentity)
                    }
                } else if (view.id == R.id.iv_selected) {
                    this.getItemOrNull(p)?.run {
                        // A limited gift cannot be chosen; the toast shows and the previous
                        // selection and style stay as they were.
                        if (this.giftLimit) {
                            ToastUtils.show("这个礼物Ta收到很多了呢，换个礼物试试吧")
                            return@setOnItemChildClickListener
                        }
                        selectIndex(p)
                        updateStyleView(this)
                        tvPush?.run {
                            // Position 0 gets the grey push icon, every other position the normal
                            // one.
                            if (p == 0) {
                                setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    0,
                                    R.drawable.c_ct_icon_enjoy_push_grey,
                                    0,
                                    0
                                )
                            } else {
                                setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    0,
                                    R.drawable.c_ct_icon_enjoy_push,
                                    0,
                                    0
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    private fun playGiftAnimation(gift: LimitGiftInfo) {
        // Shown through childFragmentManager, so the preview dialog belongs to this fragment.
        GiftDynamicEffectDialog.newInstance(gift).show(childFragmentManager, "")
    }

    /**
     * A null info or a gift without a style shows the type's fallback tip in grey and hides the
     * tip icon and the background. A styled gift shows its vipNotice with the icon and background
     * visible, in white only when giftShowType is 2.
     */
    private fun updateStyleView(info: LimitGiftInfo?) {
        val giftStyle = info?.giftStyle
        if (giftStyle == null) {
            var noGiftTip = GIFT_DEFAILT_TIP
            if (type == TYPE_AUTISTIC_CAN_SEND) {
                noGiftTip = AUTISTIC_TIP
            }
            mView?.findViewById<TextView>(R.id.tv_content)?.text = noGiftTip
            mView?.findViewById<TextView>(R.id.tv_content)?.setTextColor(Color.parseColor("#888888"))

            mView?.findViewById<ImageView>(R.id.c_ct_limit_gift_tip)?.visibility = View.GONE

            mRootView?.findViewById<ImageView>(R.id.c_ct_limit_gift_bg)?.visibility = View.GONE

        } else {
            mView?.findViewById<TextView>(R.id.tv_content)?.text = giftStyle.vipNotice
            mView?.findViewById<ImageView>(R.id.c_ct_limit_gift_tip)?.visibility = View.VISIBLE
            if (info?.giftShowType == 2) {
                mView?.findViewById<TextView>(R.id.tv_content)
                    ?.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                mView?.findViewById<TextView>(R.id.tv_content)
                    ?.setTextColor(Color.parseColor("#888888"))
            }
            mRootView?.findViewById<ImageView>(R.id.c_ct_limit_gift_bg)?.visibility = View.VISIBLE
        }
    }

    override fun initView() {
        initIntent()
    }

    private fun initIntent() {
        val params = arguments
        if (params != null) {
            type = params.getInt(KEY_TYPE)
            // Yields null when the key is absent, which initData then treats as an empty list.
            giftListInfo = params.getSerializable(KEY_DATA) as LimitGiftListInfo?
            toChatUserIdEcpt = params.getString(KEY_USERID)
            subMsg = params.getString(KEY_SUB_MSG)
        }
    }

    companion object {
        //热爱的id为1
        const val TYPE_ENJOY = 1

        //小Ta的状态-小Ta内耗呢，请轻声细语
        const val TYPE_AUTISTIC_CAN_SEND = 5

        //        小Ta的状态-小Ta想独处，现在无法发送消息给Ta
        const val TYPE_AUTISTIC_CAN_NOT_SEND = 6

        const val KEY_TYPE = "type"
        const val KEY_DATA = "dataList"
        const val KEY_USERID = "toChatUserIdEcpt"
        const val KEY_SUB_MSG = "subMsg"

        /**
         * Packs every value under the keys initIntent reads back; the Bundle lets the fragment
         * keep its data when the system recreates it.
         */
        fun newInstance(
            data: LimitGiftListInfo?,
            type: Int,
            toChatUserIdEcpt: String?,
            subMsg: String?,
        ): LimitGiftFragment {
            val args = Bundle()
            val fragment = LimitGiftFragment()
            args.putSerializable(KEY_DATA, data)
            args.putInt(KEY_TYPE, type)
            args.putString(KEY_USERID, toChatUserIdEcpt)
            args.putString(KEY_SUB_MSG, subMsg)
            fragment.arguments = args
            return fragment
        }
    }

}

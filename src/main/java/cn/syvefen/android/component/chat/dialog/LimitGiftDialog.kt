/*
 * Shows a bottom-anchored dialog that cannot be cancelled, which offers gifts to send in a chat
 * whose messaging is limited. newInstance packs the recipient id and a ChatLimitModel into
 * arguments, and initView reads them back to fill the title and upgrade text. Unless the model
 * type is 6, initView then loads a gift style config: a downloaded JSON file, or the bundled asset
 * when that fails. convertStyleConfig stores the styles and only then requests the gift list, so
 * the styles are ready when each gift is tagged. The gifts feed a one-page ViewPager2 of
 * LimitGiftFragment, and the send button passes the selected gift to the OnStartGiftSendListener.
 */
package cn.syvefen.android.component.chat.dialog

import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.api.superstar.SuperApiService
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.bean.RightInfo
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.adapter.AutoLoopCarouselAdapter
import cn.syvefen.android.component.chat.api.ChatUserService
import cn.syvefen.android.component.chat.api.ImApiService
import cn.syvefen.android.component.chat.bean.LimitGiftInfo
import cn.syvefen.android.component.chat.bean.LimitGiftListInfo
import cn.syvefen.android.component.chat.bean.LimitGiftStyleInfo
import cn.syvefen.android.component.chat.fragment.LimitGiftFragment
import cn.syvefen.android.component.chat.utils.AssetsHelper
import cn.syvefen.android.component.chat.utils.ConcernAlertUtils
import cn.syvefen.android.component.chat.utils.DownloadFileHelper
import cn.syvefen.android.component.chat.widget.AutoLoopCarouselView
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.common.bean.ChatLimitModel
import cn.syvefen.android.lib.common.utils.CrashInfoCollectUtil
import cn.syvefen.android.lib.common.utils.DownloadUtils
import cn.syvefen.android.lib.common.utils.log.SWarner
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.task.MateRunnable
import cn.syvefen.lib.storage.helper.PathHelper
import cn.syvefen.lib.utils.util.MD5Util
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.syvefen.ringgift.bean.GiftInfo
import com.syvefen.ringgift.track.GiftTrack
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import io.github.lizhangqu.coreprogress.ProgressUIListener
import java.io.File

/**
 * 私聊消息限制弹框
 */
class LimitGiftDialog: BaseKotlinDialogFragment() {

    /**
     * Style per giftShowType; convertStyleConfig fills only keys 1 and 2, so a gift with any other
     * show type gets a null style.
     */
    private var mStyleConfig: HashMap<Int, LimitGiftStyleInfo>? = null
    /**
     * While this is null, pressing send does nothing.
     */
    private var startListener: OnStartGiftSendListener? = null
    private var chatLimitModel: ChatLimitModel? = null
    private var pageAdapter: LimitGiftPagerAdapter? = null
    /**
     * Set to true by the ViewStub inflate listener, so the prompt stub is inflated once and later
     * calls only show the view again.
     */
    private var isInflater = false
    /**
     * Pixel sizes worked out from 8dp and 6dp in initPremiumGiftPromptPager.
     */
    private var selectIndicatorSize = 0
    private var unSelectIndicatorSize = 0
    private var mAutoLoopCarouselAdapter: AutoLoopCarouselAdapter? = null
    private var mAutoLoopCarouselView: AutoLoopCarouselView? = null
    private var mPremiumGiftView: View? = null
    /**
     * Read from shared preferences in initView; chooses the night or day set of carousel images.
     */
    private var isNight = false
    private var inAnimator = false

    /**
     * Filled from arguments in initView; while it is null, getGiftService sends no request.
     */
    @JvmField
    var toChatUserIdEcpt: String? = null

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    /**
     * Together with setCancelable(false) in initView, back presses and outside touches leave the
     * dialog open; the cancel button is the way out.
     */
    override fun isCancelable(): Boolean {
        return false
    }
    override fun canceledOnTouchOutside(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return cn.syvefen.android.component.chat.R.layout.c_ct_dialog_send_gift
    }

    override fun windowMode(): Int {
        return 1
    }


    override fun windowAnimation(): Int {
        return cn.syvefen.android.component.chat.R.style.dialog_translate_animation
    }

    /**
     * Every step after the argument read runs inside chatLimitModel?.run, so a missing model
     * leaves the dialog with its layout defaults and loads no gifts.
     */
    override fun initView() {
        super.initView()
        setCancelable(false)
        val arguments = arguments
        // These keys must match the ones written in newInstance.
        toChatUserIdEcpt = arguments?.getString("toChatUserIdEcpt")
        chatLimitModel = arguments?.getSerializable("chatLimitModel") as ChatLimitModel?
        chatLimitModel?.run {
            isNight = SPUtils.getBoolean(cn.syvefen.android.component.chat.R.string.sp_night_mode)
            // With no extMsg, or for type 6, the upgrade button is hidden and shrunk to 1dp
            // height; otherwise it shows extMsg.
            if (TextUtils.isEmpty(extMsg) || type == 6) {
                mRootView.findViewById<View?>(cn.syvefen.android.component.chat.R.id.tv_startvip)?.visibility = View.GONE
                mRootView.findViewById<TextView>(cn.syvefen.android.component.chat.R.id.tv_startvip)?.height = Dp2pxUtils.dip2px(1f)
            } else {
                mRootView.findViewById<TextView>(cn.syvefen.android.component.chat.R.id.tv_startvip)?.text = extMsg

            }

            if (!TextUtils.isEmpty(msg)) {
                mRootView.findViewById<TextView>(cn.syvefen.android.component.chat.R.id.tv_title)?.text = msg
            }
            // Logs a popup exposure event for this limit type.
            GiftTrack.sendGiftChatPopupExpose(type)
            val tvStartVipView = mRootView.findViewById<TextView?>(cn.syvefen.android.component.chat.R.id.tv_startvip)
            // Opens the purchase flow with the source "chat_limit_dialog", then logs a click whose
            // tUid comes from the encrypted recipient id.
            tvStartVipView?.setOnClickListener(View.OnClickListener {
                ConcernAlertUtils.goSuperStar("chat_limit_dialog")
                val params: IPageParams = object : IPageParams {
                    override fun id(): String {
                        return "ChatDetail_Main"
                    }

                    override fun params(): Map<String, Any> {
                        val param = mutableMapOf<String, Any>()
                        param["tUid"] = DataCenter.genUserIdFromEcpt(toChatUserIdEcpt)
                        return param
                    }
                }
                PlatformUBTRecorder.onEvent("clk", "ChatDetail_SuperPurchase", params)
            })
            val flcancel = mRootView.findViewById<TextView?>(cn.syvefen.android.component.chat.R.id.fl_gift_off)
            // Cancelling also finishes the host activity, so leaving the dialog leaves the screen
            // behind it too.
            flcancel?.setOnClickListener(View.OnClickListener {
                dismiss()
                activity?.finish()
            })
            val flsend = mRootView.findViewById<TextView?>(cn.syvefen.android.component.chat.R.id.fl_gift_on)
            // This does nothing until getGiftService has built pageAdapter. The adapter has one
            // page, so currentItem is 0 and isAbove is sent as false.
            flsend?.setOnClickListener(View.OnClickListener {
                if (pageAdapter != null) {
                    // Returns null if the page fragment has not been created yet, and then no gift
                    // is sent.
                    val giftFragment = pageAdapter!!.getLimitGiftFragment(mRootView.findViewById<ViewPager2?>(cn.syvefen.android.component.chat.R.id.vpContent)?.currentItem ?: 0)
                    val gift = giftFragment?.getSelectLimitGift()
                    if (gift != null && startListener != null) {
                        startListener!!.onStartGiftSend(type, this@LimitGiftDialog, gift, mRootView.findViewById<ViewPager2?>(cn.syvefen.android.component.chat.R.id.vpContent)?.currentItem == 1)
                    }
                }
            })

            // Type 6 shows only the tips text; no config is loaded and no gifts are requested.
            if (type == 6) {
                flsend?.visibility = View.GONE
                mRootView.findViewById<TextView?>(cn.syvefen.android.component.chat.R.id.autistic_tips)?.visibility = View.VISIBLE
                mRootView.findViewById<View?>(cn.syvefen.android.component.chat.R.id.vpContent)?.visibility = View.GONE
            } else {
                mRootView.findViewById<View?>(cn.syvefen.android.component.chat.R.id.vpContent)?.visibility = View.VISIBLE
                mRootView.findViewById<TextView>(cn.syvefen.android.component.chat.R.id.autistic_tips)?.visibility = View.GONE
                loadConfigData()
            }
        }
    }

    /**
     * Tries the external cache dir, then the internal one, then "/"; the result always ends with a
     * slash so a file name can be appended.
     */
    private val localFilePath: String
        get() {
            var file: File? = null
            val context = CornerStone.getContext()
            file = PathHelper.getExternalCacheDir(context, "ring/cache")
            if (file == null) {
                val context1 = CornerStone.getContext()
                file = PathHelper.getCacheDir(context1, "ring/cache")
                if (file == null) {
                    return "/"
                }
            }
            return file.absolutePath + "/"
        }

    /**
     * Finds a dynamic resource by fixed ids and downloads it to a cache file named by
     * getCacheFileName. An empty file, a parse error or a download failure (the trailing lambda)
     * each fall back to the bundled asset. Each branch ends in convertStyleConfig, which starts
     * the gift request.
     */
    private fun loadConfigData() {
        val sources = RingResourcesManager.dynamic()
                .setGroupId("19")
                .setSubTypeId("187")
                .setSourceId("10144")
                .get()
        if (sources != null && !TextUtils.isEmpty(sources.sourceUrl)) {
            val filePath = localFilePath + getCacheFileName(sources.sourceUrl!!)
            DownloadUtils.download(sources.sourceUrl, filePath, false, object : ProgressUIListener() {
                // Progress is not shown.
                override fun onUIProgressChanged(numBytes: Long, totalBytes: Long, percent: Float, speed: Float) {}

                override fun onUIProgressFinish() {
                    val jsonContent = DownloadFileHelper.getFileContent(filePath)
                    // Empty content means there is nothing to parse, so the bundled config is
                    // used.
                    if (jsonContent.length == 0) {
                        convertStyleConfig(loadDefaultConfig())
                        return
                    }
                    try {
                        convertStyleConfig(JSON.parse(jsonContent.toString()) as JSONObject)
                    } catch (e: Throwable) {
                        // fall back to the bundled config when the downloaded one can't be used
                        convertStyleConfig(loadDefaultConfig())
                    }
                }
            }) { convertStyleConfig(loadDefaultConfig()) }
        } else {
            convertStyleConfig(loadDefaultConfig())
        }
    }

    /**
     * Returns the text from the first dot to the end, dot included, e.g. "a.json" gives ".json"
     * and "x.tar.gz" gives ".tar.gz"; empty or dotless input gives "".
     */
    fun getExtension(url: String): String {
        var str = url
        return if (TextUtils.isEmpty(str)) {
            ""
        } else {
            str = if (str.contains(".")) str.substring(str.indexOf(".")) else ""
            str
        }
    }

    /**
     * The same URL always gives the same name, so a new download of that URL writes over the
     * earlier cached file.
     */
    fun getCacheFileName(url: String): String? {
        return MD5Util.md5String(url) + getExtension(url)
    }

    /**
     * The cast throws ClassCastException if the asset's top-level JSON value is not an object.
     */
    internal fun loadDefaultConfig(): JSONObject {
        val fileJsons = AssetsHelper().getAssetsContent("limitgiftconfig.json")
        val result = JSON.parse(fileJsons)
        return result as JSONObject
    }

    /**
     * Reuses the map across calls and overwrites keys 1 and 2, each parsed from a JSON string
     * nested under that key. It calls getGiftService last, so the gift request starts only after
     * the styles are in place.
     */
    internal fun convertStyleConfig(content: JSONObject) {
        if (mStyleConfig == null) {
            mStyleConfig = HashMap<Int, LimitGiftStyleInfo>()
        }
        content.containsKey("1")
        val info: LimitGiftStyleInfo = JSON.parseObject<LimitGiftStyleInfo>(content.getString("1"), LimitGiftStyleInfo::class.java)
        mStyleConfig!![1] = info
        content.containsKey("2")
        val info1: LimitGiftStyleInfo = JSON.parseObject<LimitGiftStyleInfo>(content.getString("2"), LimitGiftStyleInfo::class.java)
        mStyleConfig!![2] = info1
        getGiftService()
    }


    private fun initListener() {
    }

    /**
     * Must be set before the user presses send, or the selected gift is dropped.
     */
    fun setOnStartGiftSenderListener(startListener: OnStartGiftSendListener) {
        this.startListener = startListener
    }

    /**
     * Records a gift-type click with the given event type as its value.
     */
    private fun clickEvent(eventType: String) {
        PlatformUBTRecorder.onClickEvent("ChatDetail_GiftType", "GiftType", eventType)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The first call inflates the prompt stub and builds the carousel; later calls only show the
     * view again. Either way the carousel then jumps to position.
     */
    fun showPremiumGiftPrompt(position: Int) {
        if (!isInflater) {
            val stubPromptText = mRootView.findViewById<ViewStub?>(cn.syvefen.android.component.chat.R.id.gift_prompt)
            // Flips isInflater so the stub, which can be inflated only once, is not inflated
            // again.
            stubPromptText?.setOnInflateListener { stub, inflated ->
                isInflater = true
            }
            mPremiumGiftView = stubPromptText?.inflate()
            if (mPremiumGiftView != null) {
                mPremiumGiftView?.visibility = View.VISIBLE
                initPremiumGiftPromptPager()
            }
        } else {
            if (mPremiumGiftView != null) {
                mPremiumGiftView?.visibility = View.VISIBLE
            }
        }
        mAutoLoopCarouselView?.setCurrentItem(position)
    }

    /**
     * Must run after the stub is inflated, because the carousel and back button are looked up
     * inside mPremiumGiftView.
     */
    private fun initPremiumGiftPromptPager() {
        selectIndicatorSize = Dp2pxUtils.dip2px(8f)
        unSelectIndicatorSize = Dp2pxUtils.dip2px(6f)
        val arr = ArrayList<String>()
        // Four image URLs, chosen by night mode, become the carousel pages.
        if (isNight) {
            arr.add("https://china-img.ringapp.cn/%E7%A7%81%E8%81%8A%E9%99%90%E6%B5%81chat-biz/%E7%A4%BC%E7%89%A9%E7%89%B9%E6%95%88/Frame%2077.png")
            arr.add("https://china-img.ringapp.cn/%E7%A7%81%E8%81%8A%E9%99%90%E6%B5%81chat-biz/%E7%A4%BC%E7%89%A9%E7%89%B9%E6%95%88/%E6%94%B6%E7%A4%BC%E6%8F%90%E9%86%92-%E5%A4%9C%E9%97%B4.png")
            arr.add("https://china-img.ringapp.cn/%E7%A7%81%E8%81%8A%E9%99%90%E6%B5%81chat-biz/%E7%A4%BC%E7%89%A9%E7%89%B9%E6%95%88/%E5%AF%B9%E8%AF%9D%E8%83%8C%E6%99%AF-%E5%A4%9C%E9%97%B4.png")
            arr.add("https://china-img.ringapp.cn/%E7%A7%81%E8%81%8A%E9%99%90%E6%B5%81chat-biz/%E7%A4%BC%E7%89%A9%E7%89%B9%E6%95%88/%E5%85%A8%E5%B1%8F%E5%8A%A8%E6%95%88-%E5%A4%9C%E9%97%B4.png")
        } else {
            arr.add("https://china-img.ringapp.cn/%E7%A7%81%E8%81%8A%E9%99%90%E6%B5%81chat-biz/%E7%A4%BC%E7%89%A9%E7%89%B9%E6%95%88/Frame%2075.png")
            arr.add("https://china-img.ringapp.cn/%E7%A7%81%E8%81%8A%E9%99%90%E6%B5%81chat-biz/%E7%A4%BC%E7%89%A9%E7%89%B9%E6%95%88/%E6%94%B6%E7%A4%BC%E6%8F%90%E9%86%92.png")
            arr.add("https://china-img.ringapp.cn/%E7%A7%81%E8%81%8A%E9%99%90%E6%B5%81chat-biz/%E7%A4%BC%E7%89%A9%E7%89%B9%E6%95%88/%E5%AF%B9%E8%AF%9D%E8%83%8C%E6%99%AF.png")
            arr.add("https://china-img.ringapp.cn/%E7%A7%81%E8%81%8A%E9%99%90%E6%B5%81chat-biz/%E7%A4%BC%E7%89%A9%E7%89%B9%E6%95%88/%E5%85%A8%E5%B1%8F%E5%8A%A8%E6%95%88.png")
        }

        mAutoLoopCarouselView = mPremiumGiftView?.findViewById(cn.syvefen.android.component.chat.R.id.vp_prompt)
        mAutoLoopCarouselAdapter = AutoLoopCarouselAdapter(context, arr)
        mAutoLoopCarouselView?.setAdapter(mAutoLoopCarouselAdapter)
        // Back hides the prompt and stops the carousel through destory, but keeps isInflater true,
        // so the next show reuses the same view.
        mPremiumGiftView?.findViewById<View>(cn.syvefen.android.component.chat.R.id.img_prompt_back)?.setOnClickListener {
            mPremiumGiftView?.visibility = View.GONE
            mAutoLoopCarouselView?.destory()
        }
    }

    /**
     * Requests the gift list for the recipient. On success it attaches styles and puts the list on
     * the pager. A failure is only logged, which leaves the pager empty, so send does nothing.
     */
    fun getGiftService() {
        toChatUserIdEcpt?.let {
            ImApiService.getV2GiftsList(it, object : SimpleHttpCallback<LimitGiftListInfo?>() {
                override fun onError(errCode: Int, errorMsg: String) {
                    super.onError(errCode, errorMsg)
                    SWarner.warnForNet(errCode, 100603002, "limit check gift get is failed")
                }

                override fun onNext(t: LimitGiftListInfo?) {
                    // The response can arrive after the dialog is detached; the update is skipped
                    // then, since the views and the fragment host are gone.
                    if (activity == null) {
                        return
                    }
                    if (t == null) {
                        return
                    }

                    if (t.gifts != null && t.gifts!!.size > 0) {
                        for (gift in t.gifts!!) {
                            // Gifts with giftShowType 0 or below keep whatever style they already
                            // had.
                            if (gift.giftShowType > 0) {
                                gift.giftStyle = mStyleConfig?.get(gift.giftShowType)
                            }
                        }
                    }
                    // Swiping is turned off, so the page changes only in code.
                    mRootView.findViewById<ViewPager2>(cn.syvefen.android.component.chat.R.id.vpContent)?.isUserInputEnabled = false
                    pageAdapter = LimitGiftPagerAdapter(t, this@LimitGiftDialog, toChatUserIdEcpt)
                    mRootView.findViewById<ViewPager2>(cn.syvefen.android.component.chat.R.id.vpContent)?.adapter = pageAdapter
                    initListener()
                }

            })
        }

    }

    /**
     * After the limit info request returns, checks the user's rights. Then, on an IO thread, it
     * stores the right flags in DataCenter and requests the gift list again, so the list matches
     * the new state.
     */
    private fun updateVipState() {
        ChatUserService.getLimitInfo(toChatUserIdEcpt, "10000", -1L, object : SimpleHttpCallback<ChatLimitModel?>() {
            override fun onNext(t: ChatLimitModel?) {
                SuperApiService.checkUserRight(object : SimpleHttpCallback<RightInfo>() {
                    override fun onNext(rightInfo: RightInfo?) {
                        // A null right result ends the chain without storing anything or reloading
                        // gifts.
                        if (rightInfo == null) return
                        LightExecutor.executeIO(object : MateRunnable("checkUserRight") {
                            override fun execute() {
                                DataCenter.putVIP(rightInfo.isSuperVIP)
                                DataCenter.putLeftDay(rightInfo.leftDay)
                                DataCenter.putRemainDay(rightInfo.remainDay)
                                DataCenter.putMyMeet(rightInfo.isHasMyMeet)
                                DataCenter.putHasFlyPackage(rightInfo.isHasFlyPackage)
                                getGiftService()
                            }
                        })
                    }
                })
            }
        })
    }

    /**
     * Called by the send button with the limit type, this dialog, the selected gift and the
     * isAbove flag.
     */
    interface OnStartGiftSendListener {
        fun onStartGiftSend(type: Int, baseDialog: BaseKotlinDialogFragment, gift: GiftInfo, isAbove: Boolean)
    }

    /**
     * Keeps each page fragment it creates in a SparseArray by position, so the send button can
     * reach the live fragment through getLimitGiftFragment.
     */
    inner class LimitGiftPagerAdapter(private val limitGiftListInfo: LimitGiftListInfo?, fragment: Fragment, private val toChatUserIdEcpt: String?) : FragmentStateAdapter(fragment) {
        private val fragments: SparseArray<LimitGiftFragment?> = SparseArray()
        override fun createFragment(position: Int): Fragment {
            var limitGiftFragment: LimitGiftFragment? = fragments.get(position)
            if (limitGiftFragment == null) {
                // chatLimitModel!! holds here because the adapter is built only on the path inside
                // chatLimitModel?.run in initView.
                limitGiftFragment = LimitGiftFragment.newInstance(limitGiftListInfo, chatLimitModel!!.type, toChatUserIdEcpt, chatLimitModel?.subMsg)
                fragments.put(position, limitGiftFragment)
            }
            return limitGiftFragment!!
        }

        fun getLimitGiftFragment(position: Int): LimitGiftFragment? {
            return fragments.get(position)
        }

        /**
         * A single page, so position is always 0.
         */
        override fun getItemCount(): Int {
            return 1
        }
    }

    companion object {
        /**
         * Writes the arguments under the keys initView reads and adds a "new" entry to the crash
         * info log.
         */
        fun newInstance(toChatUserIdEcpt: String, chatLimitModel: ChatLimitModel): LimitGiftDialog {
            val args = Bundle()
            val fragment = LimitGiftDialog()

            args.putString("toChatUserIdEcpt", toChatUserIdEcpt)
            args.putSerializable("chatLimitModel", chatLimitModel)
            fragment.arguments = args
            CrashInfoCollectUtil.addInfo("LimitGiftDialog", "new")
            return fragment
        }
    }
}

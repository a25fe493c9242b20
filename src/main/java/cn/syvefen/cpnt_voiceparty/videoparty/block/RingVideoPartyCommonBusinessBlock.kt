/*
 * Runs the shared business logic of a video party room: notice dialogs, an identity-verification
 * flow, a hot banner and a ranked-user banner. `initView` observes a shared config view model's
 * banner list and shows or hides the banner view. `onReceiveMessage` accepts five message types
 * and moves each onto the UI thread before handing it to a private handler. The verification flow
 * is a loop. A prompt leads to `goCertification`, which opens a web page and sets a flag on the
 * driver, and a later callback message queries the result and shows a success or failure dialog,
 * where failure offers `goCertification` again.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.block

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.component.RingRouter
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.RingDialogConfig
import cn.quarolor.lib_dialog.RingDialogFragment
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.quarolor.lib_dialog.base.ClosePos
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.mmkv.SKVExt
import cn.syvefen.android.lib.common.utils.singleClick
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.utils.autoBindLifecycle
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.GiftActivityApi
import cn.syvefen.cpnt_voiceparty.bean.CommonMessage
import cn.syvefen.cpnt_voiceparty.ringhouse.getFragmentManager
import cn.syvefen.cpnt_voiceparty.ui.VideoPartyBannerView
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.api.RingVideoPartyApi
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RankUserBean
import cn.syvefen.cpnt_voiceparty.videoparty.getRoomId
import cn.syvefen.cpnt_voiceparty.videoparty.message.RingVideoPartyBlockMessage
import cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm.RingVideoPartyConfigVM
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyEventUtils
import cn.syvefen.cpnt_voiceparty.videoparty.util.VideoPartyTimeUtil
import cn.syvefen.cpnt_voiceparty.videoparty.view.PlanetNightBannerView
import cn.syvefen.lib.utils.ext.isNotEmpty
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.syvefen.live.message.LivePushMessage
import com.talnodor.rxretrofit.HttpSubscriber
import org.json.JSONArray
import java.util.Date

/**
 * @description 视频相亲公共业务模块
 *
 */
class RingVideoPartyCommonBusinessBlock(private val blockContainer: Container): RingVideoPartyBaseBlock(blockContainer){
    /**
     * Created on first use and scoped to the activity, so other components using the same
     * activity's `ViewModelProvider` get the same instance. It stays null when no activity is
     * attached, which silently skips the banner observation.
     */
    private val entrySwitchConfigVM: RingVideoPartyConfigVM? by lazy {
        activity?.let {
            ViewModelProvider(it)[RingVideoPartyConfigVM::class.java]
        }
    }

    /**
     * Only these five types reach `onReceiveMessage`, and that method's `else` branch is never hit
     * by them.
     */
    override fun canReceiveMessage(msgType: RingVideoPartyBlockMessage): Boolean {
        return msgType == RingVideoPartyBlockMessage.MSG_WARNING_DIALOG
                ||msgType == RingVideoPartyBlockMessage.MSG_USER_CERTIFICATION
                || msgType == RingVideoPartyBlockMessage.MSG_USER_DIALOG
                || msgType == RingVideoPartyBlockMessage.MSG_USER_CERTIFICATION_CALLBACK
                || msgType == RingVideoPartyBlockMessage.SHOW_BEAUTY_AND_BEST_ASSITANT
    }

    override fun initView(root: ViewGroup) {
        super.initView(root)
        activity?.let {
            entrySwitchConfigVM?.hotBannerListLiveData?.observe(it){
                // The stored timestamp defaults to 0, so with nothing stored the one-hour check
                // below always passes.
                val sKVTime = SKVExt.getLongWithUser("BANNER_SHOW_TIME_STAMP", 0)

                // Within one hour of the stored time the update is skipped and the banner keeps
                // its current state. For example, a stored value 30 minutes old gives 1,800,000
                // ms, which is less than 3,600,000, so the method returns.
                if (System.currentTimeMillis() - sKVTime < (1000*60*60)) {
                    return@observe
                }
                //精选内容池ID
                val chosenContentPoolID = "VIDEO_PARTY_BANNER"
                // Keeps only entries whose `positionDetailCode` contains the pool ID as a
                // substring. Null entries and null codes compare unequal to `true` and are
                // dropped.
                val bannerList = it?.filter { it?.positionDetailCode?.contains(chosenContentPoolID) == true }?.toMutableList()
                // If no entry matches, the view is hidden rather than left showing stale data.
                if (bannerList.isNotEmpty()) {
                    rootView.findViewById<VideoPartyBannerView>(R.id.videoPartyBannerView).setBannerData(bannerList)
                    rootView.findViewById<VideoPartyBannerView>(R.id.videoPartyBannerView).letVisible()
                }else {
                    rootView.findViewById<VideoPartyBannerView>(R.id.videoPartyBannerView).letGone()
                }
            }
        }
    }

    override fun onReceiveMessage(msgType: RingVideoPartyBlockMessage, body: Any?) {
        when (msgType) {
            /** 温馨提示 **/
            RingVideoPartyBlockMessage.MSG_WARNING_DIALOG ->{
                runOnUIThread {
                    val imPushMessage = body as? LivePushMessage
                    // If the push message can't be turned into a `CommonMessage`, nothing is
                    // shown.
                    val imMessage = CommonMessage.get(imPushMessage)
                    if (imMessage != null) {
                        runOnUIThread {
                            val config = RingDialogConfig()
                            // The confirm button's lambda dismisses this same fragment instance,
                            // so it must be created before the config is filled in.
                            val fragment = RingDialogFragment.newInstance(config)
                            val title = imMessage.extMap?.get("title") ?: ""
                            config.apply {
                                title(title)
                                verticalMargin(24, 12)
                                // The body text comes from the message's extra map, with red
                                // substitutions and an optional link appended.
                                multiText(getMultiText(imMessage))
                                verticalMargin(0, 24)
                                button(true, "确定", R.style.Yes_Button_1) { v -> fragment.dismiss() }
                                verticalMargin(0, 12)
                                close(ClosePos.BOTTOM)
                            }
                            // The dialog is built either way but shown only when `canShowDialog`
                            // allows it.
                            if (canShowDialog()) {
                                fragment.show(getFragmentManager(), "dialog")
                            }
                        }
                    }
                }
            }
            /** 通用提示弹窗 **/
            RingVideoPartyBlockMessage.MSG_USER_DIALOG ->{
                runOnUIThread {
                    // The body is cast to `String?`, so a body of any other non-null type throws
                    // `ClassCastException` here.
                    commonDialog(body as String?)
                }
            }
            /** 用户获取连线失败原因 **/
            RingVideoPartyBlockMessage.MSG_USER_CERTIFICATION ->{
                runOnUIThread {
                    userCertification(body as String?)
                }
            }
            /** 用户身份认证回调 **/
            RingVideoPartyBlockMessage.MSG_USER_CERTIFICATION_CALLBACK ->{
                runOnUIThread {
                    userCertificationCallBack()
                }
            }
            /** 展示美学助手 **/
            RingVideoPartyBlockMessage.SHOW_BEAUTY_AND_BEST_ASSITANT ->{
                runOnUIThread {
                    getBeautyAndBestAssist()
                }
            }
            else -> {}
        }
    }

    /**
     * The result starts from `content`. Each `%s` is replaced in turn by the next string from the
     * `replaceData` JSON array and colored red. The non-blank `h5_text` is then appended as a
     * clickable link to `h5_url`. For example, content `"Get %s and %s"` with `["A","B"]` becomes
     * `"Get A and B"` with A and B red. A null message or null map yields an empty builder.
     */
    private fun getMultiText(imMessage: CommonMessage?): SpannableStringBuilder {
        val maps = imMessage?.extMap
        val extMap = maps ?: return SpannableStringBuilder()
        val content = extMap.get("content") ?: ""
        val url = extMap.get("h5_url") ?: ""    //h5跳转地址
        val buttonText = extMap.get("h5_text") ?: ""    //buttonText
        val array =  extMap.get("replaceData") ?: ""
        val spannableStringBuilder = SpannableStringBuilder(content)
        when(array.isNotBlank()){
            true ->
            {
                val list = arrayListOf<String>()
                try {
                    // Malformed JSON is caught by the empty `catch` below, leaving the text with
                    // its placeholders unreplaced.
                    val jsonArray = JSONArray(array)
                    for (i in 0 until jsonArray.length()){
                        list.add(jsonArray.getString(i))
                    }
                    if (list.size > 0){
                        list.forEach { item ->
                            // 记录对应替换文案的位置
                            val startIndex = spannableStringBuilder.indexOf("%s")
                            startIndex.takeIf { startIndex != -1 }?.let {
                                val endIndex = startIndex + 2
                                if(spannableStringBuilder.length >= endIndex  && !item.isNullOrEmpty()){
                                    spannableStringBuilder.replace(startIndex, endIndex, item)
                                    // The span covers the inserted item's full length, not the two
                                    // placeholder characters.
                                    spannableStringBuilder.setSpan(
                                        ForegroundColorSpan(Color.RED),
                                        startIndex,
                                        startIndex + item.length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                            }
                        }
                    }
                }catch (e:Exception){}
            }
            else -> {}
        }
        when(buttonText.isNotBlank()){
            true ->{
                // The link is added after all substitutions, so its offsets are measured on the
                // final text.
                val start = spannableStringBuilder.length
                val end = start + buttonText.length

                if(start < end) {
                    spannableStringBuilder.append(buttonText)
                    spannableStringBuilder.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // The link opens the H5 page with `url` built from `h5_url` and
                            // sharing disabled. An empty `h5_url` is still passed through
                            // `H5Helper.buildUrl`.
                            RingRouter.instance().route("/H5/H5Activity")
                                .withString("url", H5Helper.buildUrl(url, null))
                                .withBoolean("isShare", false).navigate()
                        }

                    },start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
            }
            else -> {}
        }
        return spannableStringBuilder
    }

    /**
     * Does nothing if the layout lacks the view or the current time falls outside the allowed
     * window. The window is checked again here, after the network reply, so a reply that arrives
     * after the window closes is not shown.
     */
    private fun showBeautyAndBestAssistant(rankUser: RankUserBean?) {
        val plantNightBannerView = rootView.findViewById<PlanetNightBannerView>(R.id.plant_night_banner_view) ?: return
        if (!VideoPartyTimeUtil.canShowBeautyAndBestAssistant(Date())) return
        plantNightBannerView.run {
            // `rankUser` may be null when no rank-1 entry was returned, and the view is still made
            // visible.
            this.bindData(rankUser)
            letVisible()
            // Clicks go through `singleClick` with a 500 ms argument. Each click records a
            // tracking event before opening the web page.
            plantNightBannerView.singleClick(500) {
                RingVideoPartyEventUtils.trackClickThemostbeautiful_click()
                RingRouter.instance().build("/web/web")
                    .withString(
                        "url", H5Helper.buildUrl(
                            Const.BASE_H5_URL + "/activity/#/magic-planet-night", null
                        )
                    )
                    .navigate()
            }
        }
    }

    /**
     * 身份认证
     * @param msg 提示语
     */
    private fun userCertification(msg: String?){
        // Returns early when dialogs may not be shown, so the message is dropped rather than
        // queued.
        if (cannotShowDialog()) return

        activity?.let {
            val config = RingDialog.AttributeConfig()
            config.run {
                // A two-button dialog: only the confirm button is wired, and it leads to
                // `goCertification`.
                dialogType = RingDialogType.P12
                title = "首次连线需身份认证"
                content = msg ?: ""
                cancelText = "再等等"
                confirmText = "去认证"
                confirmListener = {
                    goCertification()
                }
            }
            RingDialog.build(config).showDialog(it.supportFragmentManager)
        }
    }

    /**
     * 去认证
     */
    private fun goCertification(){
        // The `source` parameter is added to the verification page URL.
        val params = HashMap<String, String>().apply{
            put("source", "16")
        }
        RingRouter.instance().build("/H5/H5Activity")
            .withString("url", H5Helper.buildUrl(Const.H5URL.RP_VERIFY_PHONE_THREE_URL, params))
            .withBoolean("isShare", false)
            .navigate()
        // Records on the shared driver, when an instance exists, that the user left for
        // verification. Nothing in this class reads the flag.
        RingVideoPartyDriver.instance?.goCertification = true
    }

    /**
     * 身份认证结果回调
     */
    private fun userCertificationCallBack(){
        // Queries the verification result for the current room. The subscription is passed to
        // `register`.
        register(RingVideoPartyApi.queryVerifiedResult(blockContainer?.getRoomId()).subscribeWith(object : HttpSubscriber<Boolean>(){
            override fun success(t: Boolean?) {
                // Only an explicit `true` counts as passed. Both `false` and `null` lead to the
                // failure dialog.
                if (t == true) {
                    showCertificationSuccessDialog()
                }else{
                    showCertificationFailDialog()
                }
            }

            override fun error(code: Int, message: String?) {
                // Shows the server message as a toast when there is one. A null message shows
                // nothing.
                message?.toast()
            }

        }))
    }

    /**
     * 身份证认证通过弹窗
     */
    private fun showCertificationSuccessDialog(){
        // Single-button notice telling the user to apply for the connection again.
        if (cannotShowDialog()) return
        activity?.let {
            val config = RingDialog.AttributeConfig()
            config.run {
                dialogType = RingDialogType.P1
                title = "身份认证通过"
                content = "需要重新申请连线"
                confirmText = "我知道了"
            }
            RingDialog.build(config).showDialog(it.supportFragmentManager)
        }
    }

    /**
     * 身份证认证失败弹窗
     */
    private fun showCertificationFailDialog(){
        // Confirming calls `goCertification` again, so a user can retry any number of times.
        if (this.cannotShowDialog()) return
        activity?.let {
            val config = RingDialog.AttributeConfig()
            config.run {
                dialogType = RingDialogType.P12
                title = "身份认证未通过"
                content = "是否重新进入身份认证"
                cancelText = "再等等"
                confirmText = "去认证"
                confirmListener = {
                    goCertification()
                }
            }
            RingDialog.build(config).showDialog(it.supportFragmentManager)
        }
    }

    /**
     * 公用弹窗事件
     */
    private fun commonDialog(msg: String?){
        // A null message still shows the dialog, with an empty title.
        if (this.cannotShowDialog()) return
        activity?.let {
            val config = RingThemeDialog.AttributeConfig()
            config.run {
                // The message is the only text shown, because `onlyShowTitle` hides any body.
                title = msg ?: ""
                onlyShowTitle = true
                confirmText = "我知道了"
                onlyShowConfirm = true
                dismissWhenConfirm = true
            }
            RingThemeDialog.build(config).showDialog(it.supportFragmentManager)
        }
    }

    /**
     * 获取美学助手和最美留存数据
     */
    @SuppressLint("CheckResult")
    private fun getBeautyAndBestAssist(){
        // Checking the time window before the request avoids a network call when the banner could
        // not be shown anyway.
        if (!VideoPartyTimeUtil.canShowBeautyAndBestAssistant(Date())) {
            return
        }
        // The request is tied to the activity's lifecycle with `autoBindLifecycle`. Errors are
        // ignored, leaving the banner unchanged.
        GiftActivityApi.getRankModelList(1, 1).autoBindLifecycle(activity).subscribeWith(object : HttpSubscriber<List<RankUserBean>>() {
            override fun error(code: Int, message: String?) {}
            override fun success(data: List<RankUserBean>?) {
                val users = data
                // Takes the first entry whose rank is 1. If none exists, null is passed on and the
                // banner is bound with no user.
                val bean = users?.firstOrNull { it.rank == 1 }
                showBeautyAndBestAssistant(bean)
            }

        })
    }
}

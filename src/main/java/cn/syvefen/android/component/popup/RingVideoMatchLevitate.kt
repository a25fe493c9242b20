/*
 * Floating popup provider that invites the user to a voice or video match. The companion show
 * method reads the push extras of an IM message into a RingVideoAudioMatchPopData. It loads this
 * provider from the LevitateWindow singleton, stores the data, finish callback and trace logger on
 * it, and then asks the window to show. onCreate binds the views and click handlers, and onShow
 * later fills them from the stored data. Both buttons and an outside touch dismiss the popup
 * through the same singleton.
 */
package cn.syvefen.android.component.popup

import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.client.component.middle.platform.levitatewindow.AbstractLevitateProvider
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.BaseGlobalWindowTask
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.GlobalWindowFinishCallback
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.android.utils.SceneType
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.isNotEmpty
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.quarolor.android.component.RingRouter

import com.bumptech.glide.Glide
import com.syvefen.android.client.component.middle.platform.R

import kotlin.random.Random

class RingVideoMatchLevitate : AbstractLevitateProvider() {

    private var backgroundIv: ImageView? = null
    private var titleTv: TextView? = null
    private var subTitleTv: TextView? = null
    private var navigateTv: TextView? = null
    private var tvCancel: TextView? = null

    /**
     * Holds the three blurred avatar slots in layout order, so index i matches the i-th randomly
     * picked avatar in onShow.
     */
    private val avatarImageList = mutableListOf<RingAvatarView>()

    var iTraceLog: BaseGlobalWindowTask.ITraceLog? = null
    var result: RingVideoAudioMatchPopData? = null

    override fun getLevitateLayoutId(): Int = R.layout.c_mid_ring_video_match_levitate

    fun setData(result: RingVideoAudioMatchPopData): RingVideoMatchLevitate {
        this.result = result
        return this
    }

    override fun onCreate(view: View?) {
        view?.let {
            backgroundIv = it.findViewById(R.id.backgroundIv)
            titleTv = it.findViewById(R.id.titleTv)
            subTitleTv = it.findViewById(R.id.subTitleTv)
            navigateTv = it.findViewById(R.id.navigateTv)
            tvCancel = it.findViewById(R.id.tv_cancel)
            // onCreate can run again on the same provider, so the list is emptied first to keep it
            // at exactly three views.
            if(avatarImageList.isNotEmpty()){
                avatarImageList.clear()
            }
            avatarImageList.add(it.findViewById(R.id.ringer_avatar_blurred_1))
            avatarImageList.add(it.findViewById(R.id.ringer_avatar_blurred_2))
            avatarImageList.add(it.findViewById(R.id.ringer_avatar_blurred_3))

            navigateTv?.setOnClickListener { clickView ->
                val tipMsgClickTime = System.currentTimeMillis()
                // Debounces each button separately through a last-click time stored on the view.
                // For example, clicks at 1000 ms and 1400 ms differ by 400 ms, so the second click
                // is ignored.
                if (tipMsgClickTime - clickView.getLastClickTime() > 500) {
                    clickView.setLastClickTime(tipMsgClickTime)
                    traceMore@ run {
                        // The popup is dismissed and its provider removed from the window before
                        // routing, so the popup does not stay behind the target page.
                        LevitateWindow.instance().dismiss(RingVideoMatchLevitate::class.java)
                        LevitateWindow.instance()
                            .removeProvider(RingVideoMatchLevitate::class.java)
                        // Routes to the pushed jumpUrl and adds a source extra of "1". The success
                        // trace fires only after navigation has been requested.
                        RingRouter.instance().build(result?.jumpUrl).withString("source", "1")
                            .navigate()
                        iTraceLog?.traceSuccessClick()
                    }
                }
            }
            tvCancel?.setOnClickListener { clickView ->
                val tipMsgClickTime = System.currentTimeMillis()
                if (tipMsgClickTime - clickView.getLastClickTime() > 500) {
                    clickView.setLastClickTime(tipMsgClickTime)
                    traceMore@ run {
                        // The close trace is logged before the dismiss, unlike the confirm button,
                        // which logs its trace last.
                        iTraceLog?.traceCloseClick()
                        LevitateWindow.instance().dismiss(RingVideoMatchLevitate::class.java)
                        LevitateWindow.instance()
                            .removeProvider(RingVideoMatchLevitate::class.java)
                    }
                }
            }
        }
    }

    override fun onShow() {
        // Without data from setData nothing is shown or traced, not even the exposure.
        if (result == null) return
        iTraceLog?.traceExpose()
        // A null or empty bizObtainParams leaves the avatar string null, so the avatars are
        // skipped.
        val avatarString = result?.bizObtainParams?.firstOrNull()?.get("paramValue")
        if (!TextUtils.isEmpty(avatarString)) {
            val avatarRandom = get3randomAvatars(avatarString!!)
            // Avatars are only set when exactly three were picked; a string with fewer than three
            // entries leaves the layout's default avatars.
            if (avatarRandom.size == 3) {
                for (i in avatarImageList.indices) {
                    avatarImageList[i].setShowBorder(true)
                    avatarImageList[i].borderColor = context.resources.getColor(R.color.color_s_00)
                    avatarImageList[i].borderWidth = ScreenUtils.dpToPx(0.5f).toInt()
                    HeadHelper.setNewAvatar(
                        avatarImageList[i],
                        avatarRandom[i],
                        "#FFFFFF"
                    )
                }
            }
        }

        titleTv?.text = result?.title
        // 用当前时间取模生成文案前的数字
        subTitleTv?.text =
            ((if (result?.positionDetailCode == SceneType.LOWPEAK_VOICEMATCH_POPUPWINDOW.positionDetailCode)
                System.currentTimeMillis() % 10000 + 20000 else System.currentTimeMillis() % 400 + 100).toString() + (result?.text ?: ""))
        // An empty or missing buttonMessage keeps the button text from the layout.
        if (!result?.buttonMessage.isNullOrEmpty()) {
            navigateTv?.text = result?.buttonMessage
        }
        // For the low-peak scene the cancel label becomes "refuse" and both buttons are set to 112
        // dp wide. Otherwise the label means "give up claiming" and the widths are left as they
        // are.
        if (result?.positionDetailCode == SceneType.LOWPEAK_VOICEMATCH_POPUPWINDOW.positionDetailCode) {
            tvCancel?.text = "拒绝"
            navigateTv?.layoutParams?.width = dp(112)
            tvCancel?.layoutParams?.width = dp(112)
        } else {
            tvCancel?.text = "放弃领取"
        }
        backgroundIv?.let {
            Glide.with(it.context).load(result?.showImage).into(it)
        }
    }

    override fun onHide() {

    }

    override fun onDismiss() {
    }

    override fun alignHorizontal() = false

    override fun isAllowDrag(): Boolean {
        return false
    }

    /**
     * An outside touch only dismisses the popup. It neither removes the provider nor logs a close
     * trace, unlike the cancel button.
     */
    override fun onTouchOutside(event: MotionEvent?) {
        super.onTouchOutside(event)
        LevitateWindow.instance().dismiss(RingVideoMatchLevitate::class.java)
    }

    // 从逗号分隔的头像列表中随机取3个头像，不足3个时原样返回
    private fun get3randomAvatars(avatarString: String): List<String> {
        // split keeps blank entries, so a trailing comma counts as an avatar.
        val avatarList = avatarString.split(",").toMutableList()
        return if (avatarList.size < 3) {
            avatarList
        } else {
            // 随机选择3个索引
            val avatarRandomList = mutableListOf<String>()
            for (i in 0 until 3) {
                // Sampling without replacement: each chosen index is removed. For example, with
                // "a,b,c,d" the first draw is from 0..3, the second from 0..2 and the third from
                // 0..1, so no avatar repeats.
                val r = Random.nextInt(avatarList.size)
                avatarRandomList.add(avatarList[r].toString())
                avatarList.removeAt(r)
            }
            avatarRandomList
        }
    }


    /**
     * Mutable holder filled field by field from the push message extras by the companion show
     * method.
     */
    class RingVideoAudioMatchPopData {
        var title: String? = null
        var text: String? = null
        var buttonMessage: String? = null
        var showImage: String? = null
        var buttonImage: String? = null
        var positionDetailCode: String? = null
        var reach_strategy_id: String? = null
        var jumpUrl: String? = null
        var buttonTextColor: String? = null
        var bizObtainParams: List<HashMap<String, String>>? = null
    }

    companion object {
        @JvmStatic
        fun show(
            message: ImMessage,
            dismissBlock: GlobalWindowFinishCallback,
            iTraceLog: BaseGlobalWindowTask.ITraceLog
        ) {
            val bean = RingVideoAudioMatchPopData()
            bean.title = message.pushMessage.getExt("title")
            bean.text = message.pushMessage.getExt("text")
            bean.buttonMessage = message.pushMessage.getExt("buttonMessage")
            bean.buttonImage = message.pushMessage.getExt("buttonImage")
            bean.showImage = message.pushMessage.getExt("showImage")
            bean.positionDetailCode = message.pushMessage.getExt("positionDetailCode")
            bean.reach_strategy_id = message.pushMessage.getExt("reach_strategy_id")
            bean.jumpUrl = message.pushMessage.getExt("jumpUrl")
            bean.buttonTextColor = message.pushMessage.getExt("buttonTextColor")
            // bizObtainParams arrives as a JSON array of string maps. onShow reads only the
            // "paramValue" of the first element, as a comma-separated avatar list.
            bean.bizObtainParams = GsonUtils.jsonToArrayEntity(
                message.pushMessage.getExt("bizObtainParams"),
                HashMap<String, String>()::class.java
            ) as MutableList<HashMap<String, String>>?
            val levitate =
                LevitateWindow.instance().loadLevitateProvider(RingVideoMatchLevitate::class.java)
            // The data, finish callback and trace logger are all set before show, so onShow finds
            // them in place.
            levitate.setData(bean)
            levitate.setFinishCallback(dismissBlock)
            levitate.iTraceLog = iTraceLog
            LevitateWindow.instance().show()
        }
    }
}

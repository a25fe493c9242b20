/*
 * Shows and removes a floating tip in the voice-party room, driven by the AMUSEMENT_PARK_SHOW and
 * AMUSEMENT_PARK_HIDE block messages. The show branch reads a map payload into LocalParams: a JSON
 * string array of image URLs, an optional display duration and text. getContentView and bindImage
 * build the tip view, with one icon per URL and the text below. The hide branch and onDestroy both
 * go through dismiss, which detaches the tip view and drops any pending handler work.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.bottom

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import cn.daldedex.android.utils.MateActivityUtil
import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.cpnt_voiceparty.databinding.CVpWindowTipAmusementParkBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.common.RingHouseBlock
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage

import com.quarolor.ringglide.extension.GlideApp

import java.io.Serializable

class AmusementParkBlock(private val blockContainer: Container) : RingHouseBlock(blockContainer) {
    /**
     * Parent view that the floating tip is added to and removed from in dismiss.
     */
    private var mContainer: ViewGroup? = null
    /**
     * The tip view while it is attached; null means no tip is showing, which the hide branch
     * checks before it reports a click.
     */
    private var mFloatContainer: View? = null
    /**
     * Holds delayed work tied to the tip; dismiss clears all of it.
     */
    private var mHandler: Handler? = null

    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == BlockMessage.AMUSEMENT_PARK_SHOW || msgType == BlockMessage.AMUSEMENT_PARK_HIDE
    }

    override fun onReceiveMessage(msgType: BlockMessage, payload: Any?) {
        when (msgType) {
            BlockMessage.AMUSEMENT_PARK_SHOW -> {
                (payload as? Map<*, *>)?.apply {
                    // showDuration arrives as a string, so "5" gives 5 while a missing or
                    // non-numeric value such as "5s" gives null; a payload that is not a Map skips
                    // this whole branch.
                    val localParams = LocalParams(
                        GsonTool.jsonToStringArrayEntity(get("imageList") as String?),
                        (get("showDuration") as String?)?.toIntOrNull(),
                        get("content") as String?
                    )
                }
            }
            BlockMessage.AMUSEMENT_PARK_HIDE -> {
                // Runs on the UI thread because it reads and detaches views.
                runOnUIThread {
                    // 提示仍在展示时上报点击
                    if (mFloatContainer != null) {
                        RingAnalyticsV2.getInstance().onEvent("clk", "Newnotifications_clk", emptyMap())
                    }
                    // dismiss can run when no tip is showing, since each of its steps is
                    // null-guarded.
                    dismiss()
                }
            }
            else -> {}
        }
    }

    /**
     * Removes any tip that is still showing and pending callbacks, so nothing runs after the block
     * is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismiss()
    }

    private fun getContentView(anchor: View, localParams: LocalParams): View {
        // Inflated without a parent; the caller decides where the returned root is attached.
        val binding = CVpWindowTipAmusementParkBinding.inflate(LayoutInflater.from(anchor.context))
        // Clears old icons first, so the row holds exactly one icon per URL; an empty list leaves
        // the row empty.
        binding.vgImage.removeAllViews()
        localParams.imageList.forEach { url ->
            bindImage(binding.vgImage, url)
        }
        binding.tvContent.text = localParams.content
        return binding.root
    }

    private fun bindImage(layout: LinearLayout, url: String) {
        ImageView(layout.context).apply {
            // This return leaves bindImage entirely, so for a finished activity no Glide load
            // starts and no icon is added.
            if (MateActivityUtil.isActivityFinished(layout.context)) {
                return
            }
            GlideApp.with(this).load(url).into(this)
        }.also { iconView ->
            LinearLayout.LayoutParams(dp(28), dp(28)).apply {
                marginStart = dp(3)
                marginEnd = dp(3)
                layout.addView(iconView, this)
            }
        }
    }

    private fun dismiss() {
        // The view is detached before the field is cleared, so a later hide finds null and skips
        // the click event.
        mFloatContainer?.apply {
            mContainer?.removeView(this)
            mFloatContainer = null
        }
        // A null token removes every pending callback and message on this handler.
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
    }

    private data class LocalParams(
        val imageList: List<String>
        , val showDuration: Int?
        , val content: String?
    ) : Serializable
}

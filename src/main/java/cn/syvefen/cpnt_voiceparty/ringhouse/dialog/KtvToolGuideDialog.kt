/*
 * Shows a centred guide dialog whose background picture is loaded from a remote image, with a next
 * button and a close button. The next button gets the room id from the ring house driver on the
 * held data bus. When a match id is set, it opens the KTV tools H5 page with the room id and match
 * id as query values, then dismisses the dialog. The close button only dismisses.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.view.Gravity

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.lib.basic.utils.glide.GlideUtils

// View lookups of the layout (they stood for the kotlinx.android.synthetic properties).
private val androidx.fragment.app.Fragment.bgImg: cn.quarolor.android.widget.image.MateImageView
    get() = requireView().findViewById(cn.syvefen.cpnt_voiceparty.R.id.bgImg)
private val androidx.fragment.app.Fragment.btnNext: android.widget.TextView
    get() = requireView().findViewById(cn.syvefen.cpnt_voiceparty.R.id.btnNext)
private val androidx.fragment.app.Fragment.imgClose: android.widget.ImageView
    get() = requireView().findViewById(cn.syvefen.cpnt_voiceparty.R.id.imgClose)
/**
 * Both values are plain mutable properties set through the constructor, and newInstance only
 * forwards them. They are read when the next button is clicked, not when the dialog is built.
 */
class KtvToolGuideDialog(var dataBus: DataBus? = null, var matchId: String? = null) : BaseKotlinDialogFragment() {
    companion object {
        fun newInstance(dataBus: DataBus?, matchId: String?) = KtvToolGuideDialog(dataBus, matchId)
    }

    override fun gravity() = Gravity.CENTER

    override fun windowMode(): Int = 4

    // Touching outside does not close the dialog, so it closes only through the next or close
    // button.
    override fun canceledOnTouchOutside(): Boolean = false

    override fun dimAmount(): Float = 0.6f

    override fun getLayoutId(): Int = R.layout.c_vp_ktv_tool_guide

    override fun initView() {
        super.initView()
        // When the activity behind the image's context has already finished, setup stops here. The
        // image is then not loaded and neither button gets a listener.
        if (GlideUtils.isActivityFinished(bgImg.context)) return
        bgImg.load("https://img.syvefen.cn/app-source-prod/app-1/97/ktv_tool_content_prompt.png")
        btnNext.setOnClickListener {
            // A null data bus, driver or room id ends the click early without dismissing, so the
            // dialog stays open.
            val roomId =
                    dataBus.getRingHouseDriver()?.getRoomId() ?: return@setOnClickListener
            // Without a match id the page is not opened, but the dialog still closes
            matchId?.let { currentMatchId ->
                ChatRoomRouter.openH5Router(
                    H5Helper.buildUrl(
                        Const.BASE_H5_URL + "chatroom-v3/#/ktv-tools",
                        mapOf("roomId" to roomId, "matchId" to currentMatchId)
                    )
                )
            }
            // Runs after the page is routed to, or straight away when there is no match id.
            dismiss()
        }
        imgClose.singleClick { dismiss() }
    }
}

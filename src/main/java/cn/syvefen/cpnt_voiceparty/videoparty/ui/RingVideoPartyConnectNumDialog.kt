/*
 * Bottom sheet where the room's connect type is chosen between 1 (iconSingle) and 2 (iconMore) and
 * then submitted. initView reads the room model's connectTypeId into both the working and the
 * original selection, and onViewCreated selects the matching icon; taps on the icons change only
 * the local currentConnectType. Confirm checks the seated users and may ask before going from 2 to
 * 1, then calls updateRoomConnectType. The model is written and the sheet dismissed only when
 * updateRoomConnectLiveData emits, so until then both stay unchanged.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.ui

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.base.BaseBottomSheetDialogFragment
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.util.lastClickTime
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyDetailModel
import cn.syvefen.cpnt_voiceparty.videoparty.getRoomId
import cn.syvefen.cpnt_voiceparty.videoparty.getSeatUsers
import cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm.RingVideoPartyDetailVM
import cn.syvefen.cpnt_voiceparty.videoparty.view.RingVideoPartyConnectNumIconView
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils

class RingVideoPartyConnectNumDialog : BaseBottomSheetDialogFragment() {

    companion object {
        fun newInstance(): RingVideoPartyConnectNumDialog {
            return RingVideoPartyConnectNumDialog()
        }
    }

    private var iconSingle: RingVideoPartyConnectNumIconView? = null
    private var iconMore: RingVideoPartyConnectNumIconView? = null
    private var ivConfirm: TextView? = null
    /**
     * -1 means no known type, so neither icon is selected; 1 and 2 are the values the two icons
     * set.
     */
    private var currentConnectType = -1
    /**
     * Type at open time, used only to decide whether moving from 2 to 1 needs the warning dialog;
     * the no-change check reads the live model instead.
     */
    private var originConnectType = -1
    /**
     * Scoped to this fragment and created on first use, which is the observer registration in
     * initView.
     */
    private val viewModel: RingVideoPartyDetailVM by lazy {
        ViewModelProvider(this)[RingVideoPartyDetailVM::class.java]
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_video_party_connect_num
    }

    override fun getBackgroundColorResId(): Int {
        return R.color.color_282828
    }

    override fun getTopLineColorResId(): Int {
        return R.color.color_bababa
    }

    override fun getDialogHeight(): Int {
        return ScreenUtils.dpToPx(200f).toInt()
    }

    override fun getDialogWidth(): Int {
        return -1
    }

    override fun initView() {
        // Registered before any update can be requested; bindIconStatus reads currentConnectType,
        // so the icons show the loaded type only if initView has run before onViewCreated.
        observeUpdateConnectTypeLiveData()
        // A missing driver, detail model or room model leaves the type at -1.
        currentConnectType = RingVideoPartyDriver.instance?.get(RingVideoPartyDetailModel::class.java)?.videoRoomModel?.connectTypeId ?: -1
        originConnectType = currentConnectType
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindIconStatus()
        bindListener()
    }

    private fun bindIconStatus() {
        iconSingle = mRootView?.findViewById(R.id.iconSingle)
        iconMore = mRootView?.findViewById(R.id.iconMore)
        ivConfirm = mRootView?.findViewById(R.id.ivConfirm)
        iconSingle?.setSelect(currentConnectType == 1)
        iconMore?.setSelect(currentConnectType == 2)
    }

    private fun bindListener() {
        iconSingle?.setOnClickListener {
            // Drops a tap within 800 ms of the previous one on the same view: a tap at 1000 ms
            // after one at 500 ms is ignored, one at 1400 ms is taken. A Checkable view skips this
            // check.
            if (System.currentTimeMillis() - it.lastClickTime > 800 || it is Checkable) {
                it.lastClickTime = System.currentTimeMillis()
                iconSingle?.setSelect(true)
                iconMore?.setSelect(false)
                currentConnectType = 1
            }
        }

        iconMore?.setOnClickListener {
            if (System.currentTimeMillis() - it.lastClickTime > 800 || it is Checkable) {
                it.lastClickTime = System.currentTimeMillis()
                iconSingle?.setSelect(false)
                iconMore?.setSelect(true)
                currentConnectType = 2
            }
        }

        ivConfirm?.setOnClickListener {
            if (System.currentTimeMillis() - it.lastClickTime > 800 || it is Checkable) {
                it.lastClickTime = System.currentTimeMillis()
                // A null driver or seat list counts as zero users, which blocks the change with a
                // toast.
                val connectionNum = RingVideoPartyDriver.instance?.getSeatUsers()?.users?.size
                        ?: 0
                if (connectionNum == 0) {
                    "你的网络不稳定，请稍后再切换派对连线人数哦".toast()
                    return@setOnClickListener
                }
                // Going from 2 to 1 with, say, 3 seated users asks first. With 1 user, or when the
                // sheet opened on 1, the request goes straight through.
                if (originConnectType == 2 && currentConnectType == 1 && connectionNum > 1) {
                    showSwitchSingleTipDialog()
                    return@setOnClickListener
                }
                // Reselecting the stored type only closes the sheet, without sending a request.
                val isSame =
                    currentConnectType == RingVideoPartyDriver.instance?.get(RingVideoPartyDetailModel::class.java)?.videoRoomModel?.connectTypeId

                if (!isSame) {
                    viewModel.updateRoomConnectType(RingVideoPartyDriver.instance?.getRoomId(), currentConnectType)
                } else {
                    dismiss()
                }
            }
        }
    }

    private fun observeUpdateConnectTypeLiveData() {
        // Handles results from both confirm paths; the emitted value is not read, only the local
        // selection is copied into the model.
        viewModel.updateRoomConnectLiveData.observe(this) {
            RingVideoPartyDriver.instance?.get(RingVideoPartyDetailModel::class.java)?.videoRoomModel?.connectTypeId = currentConnectType
            dismiss()
        }
    }

    /**
     * 将派对连线人数切换为1将导致当前存在多个连线就变成1个连线的提示
     */
    private fun showSwitchSingleTipDialog() {
        // Shows nothing when the context's activity is reported finished, so the confirm tap then
        // has no effect.
        if (GlideUtils.isActivityFinished(context)) return

        RingDialog.build(RingDialog.AttributeConfig().apply {
            dialogType = RingDialogType.P35
            title = "将派对连线人数切换至单人派对会导致其余连线用户被迫终止连线，你确定要切换吗"
            cancelText = "取消"
            confirmText = "确定"
            // Sends the same request as the direct path; the observer then updates the model and
            // closes this sheet.
            confirmListener = {
                viewModel.updateRoomConnectType(RingVideoPartyDriver.instance?.getRoomId(), currentConnectType)
            }
        })?.showDialog(childFragmentManager)
    }
}

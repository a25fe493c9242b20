/*
 * A dialog fragment anchored to the bottom of the screen that offers two actions for one seat:
 * sending a gift or applying for the mic. Both actions first go through a record-audio permission
 * prompt. newInstance puts the seat id into the arguments and hands over the DataBus, which the
 * lazily created view model receives. initView reads the seat id, observes gift info and the
 * dismiss signal, wires the clicks, then starts the gift-list load.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.heart

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.HeartBeatGiftInfoBean
import cn.syvefen.cpnt_voiceparty.mvvm.HeartBeatGiftViewModel
import cn.syvefen.lib.permissions.PermissionDialog
import cn.syvefen.lib.permissions.bean.PermResult
import cn.syvefen.lib.permissions.callback.RecordAudioCallback
import com.bumptech.glide.Glide

class HeartBeatGiftDialog : BaseKotlinDialogFragment() {


    companion object {
        private const val PARAMS_SEAT_ID = "selectSeatId"

        const val TAG = "HeartBeatGiftDialog"

        @JvmStatic
        fun newInstance(dataBus: DataBus, seatId: Int?): HeartBeatGiftDialog {
            val bundle = Bundle()
            val dialogFragment = HeartBeatGiftDialog()
            // A null seat id is stored as 0, so initView later reads 0 for it.
            bundle.putInt(PARAMS_SEAT_ID, seatId ?: 0)
            dialogFragment.arguments = bundle
            // The DataBus lives only in this field, not in the arguments, and must be set before
            // heartBeatGiftViewModel is first read.
            dialogFragment.dataBus = dataBus
            return dialogFragment
        }
    }

    private var dataBus: DataBus? = null

    private var seatId: Int = 0

    /**
     * Scoped to this fragment and built on first access; dataBus is copied into it once at that
     * moment, so later changes to the field don't reach it.
     */
    private val heartBeatGiftViewModel: HeartBeatGiftViewModel by lazy {
        val viewModel = ViewModelProvider(this).get(HeartBeatGiftViewModel::class.java)
        viewModel.dataBus = dataBus
        viewModel
    }

    /**
     * Latest gift info from the view model; while it is still null, the gift click does nothing
     * after permission is granted.
     */
    private var mInfo: HeartBeatGiftInfoBean? = null

    private fun checkAudioPermission(callback: RecordAudioCallback) {
        PermissionDialog.Builder.instance()
            .activity(activity)
            .fragmentManager(childFragmentManager)
            .title("畅谈圈想访问你的麦克风")
            .content("请点击“允许”以允许畅谈圈访问你的麦克风权限，若点击“以后再说”，你将无法使用畅谈圈的录制语音、语音通话、发送语音消息功能")
            .addPermCallback(callback)
            .build().show()
    }

    private fun initListener() {
        mRootView.findViewById<TextView>(R.id.tvGiftClick).setOnClickListener {
            // The view-model call happens only in onGranted; no other permission result is handled
            // here.
            checkAudioPermission(object : RecordAudioCallback() {
                override fun onGranted(permResult: PermResult) {
                    mInfo?.let {
                        heartBeatGiftViewModel.sendGiftForMicro(it, seatId)
                    }

                }
            })
        }
        mRootView.findViewById<TextView>(R.id.tvMicClick).setOnClickListener {
            checkAudioPermission(object : RecordAudioCallback() {
                override fun onGranted(permResult: PermResult) {
                    heartBeatGiftViewModel.applyMicro(seatId)
                }
            })
        }
    }


    private fun initViewModel() {
        heartBeatGiftViewModel.heartBeatGiftInfoBean.observe(this) {
            it?.let {
                mInfo = it
                mRootView.findViewById<Group>(R.id.gGift).isVisible = true
                // For seat id 1003 the split view is not made visible here.
                if (seatId != 1003) {
                    mRootView.findViewById<View>(R.id.vSplit).isVisible = true
                }

                Glide.with(mRootView.findViewById<ImageView>(R.id.imgGift))
                    .load(it.commodityUrl)
                    .into(mRootView.findViewById<ImageView>(R.id.imgGift))
                mRootView.findViewById<TextView>(R.id.tvGiftTitle).text = it.commodityName
                // Fills the format string with giftAmount and content, and a null content becomes
                // an empty string.
                mRootView.findViewById<TextView>(R.id.tvGiftDesc).text =
                        String.format(getString(R.string.c_vp_dialog_heart_beat_gift_desc),
                                it.giftAmount, it.content ?: "")
            }
        }
        heartBeatGiftViewModel.dismissDialog.observe(this, Observer {
            // Only an explicit true closes the dialog; false or null is ignored.
            if (it == true) {
                dismiss()
            }
        })
        // Outside seat id 1003 the mic group is shown as soon as observers are set up, before any
        // gift info arrives.
        if (seatId != 1003) {
            mRootView.findViewById<Group>(R.id.gMic).isVisible = true
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_heart_beat_gift
    }

    override fun initView() {
        super.initView()
        // Read before initViewModel and initListener so that the visibility checks and the click
        // callbacks use the real seat id.
        seatId = arguments?.getInt(PARAMS_SEAT_ID) ?: 0
        initViewModel()
        initListener()
        // The observers are already attached when the load starts.
        heartBeatGiftViewModel.getHeartBeatMircoGiftList(seatId)
    }


    override fun windowAnimation(): Int {
        return R.style.dialog_translate_animation
    }

    override fun dimAmount(): Float {
        return 0.7f
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun windowMode(): Int {
        return 1
    }
}

package cn.syvefen.lib.sensetime.ui.avatar

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.android.nawa.net.NawaApiService
import cn.quarolor.android.nawa.request.BundleIDRequest
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.lib.common.base.OnMultiClickListener
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.ui.view.EditPointLayout
import cn.syvefen.lib.sensetime.utils.AvatarEventUtils
import cn.syvefen.lib.widget.toast.MateToast
import com.quarolor.pta.shape.EditFaceParameter
import com.quarolor.pta.shape.EditFacePoint
import numberformat.fastFormatD0

abstract class AbsAvatarMakeFragment : Fragment() {

    companion object

    private var activity: AbsAvatarDriveActivity? = null
    private var isFromCamera = false
    private var inCustom = false
    private var uploadAvatarData: NawaAvatarMo? = null
    private var editFaceParameter: EditFaceParameter? = null
    internal val ringAvatarDataList: MutableList<RingCustomAvatarData> = mutableListOf()
    internal var operatePos = -1
    private var editCount = 0

    private fun initViewListener() {
        requireView().findViewById<FrameLayout>(R.id.flAvatarBuy).setOnClickListener(object :
            OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                // An invalid custom hair stops the purchase before the click is tracked or any
                // request is sent.
                if (isCustomHairIllegal()) {
                    MateToast.showToast("道具信息异常，请重试")
                    return
                }
                AvatarEventUtils.trackClickcreate_3D_save_click(
                    getDriveActivity(),
                    !isFromCamera(),
                    editCount
                )
                val list = mutableListOf<String>()
                // The !! throws if the upload data, its userOwnAvatarInfo or its data list is
                // null. Only entries with dataType 0 and a non-null bundleID are collected for the
                // query.
                getUploadAvatarData()?.userOwnAvatarInfo?.data!!.forEach {
                    if (it.dataType == 0 && it.bundleInfo?.bundleID != null) {
                        list.add(it.bundleInfo?.bundleID!!)
                    }
                }
                val request = BundleIDRequest()
                request.bundleIdList = list.toTypedArray()
                // The result is handled by BundleQueryCallback, which gets this fragment.
                NawaApiService.queryBundles(request, BundleQueryCallback(this@AbsAvatarMakeFragment))
            }
        })

        requireView().findViewById<FrameLayout>(R.id.flAvatarSave).setOnClickListener(object :
            OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                // Leaving custom edit mode. First the revoke history is cleared, then the undo,
                // redo and point-reduction buttons are refreshed from the emptied stacks, and then
                // the buy, back, save and close buttons swap visibility.
                if (inCustom) {
                    hidePointGuide()
                    getEditFaceParameter()?.apply {
                        clearRevoke()
                        requireView().findViewById<ImageView>(R.id.ivPointNext).isEnabled =
                            !recordGoAheadStackIsEmpty
                        requireView().findViewById<ImageView>(R.id.ivPointBack).isEnabled =
                            !recordBackStackIsEmpty
                        requireView().findViewById<TextView>(R.id.tvPointReduction).isEnabled =
                            !recordBackStackIsEmpty
                    }
                    requireView().findViewById<EditPointLayout>(R.id.mEditPointLayout).updateMovingView(
                        false
                    )
                    // Edit points are cleared before the make animation and the list data reload
                    // start.
                    setEditFacePoints(null)
                    startMakeAnimation()
                    setAvatarListData()
                    requireView().findViewById<FrameLayout>(R.id.flAvatarSave)
                        .setVisibility(View.GONE)
                    requireView().findViewById<FrameLayout>(R.id.flAvatarBuy)
                        .setVisibility(View.VISIBLE)
                    requireView().findViewById<ImageView>(R.id.ivCloseEdit)
                        .setVisibility(View.GONE)
                    requireView().findViewById<ImageView>(R.id.ivAvatarBack)
                        .setVisibility(View.VISIBLE)
                } else {
                    // Disabled right away so repeated taps cannot start another reset and
                    // snapshot.
                    requireView().findViewById<FrameLayout>(R.id.flAvatarSave).isEnabled = false
                    resetAll()
                    // The snapshot is taken 300 ms after resetAll(). The !! throws if the drive
                    // activity is null by then.
                    requireView().postDelayed({
                        getDriveActivity()!!.setSnapShot()
                    }, 300)
                }
            }
        })
        requireView().findViewById<SeekBar>(R.id.sbHorizontal)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // Only user drags are applied. onScrollStart sets the progress from code, and
                    // this check keeps that from writing the values back through updateHSeekBar a
                    // second time.
                    if (fromUser) {
                        val editFacePoint =
                            requireView().findViewById<EditPointLayout>(R.id.mEditPointLayout).editFacePoint
                        if (editFacePoint != null
                            && getEditFaceParameter() != null
                        ) {
                            updateHSeekBar(editFacePoint, progress, true)
                            val mirPoint =
                                findSymmetryPoint(getCurrentType(), editFacePoint)
                            if (mirPoint != null) {
                                // The mirror point is moved the opposite way horizontally.
                                // Progress 70 on this side sets the symmetric point to 30, so both
                                // sit 20 away from the centre.
                                updateHSeekBar(mirPoint, 100 - progress, false)
                            }
                        }
                        // The label shows the offset from the centre. Progress 50 shows 0 and
                        // progress 70 shows 20. It is updated even when no point or parameter is
                        // available.
                        requireView().findViewById<TextView>(R.id.tvHorizontal)
                            .setText((progress - 50).toString())
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    startSeekBar()
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    stopSeekBar()
                }
            })
        requireView().findViewById<SeekBar>(R.id.sbVertical)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    if (fromUser) {
                        val editFacePoint =
                            requireView().findViewById<EditPointLayout>(R.id.mEditPointLayout).editFacePoint
                        if (editFacePoint != null
                            && getEditFaceParameter() != null
                        ) {
                            updateVSeekBar(editFacePoint, progress, true)
                            val mirPoint =
                                findSymmetryPoint(getCurrentType(), editFacePoint)
                            if (mirPoint != null) {
                                // Vertical moves are not flipped for the mirror point, so it gets
                                // the same progress value.
                                updateVSeekBar(mirPoint, progress, false)
                            }
                        }
                        // The label shows the offset from the centre, the same way as the
                        // horizontal label.
                        requireView().findViewById<TextView>(R.id.tvVertical)
                            .setText((progress - 50).toString())
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    startSeekBar()
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    stopSeekBar()
                }
            })

        // The fragment is captured once and passed to the click helpers.
        val fragment = this

        requireView().findViewById<TextView>(R.id.tvReduction).setOnClickListener {
            onReductionClick(fragment, it)
        }
        requireView().findViewById<TextView>(R.id.tvPointReduction).setOnClickListener {
            onPointReductionClick(fragment, it)
        }
        requireView().findViewById<TextView>(R.id.tvCelian).setOnClickListener {
            onCelianClick(fragment, it)
        }
        requireView().findViewById<TextView>(R.id.tvZhenglian).setOnClickListener {
            onZhenglianClick(fragment, it)
        }
        requireView().findViewById<ImageView>(R.id.ivPointNext).setOnClickListener {
            onPointNextClick(fragment, it)
        }
        requireView().findViewById<ImageView>(R.id.ivPointBack).setOnClickListener {
            onPointBackClick(fragment, it)
        }
        requireView().findViewById<ImageView>(R.id.ivCloseEdit)
            .setOnClickListener(object : OnMultiClickListener() {
                override fun onMultiClick(view: View?) {
                    doInCustomBackWork()
                }
            })
        requireView().findViewById<ImageView>(R.id.ivAvatarBack)
            .setOnClickListener(object : OnMultiClickListener() {
                override fun onMultiClick(view: View?) {
                    backPressed()
                }
            })
        requireView().findViewById<ImageView>(R.id.ivAvatarSelectNext)
            .setOnClickListener(object : OnMultiClickListener() {
                override fun onMultiClick(view: View?) {
                    try {
                        // The index is moved before the checks. Reaching the last entry disables
                        // "next" and keeps "back" enabled.
                        operatePos++
                        if (operatePos == ringAvatarDataList.size - 1) {
                            requireView().findViewById<ImageView>(R.id.ivAvatarSelectBack)
                                .setEnabled(true)
                            requireView().findViewById<ImageView>(R.id.ivAvatarSelectNext)
                                .setEnabled(false)
                        } else {
                            requireView().findViewById<ImageView>(R.id.ivAvatarSelectBack)
                                .setEnabled(true)
                            requireView().findViewById<ImageView>(R.id.ivAvatarSelectNext)
                                .setEnabled(true)
                        }
                        requireView().findViewById<TextView>(R.id.tvReduction).setEnabled(true)
                        // The entry is passed through deepClone() before use, not as the list
                        // element itself.
                        setBackOrNextAvatarData(
                            ringAvatarDataList[operatePos].deepClone() as RingCustomAvatarData, true
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        requireView().findViewById<ImageView>(R.id.ivAvatarSelectBack)
            .setOnClickListener(object : OnMultiClickListener() {
                override fun onMultiClick(view: View?) {
                    try {
                        // The index is moved before the checks. Reaching entry 0 disables "back"
                        // and the reduction button, because there is nothing earlier to return to.
                        operatePos--
                        if (operatePos == 0) {
                            requireView().findViewById<TextView>(R.id.tvReduction)
                                .setEnabled(false)
                            requireView().findViewById<ImageView>(R.id.ivAvatarSelectBack)
                                .setEnabled(false)
                            requireView().findViewById<ImageView>(R.id.ivAvatarSelectNext)
                                .setEnabled(true)
                        } else {
                            requireView().findViewById<ImageView>(R.id.ivAvatarSelectBack)
                                .setEnabled(true)
                            requireView().findViewById<ImageView>(R.id.ivAvatarSelectNext)
                                .setEnabled(true)
                        }
                        setBackOrNextAvatarData(
                            ringAvatarDataList[operatePos].deepClone() as RingCustomAvatarData, false
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        requireView().findViewById<TextView>(R.id.reload).setOnClickListener {
            onReloadClick(fragment, it)
        }
        requireView().findViewById<EditPointLayout>(R.id.mEditPointLayout)
            .setOnScrollListener(object : EditPointLayout.OnScrollListener {
                // Moves during a drag are ignored here. Slider values are set only when a scroll
                // starts.
                override fun onScrollListener(
                    point: EditFacePoint?,
                    touChX: Float,
                    touChY: Float
                ) {
                }

                override fun onScrollStart(point: EditFacePoint) {
                    hidePointGuide()
                    // Without a face parameter the sliders keep their previous positions.
                    if (getEditFaceParameter() == null) {
                        return
                    }
                    when (point.direction) {
                        // both directions
                        2 -> {
                            val leftVal =
                                getParamByPointKey(point.leftKey)
                            val rightVal =
                                getParamByPointKey(point.rightKey)
                            // Horizontal slider position from the point's parameters. The nested
                            // check is just "leftVal is non-zero": a non-zero left value wins,
                            // otherwise the right value is used and negated. Example: leftVal 0.4
                            // gives 20, plus 50 makes 70. With leftVal 0 and rightVal 0.3 it gives
                            // -15, plus 50 makes 35.
                            var horizontal: Int =
                                if ((if (leftVal == 0f) 1 else 0) == 0) {
                                    (leftVal * 50).fastFormatD0()
                                } else {
                                    -((rightVal * 50).fastFormatD0())
                                }
                            // Shift by 50 so that a neutral point, with both sides at 0, lands in
                            // the middle of the slider.
                            horizontal += 50
                            val upVal =
                                getParamByPointKey(point.upKey)
                            val downVal =
                                getParamByPointKey(point.downKey)
                            // Vertical mapping uses the opposite sign. A non-zero up value is
                            // negated and the down value is kept. Example: upVal 0.2 gives -10,
                            // plus 50 makes 40. With upVal 0 and downVal 0.2 it gives 10, plus 50
                            // makes 60.
                            var vertical: Int =
                                if ((if (upVal == 0f) 1 else 0) == 0) {
                                    -((upVal * 50).fastFormatD0())
                                } else {
                                    (downVal * 50).fastFormatD0()
                                }
                            vertical += 50
                            // Points that move in both directions get the horizontal and the
                            // vertical slider set. The update calls pass false, while drag updates
                            // pass true.
                            updateHSeekBar(point, horizontal, false)
                            requireView().findViewById<SeekBar>(R.id.sbHorizontal)
                                .progress = horizontal
                            requireView().findViewById<TextView>(R.id.tvHorizontal)
                                .setText((horizontal - 50).toString())
                            updateVSeekBar(point, vertical, false)
                            requireView().findViewById<SeekBar>(R.id.sbVertical)
                                .setProgress(vertical)
                            requireView().findViewById<TextView>(R.id.tvVertical)
                                .setText((vertical - 50).toString())
                        }
                        // vertical only
                        1 -> {
                            val upVal = getParamByPointKey(point.upKey)
                            val downVal =
                                getParamByPointKey(point.downKey)
                            // Same vertical mapping as the both-directions case. Keep the two in
                            // step if the formula changes.
                            var vertical: Int =
                                if ((if (upVal == 0f) 1 else 0) == 0) {
                                    -((upVal * 50).fastFormatD0())
                                } else {
                                    (downVal * 50).fastFormatD0()
                                }
                            vertical += 50
                            updateVSeekBar(point, vertical, false)
                            requireView().findViewById<SeekBar>(R.id.sbVertical)
                                .setProgress(vertical)
                            requireView().findViewById<TextView>(R.id.tvVertical)
                                .setText((vertical - 50).toString())
                        }
                        // horizontal only
                        0 -> {
                            val leftVal = getParamByPointKey(point.leftKey)
                            val rightVal =
                                getParamByPointKey(point.rightKey)
                            // Same horizontal mapping as the both-directions case. Keep the two in
                            // step if the formula changes.
                            var horizontal: Int =
                                if ((if (leftVal == 0f) 1 else 0) == 0) {
                                    (leftVal * 50).fastFormatD0()
                                } else {
                                    -((rightVal * 50).fastFormatD0())
                                }
                            horizontal += 50
                            updateHSeekBar(point, horizontal, false)
                            requireView().findViewById<SeekBar>(R.id.sbHorizontal)
                                .setProgress(horizontal)
                            requireView().findViewById<TextView>(R.id.tvHorizontal)
                                .setText((horizontal - 50).toString())
                        }
                    }
                }

                // The end of a scroll is ignored.
                override fun onScrollEnd(haveScroll: Boolean) {

                }
            })
    }

    private fun onReductionClick(fragment: AbsAvatarMakeFragment, view: View) {
        // The click is tracked before the confirmation dialog is shown, so it is counted even if
        // the user cancels.
        AvatarEventUtils.trackClickcreate_3D_default_click(fragment.activity)
        val config = RingDialog.AttributeConfig().apply {
            dialogType = RingDialogType.P35
            title = "确认要撤销所有捏脸操作吗?"
            confirmText = "确定"
            cancelText = "取消"
            cancelOnTouchOutside = true
            // The undo-all work runs only when the user confirms, through UndoAllConfirmListener.
            // Cancelling or tapping outside only closes the dialog.
            confirmListener = UndoAllConfirmListener(fragment)
        }
        val dialog = RingDialog.build(config)
        // The dialog is shown through the host activity's fragment manager. requireActivity()
        // throws if the fragment is detached.
        val supportFragmentManager = fragment.requireActivity().supportFragmentManager
        dialog.showDialog(supportFragmentManager)
    }
}

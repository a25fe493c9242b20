package cn.syvefen.lib.sensetime.ui.avatar

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import cn.quarolor.android.nawa.model.AvatarBundleMo
import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.android.nawa.net.NawaApiService
import cn.quarolor.android.nawa.request.BundleIDRequest
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.android.lib.common.base.OnMultiClickListener
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.ui.view.EditPointLayout
import cn.syvefen.lib.sensetime.utils.AvatarFaceHelper
import cn.syvefen.lib.widget.toast.MateToast
import com.quarolor.pta.shape.EditFaceParameter
import com.quarolor.pta.shape.EditFacePoint
import java.lang.Math

class AvatarBodyFragment : Fragment() {
    private var activity: AvatarBodyActivity? = null
    private var uploadAvatarData: MetaHumanMo? = null
    private val ringAvatarDataList: MutableList<MetaHumanMo> = ArrayList()
    private var operatePos = 0
    private var bundleID: String? = null
    private var backTimes = 0
    private var forwardTimes = 0
    private var editFaceParameter: EditFaceParameter? = null
    private var inCustom = false
    private var currentPointType = 0

    private fun initViewListener() {
        requireView().findViewById<FrameLayout>(R.id.flAvatarBuy).setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // A purchase query is made only when the custom hair data passes the check;
                // otherwise the user is shown a retry toast.
                if (isCustomHairIllegal()) {
                    MateToast.showToast("道具信息异常，请重试")
                    return
                }
                val bundleList = ArrayList<String>()
                // If the head model's component type is 18 and it carries a bundle ID, that single
                // ID stands for the whole head. Otherwise each head bundle whose dataType is 0 and
                // that has an ID is collected one by one.
                if (uploadAvatarData!!.headAvatarModel?.componentType == 18 && uploadAvatarData!!.headAvatarModel?.bundleID != null) {
                    bundleList.add(uploadAvatarData!!.headAvatarModel?.bundleID!!)
                } else {
                    val headList: List<AvatarBundleMo>? = uploadAvatarData?.headAvatarModel?.data
                    // A null head or body data list throws here; empty lists simply add nothing.
                    for (bundle in headList!!) {
                        if (bundle.dataType == 0
                            && bundle.bundleInfo?.bundleID != null
                        ) {
                            bundleList.add(bundle.bundleInfo?.bundleID!!)
                        }
                    }
                }
                val bodyList: List<AvatarBundleMo>? = uploadAvatarData?.bodyAvatarModel?.data
                // Body bundles are always appended after the head IDs, so the request lists head
                // items first.
                for (avatarBundleMo in bodyList!!) {
                    if (avatarBundleMo.dataType == 0
                        && avatarBundleMo.bundleInfo?.bundleID != null
                    ) {
                        bundleList.add(avatarBundleMo.bundleInfo?.bundleID!!)
                    }
                }
                val bundleIDRequest = BundleIDRequest().apply {
                    bundleIdList = bundleList.toTypedArray()
                }

                NawaApiService.queryBundles(
                    bundleIDRequest,
                    BundleQueryCallback(this@AvatarBodyFragment)
                )
            }
        })
        requireView().findViewById<FrameLayout>(R.id.flAvatarSave).setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // While point editing is active, this button finishes the edit instead of saving.
                // The undo history is cleared, and the next, back and reset controls are
                // re-enabled from the now-empty stacks.
                if (inCustom) { //  进行完成编辑
                    getEditFaceParameter()?.let {
                        it.clearRevoke()
                        requireView().findViewById<ImageView>(R.id.ivPointNext).isEnabled =
                            !it.recordGoAheadStackIsEmpty
                        requireView().findViewById<ImageView>(R.id.ivPointBack).isEnabled =
                            !it.recordBackStackIsEmpty
                        requireView().findViewById<TextView>(R.id.tvPointReduction).isEnabled =
                            !it.recordBackStackIsEmpty
                    }
                    activity?.avatarController?.setPreviewEnable(false)
                    requireView().findViewById<EditPointLayout>(R.id.mEditPointLayout).updateMovingView(false)
                    // Passing null clears the selected edit point before the eyebrow type is
                    // resolved and the list data is refreshed.
                    setEditFacePoints(null)
                    AvatarFaceHelper.findLastEyeBrowTypeValue(
                        currentPointType,
                        getCurrentAvatarModel(),
                        uploadAvatarData
                    )
                    setAvatarListData()
                    hideFaceInfo()
                } else { // 进行保存
                    // Save is disabled first so repeated taps cannot start a second screenshot.
                    // The snapshot is taken 300 ms after the screenshot is requested, which
                    // assumes the screenshot is ready by then.
                    requireView().findViewById<FrameLayout>(R.id.flAvatarSave).isEnabled = false
                    toScreenshot()
                    requireView().postDelayed({ activity!!.setSnapShot() }, 300)
                }
            }
        })
        requireView().findViewById<SeekBar>(R.id.sbHor).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags are applied. Programmatic setProgress calls made in
                // onScrollStart would otherwise feed back into the parameters and the symmetric
                // point.
                if (!fromUser) return
                val editFacePoint = requireView().findViewById<EditPointLayout>(R.id.mEditPointLayout).getEditFacePoint() ?: return
                if (getEditFaceParameter() == null) return
                updateHSeekBar(editFacePoint, progress, true)
                val symmetryFacePoint = findSymmetryPoint(currentPointType, editFacePoint!!)
                if (symmetryFacePoint != null) {
                    // The mirrored point on the other side of the face receives the complementary
                    // horizontal value, so moving one side outward moves its twin outward too.
                    // Example: progress 70 here sets the symmetric point to 30.
                    updateHSeekBar(symmetryFacePoint, 100 - progress, false)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                startSeekBar()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                stopSeekBar()
            }
        })
        requireView().findViewById<VerticalSeekBar>(R.id.sbVer).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (!fromUser) return
                val editFacePoint = requireView().findViewById<EditPointLayout>(R.id.mEditPointLayout).getEditFacePoint() ?: return
                if (getEditFaceParameter() == null) return
                updateVSeekBar(editFacePoint, progress, true)
                val symmetryFacePoint = findSymmetryPoint(currentPointType, editFacePoint!!)
                if (symmetryFacePoint != null) {
                    // Vertical movement is not mirrored: the symmetric point gets the same
                    // progress, so both sides rise or fall together.
                    updateVSeekBar(symmetryFacePoint, progress, false)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                startSeekBar()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                stopSeekBar()
            }
        })
        requireView().findViewById<TextView>(R.id.tvReduction).setOnClickListener {
            val ringList: MutableList<MetaHumanMo> = ringAvatarDataList
            // The reset assumes the history holds at least two entries. The last entry is removed
            // and the new last one is restored, so with one entry or none the index becomes -1 and
            // throws.
            operatePos = ringList.size - 1
            currentEditPointType = -1
            currentPointType = -1
            // 隐藏滑动条
            hideFaceInfo()
            backTimes = 0
            forwardTimes = 0
            ringList.removeAt(ringList.size - 1)
            // Both counters were just zeroed, so backTimes ends as the negative of the remaining
            // entry count minus one. Example: 5 entries before removal leaves 4, so backTimes =
            // -3.
            backTimes = backTimes - (ringList.size - 1)
            MetaHumanDataParser.deleteAvatar(ringList[ringList.size - 1])
            // A deep clone is applied so that later edits do not mutate the snapshot kept in the
            // history list.
            setBackOrNextAvatarData(ringList[ringList.size - 1].deepClone() as MetaHumanMo)
            // 第二次撤回之后，重置状态
            requireView().findViewById<TextView>(R.id.tvReduction).isEnabled = false
            requireView().findViewById<ImageView>(R.id.ivAvatarSelectBack).isEnabled = false
            requireView().findViewById<ImageView>(R.id.ivAvatarSelectNext).isEnabled = false
        }
        requireView().findViewById<TextView>(R.id.tvPointReduction).setOnClickListener {
            // After undo, the buttons are refreshed from the stack states. Here the eyebrow type
            // is recomputed too, which the redo and back handlers do not do.
            currentEditPoint = editFaceParameter!!.revokePoint()
            setEditFacePoints(currentEditPoint)
            requireView().findViewById<ImageView>(R.id.ivPointNext).isEnabled =
                !editFaceParameter!!.recordGoAheadStackIsEmpty
            requireView().findViewById<ImageView>(R.id.ivPointBack).isEnabled =
                !editFaceParameter!!.recordBackStackIsEmpty
            requireView().findViewById<TextView>(R.id.tvPointReduction).isEnabled =
                !editFaceParameter!!.recordBackStackIsEmpty
            AvatarFaceHelper.findLastEyeBrowTypeValue(
                currentPointType,
                getCurrentAvatarModel(),
                uploadAvatarData
            )
        }
        requireView().findViewById<TextView>(R.id.tvCelian).setOnClickListener {
            if (isCustomHairIllegal()) {
                MateToast.showToast("道具信息异常，请重试")
                return@setOnClickListener
            }
            if (activity?.avatarController?.isPreviewState == true) {
                activity?.avatarController?.setPreviewEnable(false)
                requireView().findViewById<EditPointLayout>(R.id.mEditPointLayout).updateMovingView(false)
            } else {
                // The side-face view sets the light direction to -1 before preview is enabled; the
                // front-face view leaves the light unchanged.
                activity?.avatarController?.setLightDirection(-1)
                activity?.avatarController?.setPreviewEnable(true)
                requireView().findViewById<View>(R.id.clOpeEdit).visibility = View.GONE
            }
        }
        requireView().findViewById<TextView>(R.id.tvZhenglian).setOnClickListener {
            if (isCustomHairIllegal()) {
                MateToast.showToast("道具信息异常，请重试")
                return@setOnClickListener
            }
            if (activity?.avatarController?.isPreviewState == true) {
                // 退出此时的预览状态
                if (!inCustom) initCameraClick(true, false)
                activity?.avatarController?.setPreviewEnable(false)
                requireView().findViewById<EditPointLayout>(R.id.mEditPointLayout).updateMovingView(false)
            } else {
                activity?.avatarController?.setPreviewEnable(true)
                requireView().findViewById<View>(R.id.clOpeEdit).visibility = View.GONE
            }
        }

        requireView().findViewById<ImageView>(R.id.ivPointNext).setOnClickListener {
            currentEditPoint = editFaceParameter!!.goAheadPoint()
            setEditFacePoints(currentEditPoint)
            requireView().findViewById<ImageView>(R.id.ivPointNext).isEnabled =
                !editFaceParameter!!.recordGoAheadStackIsEmpty
            requireView().findViewById<ImageView>(R.id.ivPointBack).isEnabled =
                !editFaceParameter!!.recordBackStackIsEmpty
            requireView().findViewById<TextView>(R.id.tvPointReduction).isEnabled =
                !editFaceParameter!!.recordBackStackIsEmpty
        }
        requireView().findViewById<ImageView>(R.id.ivPointBack).setOnClickListener {
            currentEditPoint = editFaceParameter!!.backPoint()
            setEditFacePoints(currentEditPoint)
            requireView().findViewById<ImageView>(R.id.ivPointNext).isEnabled =
                !editFaceParameter!!.recordGoAheadStackIsEmpty
            requireView().findViewById<ImageView>(R.id.ivPointBack).isEnabled =
                !editFaceParameter!!.recordBackStackIsEmpty
            requireView().findViewById<TextView>(R.id.tvPointReduction).isEnabled =
                !editFaceParameter!!.recordBackStackIsEmpty
        }
        requireView().findViewById<ImageView>(R.id.ivCloseEdit).setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                doInCustomBackWork()
            }
        })
        requireView().findViewById<ImageView>(R.id.ivAvatarBack).setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                backPressed()
            }
        })
        requireView().findViewById<ImageView>(R.id.ivAvatarSelectNext).setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                try {
                    // operatePos indexes ringAvatarDataList. When the new position reaches the
                    // last index, forward is disabled; otherwise both directions stay available.
                    // An out-of-range index is caught below and only logged.
                    forwardTimes++
                    operatePos++
                    if (operatePos == ringAvatarDataList.size - 1) {
                        requireView().findViewById<ImageView>(R.id.ivAvatarSelectBack)
                            .isEnabled = true
                        requireView().findViewById<ImageView>(R.id.ivAvatarSelectNext)
                            .isEnabled = false
                    } else {
                        requireView().findViewById<ImageView>(R.id.ivAvatarSelectBack)
                            .isEnabled = true
                        requireView().findViewById<ImageView>(R.id.ivAvatarSelectNext)
                            .isEnabled = true
                    }
                    requireView().findViewById<TextView>(R.id.tvReduction).isEnabled = true
                    // Enabling the reset control here means any step forward makes reverting to
                    // the latest state available again.
                    setBackOrNextAvatarData(ringAvatarDataList[operatePos].deepClone() as MetaHumanMo)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        requireView().findViewById<ImageView>(R.id.ivAvatarSelectBack).setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                try {
                    backTimes++
                    operatePos--
                    if (operatePos == 0) {
                        requireView().findViewById<TextView>(R.id.tvReduction)
                            .isEnabled = false
                        requireView().findViewById<ImageView>(R.id.ivAvatarSelectBack)
                            .isEnabled = false
                        requireView().findViewById<ImageView>(R.id.ivAvatarSelectNext)
                            .isEnabled = true
                    } else {
                        requireView().findViewById<ImageView>(R.id.ivAvatarSelectBack)
                            .isEnabled = true
                        requireView().findViewById<ImageView>(R.id.ivAvatarSelectNext)
                            .isEnabled = true
                    }
                    setBackOrNextAvatarData(ringAvatarDataList[operatePos].deepClone() as MetaHumanMo)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        requireView().findViewById<TextView>(R.id.reload).setOnClickListener {
            requireView().findViewById<AvatarLoadingView>(R.id.loadingView)
                .setBackgroundColor(Color.TRANSPARENT)
            requireView().findViewById<AvatarLoadingView>(R.id.loadingView).visibility =
                View.VISIBLE
            // Reload shows the loading view over a transparent background and then asks the
            // activity to resume its controller.
            activity!!.resumeCtrl()
            return@setOnClickListener
        }
        requireView().findViewById<RelativeLayout>(R.id.rlMetaFace).setOnClickListener {
            setEditView(false)
            activity?.setSuitType(AvatarChangeOption.TYPE_FACE)
            requireView().findViewById<View>(R.id.clOpeEdit).visibility = View.VISIBLE
        }
        requireView().findViewById<RelativeLayout>(R.id.rlMetaClothes).setOnClickListener {
            setEditView(false)
            activity?.setSuitType(AvatarChangeOption.TYPE_CLOTHES)
            requireView().findViewById<View>(R.id.clOpeEdit).visibility = View.VISIBLE
        }
        /*
         * 跳转衣柜
         */
        requireView().findViewById<ImageView>(R.id.ivGoDress).setOnClickListener {
            setEditView(false)
            MZRing.jumpWardrobe(getMuid())
        }
        requireView().findViewById<ImageView>(R.id.ivAIPic).setOnClickListener {
            AiPicManager.showAiPic(getActivity(), true, getMuid())
        }
        requireView().findViewById<EditPointLayout>(R.id.mEditPointLayout).setOnScrollListener(object : EditPointLayout.OnScrollListener {
            override fun onScrollStart(point: EditFacePoint?) {
                if (getEditFaceParameter() == null) return
                when (point!!.direction) {
                    0 -> {
                        val left =
                            getEditFaceParameter()!!.getParamByKey(point.leftKey).toFloat()
                        val right =
                            getEditFaceParameter()!!.getParamByKey(point.rightKey).toFloat()
                        // Horizontal slider mapping: progress starts at 50 (centre) and moves by
                        // each side's parameter times 50. Only one side's parameter is expected to
                        // be non-zero, so left is used when set and right otherwise. Example: left
                        // = 0.4 gives 50 + 20 = 70; right = 0.4 gives 50 - 20 = 30.
                        var progress = 50
                        progress += if (left != 0f) {
                            Math.round(left * 50)
                        } else {
                            -Math.round(right * 50)
                        }
                        // The parameter is updated with the last flag false before the slider is
                        // moved, so it matches the point's stored values when the user starts
                        // dragging.
                        updateHSeekBar(point, progress, false)
                        requireView().findViewById<SeekBar>(R.id.sbHor).setProgress(progress)
                    }
                    1 -> {
                        val up = getEditFaceParameter()!!.getParamByKey(point.upKey).toFloat()
                        val down =
                            getEditFaceParameter()!!.getParamByKey(point.downKey).toFloat()
                        // The vertical mapping is inverted relative to the horizontal one: a
                        // non-zero up value lowers progress and down raises it. Example: up = 0.3
                        // gives 50 - 15 = 35; down = 0.3 gives 65.
                        var progress = 50 + if (up == 0f) {
                            Math.round(down * 50)
                        } else {
                            -Math.round(up * 50)
                        }
                        updateVSeekBar(point, progress, false)
                        requireView().findViewById<VerticalSeekBar>(R.id.sbVer)
                            .setProgress(progress)
                    }
                    // Direction 2 points move on both axes, so both sliders are synced using the
                    // same mappings as directions 0 and 1.
                    2 -> {

                        // 左右
                        val left =
                            getEditFaceParameter()!!.getParamByKey(point.leftKey).toFloat()
                        val right =
                            getEditFaceParameter()!!.getParamByKey(point.rightKey).toFloat()
                        var progressHor = 50
                        progressHor += if (left != 0f) {
                            Math.round(left * 50)
                        } else {
                            -Math.round(right * 50)
                        }

                        // 上下
                        val up = getEditFaceParameter()!!.getParamByKey(point.upKey).toFloat()
                        val down =
                            getEditFaceParameter()!!.getParamByKey(point.downKey).toFloat()
                        var progressVer = 50
                        progressVer += if (up == 0f) {
                            Math.round(down * 50)
                        } else {
                            -Math.round(up * 50)
                        }
                        updateHSeekBar(point, progressHor, false)
                        requireView().findViewById<SeekBar>(R.id.sbHor).progress = progressHor
                        updateVSeekBar(point, progressVer, false)
                        requireView().findViewById<VerticalSeekBar>(R.id.sbVer).progress = progressVer
                    }
                }
            }

            override fun onScrollListener(point: EditFacePoint?, x: Float, y: Float) {}
            override fun onScrollEnd(isMax: Boolean) {
            }
        })
        requireView().findViewById<ImageView>(R.id.ivAIDownload).setOnClickListener {
            AiPicManager.showAiPic(getActivity(), false, getMuid())
        }
        requireView().findViewById<LinearLayout>(R.id.llRing).setOnClickListener {
            MateToast.showToast(resources.getString(R.string.sensetime_busy_tip))
        }
        requireView().findViewById<LinearLayout>(R.id.llStone).setOnClickListener {
            MateToast.showToast(resources.getString(R.string.sensetime_busy_tip))
        }
        requireView().findViewById<ImageView>(R.id.ivToBig).setOnClickListener {
            MetaHumanEffect.getHorizontalViewPager()?.let {
                var currentPage = it.currentItem
                // The pager is bounded only at 0 going down and Int.MAX_VALUE - 1 going up, so
                // increments never overflow.
                if (currentPage > 0) {
                    it.setCurrentItem(--currentPage,true)
                }
            }
        }
        requireView().findViewById<ImageView>(R.id.ivToSmall).setOnClickListener {
            MetaHumanEffect.getHorizontalViewPager()?.let {
                var currentPage = it.currentItem
                if (currentPage < Int.MAX_VALUE - 1) {
                    it.setCurrentItem(++currentPage , true)
                }
            }
        }

        requireView().findViewById<MateImageView>(R.id.ivShare).setOnClickListener {
            activity!!.share()
        }
    }

}

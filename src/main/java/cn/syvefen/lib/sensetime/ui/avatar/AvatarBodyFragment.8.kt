package cn.syvefen.lib.sensetime.ui.avatar

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.nawa.model.MakeBundleMo
import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.FastClickUtil
import cn.syvefen.android.libpay.pay.PayKit
import cn.syvefen.android.libpay.pay.event.ReChargeEvent
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.ui.metaverse.MULoadingResViewModel
import cn.syvefen.lib.sensetime.ui.tool.AvatarDressUpHelper
import cn.syvefen.lib.sensetime.ui.view.EditPointLayout
import cn.syvefen.lib.sensetime.utils.MetaBodyEventUtils
import cn.syvefen.lib.widget.toast.MateToast
import com.quarolor.pta.shape.EditFaceParameter

/**
 * Fragment for editing an avatar's face and body. Click handlers live in the companion object and
 * take the fragment as a parameter, so each one reads and writes fragment state through that
 * reference and looks up views with requireView(), which throws if the view has not been created
 * or was already destroyed.
 */
class AvatarBodyFragment : Fragment() {

    private var activity: AvatarBodyActivity? = null
    private var muLoadingViewModel: MULoadingResViewModel? = null
    private var avatarTypeAdapter: AvatarTypeAdapter? = null

    private var faceTypeList: MutableList<MakeBundleMo> = arrayListOf()
    private var bodyTypeList: MutableList<MakeBundleMo> = arrayListOf()

    private var currentAvatarType = 0
    private var currentAvatarPosition = 0
    private var currentBodyType = 0
    private var currentBodyPosition = 0
    private var currentPointType = 0
    private var newFaceTime = 0L
    private var uploadAvatarData: MetaHumanMo? = null
    private var pointTypeMap: MutableMap<Int, Boolean> = mutableMapOf()
    private var editFaceParameter: EditFaceParameter? = null
    private var isBigMode = false
    private var reChargeEvent: ReChargeEvent? = null
    private var sourceType = 0

    companion object{
        /**
         * Packs the arguments into a Bundle under fixed keys. The readers of "MODEL_DATA",
         * "componentType", BUNDLE_ID, "meta_source" and "source" must use the same strings. A null
         * uploadAvatarData or bundleID is stored as null.
         */
        @JvmStatic
        fun newInstance(uploadAvatarData: MetaHumanMo?,commodityType:Int,bundleID:String?, sourceType: Int, source : Int) =
            AvatarBodyFragment().apply {
                val bundle = Bundle().apply {
                    putSerializable("MODEL_DATA", uploadAvatarData)
                    putInt("componentType", commodityType)
                    putString(AvatarBodyActivity.BUNDLE_ID, bundleID)
                    putInt("meta_source", sourceType)
                    putInt("source", source)
                }
                arguments = bundle
            }

        private fun resetAllClick(fragment: AvatarBodyFragment, v: View) {
            val attributeConfig = RingDialog.AttributeConfig()
            attributeConfig.setDialogType(RingDialogType.P35)
            attributeConfig.setTitle("确认重置所有操作吗?")
            attributeConfig.setConfirmText("确定")
            attributeConfig.setCancelText("取消")
            attributeConfig.setCancelOnTouchOutside(true)
            // On confirm, restores the edit parameters to their start state, then clicks the
            // front-face tab so the view follows onZhenglianClick. All three undo/redo controls
            // are disabled afterwards, because the history no longer has steps to move through.
            attributeConfig.setConfirmListener {
                fragment.editFaceParameter?.backStart()
                // performClick only changes anything when the front tab is not already selected,
                // because onZhenglianClick returns early otherwise.
                fragment.requireView().findViewById<TextView>(R.id.tvZhenglian).performClick()
                fragment.activity?.handHideData()
                fragment.requireView().findViewById<TextView>(R.id.tvPointReduction).isEnabled = false
                fragment.requireView().findViewById<ImageView>(R.id.ivPointBack).isEnabled = false
                fragment.requireView().findViewById<ImageView>(R.id.ivPointNext).isEnabled = false
            }
            val dialog = RingDialog.build(attributeConfig)
            dialog.showDialog(fragment.requireActivity().supportFragmentManager)
        }

        private fun revokeFaceClick(fragment: AvatarBodyFragment, v: View) {
            val attributeConfig = RingDialog.AttributeConfig()
            attributeConfig.setDialogType(RingDialogType.P35)
            attributeConfig.setTitle("确认要撤销所有捏脸操作吗？")
            attributeConfig.setConfirmText("确定")
            attributeConfig.setCancelText("取消")
            attributeConfig.setCancelOnTouchOutside(true)
            attributeConfig.setConfirmListener {
                // Order matters here. The state is rolled back and the undo stacks are cleared
                // before the points are rebuilt and checkFaceNew runs. That way the new point
                // layout is built from the reset face data. When editFaceParameter is null, the
                // whole reset is skipped but the tab click below still runs.
                fragment.editFaceParameter?.let {
                    it.backStart()
                    it.resetCopy()
                    it.stackClear()
                    it.getFaceInfoModel()
                    fragment.activity?.avatarController?.upEditData(null)
                    fragment.initMetaFacePoint(fragment.requireContext())
                    // Group 2 is used while the front tab is selected and group 1 otherwise. This
                    // is read before the forced click below, so it reflects the tab the user was
                    // on.
                    val groupType = if (fragment.requireView().findViewById<TextView>(R.id.tvZhenglian).isSelected) {
                        2
                    } else {
                        1
                    }
                    fragment.editFaceParameter?.checkFaceNew(groupType)
            }
                fragment.requireView().findViewById<TextView>(R.id.tvZhenglian).performClick()
            }
            val dialog = RingDialog.build(attributeConfig)
            dialog.showDialog(fragment.requireActivity().supportFragmentManager)
        }

        private fun onCelianClick(fragment: AvatarBodyFragment, v: View) {
            if (!fragment.requireView().findViewById<TextView>(R.id.tvCelian).isSelected) {
                // Point type 3 has its edit point cleared (-1) when switching to side view. Front
                // view restores it through updateEditPoint(currentPointType).
                if (fragment.currentPointType == 3) {
                    fragment.updateEditPoint(-1)
                }
                fragment.requireView().findViewById<EditPointLayout>(R.id.mEditPointLayout)
                    .updateMovingView(false)

                // A visible ivToBig means the small (non-enlarged) mode is active. In that mode
                // the view is reset to the side pose; in big mode it moves to the part under edit
                // instead.
                if (fragment.requireView().findViewById<View>(R.id.ivToBig).visibility == View.VISIBLE) {
                    fragment.resetSide()
                } else {
                    fragment.moveToSide(fragment.currentPointType)
                }
                fragment.setSmallFaceState(false)
                fragment.requireView().findViewById<TextView>(R.id.tvZhenglian).isSelected = false
                fragment.requireView().findViewById<TextView>(R.id.tvCelian).isSelected = true
                // Remembers, per point type, whether it was last shown front (true) or side
                // (false).
                fragment.pointTypeMap[fragment.currentPointType] = false
            }
        }

        private fun onZhenglianClick(fragment: AvatarBodyFragment, v: View) {
            if (!fragment.requireView().findViewById<TextView>(R.id.tvZhenglian).isSelected) {
                fragment.requireView().findViewById<EditPointLayout>(R.id.mEditPointLayout)
                    .updateMovingView(false)
                fragment.updateEditPoint(fragment.currentPointType)
                if (fragment.requireView().findViewById<View>(R.id.ivToBig).visibility == View.VISIBLE) {
                    fragment.resetFront()
                } else {
                    fragment.moveToFront(fragment.currentPointType)
                }
                fragment.setSmallFaceState(true)
                fragment.requireView().findViewById<TextView>(R.id.tvZhenglian).isSelected = true
                fragment.requireView().findViewById<TextView>(R.id.tvCelian).isSelected = false
                fragment.pointTypeMap[fragment.currentPointType] = true
            }
        }

        private fun onPointNextClick(fragment: AvatarBodyFragment, v: View) {
            fragment.editFaceParameter?.let {
                // The editor's return value is passed to backOrNextSeekBar before the buttons are
                // refreshed. Each button's enabled state is then taken from whether its stack is
                // empty after the step, so undo and reset stay enabled as long as there is
                // something to undo.
                fragment.backOrNextSeekBar(it.goAheadLast())
                fragment.requireView().findViewById<TextView>(R.id.tvPointReduction).isEnabled =
                    !it.recordBackStackIsEmpty
                fragment.requireView().findViewById<ImageView>(R.id.ivPointNext).isEnabled =
                    !it.recordGoAheadStackIsEmpty
                fragment.requireView().findViewById<ImageView>(R.id.ivPointBack).isEnabled =
                    !it.recordBackStackIsEmpty
            }

        }

        private fun onPointBackClick(fragment: AvatarBodyFragment, v: View) {
            fragment.editFaceParameter?.let {
                fragment.backOrNextSeekBar(it.revokeLast())
                fragment.requireView().findViewById<TextView>(R.id.tvPointReduction).isEnabled =
                    !it.recordBackStackIsEmpty
                fragment.requireView().findViewById<ImageView>(R.id.ivPointBack).isEnabled =
                    !it.recordBackStackIsEmpty
                fragment.requireView().findViewById<ImageView>(R.id.ivPointNext).isEnabled =
                    !it.recordGoAheadStackIsEmpty
            }

        }

        private fun onFaceOrBodyClick(fragment: AvatarBodyFragment, v: View) {
            // The selected tab picks the list and position. The current position must be a valid
            // index in that list, or the lookup throws.
            if (fragment.requireView().findViewById<RelativeLayout>(R.id.rlMetaFace).isSelected) {
                fragment.getAvatarComponentsFromRemote(
                    fragment.currentAvatarPosition,
                    fragment.faceTypeList[fragment.currentAvatarPosition],
                    fragment.currentAvatarType,
                    fragment.faceTypeList[fragment.currentAvatarPosition].dataType
                )
            } else {
                fragment.getAvatarComponentsFromRemote(
                    fragment.currentBodyPosition,
                    fragment.bodyTypeList[fragment.currentBodyPosition],
                    fragment.currentBodyType,
                    fragment.bodyTypeList[fragment.currentBodyPosition].dataType
                )
            }
        }

        private fun onMetaFaceClick(fragment: AvatarBodyFragment, v: View) {
            if (!fragment.requireView().findViewById<RelativeLayout>(R.id.rlMetaFace).isSelected) {
                // The current avatar type is recorded only when switching from the clothes tab,
                // not when the face tab is clicked again.
                fragment.uploadAvatarData?.let {
                    it.currentType = fragment.currentAvatarType
                }
            }
            fragment.resetHalf()
            fragment.requireView().findViewById<RelativeLayout>(R.id.rlMetaFace).isSelected = true
            fragment.requireView().findViewById<RelativeLayout>(R.id.rlMetaClothes).isSelected =
                false
            fragment.requireView().findViewById<ImageView>(R.id.ivFaceNew).visibility = View.GONE
            fragment.requireView().findViewById<ConstraintLayout>(R.id.clAIPic).visibility =
                View.VISIBLE
            fragment.requireView().findViewById<ImageView>(R.id.ivGoDress).visibility = View.VISIBLE
            // Storing the time here marks face content as seen, which goes with hiding the "new"
            // badge just above.
            SPUtils.put("face_time", fragment.newFaceTime)
            fragment.checkTabNewState(1)
            fragment.avatarTypeAdapter?.updateDataSet(ArrayList(fragment.faceTypeList))
            // Uses !! on the adapter and on the element at currentAvatarPosition. The adapter must
            // exist and the list just given to it must contain that position.
            fragment.doAvatarTypeClickWork(
                fragment.currentAvatarPosition,
                fragment.avatarTypeAdapter!!.dataList[fragment.currentAvatarPosition],
                fragment.avatarTypeAdapter!!.dataList[fragment.currentAvatarPosition]!!.componentType
            )
        }

        private fun onGoDressUpClick(fragment: AvatarBodyFragment, v: View) {
            fragment.goDressUp()
        }

        private fun onGoDressUpButtonClick(fragment: AvatarBodyFragment, v: View) {
            fragment.goDressUp()
        }

        private fun onProtocolClick(fragment: AvatarBodyFragment, v: View) {
            // Source type 1 logs an analytics event with the user's gender, or -1 when there is no
            // user, before opening the protocol page.
            if (fragment.sourceType == 1) {
                MetaBodyEventUtils.metaPtoa(
                    fragment.activity,
                    if (DataCenter.getUser() != null) DataCenter.getUser().gender.toInt() else -1
                )
            }
            RingRouter.instance().build("/avatar/protocol").withString("scene", "2")
                .navigate()
        }

        private fun onAIDownloadClick(fragment: AvatarBodyFragment, v: View) {
            fragment.requireView().findViewById<ImageView>(R.id.ivAIDownload).visibility = View.GONE
            fragment.requireView().findViewById<RelativeLayout>(R.id.rlAILoading).visibility =
                View.VISIBLE
            fragment.muLoadingViewModel?.loadRes()
        }

        private fun onMoneyClick(fragment: AvatarBodyFragment, v: View) {
            // FastClickUtil guards against repeated taps opening the recharge page twice.
            // reChargeEvent must be set before this point, or !! throws.
            if (FastClickUtil.canClick()) {
                MetaBodyEventUtils.metastoreMoneyClick(fragment.activity)
                PayKit.openRechargePage(fragment.reChargeEvent!!)
            }
        }

        private fun onStoneClick(fragment: AvatarBodyFragment, v: View) {
            MetaBodyEventUtils.metastoreStoneClick(fragment.activity)
            // Source type 1 shows a toast instead of the dialog, because the soul-stone entry is
            // not available yet in that flow. Otherwise a confirm dialog warns that leaving for
            // the task drops the current avatar.
            if (fragment.sourceType == 1) {
                MateToast.showToast("进入NAWA POP后，获取灵魂石的入口才会开启哦")
            } else {
                val attributeConfig = RingDialog.AttributeConfig()
                attributeConfig.setDialogType(RingDialogType.P12)
                attributeConfig.setCancelOnTouchOutside(true)
                attributeConfig.setTitle("确定要进入探星任务吗？")
                attributeConfig.setContent("前往探星任务后，将不再保存当前形象哦")
                attributeConfig.setConfirmText("确定")
                attributeConfig.setCancelText("取消")
                attributeConfig.setConfirmListener {
                    fragment.startActivity(Intent(fragment.activity, StarSignActivity::class.java))
                }
                val dialog = RingDialog.build(attributeConfig)
                dialog.showDialog(fragment.requireActivity().supportFragmentManager)

            }
        }

        private fun onToBigClick(fragment: AvatarBodyFragment, v: View) {
            fragment.isBigMode = true
            fragment.requireView().findViewById<ImageView>(R.id.ivToBig).visibility = View.GONE
            fragment.requireView().findViewById<ImageView>(R.id.ivToSmall).visibility = View.VISIBLE
            if (fragment.requireView().findViewById<TextView>(R.id.tvZhenglian).isSelected) {
                // In big mode the view zooms to the part being edited: 9 is the mouth, 11 the nose
                // and 6 the eyes, each in front or side pose to match the selected tab. Other
                // point types keep the current camera.
                when (fragment.currentPointType) {
                    9 -> fragment.activity?.resetMouseFront()
                    11 -> fragment.activity?.resetNoseFront()
                    6 -> fragment.activity?.resetEyeFront()
                }
            } else {
                when (fragment.currentPointType) {
                    9 -> fragment.activity?.resetMouseSide()
                    11 -> fragment.activity?.resetNoseSide()
                    6 -> fragment.activity?.resetEyeSide()
                }
            }
            fragment.activity?.avatarController?.setPreviewEnable(true)
        }

        private fun onToSmallClick(fragment: AvatarBodyFragment, v: View) {
            fragment.isBigMode = false
            fragment.requireView().findViewById<ImageView>(R.id.ivToBig).visibility = View.VISIBLE
            fragment.requireView().findViewById<ImageView>(R.id.ivToSmall).visibility = View.GONE
            // Preview is turned off before the camera resets, the reverse of onToBigClick, which
            // enables preview after repositioning.
            fragment.activity?.avatarController?.setPreviewEnable(false)
            if (fragment.requireView().findViewById<TextView>(R.id.tvZhenglian).isSelected) {
                fragment.resetFront()
            } else {
                fragment.resetSide()
            }
        }

        private fun onShareClick(fragment: AvatarBodyFragment, it: View) {
            MetaBodyEventUtils.metadressShareClk(fragment.activity)
            AvatarDressUpHelper.jumpToShare(fragment.currentAvatarModel)
        }
    }


}

package cn.syvefen.lib.sensetime.ui.avatar

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.nawa.model.AspectBodyMo
import cn.quarolor.android.nawa.model.AspectParamMo
import cn.quarolor.android.nawa.model.AspectPropMo
import cn.quarolor.android.nawa.model.MakeBundleMo
import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.android.nawa.ui.MetaDressBlock
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.ui.tool.AvatarDressUpHelper
import cn.syvefen.lib.sensetime.ui.view.EditPointLayout
import cn.syvefen.lib.sensetime.utils.AvatarFaceHelper
import com.quarolor.pta.shape.EditFaceParameter
import com.quarolor.pta.shape.EditFacePointFactory
import com.quarolor.utils.MediaLog

class AvatarBodyFragment : Fragment() {

    private lateinit var metaDressBlock: MetaDressBlock

    private var pointTypeAdapter: PointTypeAdapter? = null
    private var avatarTypeAdapter: AvatarTypeAdapter? = null

    @JvmField
    var activity: AvatarBodyActivity? = null

    private var editFaceParameter: EditFaceParameter? = null

    var uploadAvatarData: MetaHumanMo? = null

    private var faceTypeList: List<MakeBundleMo> = ArrayList()
    private var bodyTypeList: List<MakeBundleMo> = ArrayList()

    /**
     * -1 means no part has been chosen yet; doPointTypeClickWork and fallBackPoint set it.
     */
    private var currentPointType: Int = -1
    private var pointTypeMap: Map<Int, Boolean> = HashMap()


    var isBigMode: Boolean = false

    companion object {
        fun newInstance(
            uploadAvatarData: MetaHumanMo?,
            commodityType: Int,
            bundleID: String?,
            sourceType: Int,
            source: Int
        ): AvatarBodyFragment {
            val fragment = AvatarBodyFragment()
            val config = Bundle()
            // These argument keys must match the ones the fragment reads back. A null
            // uploadAvatarData is stored as is.
            config.putSerializable("MODEL_DATA", uploadAvatarData)
            config.putInt("componentType", commodityType)
            config.putString(AvatarBodyActivity.BUNDLE_ID, bundleID)
            config.putInt("meta_source", sourceType)
            config.putInt("source", source)
            fragment.arguments = config
            return fragment
        }
    }

    /**
     * 选择捏脸部位的切换
     *
     * @param type
     * @param position
     */
    fun doPointTypeClickWork(type: Int, position: Int) {
        currentPointType = type
        pointTypeAdapter?.setSelectionIndex(position)
        requireView().findViewById<RecyclerView>(R.id.rvPointType).scrollToPosition(position)
        updateEditPoint(type)
        // types 3 and 5 have no zoom toggle and no preview
        if (type == 3 || type == 5) {
            requireView().findViewById<ImageView>(R.id.ivToBig).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.ivToSmall).visibility = View.GONE
            activity?.avatarController?.setPreviewEnable(false)
        } else {
            requireView().findViewById<ImageView>(R.id.ivToSmall).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ivToBig).visibility = View.GONE
            activity?.avatarController?.setPreviewEnable(true)
        }
        // The front/side choice follows the current selection of tvZhenglian, not pointTypeMap, so
        // switching parts keeps the view the user already picked.
        if (requireView().findViewById<TextView>(R.id.tvZhenglian).isSelected) {
            moveToFront(type)
            setSmallFaceState(true)
        } else {
            moveToSide(type)
            setSmallFaceState(false)
        }
    }

    /**
     * 捏脸的部位返回
     *
     * @param position
     * @param type
     */
    private fun fallBackPoint(type: Int, position: Int) {
        currentPointType = type
        pointTypeAdapter?.setSelectionIndex(position)
        requireView().findViewById<RecyclerView>(R.id.rvPointType).scrollToPosition(position)
        // Types 3 and 5 hide both zoom icons and turn preview off whatever isBigMode is. For other
        // types, isBigMode picks which of the two icons shows, and preview is only turned on in
        // big mode; small mode leaves its current state unchanged.
        if (type == 3 || type == 5) {
            requireView().findViewById<ImageView>(R.id.ivToBig).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.ivToSmall).visibility = View.GONE
            activity?.avatarController?.setPreviewEnable(false)
        } else {
            if (isBigMode) {
                activity?.avatarController?.setPreviewEnable(true)
                requireView().findViewById<ImageView>(R.id.ivToSmall).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.ivToBig).visibility = View.GONE
            } else {
                requireView().findViewById<ImageView>(R.id.ivToSmall).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.ivToBig).visibility = View.VISIBLE
            }
        }
        // Throws if the map holds no entry for this type, so the map must be filled for every
        // point type that can be restored here before a fallback runs.
        val isFront = pointTypeMap[type]!!
        if (isFront) {
            setEditFacePoints(EditFacePointFactory.getRingEditPoints(type))
            if (isBigMode) {
                moveToFront(type)
            } else {
                resetFront()
            }
            setSmallFaceState(true)
            requireView().findViewById<TextView>(R.id.tvZhenglian).isSelected = true
            requireView().findViewById<TextView>(R.id.tvCelian).isSelected = false
        } else {
            // A side-view fallback on type 3 loads the point set for -1 rather than the points of
            // type 3 itself; the front view always loads the points of the type.
            if (type == 3) {
                setEditFacePoints(EditFacePointFactory.getRingEditPoints(-1))
            } else {
                setEditFacePoints(EditFacePointFactory.getRingEditPoints(type))
            }
            if (isBigMode) {
                moveToSide(type)
            } else {
                resetSide()
            }
            setSmallFaceState(false)
            requireView().findViewById<TextView>(R.id.tvZhenglian).isSelected = false
            requireView().findViewById<TextView>(R.id.tvCelian).isSelected = true
        }
    }

    /**
     * 执行需要变身的prop
     *
     * @param item
     */
    private fun doPropReplace(item: AspectPropMo) {
        MediaLog.d("NAWA", "doPropReplace item = $item")
        val componentType: Int = item.componentType
        val avatarData: RingCustomAvatarData
        // Component types below 30 edit the head model and 30 and above edit the body model, the
        // same split doAvatarTypeClickWork uses. Throws if uploadAvatarData is null.
        if (componentType < 30) {
            avatarData = uploadAvatarData!!.headAvatarModel
        } else {
            avatarData = uploadAvatarData!!.bodyAvatarModel
        }
        val bundleName = item.bundleName
        // A "clear" bundle only sets the component and skips the hair color step. Any other bundle
        // also reapplies the color for the chosen avatar part.
        if (bundleName != null && bundleName.contains("clear")) {
            activity?.avatarController!!.setAvatarComponent(item.componentType, item)
        } else {
            activity?.avatarController!!.setAvatarComponent(item.componentType, item)
            replaceHairColor(componentType, item, avatarData)
        }
    }

    /**
     * 执行捏脸数值替换
     *
     * @param item
     */
    private fun doParamReplace(widgetName: Int, item: AspectParamMo) {
        MediaLog.d("NAWA", "doParamReplace item = $item")
        val widgetType: Int = item.componentType
        // Widget 0 with the "default" bundle opens face editing instead of applying a value. The
        // point map is reset after the type click so the new part starts from a fresh front/side
        // state, and isBigMode is set last because doPointTypeClickWork never reads it.
        if (0 == widgetName && "default" == item.bundleName) {
            showFaceInfo()
            doPointTypeClickWork(widgetType, AvatarFaceHelper.findPointTypeIndex(widgetType))
            resetPointTypeMap()
            isBigMode = true
        } else {
            activity?.avatarController!!.setAvatarFacepupParam(item)
        }
    }

    /**
     * 执行body 直接更换
     *
     * @param last
     * @param item
     */
    private fun doBodyPropReplace(last: AspectBodyMo, item: AspectBodyMo) {
        AvatarDressUpHelper.doBodyPropReplace(activity?.avatarController!!, last, item)
    }

    /**
     * 装扮 点击执行
     *
     * @param item
     */
    private fun doAvatarTypeClickWork(position: Int, item: MakeBundleMo?, type: Int) {
        // types below 30 belong to the head, 16 is the hat
        if (type < 30) {
            if (type == 16) {
                requireView().findViewById<ImageView>(R.id.ivHatBuild).visibility =
                    View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.rvAvatarColor).visibility =
                    View.GONE
                requireView().findViewById<RecyclerView>(R.id.rvAvatarComponent).visibility =
                    View.GONE
                avatarTypeAdapter?.setSelectionIndex(position)
                requireView().findViewById<RecyclerView>(R.id.rvAvatarType)
                    .scrollToPosition(position)
            } else {
                // A null item is let through here but throws at the dataType read below. Non-hat
                // types need a non-null item.
                if (item != null && item.dataType == 1) {
                    activity?.avatarController?.clearAnimation()
                }
                requireView().findViewById<ImageView>(R.id.ivHatBuild).visibility =
                    View.GONE
                requireView().findViewById<RecyclerView>(R.id.rvAvatarColor).visibility =
                    View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.rvAvatarComponent).visibility =
                    View.VISIBLE
                // dataType 0 is backed by bundleInfos and any other value by facepupInfos. The
                // last argument of the remote fetch follows the same split, 0 or 1.
                if (item!!.dataType == 0) {
                    if (ListUtils.isEmpty(item.bundleInfos)) {
                        // The color list is hidden before a remote fetch so colors from the former
                        // type do not stay on screen while loading; local data takes the update
                        // path without hiding it.
                        metaDressBlock.hideColorList()
                        getAvatarComponentsFromRemote(
                            position,
                            item,
                            type,
                            0
                        )
                    } else {
                        updateAvatarComponentsFromLocal(position, item, type)
                    }
                } else {
                    if (ListUtils.isEmpty(item.facepupInfos)) {
                        metaDressBlock.hideColorList()
                        getAvatarComponentsFromRemote(
                            position,
                            item,
                            type,
                            1
                        )
                    } else {
                        updateAvatarComponentsFromLocal(position, item, type)
                    }
                }
            }
        } else {
            requireView().findViewById<ImageView>(R.id.ivHatBuild).visibility =
                View.GONE
            requireView().findViewById<RecyclerView>(R.id.rvAvatarColor).visibility =
                View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rvAvatarComponent).visibility =
                View.VISIBLE
            // Body types are always read from dressUpInfos and fetched with mode 0, whatever
            // dataType says.
            if (ListUtils.isEmpty(item!!.dressUpInfos)) {
                metaDressBlock.hideColorList()
                getAvatarComponentsFromRemote(
                    position,
                    item,
                    type,
                    0
                )
            } else {
                updateAvatarComponentsFromLocal(position, item, type)
            }
        }
    }

    /**
     * 执行 当前元素退出
     */
    private fun doInCustomBackWork() {
        // The dialog only appears when values changed. Confirming also disables the reduction,
        // back and next controls and calls resetToTemp on the edit parameter before leaving.
        // Cancelling leaves the editor unchanged.
        if (isChangeValues()) {
            val attributeConfig: RingDialog.AttributeConfig = RingDialog.AttributeConfig().apply {
                dialogType = RingDialogType.P12
                title = "确认返回吗？"
                content = getString(R.string.c_pt_leave_meta_back_not_save)
                confirmText = "确定"
                cancelText = "取消"
                cancelOnTouchOutside = true
                confirmListener = {
                    // 退出参数
                    resetHVMap()
                    requireView().findViewById<TextView>(R.id.tvPointReduction).isEnabled = false
                    requireView().findViewById<ImageView>(R.id.ivPointBack).isEnabled = false
                    requireView().findViewById<ImageView>(R.id.ivPointNext).isEnabled = false
                    editFaceParameter?.resetToTemp()
                    setEditFacePoints(null)
                    setOriginHuman()
                    activity?.avatarController?.setPreviewEnable(false)
                    hideFaceInfo()

                }
            }
            RingDialog.build(attributeConfig)
                .showDialog(requireActivity().supportFragmentManager)
        } else {
            // With no changes there is nothing to roll back, so this path only stops the moving
            // view and leaves face editing.
            requireView().findViewById<EditPointLayout>(R.id.mEditPointLayout)
                .updateMovingView(false)
            setEditFacePoints(null)
            activity?.avatarController?.setPreviewEnable(false)
            hideFaceInfo()
        }
    }

    /**
     * 捏脸点击的
     */
    fun doMetaFaceCLickWork() {
        resetHalf()
        requireView().findViewById<RelativeLayout>(R.id.rlMetaFace).setSelected(true)
        requireView().findViewById<RelativeLayout>(R.id.rlMetaClothes).setSelected(false)
        requireView().findViewById<ConstraintLayout>(R.id.clAIPic).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.ivGoDress).visibility = View.VISIBLE
        checkTabNewState(1)
        // Copies the list so the adapter never holds the same instance as faceTypeList, and
        // changes made through the adapter do not reach the cached list.
        val dataSet: List<MakeBundleMo> = ArrayList(faceTypeList)
        avatarTypeAdapter?.updateDataSet(dataSet)
    }

    /**
     * 装扮点击的
     */
    private fun doMetaClothesCLickWork() {
        resetWhole()
        requireView().findViewById<RelativeLayout>(R.id.rlMetaFace).setSelected(false)
        requireView().findViewById<RelativeLayout>(R.id.rlMetaClothes).setSelected(true)
        requireView().findViewById<ConstraintLayout>(R.id.clAIPic).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.ivGoDress).visibility = View.GONE
        checkTabNewState(2)
        // Copied for the same reason as the face list, so bodyTypeList stays as it was.
        val dataSet: List<MakeBundleMo> = ArrayList(bodyTypeList)
        avatarTypeAdapter?.updateDataSet(dataSet)
    }
}

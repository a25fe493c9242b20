package cn.syvefen.lib.sensetime.ui.avatar

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.nawa.model.AspectMo
import cn.quarolor.android.nawa.model.AvatarBundleMo
import cn.quarolor.android.nawa.model.MakeBundleMo
import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.android.nawa.ui.MetaDressBlock
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.ui.tool.AvatarDressUpHelper
import cn.syvefen.lib.sensetime.ui.view.EditPointLayout
import cn.syvefen.lib.sensetime.utils.AvatarFaceHelper
import com.quarolor.pta.shape.EditFaceParameter
import com.quarolor.pta.shape.EditFacePoint
import com.quarolor.pta.shape.EditFacePointFactory
import com.quarolor.utils.MediaLog

class AvatarBodyFragment : Fragment() {

    companion object {
        fun newInstance(uploadAvatarData: MetaHumanMo?, commodityType: Int, bundleID: String?, sourceType: Int, source: Int): AvatarBodyFragment {
            val mediaCustomFragmentDesign = AvatarBodyFragment()
            val bundle = Bundle()
            bundle.putSerializable("MODEL_DATA", uploadAvatarData)
            bundle.putInt("componentType", commodityType)
            bundle.putString(AvatarBodyActivity.BUNDLE_ID, bundleID)
            bundle.putInt("meta_source", sourceType)
            bundle.putInt("source", source)
            mediaCustomFragmentDesign.arguments = bundle
            return mediaCustomFragmentDesign
        }
    }

    @JvmField
    var activity: AvatarBodyActivity? = null
    private lateinit var metaDressBlock: MetaDressBlock
    private var avatarComponentAdapter: AvatarComponentAdapter? = null
    private var avatarTypeAdapter: AvatarTypeAdapter? = null
    private var avatarColorAdapter: AvatarColorAdapter? = null
    private var editFaceParameter: EditFaceParameter? = null
    private var bundleID: String?= null
    private var lastItemBundleID: String?= null

    private var avatarMakeViewModel: NawaAvatarMakeViewModel? = null

    var uploadAvatarData: MetaHumanMo? = null
    var buyNum = 0
    var sourceType: Int = 0
    private val lastProgressHMap: HashMap<EditFacePoint, Int> = HashMap()

    private var currentAvatarType = 0
    private var currentBodyType = 0
    private var currentPointType = 0
    private var inCustom = false

    private fun showFaceInfo() {
        requireView().findViewById<FrameLayout>(R.id.flAvatarBuy).visibility = View.GONE
        requireView().findViewById<FrameLayout>(R.id.flAvatarSave).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.ivCloseEdit).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.ivAvatarBack).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.llStone).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.llRing).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.llMetaTab).visibility = View.GONE//（tab都隐藏）
        requireView().findViewById<ConstraintLayout>(R.id.clAIPic).visibility = View.GONE
        requireView().findViewById<MateImageView>(R.id.ivShare).visibility = View.GONE
        startCustomAnimation()
    }
    private fun startCustomAnimation(){
        // Slides the panel from makeTranslationY back to 0 over 300 ms. Updates stop once the
        // activity reference is cleared.
        val animator: ValueAnimator = ValueAnimator.ofFloat(AvatarBodyActivity.makeTranslationY, 0F).setDuration(300)
        animator.addUpdateListener {
            if (activity == null) return@addUpdateListener
            performMakeAnimation(it.animatedFraction, false)
        }
        animator.start()

        // inCustom is set as soon as the animation starts, not when it ends.
        inCustom = true
    }

    private fun updateEditPoint(type: Int) {
        setEditFacePoints(EditFacePointFactory.getRingEditPoints(type))
        requireView().findViewById<TextView>(R.id.tvCelian).isSelected = false
        requireView().findViewById<TextView>(R.id.tvZhenglian).isSelected = true
    }

    private fun updateHSeekBar(point: EditFacePoint, progress: Int, needUpdateFacePup: Boolean) {
        MediaLog.d("NAWA", "updateHSeekBar() ---> point = $point,progress = $progress,needUpdateFacePup = $needUpdateFacePup")
        // A point with no recorded progress counts as starting from 50, the slider midpoint, so
        // its first delta is taken from the centre.
        var progressInHMap = 50
        if (lastProgressHMap.containsKey(point)) {
            progressInHMap = lastProgressHMap[point]!!
        }
        if (needUpdateFacePup) {
            // Each step of 50 moves the shape parameter by 1.0, measured from the last progress
            // seen for this point, so only the change since the previous call is applied. For
            // example, going from 50 to 75 applies 0.5, and a later move to 60 applies -0.3.
            setParamFaceShape(point, (progress - progressInHMap) / 50f, 0f)
        }
        // The progress is recorded even when the face is not updated, so the next delta starts
        // from where the slider actually is rather than from a stale value.
        lastProgressHMap[point] = progress

    }
    private fun startSeekBar() {
        if (editFaceParameter != null) {
            val point =
                requireView().findViewById<EditPointLayout>(R.id.mEditPointLayout).editFacePoint
            editFaceParameter!!.copyLast(point)
        }

    }

    private fun stopSeekBar() {
        if (editFaceParameter != null) {
            val bundle =
                AvatarFaceHelper.findCutomAspectParamBundle(uploadAvatarData!!.headAvatarModel, currentPointType)
            // A bundle ID of "-1" marks this aspect as hand-tuned, so it no longer matches a
            // preset bundle.
            bundle.facepupInfo?.bundleID = "-1"
            // Point type 5 may arrive with at most one entry, so it is filled out with the full
            // parameter map for that type before the values are copied in.
            if (currentPointType == 5) {
                if (bundle.facepupInfo?.data != null && bundle.facepupInfo?.data!!.size <= 1) {
                    bundle.facepupInfo?.data!!.putAll(AvatarFaceHelper.genParamBundleMapByComponentType(currentPointType))
                }
            }

            if (bundle.facepupInfo != null && bundle.facepupInfo?.data != null) {
                // Only keys that already exist in the bundle are written. Slider values with no
                // mapped key in jsonIndex are left out.
                for (updateKey in bundle.facepupInfo?.data!!.keys) {
                    val faceuKey = AvatarFaceHelper.jsonIndex[updateKey]
                    if (editFaceParameter!!.map.containsKey(faceuKey)) {
                        try {
                            val value = editFaceParameter!!.map[faceuKey]!!
                            // Map values may be any Number, so they are widened to Float. A cast
                            // failure is logged and that key is skipped instead of aborting the
                            // whole save.
                            val valueFloat = (value as Number).toFloat()
                            bundle.facepupInfo!!.data!![updateKey] = valueFloat
                            MediaLog.d(
                                "NAWA",
                                "faceuKey = $faceuKey,updateKey = $updateKey,value = $valueFloat"
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            // If the head model already has facepup info for this type, its data is replaced in
            // place. Otherwise the bundle is added as a new entry.
            if (uploadAvatarData?.headAvatarModel?.getAvatarBundle(currentPointType)?.facepupInfo != null) {
                MediaLog.d("NAWA","repleace data $bundle")
                uploadAvatarData?.headAvatarModel?.getAvatarBundle(currentPointType)?.facepupInfo?.data =
                    bundle.facepupInfo?.data

            } else {
                MediaLog.d("NAWA", "add data $bundle")
                uploadAvatarData!!.headAvatarModel?.data
                    ?.add(bundle)
            }
            // Records the state for undo, then syncs the forward and back buttons with the
            // emptiness of each stack.
            editFaceParameter!!.recordBack()
            requireView().findViewById<ImageView>(R.id.ivPointNext).isEnabled =
                !editFaceParameter!!.recordGoAheadStackIsEmpty
            requireView().findViewById<ImageView>(R.id.ivPointBack).isEnabled =
                !editFaceParameter!!.recordBackStackIsEmpty
            requireView().findViewById<TextView>(R.id.tvPointReduction).isEnabled = true
        }

    }

    private fun toScreenshot() {
        activity?.toScreenshot()
    }

    
    private fun updateAvatarComponentsFromLocal(index: Int, dataBundle: MakeBundleMo?, item: Int) {
        // types below 30 belong to the head model, the others to the body model
        if (item < 30) {
            // Responses for a tab the user has already left are dropped, so a late load cannot
            // overwrite the list now shown.
            if (currentAvatarType != item) {
                return
            }
        } else {
            if (currentBodyType != item) {
                return
            }
        }
        // A null bundle means the load failed, so the error view is shown and nothing further is
        // done.
        if (dataBundle == null) {
            requireView().findViewById<ConstraintLayout>(R.id.loading).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.loadError).visibility = View.VISIBLE
            return
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.loading).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.loadError).visibility = View.GONE
        }

        if (item < 30) {
            avatarComponentAdapter?.updateDataSet(
                if (dataBundle.dataType == 0) ArrayList(
                    dataBundle.bundleInfos!!
                ) else ArrayList(
                    dataBundle.facepupInfos!!
                )
            )
        } else {
            avatarComponentAdapter?.updateDataSet(
                ArrayList(
                    dataBundle.dressUpInfos!!
                )
            )
        }
        avatarTypeAdapter?.setSelectionIndex(index)
        requireView().findViewById<RecyclerView>(R.id.rvAvatarType).scrollToPosition(index)

        val model: RingCustomAvatarData? = if (item < 30) getCurrentAvatarModel()?.headAvatarModel else getCurrentAvatarModel()?.bodyAvatarModel

        var customData: RingCustomAvatarData? = null
        // A pending bundleID from the arguments is applied only once. It is cleared once matched,
        // so later tab switches do not reapply it.
        if (bundleID != null) {
            // The edits go to a deep copy, which then replaces the model in uploadAvatarData, so
            // the model read above stays as it was.
            customData = model?.deepClone() as RingCustomAvatarData
            val bundleInfo = AvatarFaceHelper.getRecommendBundleInfo(dataBundle, bundleID, item)
            if (bundleInfo != null) {
                val components: MutableList<Int> = ArrayList()
                for (dress in customData!!.data!!) {
                    components.add(dress.componentType)
                    if (dress.componentType == bundleInfo.componentType) {
                        dress.bundleInfo = bundleInfo
                    }
                }
                // If the model had no entry for this component type, one is added so the preset is
                // still applied.
                if (!components.contains(bundleInfo.componentType)) {
                    val element: AvatarBundleMo = AvatarBundleMo()
                    element.componentType = bundleInfo.componentType
                    element.bundleInfo = bundleInfo
                    customData!!.data!!.add(element)
                }

                if (item < 30) {
                    // Type 18 also records the component type and bundle ID on the head model
                    // itself.
                    if (item == 18) {
                        customData!!.componentType = 18
                        customData!!.bundleID = bundleID
                    }
                    uploadAvatarData?.headAvatarModel = customData
                } else {
                    uploadAvatarData?.bodyAvatarModel = customData
                }
                avatarMakeViewModel!!.switchAvatarProp(bundleInfo)
                bundleID = null
            }
        }

        var selectBundleIndex: Int
        selectBundleIndex = if (customData != null) {
            AvatarFaceHelper.findDressUpBundleIndex(dataBundle,customData,item)
        } else {
            AvatarFaceHelper.findDressUpBundleIndex(dataBundle,model,item)
        }

        avatarComponentAdapter!!.setSelectionIndex(selectBundleIndex)
        requireView().findViewById<RecyclerView>(R.id.rvAvatarComponent)
            .scrollToPosition(selectBundleIndex)
        if (selectBundleIndex >= 0) {
            // The selected flag is set by hand only when no preset was applied. After a preset,
            // the selection comes from setSelectionIndex alone.
            if (customData == null)
            (avatarComponentAdapter!!.dataList[selectBundleIndex] as AspectMo).selected =
                true
            lastItemBundleID =
                (avatarComponentAdapter!!.dataList[selectBundleIndex] as AspectMo).bundleID
        } else {
            // "-1" stands for no matching item, the same marker used for custom facepup data.
            lastItemBundleID = "-1"
        }

        // If hair resolves to the first entry and the custom hair is not allowed, the first prefab
        // bundle is applied explicitly.
        if (item == 2 && selectBundleIndex == 0) {
            if (isCustomHairIllegal() && avatarMakeViewModel != null) {
                avatarMakeViewModel!!.switchAvatarProp(dataBundle.bundleInfos!![0])
            }
        }


        // The colour row is shown only when this bundle has colours, and a selection is made only
        // for a non-negative colour index.
        if (!ListUtils.isEmpty(dataBundle.colors)) {
            if (avatarColorAdapter != null) {
                avatarColorAdapter!!.updateDataSet(dataBundle.colors)
            }
            metaDressBlock.showColorList()
            var colorIndex: Int = if (customData != null) {
                AvatarFaceHelper.findColorIndex(dataBundle, customData, item)
            } else {
                AvatarFaceHelper.findColorIndex(dataBundle, model, item)
            }

            if (colorIndex >= 0) {
                if (avatarColorAdapter != null) {
                    avatarColorAdapter!!.setSelectionIndex(colorIndex)
                }
                requireView().findViewById<RecyclerView>(R.id.rvAvatarColor)
                    .scrollToPosition(colorIndex)
            }
        } else {
            metaDressBlock.hideColorList()
        }
    }

    fun updateBuyInfo() {
        buyNum = AvatarDressUpHelper.updateBuyInfoNew(uploadAvatarData)
        // A buy count of zero means nothing needs paying for, so the button shows the finish label
        // instead, or the enter-world label when sourceType is 1.
        if (buyNum == 0) {
            if (sourceType == 1) {
                requireView().findViewById<TextView>(R.id.tvOperation).text = "进入NAWA世界"
            } else {
                requireView().findViewById<TextView>(R.id.tvOperation).text = "完成"
            }
        } else {
            requireView().findViewById<TextView>(R.id.tvOperation).text = "购买" + buyNum
        }
    }
}

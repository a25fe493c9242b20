package cn.syvefen.lib.sensetime.ui.avatar

import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.nawa.model.AspectColorMo
import cn.quarolor.android.nawa.model.AspectPropMo
import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.android.nawa.ui.MetaDressBlock
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.ui.tool.AvatarDressUpHelper
import cn.syvefen.lib.sensetime.ui.view.EditPointLayout
import cn.syvefen.lib.sensetime.utils.AvatarFaceHelper
import cn.syvefen.lib.widget.toast.MateToast
import com.quarolor.pta.shape.EditFaceParameter
import com.quarolor.pta.shape.EditFacePoint
import com.quarolor.pta.shape.EditFacePointFactory

// This file shows part of the AvatarBodyFragment class: the handlers that reset selections,
// update the adapters and point maps, and apply face-shape parameters. The other parts of the
// class declare the members listed below that this part uses:
//   private fun doAvatarTypeClickWork(i: Int, mo: MakeBundleMo?, i1: Int)
//   private fun doMetaClothesCLickWork()
//   internal fun doMetaFaceCLickWork()
//   private fun toScreenshot()
//   internal fun updateBuyInfo()
//   fun getAvatarType(type: Int): MakeBundleMo?
//   fun getCurrentAvatarModel(): MetaHumanMo?
//   fun hideLoadingDialog()
//   inner class AvatarTypeAdapter : BaseSingleSelectAdapter<MakeBundleMo, EasyViewHolder>
//   inner class AvatarColorAdapter : BaseSingleSelectAdapter<AspectColorMo, EasyViewHolder>
//   inner class AvatarComponentAdapter : BaseSingleSelectAdapter<AspectMo, EasyViewHolder>
class AvatarBodyFragment : Fragment() {
    private var avatarTypeAdapter: AvatarTypeAdapter? = null
    private var avatarComponentAdapter: AvatarComponentAdapter? = null
    private var avatarColorAdapter: AvatarColorAdapter? = null
    private var componentType = 0
    private var currentAvatarType = 0
    private var currentBodyType = 30
    private var currentAvatarPosition = 0  //头
    private var currentBodyPosition = 0  //衣服
    private var screenHeight: Int? = null
    private var showHeight: Int? = null

    private lateinit var metaDressBlock: MetaDressBlock

    @JvmField
    var activity: AvatarBodyActivity? = null
    var uploadAvatarData: MetaHumanMo? = null
    private val myTAG: String = ""

    /**
     * 准备退出
     */
    internal fun readyReturnActivity() {
        activity?.avatarController?.clearAnimation()
        toScreenshot()
        // 截屏需要一点点时间，需要延迟下
        val handler = Handler()
        handler.postDelayed({
            activity?.setSnapShot()
        }, 300)
        // The loading dialog is shown at once. It does not wait for the delayed snapshot.
        metaDressBlock.showLoadingDialog()
    }


    /**
     * 移除衣服
     *
     * @param bundleType 换装类型
     */
    private fun removeDress(bundleType: Int) {
        // Throws if the activity or its avatar controller is null.
        AvatarDressUpHelper.removeDress(activity?.avatarController!!, bundleType)
    }

    /**
     * 头发发色特殊处理
     */
    private fun replaceHairColor(
        componentType: Int,
        aspectTypeMo: AspectPropMo,
        fromAvatar: RingCustomAvatarData
    ) {
        // Only component type 2 has its colour list reloaded and its colour applied to the avatar.
        // Every other type returns without changes.
        if (componentType == 2) {
            val hairBundle = getAvatarType(componentType)
            val colorList: List<AspectColorMo>? = hairBundle?.colors
            if (!ListUtils.isEmpty(colorList)) {
                avatarColorAdapter!!.updateDataSet(colorList)
                val colorIndex =
                    AvatarFaceHelper.findColorIndex(
                        getAvatarType(aspectTypeMo.componentType),
                        fromAvatar,
                        componentType
                    )
                // A negative index means the avatar's colour was not found, so neither the
                // controller nor the selection is changed.
                if (colorIndex >= 0) {
                    activity?.avatarController!!.setAvatarComponentColor(componentType,
                        avatarColorAdapter!!.dataList[colorIndex])
                    avatarColorAdapter!!.setSelectionIndex(colorIndex)
                    requireView().findViewById<RecyclerView>(R.id.rvAvatarColor).scrollToPosition(colorIndex)
                }
            }
        }
    }

    /**
     * 重置所有选中position
     */
    internal fun resetAllSelectPos(uploadMetaHumanMo: MetaHumanMo?) {
        avatarTypeAdapter!!.dataList.forEach {

            // Component types below 30 take their selection from the head model, and all others
            // from the body model. A null upload model leaves fromAvatar null for every type.
            val fromAvatar: RingCustomAvatarData? = if (it.componentType < 30) {
                uploadMetaHumanMo?.headAvatarModel
            } else {
                uploadMetaHumanMo?.bodyAvatarModel
            }
            // A failing index lookup is only printed, so the remaining types are still processed
            // and the colour step below still runs.
            try {
                val avatarIndex = AvatarFaceHelper.findDressUpBundleIndex(getAvatarType(it.componentType), fromAvatar, it.componentType)
                avatarComponentAdapter!!.setSelectionIndex(avatarIndex)
                requireView().findViewById<RecyclerView>(R.id.rvAvatarComponent).scrollToPosition(avatarIndex)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val isEmpty = getAvatarType(it.componentType)?.colors
            // Colour selection is restored only for types that have colours. A negative index
            // means no match, and the current selection is kept.
            if (!ListUtils.isEmpty(isEmpty)) {
                val colorIndex = AvatarFaceHelper.findColorIndex(getAvatarType(it.componentType), fromAvatar, it.componentType)
                if (colorIndex >= 0) {
                    avatarColorAdapter!!.setSelectionIndex(colorIndex)
                    requireView().findViewById<RecyclerView>(R.id.rvAvatarColor).scrollToPosition(colorIndex)
                }
            }
        }
        // After the loop, both head and body state go back to their first positions and the first
        // type is opened. This needs the type list to have at least one entry with a non-null
        // item.
        currentBodyType = 70
        currentBodyPosition = 0
        currentAvatarType = AvatarDressUpHelper.getDefaultBundleType()
        currentAvatarPosition = 0
        doAvatarTypeClickWork(0, avatarTypeAdapter!!.dataList[0],
            avatarTypeAdapter!!.dataList[0]!!.componentType)
    }

    private fun resetFront() {
        activity?.resetFront()
    }

    internal fun resetHalf() {
        activity?.resetHalf()
    }

    private fun resetSide() {
        activity?.resetSide()
    }

    private fun resetWhole() {
        activity?.resetWhole()
    }

    private var mEditFacePoints: Array<EditFacePoint>? = null

    private fun setParamFaceShape(point: EditFacePoint, hValue: Float, vValue: Float) {
        // 修改点
        editFaceParameter!!.setParamFaceShape(point, hValue, vValue)

        //修改第一眼对应的额外几个点
        var isEye1 = false
        // Checks whether the edited point belongs to mRingMidEyeFrontPoints, matched by index;
        // only those points get extra points set along with them.
        val ringMidEyePointList = EditFacePointFactory.mRingMidEyeFrontPoints
        for (ringPoint in ringMidEyePointList) {
            if (point.index == ringPoint.index) {
                isEye1 = true
                break
            }
        }
        if (isEye1) {
            if (point.direction != 2) {
                // The partner key is the integer average of this point's up and down keys. For
                // example, upKey "10" and downKey "20" give 15. Both keys must parse as integers,
                // or toInt throws.
                val rightKey = (point.upKey.toInt() + point.downKey.toInt()) / 2
                val ringPlusEyePointList = EditFacePointFactory.mRingMidEyeFrontPoints
                // Only the first point in mRingMidEyeFrontPoints whose up or down key equals the
                // average gets the same hValue and vValue.
                for (ringPoint in ringPlusEyePointList) {
                    //如果另一个眼睛的up或者down对上了则获取
                    if (ringPoint.downKey.toInt() == rightKey || ringPoint.upKey.toInt() == rightKey) {
                        editFaceParameter!!.setParamFaceShape(ringPoint, hValue, vValue)
                        break
                    }
                }
            } else {
                // With direction 2, a second point is added only for index 403. It is a fixed
                // point built here and gets the same values.
                if (point.index == 403) {
                    val leftEye = EditFacePoint(1594, 2, 0, "26", "27", "36", "29")
                    editFaceParameter!!.setParamFaceShape(leftEye, hValue, vValue)
                }
            }
        }
    }

    private var pointTypeMap: MutableMap<Int, Boolean>  = mutableMapOf()
    //当前类型 为了记录当前的类型，之后会用到
    private var currentPointType = -1

    /**
     * 只在部分捏脸类型下切换脸部状态
     */
    private fun setSmallFaceState(isInside: Boolean) {
        if (currentPointType == 6 ||
            currentPointType == 9 ||
            currentPointType == 11) {
            activity?.avatarController?.setFaceState(isInside)
        }
    }

    private val lastProgressHMap: HashMap<EditFacePoint, Int>  = HashMap()
    private val lastProgressVMap: HashMap<EditFacePoint, Int>  = HashMap()

    private var editFaceParameter: EditFaceParameter? = null

    private fun setEditFacePoints(editFacePoints: Array<EditFacePoint>?) {
        mEditFacePoints = editFacePoints
        // If the point layout is missing from the view, only mEditFacePoints is stored and the
        // screen is left as it is.
        if (requireView().findViewById<EditPointLayout>(R.id.mEditPointLayout) == null) return
        // A null array means point editing is off. The view goes back to the half framing, and the
        // body edit background is shown. screenHeight and showHeight must already be set, or the
        // non-null assertions throw.
        if (mEditFacePoints == null) {
            resetHalf()
            activity?.setBodyEditBackground(screenHeight!!-showHeight!!, View.VISIBLE)
        } else {
            activity?.setBodyEditBackground(screenHeight!!-showHeight!!, View.GONE)
        }
        // Free control of the avatar is allowed only while point editing is off.
        activity?.setCanController(mEditFacePoints == null)
        // The visibility swap is posted, so it runs on a later pass of the view's message queue.
        // The normal make-avatar controls and the point-editing controls always show opposite
        // visibility.
        requireView().findViewById<EditPointLayout>(R.id.mEditPointLayout).post {
            requireView().findViewById<EditPointLayout>(R.id.mEditPointLayout)
                .visibility = if (mEditFacePoints == null) View.GONE else View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.makeAvatarView)
                .visibility = if (mEditFacePoints == null) View.VISIBLE else View.GONE
            requireView().findViewById<LinearLayout>(R.id.llAvatarRevert)
                .visibility = if (mEditFacePoints == null) View.VISIBLE else View.GONE
            requireView().findViewById<TextView>(R.id.tvReduction)
                .visibility = if (mEditFacePoints == null) View.VISIBLE else View.GONE
            requireView().findViewById<LinearLayout>(R.id.llAvatarPointRevert)
                .visibility = if (mEditFacePoints == null) View.GONE else View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvPointReduction)
                .visibility = if (mEditFacePoints == null) View.GONE else View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llPointOpera)
                .visibility = if (mEditFacePoints == null) View.GONE else View.VISIBLE
        }
    }

    /**
     * 重置捏脸选择状态
     */
    internal fun resetPointTypeMap() {
        // Existing keys are all set to true. No key is added or removed.
        pointTypeMap.keys.forEach {
            pointTypeMap[it] = true
        }
    }

    /**
     * 重置记录的横向和纵向调整进度
     */
    internal fun resetHVMap() {
        // Both progress maps are emptied in full. Afterwards the moving view in the point layout
        // is switched off, so it does not keep the last point state.
        if (lastProgressHMap.isNotEmpty()) {
            val iterator = lastProgressHMap.entries.iterator()
            while (iterator.hasNext()) {
                iterator.next()
                iterator.remove()
            }
        }
        if (lastProgressVMap.isNotEmpty()) {
            val iterator = lastProgressVMap.entries.iterator()
            while (iterator.hasNext()) {
                iterator.next()
                iterator.remove()
            }
        }
        requireView().findViewById<EditPointLayout>(R.id.mEditPointLayout)
            .updateMovingView(false)
    }

    /**
     * 恢复上次保存的状态
     */
    private fun resetSelectPos(it: MetaHumanMo) {
        // Types below 30 restore the face tab and the head position. All others restore the
        // clothes tab and the body position. The tab switch runs first, so the type list is
        // updated before its selection index is set.
        if (it.currentType < 30) {
            doMetaFaceCLickWork()
            //更新上次保存状态
            currentAvatarType = it.currentType
            // preHeadSwitch decides which helper maps the saved type to a list position. Both
            // branches use the same helper for the same decision.
            val position =
                if (AvatarDressUpHelper.preHeadSwitch()){
                    AvatarDressUpHelper.findBundleTypeIndex(currentAvatarType)
                } else {
                    AvatarFaceHelper.findBundleTypeIndex(currentAvatarType)
                }
            currentAvatarPosition = position
            avatarTypeAdapter!!.setSelectionIndex(position)
            doAvatarTypeClickWork(position, getAvatarType(currentAvatarType), currentAvatarType)
            //recyclerview自动滚到当前选中位置
            requireView().findViewById<RecyclerView>(R.id.rvAvatarType).scrollToPosition(position)
        } else {
            doMetaClothesCLickWork()
            currentBodyType = it.currentType
            val position =
                if (AvatarDressUpHelper.preHeadSwitch()){
                    AvatarDressUpHelper.findBundleTypeIndex(currentBodyType)
                } else {
                    AvatarFaceHelper.findBundleTypeIndex(currentBodyType)
                }
            currentBodyPosition = position
            avatarTypeAdapter!!.setSelectionIndex(position)
            doAvatarTypeClickWork(position, getAvatarType(currentBodyType), currentBodyType)
            //recyclerview自动滚到当前选中位置
            requireView().findViewById<RecyclerView>(R.id.rvAvatarType).scrollToPosition(position)
        }
        val fromAvatar: RingCustomAvatarData? = if (it.currentType < 30) {
            it.headAvatarModel
        } else {
            it.bodyAvatarModel
        }

        try {
            val avatarIndex = AvatarFaceHelper.findDressUpBundleIndex(getAvatarType(it.currentType), fromAvatar, it.currentType)
            avatarComponentAdapter!!.setSelectionIndex(avatarIndex)
            requireView().findViewById<RecyclerView>(R.id.rvAvatarComponent).scrollToPosition(avatarIndex)
        } catch (e: Exception) {
            SLogApi.e(myTAG, Log.getStackTraceString(e))
        }

        val isEmpty = getAvatarType(it.currentType)?.colors
        if (!ListUtils.isEmpty(isEmpty)) {
            val colorIndex = AvatarFaceHelper.findColorIndex(getAvatarType(it.currentType), fromAvatar, it.currentType)
            if (colorIndex >= 0) {
                avatarColorAdapter!!.setSelectionIndex(colorIndex)
                requireView().findViewById<RecyclerView>(R.id.rvAvatarColor).scrollToPosition(colorIndex)
            }
        }
    }

    /**
     * The loading dialog is hidden and the message shown first. Then the tab that was active stays
     * active, and its last saved position is opened again. That position must still be inside the
     * type list.
     */
    internal fun saveFail(msg: String?) {
        hideLoadingDialog()
        MateToast.showToast(msg)
        if (requireView().findViewById<RelativeLayout>(R.id.rlMetaFace).isSelected) {
            resetHalf()
            doAvatarTypeClickWork(currentAvatarPosition, avatarTypeAdapter!!.dataList[currentAvatarPosition],
                avatarTypeAdapter!!.dataList[currentAvatarPosition]!!.componentType)
        } else {
            resetWhole()
            doAvatarTypeClickWork(currentBodyPosition, avatarTypeAdapter!!.dataList[currentBodyPosition],
                avatarTypeAdapter!!.dataList[currentBodyPosition]!!.componentType)
        }
    }

    /**
     * 回到初始进行时状态数据
     */
    internal fun setOriginHuman() {
        (getCurrentAvatarModel()?.deepClone() as MetaHumanMo?)?.let {
            activity?.setAvatarConfig(it)
            uploadAvatarData = it
        }
    }

    private fun setBackOrNextAvatarData(it: MetaHumanMo) {
        try {
            // uploadAvatarData is set before updateBuyInfo and resetSelectPos, so both work on the
            // new data. An exception is only printed, and the remaining steps, including
            // setAvatarConfig, are skipped.
            uploadAvatarData = it
            updateBuyInfo()
            resetSelectPos(it)
            activity?.setAvatarConfig(it)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

package cn.syvefen.lib.sensetime.ui.avatar

import android.animation.ValueAnimator
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.ui.view.EditPointLayout
import cn.syvefen.lib.sensetime.utils.AvatarFaceHelper
import cn.syvefen.lib.widget.toast.MateToast
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.quarolor.pta.shape.EditFacePoint

abstract class AbsAvatarMakeFragment : Fragment() {
    private var currentPosition = 0

    private var avatarTypeAdapter: AvatarTypeAdapter? = null
    private var avatarComponentAdapter: AvatarComponentAdapter? = null
    private var avatarColorAdapter: AvatarColorAdapter? = null
    private var uploadAvatarData: NawaAvatarMo? = null
    //当前选择的 type(换装部件唯一标识 )
    private var currentType = 2
    private var isBig: Boolean = false
    private var mEditFacePoints: Array<EditFacePoint>? = null
    private var activity: AbsAvatarDriveActivity? = null
    private val lastProgressHMap = HashMap<EditFacePoint, Int>()
    private val lastProgressVMap = HashMap<EditFacePoint, Int>()

    /**
     * 恢复所有点
     */
    internal fun resetHVMap() {
        // Both maps of last horizontal and vertical progress per point are emptied, then the
        // moving view is turned off.
        if (lastProgressHMap.isNotEmpty())
            lastProgressHMap.clear()
        if (lastProgressVMap.isNotEmpty())
            lastProgressVMap.clear()
        view!!.findViewById<EditPointLayout>(R.id.mEditPointLayout).updateMovingView(false)
    }

    /** 重置目前选择的点位 */
    private fun resetSelectPos(avatarData: RingCustomAvatarData) {
        val currentType = avatarData.currentType
        this.currentType = currentType

        // A failed lookup or a null adapter is only logged, so the color selection below still
        // runs.
        try {
            val typeIndex = AvatarFaceHelper.findBundleTypeIndex(currentType)
            avatarTypeAdapter!!.setSelectionIndex(typeIndex)
            // The type tab is clicked before the component index is looked up, so the component
            // list shows this type's data.
            doAvatarTypeClickWork(typeIndex, getAvatarType(this.currentType), this.currentType)
            view!!.findViewById<RecyclerView>(R.id.rvAvatarType).scrollToPosition(typeIndex)
            val index = AvatarFaceHelper.findBundleIndex(getAvatarType(currentType), avatarData, currentType)
            avatarComponentAdapter!!.setSelectionIndex(index)
            view!!.findViewById<RecyclerView>(R.id.rvAvatarComponent).scrollToPosition(index)

        } catch (e: Exception) {
            SLogApi.e(myTAG, Log.getStackTraceString(e))
        }

        val avatarType = getAvatarType(currentType)

        if (!ListUtils.isEmpty(avatarType?.colors)) {
            val colorIndex = AvatarFaceHelper.findColorIndex(getAvatarType(currentType), avatarData, currentType)

            // A negative color index means no match; the color selection is then left as it was.
            if (colorIndex >= 0) {
                avatarColorAdapter!!.setSelectionIndex(colorIndex)
                view!!.findViewById<RecyclerView>(R.id.rvAvatarColor).scrollToPosition(colorIndex)
            }
        }
    }
    
    private fun resetSide() {
        activity?.let {
            // isBig is set only when an activity is attached.
            isBig = true
            it.resetSide()
        }
    }

    /** 保存失败 */
    internal fun saveFail(msg: String) {
        hideLoadingDialog()
        // The type at currentPosition is clicked again so the lists show that tab after the failed
        // save; currentPosition must be a valid index.
        doAvatarTypeClickWork(currentPosition, avatarTypeAdapter!!.dataList[currentPosition], avatarTypeAdapter!!.dataList[currentPosition]!!.componentType)
        MateToast.showToast(msg)
    }

    /** avatar 数据前进 or 后退*/
    private fun setBackOrNextAvatarData(avatarData: RingCustomAvatarData, isNext: Boolean) {
        try {
            // The stepped data replaces the upload data first, so the buy info and the selection
            // below read the new state.
            uploadAvatarData!!.userOwnAvatarInfo = avatarData
            updateBuyInfo()
            resetSelectPos(avatarData)
            activity?.setAvatarConfig(avatarData)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setEditFacePointsVisibility(fragment: AbsAvatarMakeFragment) {
        // A non-null mEditFacePoints means point-edit mode: the point layout and point controls
        // show, and the plain make view and revert controls hide.
        fragment.view!!.findViewById<EditPointLayout>(R.id.mEditPointLayout).visibility = if (fragment.mEditFacePoints == null) View.GONE else View.VISIBLE
        fragment.view!!.findViewById<RelativeLayout>(R.id.makeAvatarView).visibility = if (fragment.mEditFacePoints == null) View.VISIBLE else View.GONE

        fragment.view!!.findViewById<LinearLayout>(R.id.llAvatarRevert).visibility = if (fragment.mEditFacePoints == null) View.VISIBLE else View.GONE
        fragment.view!!.findViewById<TextView>(R.id.tvReduction).visibility = if (fragment.mEditFacePoints == null) View.VISIBLE else View.GONE

        fragment.view!!.findViewById<LinearLayout>(R.id.llAvatarPointRevert).visibility = if (fragment.mEditFacePoints == null) View.GONE else View.VISIBLE
        fragment.view!!.findViewById<TextView>(R.id.tvPointReduction).visibility = if (fragment.mEditFacePoints == null) View.GONE else View.VISIBLE
        fragment.view!!.findViewById<LinearLayout>(R.id.llPointOpera).visibility = if (fragment.mEditFacePoints == null) View.GONE else View.VISIBLE
    }

    /** 设置未换装时的原始形象 */
    internal fun setOriginHuman() {
        (currentAvatarModel?.deepClone() as RingCustomAvatarData?)?.let {
            activity?.setAvatarConfig(it)
            uploadAvatarData!!.userOwnAvatarInfo = it
        }
    }

    private var showHeight: Int? = null

    private var mLastHasColor: Boolean = true
    private var mShowAnimator: ValueAnimator? = null
    private fun showColorList() {
        // mLastHasColor guards against re-running the animation; it starts true, so this returns
        // early until something sets it false.
        if (mLastHasColor) {
            return
        }
        mLastHasColor = true
        // Any running animation is cancelled first so two animators never write the same layout
        // params at once.
        cancelAnim()
        // The list grows from 0 to 56dp over 300ms; the component list shrinks by the same amount,
        // so the two heights always sum to rvHeight.
        mShowAnimator = ValueAnimator.ofInt(0, ScreenUtils.dpToPx(56f).toInt()).setDuration(300L)
        // The component list's height is showHeight minus 48dp; showHeight must be set before this
        // runs or the !! throws.
        val rvHeight = showHeight!! - ScreenUtils.dpToPx(48f).toInt()

        mShowAnimator!!.addUpdateListener { animation ->
            val value = animation.animatedValue as Int

            if (value >= 0) {
                val rvAvatarColor = view!!.findViewById<RecyclerView>(R.id.rvAvatarColor)
                var params = rvAvatarColor.layoutParams as RelativeLayout.LayoutParams
                params.height = value
                view!!.findViewById<RecyclerView>(R.id.rvAvatarColor).layoutParams = params
            }
            val rvAvatarComponent = view!!.findViewById<RecyclerView>(R.id.rvAvatarComponent)
            val params = rvAvatarComponent.layoutParams as RelativeLayout.LayoutParams
            // The component list gives up exactly the height the color list gains in this frame.
            params.height = rvHeight - value
            view!!.findViewById<RecyclerView>(R.id.rvAvatarComponent).layoutParams = params
        }

        mShowAnimator!!.start()
    }

    private var guideView: View? = null

    /** 显示第四次引导图 */
    private fun showFourthGuide() {
        guideView?.findViewById<RelativeLayout>(R.id.rlMask)?.visibility = View.VISIBLE
        guideView?.findViewById<RelativeLayout>(R.id.rlFourth)?.visibility = View.VISIBLE
        guideView?.findViewById<LottieAnimationView>(R.id.customGuide)?.apply {
            setAnimation(R.raw.lottie_hand_guide)
            imageAssetsFolder = "hand_guide/"
            // The hand guide loops until it is stopped elsewhere.
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
    }
}

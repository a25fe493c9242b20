package cn.syvefen.lib.sensetime.ui.avatar

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import cn.quarolor.android.nawa.model.MakeBundleMo
import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.android.nawa.net.NawaApiService
import cn.quarolor.android.nawa.response.NewListingResponse
import cn.quarolor.android.nawa.response.TabNewListingResponse
import cn.quarolor.android.nawa.ui.MetaDressBlock
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.android.libpay.pay.event.ReChargeEvent
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.ui.metaverse.MULoadingResViewModel
import cn.syvefen.lib.sensetime.ui.view.EditPointLayout
import cn.syvefen.lib.sensetime.utils.AvatarFaceHelper
import com.quarolor.pta.shape.EditFaceParameter
import com.quarolor.pta.shape.EditFacePoint
import com.quarolor.pta.shape.EditFacePointFactory
import com.quarolor.utils.MediaLog
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import java.lang.Math

class AvatarBodyFragment : Fragment() {
    internal var activity: AvatarBodyActivity? = null
    private var avatarColorAdapter: AvatarColorAdapter? = null
    private var avatarComponentAdapter: AvatarComponentAdapter? = null
    private var avatarMakeViewModel: NawaAvatarMakeViewModel? = null
    private var avatarTypeAdapter: AvatarTypeAdapter? = null

    //点击后退，前进次数
    internal var backTimes = 0
    private var bundleID: String? = null

    //购买数量
    internal var buyNum = 0
    private var componentType = 0
    private var currentAvatarPosition = 0
    private var currentBodyPosition = 0
    private var defaultHead: RingCustomAvatarData? = null
    internal var dressUpShareFlag = false
    private var editFaceParameter: EditFaceParameter? = null

    //点击前进，后退
    internal var forwardTimes = 0
    private var inCustom = false
    internal var itemsTimes = 0
    private var lastItemBundleID: String? = null
    private var mEditFacePoints: Array<EditFacePoint>? = null
    private lateinit var metaDressBlock: MetaDressBlock
    private var muLoadingViewModel: MULoadingResViewModel? = null
    private var newClothesTime = 0L
    private var newFaceTime = 0L
    private var oriUploadAvatarData: MetaHumanMo? = null
    private var pointTypeAdapter: PointTypeAdapter? = null
    private var reChargeEvent: ReChargeEvent? = null
    private var screenHeight: Int? = null
    internal var shardUrl: String? = null
    private var showHeight: Int? = null
    internal var source = 0
    private var statusBarHeight: Int? = null
    private var suitHasDress = false
    internal var tabTimes = 0
    internal var uploadAvatarData: MetaHumanMo? = null
    private val myTAG = "AvatarBodyFragment"
    internal val ringAvatarDataList: MutableList<MetaHumanMo> = ArrayList()
    internal var sourceType = -1
    private var faceTypeList: MutableList<MakeBundleMo> = ArrayList()
    private var bodyTypeList: MutableList<MakeBundleMo> = ArrayList()
    /**
     * The face point groups the editor cycles through. This list should match the keys of
     * pointTypeMap and contain the starting currentPointType of 3.
     */
    private var pointTypeList: MutableList<Int> = mutableListOf(3, 5, 6, 9, 11)
    /**
     * Last slider progress per point, kept separately for the horizontal and vertical sliders.
     */
    private val lastProgressHMap = HashMap<EditFacePoint, Int>()
    private val lastProgressVMap = HashMap<EditFacePoint, Int>()
    /**
     * Starting avatar category and body category before any tab is picked.
     */
    private var currentAvatarType = 18
    private var currentBodyType = 70
    internal var operatePos = -1
    private var currentPointType = 3
    private var pointTypeMap: MutableMap<Int, Boolean> = mutableMapOf(
        3 to true,
        5 to true,
        6 to true,
        9 to true,
        11 to true
    )
    internal var isBigMode = true
    private var defaultHairPos = -1

    // 顶部控件让出状态栏高度
    private fun adjustLayout() {
        // Each top control's existing top margin is increased by the status bar height, so this
        // must run only once per view. A second call would add the height again. statusBarHeight
        // must already be set.
        val ivAvatarBack = requireView().findViewById<ImageView>(R.id.ivAvatarBack)
        (ivAvatarBack.layoutParams as ConstraintLayout.LayoutParams).let {
            it.topMargin += statusBarHeight!!
            ivAvatarBack.layoutParams = it
        }
        val llStone = requireView().findViewById<LinearLayout>(R.id.llStone)
        (llStone.layoutParams as ConstraintLayout.LayoutParams).let {
            it.topMargin += statusBarHeight!!
            llStone.layoutParams = it
        }
        val llRing = requireView().findViewById<LinearLayout>(R.id.llRing)
        (llRing.layoutParams as ConstraintLayout.LayoutParams).let {
            it.topMargin += statusBarHeight!!
            llRing.layoutParams = it
        }
        val llMetaTab = requireView().findViewById<LinearLayout>(R.id.llMetaTab)
        (llMetaTab.layoutParams as ConstraintLayout.LayoutParams).let {
            it.topMargin += statusBarHeight!!
            llMetaTab.layoutParams = it
        }
        val ivCloseEdit = requireView().findViewById<ImageView>(R.id.ivCloseEdit)
        (ivCloseEdit.layoutParams as ConstraintLayout.LayoutParams).let {
            it.topMargin += statusBarHeight!!
            ivCloseEdit.layoutParams = it
        }
        val tvOperation = requireView().findViewById<TextView>(R.id.tvOperation)
        (tvOperation.layoutParams as FrameLayout.LayoutParams).let {
            // sourceType 1 uses a compact operation label with 8dp side margins and 14sp text. Any
            // other source uses 16dp margins and 16sp text.
            if (sourceType == 1) {
                it.leftMargin = ScreenUtils.dpToPx(8f).toInt()
                it.rightMargin = ScreenUtils.dpToPx(8f).toInt()
                tvOperation.layoutParams = it
                tvOperation.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            } else {
                it.leftMargin = ScreenUtils.dpToPx(16f).toInt()
                it.rightMargin = ScreenUtils.dpToPx(16f).toInt()
                tvOperation.layoutParams = it
                tvOperation.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            }
        }
        requireView().findViewById<MateImageView>(R.id.ivShare)
            .load("https://img.app.example/app-source-prod/app-1/72/share_avatar_dressup.gif")
    }

    // 按点的偏移值恢复滑杆进度
    private fun backOrNextSeekBar(editFacePoint: EditFacePoint?) {
        editFacePoint?.let {
            // Restores the slider positions and point overlay for a point reached by back or
            // forward. A null point does nothing.
            val pointType = EditFacePointFactory.getPointType(it)
            val currentIndex: Int = AvatarFaceHelper.findPointTypeIndex(pointType)
            // The point group is switched before the layout is refreshed, so setPointList and
            // backOrNextPoint act on the group that owns this point.
            fallBackPoint(pointType, currentIndex)
            val mEditPointLayout = requireView().findViewById<EditPointLayout>(R.id.mEditPointLayout)
            mEditPointLayout.setPointList(this.mEditFacePoints)
            mEditPointLayout.backOrNextPoint(it)
            val symmetryPoint = findSymmetryPoint(currentPointType, it)
            when (it.direction) {
                0 -> {
                    // Slider range is 0..100 with 50 as neutral; each offset in -1..1 maps to ±50
                    // steps. For example, leftValue 0.4 gives 50 + 20 = 70, and rightValue 0.4
                    // gives 50 - 20 = 30.
                    val showProgress: Int = if (it.leftValue != 0f) {
                        100 / 2 + Math.round(it.leftValue * 50)
                    } else {
                        100 / 2 - Math.round(it.rightValue * 50)
                    }
                    // The false flag is passed on every restore from back or forward, unlike a
                    // live drag.
                    updateHSeekBar(it, showProgress, false)
                    // The mirrored point moves the opposite way on the horizontal axis, so it gets
                    // 100 - progress. For example, 70 on this side becomes 30 on the other.
                    symmetryPoint?.let { its -> updateHSeekBar(its, 100 - showProgress, false) }
                    // Slider progress is set only after the point maps are updated.
                    requireView().findViewById<SeekBar>(R.id.sbHor).progress = showProgress
                }
                1 -> {
                    // Up is drawn toward the low end of the vertical bar. upValue 0.4 gives 50 -
                    // 20 = 30, and downValue 0.4 gives 50 + 20 = 70.
                    val showProgress: Int = if (it.upValue != 0f) {
                        100 / 2 - Math.round(it.upValue * 50)
                    } else {
                        100 / 2 + Math.round(it.downValue * 50)
                    }
                    updateVSeekBar(it, showProgress, false)
                    // Vertical movement is shared by both sides, so the symmetric point gets the
                    // same progress, not the mirrored one.
                    symmetryPoint?.let { its -> updateVSeekBar(its, showProgress, false) }
                    requireView().findViewById<VerticalSeekBar>(R.id.sbVer).progress = showProgress
                }
                2 -> {
                    // Direction 2 moves on both axes, so both sliders and both symmetric updates
                    // are done, using the same formulas as directions 0 and 1.
                    val showHorProgress: Int = if (it.leftValue != 0f) {
                        100 / 2 + Math.round(it.leftValue * 50)
                    } else {
                        100 / 2 - Math.round(it.rightValue * 50)
                    }
                    updateHSeekBar(it, showHorProgress, false)
                    symmetryPoint?.let { its -> updateHSeekBar(its, 100 - showHorProgress, false) }
                    val showVerProgress: Int = if (it.upValue != 0f) {
                        100 / 2 - Math.round(it.upValue * 50)
                    } else {
                        100 / 2 + Math.round(it.downValue * 50)
                    }
                    updateVSeekBar(it, showVerProgress, false)
                    symmetryPoint?.let { its -> updateVSeekBar(its, showVerProgress, false) }
                    requireView().findViewById<SeekBar>(R.id.sbHor).progress = showHorProgress
                    requireView().findViewById<VerticalSeekBar>(R.id.sbVer).progress = showVerProgress
                }
                else -> {
                }
            }
        }
    }

    /**
     * Fires two independent requests, one for the face and clothes badges and one for the per-tab
     * badges. Neither waits for the other.
     */
    private fun checkNewState(componentType: Int) {
        // 检测全部哪些分类是新的
        NawaApiService.isNewListing(object : SimpleHttpCallback<NewListingResponse>() {
            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
                MediaLog.w("NAWA", "code=$code  message=$message")
            }

            override fun onNext(response: NewListingResponse?) {
                if (response != null) {
                    if (response.pinchFacesLatestTime != null) {
                        newFaceTime = response.pinchFacesLatestTime!!.toLong()
                        // The face badge is shown only when the server time is later than the one
                        // saved under FACE_TIME. That key is not written here, so the badge keeps
                        // showing until other code saves the time.
                        if (newFaceTime > SPUtils.getLong(FACE_TIME)) {
                            // requireView() throws if the response arrives after the view is gone.
                            requireView().findViewById<ImageView>(R.id.ivFaceNew).visibility = View.VISIBLE
                        }
                    }
                    if (response.changeDressLatestTime != null) {
                        newClothesTime = response.changeDressLatestTime!!.toLong()
                        // Same rule as for faces, using the CLOTHES_TIME key.
                        if (newClothesTime > SPUtils.getLong(CLOTHES_TIME)) {
                            requireView().findViewById<ImageView>(R.id.ivClothesNew).visibility = View.VISIBLE
                        }
                    }
                }
            }
        })

        // Types below 30, including 0, belong to the face group (1). Types of 30 and above check
        // the body group (2).
        if (componentType == 0) {
            // 获取脸型新状态
            checkTabNewState(1)
        } else if (componentType < 30) {
            // 在脸的列表时才检测一次脸也检查
            checkTabNewState(1)
        } else {
            // 身体
            checkTabNewState(2)
        }
    }

    private fun checkTabNewState(groupType: Int) {
        NawaApiService.isTabNewListing(groupType, object : SimpleHttpCallback<TabNewListingResponse?>() {
            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
                MediaLog.w("NAWA", "code=$code  message=$message")
            }

            override fun onNext(response: TabNewListingResponse?) {
                // A stored time per component type decides the "new" badge. A tab is marked new
                // only when the server time is strictly later than the saved one, and the saved
                // time is then moved forward so the badge is raised once per newer listing.
                if (response?.tabLatestTime != null) {
                    for ((key, value) in response.tabLatestTime!!) {
                        val componentType = key
                        // Component type 16 never gets a tab badge.
                        if (componentType == 16) {
                            continue
                        }
                        val tabLastTime = value.toLong()
                        if (tabLastTime <= SPUtils.getLong("sp_type_time_componentType$componentType")) {
                            continue
                        }
                        SPUtils.put("sp_type_time_componentType$componentType", tabLastTime)
                        SPUtils.put("sp_type_new_state$componentType", true)
                    }
                    // The adapter is given a fresh copy of the list it shows for this group, so it
                    // redraws with the new badge flags. Group 1 uses the face types and any other
                    // group uses the body types.
                    if (avatarTypeAdapter != null) {
                        if (groupType == 1) {
                            avatarTypeAdapter?.updateDataSet(ArrayList(faceTypeList))
                        } else {
                            avatarTypeAdapter?.updateDataSet(ArrayList(bodyTypeList))
                        }
                    }
                }
            }
        })
    }

    companion object {
        const val ANIMATION_DURATION = 300
        const val MODEL_DATA = "MODEL_DATA"
        const val FACE_TIME = "face_time"
        const val CLOTHES_TIME = "clothes_time"
        fun newInstance(
            uploadAvatarData: MetaHumanMo?,
            commodityType: Int,
            bundleID: String?,
            sourceType: Int,
            source: Int
        ): AvatarBodyFragment {
            val fragment = AvatarBodyFragment()
            val bundle = Bundle()
            // The avatar data is stored as Serializable, so MetaHumanMo must be serializable for
            // the bundle to be saved.
            bundle.putSerializable(MODEL_DATA, uploadAvatarData)
            bundle.putInt("componentType", commodityType)
            bundle.putString(AvatarBodyActivity.BUNDLE_ID, bundleID)
            bundle.putInt("meta_source", sourceType)
            bundle.putInt("source", source)
            fragment.arguments = bundle
            return fragment
        }
    }
}

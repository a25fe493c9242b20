/*
 * Edits a 3D avatar's head and body. For each component type the fragment loads a catalog from the
 * server and caches it on that type's MakeBundleMo. Clicked props, face parameters, outfits and
 * colors are written into uploadAvatarData and pushed to the host activity's avatarController.
 * Each applied change adds a deep clone to ringAvatarDataList, and operatePos walks that list for
 * whole-avatar undo and redo. A separate face point editor turns seek bar progress into shape
 * deltas on EditFaceParameter, which keeps its own back and forward stacks. buyNum is recomputed
 * after every change and drives the bottom button label and the exit dialogs. The setup order is
 * onAttach, then onCreate, then onCreateView, then onActivityCreated.
 */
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
import android.util.Log
import cn.quarolor.android.nawa.model.AspectBodyMo
import cn.quarolor.android.nawa.model.AspectMo
import cn.quarolor.android.nawa.model.AspectParamMo
import cn.quarolor.android.nawa.model.AspectPropMo
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.sensetime.ui.tool.AvatarDressUpHelper
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.quarolor.android.nawa.response.BodyTypeResponse
import com.airbnb.lottie.LottieAnimationView
import cn.quarolor.android.nawa.model.AvatarBundleMo
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import cn.quarolor.android.nawa.model.AspectColorMo
import cn.syvefen.android.lib.common.base.BaseAdapter
import android.graphics.Color
import cn.quarolor.android.nawa.request.BundleIDRequest
import cn.syvefen.android.lib.common.base.OnMultiClickListener
import cn.syvefen.lib.widget.toast.MateToast
import android.content.Intent
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.FastClickUtil
import cn.syvefen.android.libpay.pay.PayKit
import cn.syvefen.lib.sensetime.utils.MetaBodyEventUtils
import android.widget.ProgressBar
import cn.quarolor.android.nawa.model.UploadMetaHumanMo
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.lib.sensetime.bean.MineAssets
import android.os.Handler
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import cn.quarolor.android.nawa.util.MetaHumanUtil
import cn.syvefen.android.client.component.middle.platform.event.EventMessage
import cn.syvefen.android.libpay.pay.PayApiService
import cn.syvefen.android.libpay.pay.bean.PayResult
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import com.talnodor.rxretrofit.interfaces.IHttpCallback
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.IOException
import java.util.HashMap
import cn.quarolor.android.nawa.util.NawaAvatarMakeUtil
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.lib.common.base.BaseSingleSelectAdapter
import android.text.TextUtils
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * 头/身
 *
 * NAWA 体型调整
 *
 * Fragment for editing an avatar's face and body. Click handlers live in the companion object and
 * take the fragment as a parameter, so each one reads and writes fragment state through that
 * reference and looks up views with requireView(), which throws if the view has not been created
 * or was already destroyed.
 */
class AvatarBodyFragment : Fragment() {
    @JvmField
    internal var activity: AvatarBodyActivity? = null
    /**
     * The adapters are built in initRvAdapter and the view models in onCreate. Code that runs
     * before those steps sees null here, and the many !! unwraps throw.
     */
    private var avatarColorAdapter: AvatarColorAdapter? = null
    private var avatarComponentAdapter: AvatarComponentAdapter? = null
    /**
     * Shared with the host activity because it is scoped to it. switchAvatarProp starts loading a
     * prop. observeData receives the progress and the loaded result, and applies the prop only
     * then.
     */
    private var avatarMakeViewModel: NawaAvatarMakeViewModel? = null
    private var avatarTypeAdapter: AvatarTypeAdapter? = null

    //点击后退，前进次数
    internal var backTimes = 0
    /**
     * Recommended bundle id from the arguments. updateAvatarComponentsFromLocal applies it to the
     * first loaded list that contains it, then sets it to null so it is applied only once.
     */
    private var bundleID: String? = null

    //购买数量
    internal var buyNum = 0
    /**
     * Initial component type from the arguments. Below 30 it opens the face tab, otherwise the
     * clothes tab. Example: 2 opens the face tab, 70 opens the clothes tab.
     */
    private var componentType = 0
    /**
     * 当前头部type tab
     */
    private var currentAvatarPosition = 0 //头
    /**
     * 当前 body type
     */
    private var currentBodyPosition = 0 //衣服
    /**
     * 默认头模型信息
     */
    private var defaultHead: RingCustomAvatarData? = null
    /**
     * Filled from the asset query in inquireCoin. hideFaceInfo shows the share button only when
     * this is true.
     */
    internal var dressUpShareFlag = false
    /**
     * 当前正在操作的点位编辑SDK参数集合
     */
    internal var editFaceParameter: EditFaceParameter? = null

    //点击前进，后退
    internal var forwardTimes = 0
    /**
     * 是否在编辑中
     */
    private var inCustom = false
    /**
     * Incremented on every component grid click.
     */
    internal var itemsTimes = 0
    /**
     * Bundle id of the last applied or listed item. doAvatarComponentClickWork compares clicks
     * against it: clicking a different item always selects, clicking the same item toggles.
     * updateAvatarComponentsFromLocal sets it to "-1" when no list item matches the model.
     */
    private var lastItemBundleID: String? = null
    // ====================== 以下为编辑点位的 ==================================
    private var mEditFacePoints: Array<EditFacePoint>? = null
    /**
     * Set from the result of revokePoint, goAheadPoint or backPoint, and cleared by
     * initMetaFacePoint.
     */
    private var currentEditPoint: Array<EditFacePoint>? = null // 撤回/前进后显示的点位
    private var currentEditPointType = -1
    /**
     * Created in onActivityCreated. Any use before that throws
     * UninitializedPropertyAccessException, including hideColorList inside doAvatarTypeClickWork.
     */
    private lateinit var metaDressBlock: MetaDressBlock
    private var muLoadingViewModel: MULoadingResViewModel? = null
    /**
     * Latest clothes time reported by the server. goDressUp writes it to the clothes_time
     * preference so the clothes badge stays hidden until the server reports a later time.
     */
    private var newClothesTime = 0L
    /**
     * Latest face time reported by the server. onMetaFaceClick stores it under face_time so the
     * face badge stays hidden until the server reports a later time.
     */
    private var newFaceTime = 0L
    /**
     * onPaySuccess reads it to put back the original bundle for a type the user chose not to buy.
     */
    private var oriUploadAvatarData: MetaHumanMo? = null
    private var pointTypeAdapter: PointTypeAdapter? = null
    /**
     * 虚拟币充值
     */
    private var reChargeEvent: ReChargeEvent? = null
    /**
     * 屏幕高度
     */
    private var screenHeight: Int? = null
    /**
     * Shard URL from inquireCoin, passed on to the purchase dialog.
     */
    internal var shardUrl: String? = null
    /**
     * 展示高度
     */
    private var showHeight: Int? = null
    //捏脸入参 /////////////////////
    internal var source = 0
    /**
     * Filled from ScreenUtils.getActionBarSize. adjustLayout adds it to the top margins of the top
     * bar views, and showBodyGuide passes it to the guide view.
     */
    private var statusBarHeight: Int? = null
    /**
     * Set while a clicked suit lists a component of type 34. The type 70 branch of
     * doAvatarComponentClickWork uses it to decide which pieces to clear, then resets it.
     */
    private var suitHasDress = false
    /**
     * 配件统计
     */
    internal var tabTimes = 0
    // uploadAvatarData 上传的数据；oriUploadAvatarData 原始数据的深拷贝，不随编辑变化
    internal var uploadAvatarData: MetaHumanMo? = null
    internal val myTAG = "AvatarBodyFragment"
    /**
     * Undo and redo history of whole avatars. setAvatarListData drops every entry after operatePos
     * and appends a clone. The arrows move operatePos and install a clone of the entry they land
     * on.
     */
    internal val ringAvatarDataList: MutableList<MetaHumanMo> = ArrayList()
    /**
     * 跳转来源
     */
    internal var sourceType = -1
    /**
     * Face tab types, filled by AvatarDressUpHelper.initFaceTypeList in onCreateView. Each entry
     * caches its downloaded bundleInfos, facepupInfos and colors, so a second visit to a tab loads
     * locally.
     */
    private var faceTypeList: MutableList<MakeBundleMo> = ArrayList()
    /**
     * Body tab types. Each entry caches its dressUpInfos after the first load.
     */
    private var bodyTypeList: MutableList<MakeBundleMo> = ArrayList()
    /**
     * The five face point types shown in the point type bar. PointTypeAdapter gives type 11 no
     * right margin, so 11 is treated as the last cell.
     */
    private var pointTypeList: MutableList<Int> = mutableListOf(3, 5, 6, 9, 11)
    /**
     * Last horizontal progress recorded for each point. updateHSeekBar sends only the change from
     * this value. Example: stored 50, new progress 70, so the sent delta is (70 - 50) / 50 = 0.4.
     * A point missing from the map counts as 50.
     */
    private val lastProgressHMap = HashMap<EditFacePoint, Int>()
    /**
     * 点位 -> 上次纵向滑动进度
     */
    private val lastProgressVMap = HashMap<EditFacePoint, Int>()
    /**
     * Head component type of the selected face tab. onCreateView replaces the starting 18 with
     * AvatarDressUpHelper.getDefaultBundleType. Asynchronous list loads compare their requested
     * type against this field to drop stale replies.
     */
    private var currentAvatarType = 18
    /**
     * 当前修改的身体的哪个部位
     */
    private var currentBodyType = 70
    /**
     * ringAvatarDataList 中当前操作的位置
     */
    internal var operatePos = -1
    /**
     * Face point type being edited, one of the pointTypeList values. moveToFront, moveToSide,
     * setSmallFaceState and stopSeekBar branch on it. The tvReduction handler sets it to -1.
     */
    private var currentPointType = 3
    /**
     * Per point type, true when the front view was last chosen and false for the side view.
     * fallBackPoint reads it to restore the right view after undo or redo. resetPointTypeMap sets
     * every entry back to true.
     */
    private var pointTypeMap: MutableMap<Int, Boolean> = mutableMapOf(
        3 to true,
        5 to true,
        6 to true,
        9 to true,
        11 to true
    )
    /**
     * True when the camera zooms onto the edited part, in which case ivToSmall is shown. False
     * when the whole face is framed, in which case ivToBig is shown. fallBackPoint uses it to
     * choose between moveToFront or moveToSide and resetFront or resetSide.
     */
    internal var isBigMode = true
    /**
     * 默认头发位置
     */
    private var defaultHairPos = -1

    // 顶部控件让出状态栏高度
    private fun adjustLayout() {
        // Each top bar view gets statusBarHeight added to its current top margin. The margins are
        // increased rather than set, so calling this a second time would shift the views down
        // again. onActivityCreated calls it once.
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
            // The sourceType 1 layout uses 8dp side margins and 14sp text. Every other source uses
            // 16dp margins and 16sp text.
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
        // Only the image is loaded here. inquireCoin and hideFaceInfo decide whether ivShare is
        // visible.
        requireView().findViewById<MateImageView>(R.id.ivShare)
            .load("https://img.app.example/app-source-prod/app-1/72/share_avatar_dressup.gif")
    }

    // 按点的偏移值恢复滑杆进度
    private fun backOrNextSeekBar(editFacePoint: EditFacePoint?) {
        // Receives the point returned by an undo or redo step; null means nothing to restore.
        // fallBackPoint first switches to that point's type, front or side view and zoom. The seek
        // bars are then set from the values stored on the point with needUpdateFacePup false, so
        // only the last-progress maps are refreshed and no extra shape change is sent.
        editFacePoint?.let {
            val pointType = EditFacePointFactory.getPointType(it)
            val currentIndex: Int = AvatarFaceHelper.findPointTypeIndex(pointType)
            fallBackPoint(pointType, currentIndex)
            val mEditPointLayout = requireView().findViewById<EditPointLayout>(R.id.mEditPointLayout)
            mEditPointLayout.setPointList(this.mEditFacePoints)
            mEditPointLayout.backOrNextPoint(it)
            val symmetryPoint = findSymmetryPoint(currentPointType, it)
            when (it.direction) {
                0 -> {
                    // Horizontal progress is 50 plus leftValue times 50, or 50 minus rightValue
                    // times 50 when leftValue is 0. Example: leftValue 0.4 gives 70 and rightValue
                    // 0.3 gives 35. The mirrored point is recorded at 100 minus that value, so 70
                    // becomes 30.
                    val showProgress: Int = if (it.leftValue != 0f) {
                        100 / 2 + Math.round(it.leftValue * 50)
                    } else {
                        100 / 2 - Math.round(it.rightValue * 50)
                    }
                    updateHSeekBar(it, showProgress, false)
                    symmetryPoint?.let { its -> updateHSeekBar(its, 100 - showProgress, false) }
                    requireView().findViewById<SeekBar>(R.id.sbHor).progress = showProgress
                }
                1 -> {
                    // Vertical progress is 50 minus upValue times 50, or 50 plus downValue times
                    // 50 when upValue is 0. Example: upValue 0.4 gives 30 and downValue 0.4 gives
                    // 70. The mirrored point gets the same vertical value, not a mirrored one.
                    val showProgress: Int = if (it.upValue != 0f) {
                        100 / 2 - Math.round(it.upValue * 50)
                    } else {
                        100 / 2 + Math.round(it.downValue * 50)
                    }
                    updateVSeekBar(it, showProgress, false)
                    symmetryPoint?.let { its -> updateVSeekBar(its, showProgress, false) }
                    requireView().findViewById<VerticalSeekBar>(R.id.sbVer).progress = showProgress
                }
                // Direction 2 points move on both axes, so both seek bars and both maps are
                // restored with the same formulas.
                2 -> {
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
     * Sends two requests. One fetches the global latest times that drive the face and clothes
     * badges. The other fetches the per-tab times for the group that componentType belongs to. The
     * componentType 0 branch and the below-30 branch both ask for group 1; body types ask for
     * group 2.
     */
    private fun checkNewState(componentType: Int) {
        // 检测全部哪些分类是新的
        NawaApiService.isNewListing(object : SimpleHttpCallback<NewListingResponse?>() {
            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
                MediaLog.w("NAWA", "code=$code  message=$message")
            }

            override fun onNext(response: NewListingResponse?) {
                if (response != null) {
                    if (response.pinchFacesLatestTime != null) {
                        newFaceTime = response.pinchFacesLatestTime!!.toLong()
                        // The badge appears only when the server time is later than the time saved
                        // in preferences the last time the face tab was opened.
                        if (newFaceTime > SPUtils.getLong(FACE_TIME)) {
                            requireView().findViewById<ImageView>(R.id.ivFaceNew).visibility = View.VISIBLE
                        }
                    }
                    if (response.changeDressLatestTime != null) {
                        newClothesTime = response.changeDressLatestTime!!.toLong()
                        if (newClothesTime > SPUtils.getLong(CLOTHES_TIME)) {
                            requireView().findViewById<ImageView>(R.id.ivClothesNew).visibility = View.VISIBLE
                        }
                    }
                }
            }
        })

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

    /**
     * For each tab newer than its stored time, stores the new time and sets that tab's new-state
     * flag in preferences. AvatarTypeAdapter shows the badge from the flag, and
     * AvatarTypeClickListener clears it. Type 16 is skipped, so that tab never gets a badge.
     */
    private fun checkTabNewState(groupType: Int) {
        NawaApiService.isTabNewListing(groupType, object : SimpleHttpCallback<TabNewListingResponse?>() {
            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
                MediaLog.w("NAWA", "code=$code  message=$message")
            }

            override fun onNext(response: TabNewListingResponse?) {
                if (response?.tabLatestTime != null) {
                    for ((key, value) in response.tabLatestTime!!) {
                        val componentType = key
                        if (componentType == 16) {
                            continue
                        }
                        val tabLastTime = value.toLong()
                        // Example: stored time 1000 and server time 1200, so 1200 is stored and
                        // the flag is set. A server time of 1000 leaves both the time and the flag
                        // as they were.
                        if (tabLastTime <= SPUtils.getLong("sp_type_time_componentType$componentType")) {
                            continue
                        }
                        SPUtils.put("sp_type_time_componentType$componentType", tabLastTime)
                        SPUtils.put("sp_type_new_state$componentType", true)
                    }
                    // Rebinds the type adapter with the list for groupType so the badges are drawn
                    // again. Which list is used depends on the requested group, not on the tab
                    // currently shown.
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

        /**
         * Argument key for the serialized MetaHumanMo. onCreateView reads it with the same literal
         * string.
         */
        const val MODEL_DATA = "MODEL_DATA"

        /**
         * Preference key for the face badge time. onMetaFaceClick writes the same key as a literal
         * string.
         */
        const val FACE_TIME = "face_time"

        const val CLOTHES_TIME = "clothes_time"

        /**
         * Packs the fragment arguments. commodityType is stored under "componentType" and
         * sourceType under "meta_source"; onCreateView reads them back with the same keys and with
         * defaults 0 and -1.
         */
        fun newInstance(
            uploadAvatarData: MetaHumanMo?,
            commodityType: Int,
            bundleID: String?,
            sourceType: Int,
            source: Int
        ): AvatarBodyFragment {
            val fragment = AvatarBodyFragment()
            val bundle = Bundle()
            bundle.putSerializable(MODEL_DATA, uploadAvatarData)
            bundle.putInt("componentType", commodityType)
            bundle.putString(AvatarBodyActivity.BUNDLE_ID, bundleID)
            bundle.putInt("meta_source", sourceType)
            bundle.putInt("source", source)
            fragment.arguments = bundle
            return fragment
        }

        const val TAG: String = "NAWA"

        /**
         * Head preset type. getAvatarComponentsFromRemote loads this type through getPresetList
         * instead of the generic component request.
         */
        const val CUSTOM_BODY_PRESET_TYPE: Int = 18

        /**
         * After confirmation, restores the face parameters to their temp state and runs the click
         * listener now set on tvZhenglian. It then disables all three point undo controls, because
         * the point history no longer applies.
         */
        private fun resetAllClick(fragment: AvatarBodyFragment, v: View) {
            val attributeConfig = RingDialog.AttributeConfig()
            attributeConfig.dialogType = RingDialogType.P35
            attributeConfig.title = "确认重置所有操作吗?"
            attributeConfig.confirmText = "确定"
            attributeConfig.cancelText = "取消"
            attributeConfig.cancelOnTouchOutside = true
            attributeConfig.confirmListener = {
                fragment.editFaceParameter?.resetToTemp()
                fragment.requireView().findViewById<TextView>(R.id.tvZhenglian).performClick()
                fragment.activity?.handHideData()
                fragment.requireView().findViewById<TextView>(R.id.tvPointReduction).isEnabled = false
                fragment.requireView().findViewById<ImageView>(R.id.ivPointBack).isEnabled = false
                fragment.requireView().findViewById<ImageView>(R.id.ivPointNext).isEnabled = false
            }
            val dialog = RingDialog.build(attributeConfig)
            dialog.showDialog(fragment.requireActivity().supportFragmentManager)
        }

        /**
         * After confirmation, clears the parameter state completely: temp reset, copy reset and
         * revoke stack. It then clears the controller's edit data, reloads the edit points and
         * checks the face new state. The check uses group 2 when the front tab is selected and
         * group 1 otherwise.
         */
        private fun revokeFaceClick(fragment: AvatarBodyFragment, v: View) {
            val attributeConfig = RingDialog.AttributeConfig()
            attributeConfig.dialogType = RingDialogType.P35
            attributeConfig.title = "确认要撤销所有捏脸操作吗？"
            attributeConfig.confirmText = "确定"
            attributeConfig.cancelText = "取消"
            attributeConfig.cancelOnTouchOutside = true
            attributeConfig.confirmListener = {
                fragment.editFaceParameter?.let {
                    it.resetToTemp()
                    it.resetCopy()
                    it.clearRevoke()
                    it.getFaceInfoModel()
                    fragment.activity?.avatarController?.upEditData(null)
                    fragment.initMetaFacePoint(fragment.requireContext())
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

        /**
         * Acts only when the side tab is not already selected. Type 3 has its own side point set
         * (-1). When ivToBig is visible the whole face is framed from the side; otherwise the
         * camera zooms to the part. The choice is then saved in pointTypeMap for undo and redo.
         */
        private fun onCelianClick(fragment: AvatarBodyFragment, v: View) {
            if (!fragment.requireView().findViewById<TextView>(R.id.tvCelian).isSelected) {
                if (fragment.currentPointType == 3) {
                    fragment.updateEditPoint(-1)
                }
                fragment.requireView().findViewById<EditPointLayout>(R.id.mEditPointLayout)
                    .updateMovingView(false)

                if (fragment.requireView().findViewById<View>(R.id.ivToBig).visibility == View.VISIBLE) {
                    fragment.resetSide()
                } else {
                    fragment.moveToSide(fragment.currentPointType)
                }
                fragment.setSmallFaceState(false)
                fragment.requireView().findViewById<TextView>(R.id.tvZhenglian).isSelected = false
                fragment.requireView().findViewById<TextView>(R.id.tvCelian).isSelected = true
                fragment.pointTypeMap[fragment.currentPointType] = false
            }
        }

        /**
         * Mirror of onCelianClick for the front view. It loads the front point set for the current
         * type and stores true in pointTypeMap.
         */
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

        /**
         * Redoes one point edit, restores the seek bars from it, and then enables each control
         * only while its stack still has entries.
         */
        private fun onPointNextClick(fragment: AvatarBodyFragment, v: View) {
            fragment.editFaceParameter?.let {
                fragment.backOrNextSeekBar(it.goAheadLast())
                fragment.requireView().findViewById<TextView>(R.id.tvPointReduction).isEnabled =
                    !it.recordBackStackIsEmpty
                fragment.requireView().findViewById<ImageView>(R.id.ivPointNext).isEnabled =
                    !it.recordGoAheadStackIsEmpty
                fragment.requireView().findViewById<ImageView>(R.id.ivPointBack).isEnabled =
                    !it.recordBackStackIsEmpty
            }

        }

        /**
         * Undoes one point edit. The same stack checks then enable or disable the three controls.
         */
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

        /**
         * Reloads the component list of the selected tab from the server; the tab is chosen by the
         * selection state of rlMetaFace. The position indexes the type lists directly, so it must
         * be within their range.
         */
        private fun onFaceOrBodyClick(fragment: AvatarBodyFragment, v: View) {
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

        /**
         * When coming from the clothes tab, first records the head type as the model's current
         * type. It then stores newFaceTime so the face badge stays hidden, shows the face types
         * and reloads the selected face tab. The adapter item at currentAvatarPosition must be
         * non-null.
         */
        private fun onMetaFaceClick(fragment: AvatarBodyFragment, v: View) {
            if (!fragment.requireView().findViewById<RelativeLayout>(R.id.rlMetaFace).isSelected) {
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
            SPUtils.put("face_time", fragment.newFaceTime)
            fragment.checkTabNewState(1)
            fragment.avatarTypeAdapter?.updateDataSet(ArrayList(fragment.faceTypeList))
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
            // The event reports the user's gender, or -1 when no user is signed in.
            if (fragment.sourceType == 1) {
                MetaBodyEventUtils.metaPtoa(
                    fragment.activity,
                    if (DataCenter.getUser() != null) DataCenter.getUser().gender.toInt() else -1
                )
            }
            RingRouter.instance().build("/avatar/protocol").withString("scene", "2")
                .navigate()
        }

        /**
         * Swaps the download button for the progress row, then starts loading the AI resources.
         * observeData reacts to the result.
         */
        private fun onAIDownloadClick(fragment: AvatarBodyFragment, v: View) {
            fragment.requireView().findViewById<ImageView>(R.id.ivAIDownload).visibility = View.GONE
            fragment.requireView().findViewById<RelativeLayout>(R.id.rlAILoading).visibility =
                View.VISIBLE
            fragment.muLoadingViewModel?.loadRes()
        }

        private fun onMoneyClick(fragment: AvatarBodyFragment, v: View) {
            // FastClickUtil filters out repeated taps before the recharge page opens.
            if (FastClickUtil.canClick()) {
                MetaBodyEventUtils.metastoreMoneyClick(fragment.activity)
                PayKit.openRechargePage(fragment.reChargeEvent!!)
            }
        }

        private fun onStoneClick(fragment: AvatarBodyFragment, v: View) {
            MetaBodyEventUtils.metastoreStoneClick(fragment.activity)
            // With sourceType 1 the stone button only shows a toast. Other sources ask for
            // confirmation before opening StarSignActivity.
            if (fragment.sourceType == 1) {
                MateToast.showToast("进入NAWA POP后，获取灵魂石的入口才会开启哦")
            } else {
                val attributeConfig = RingDialog.AttributeConfig()
                attributeConfig.dialogType = RingDialogType.P12
                attributeConfig.cancelOnTouchOutside = true
                attributeConfig.title = "确定要进入探星任务吗？"
                attributeConfig.content = "前往探星任务后，将不再保存当前形象哦"
                attributeConfig.confirmText = "确定"
                attributeConfig.cancelText = "取消"
                attributeConfig.confirmListener = {
                    fragment.startActivity(Intent(fragment.activity, StarSignActivity::class.java))
                }
                val dialog = RingDialog.build(attributeConfig)
                dialog.showDialog(fragment.requireActivity().supportFragmentManager)

            }
        }

        /**
         * Switches to zoomed mode. On the selected front or side view, types 9, 11 and 6 call the
         * activity's resetMouse, resetNose and resetEye methods for that view. Other types keep
         * the camera as it is. Preview is then turned on.
         */
        private fun onToBigClick(fragment: AvatarBodyFragment, v: View) {
            fragment.isBigMode = true
            fragment.requireView().findViewById<ImageView>(R.id.ivToBig).visibility = View.GONE
            fragment.requireView().findViewById<ImageView>(R.id.ivToSmall).visibility = View.VISIBLE
            if (fragment.requireView().findViewById<TextView>(R.id.tvZhenglian).isSelected) {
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

        /**
         * Leaves zoomed mode. Preview is turned off and the whole face is framed on the selected
         * front or side view.
         */
        private fun onToSmallClick(fragment: AvatarBodyFragment, v: View) {
            fragment.isBigMode = false
            fragment.requireView().findViewById<ImageView>(R.id.ivToBig).visibility = View.VISIBLE
            fragment.requireView().findViewById<ImageView>(R.id.ivToSmall).visibility = View.GONE
            fragment.activity?.avatarController?.setPreviewEnable(false)
            if (fragment.requireView().findViewById<TextView>(R.id.tvZhenglian).isSelected) {
                fragment.resetFront()
            } else {
                fragment.resetSide()
            }
        }

        private fun onShareClick(fragment: AvatarBodyFragment, it: View) {
            MetaBodyEventUtils.metadressShareClk(fragment.activity)
            // Shares the entry at the current history position, or uploadAvatarData when the
            // history is empty.
            AvatarDressUpHelper.jumpToShare(fragment.getCurrentAvatarModel())
        }

        private fun showBodyGuide(avatarBodyFragment: AvatarBodyFragment) {
            // sourceType 1 uses BodyGuideViewNew; every other source uses BodyGuideView.
            // statusBarHeight is unwrapped with !!, so onCreate must have run first.
            if (avatarBodyFragment.sourceType == 1) {
                val bodyGuideView = BodyGuideViewNew()
                bodyGuideView.showGuideView(avatarBodyFragment.activity, avatarBodyFragment.statusBarHeight!!)
            } else {
                val bodyGuideView = BodyGuideView()
                bodyGuideView.showGuideView(avatarBodyFragment.activity, avatarBodyFragment.statusBarHeight!!)
            }
        }

        private fun purchaseNewOrEditAvatarLambda41(
            data: MetaHumanMo,
            avatarBodyFragment: AvatarBodyFragment,
            status: Boolean,
            mo: String?,
            tokenMo: String?
        ) {
            // Runs after the icon upload. On success the icon URL is stored on both the data and
            // the upload wrapper; on failure saveFail restores the screen.
            if (status) {
                data.avatarIcon = mo ?: ""
                val uploadAvatar = UploadMetaHumanMo()
                uploadAvatar.avatarIcon = mo
                uploadAvatar.data = data
                // Modifies an existing avatar only when its type is neither 1 nor 3 and metaId is
                // neither 0 nor -1. Example: type 2 with metaId 55 calls metaModify. Type 1, or
                // metaId 0, calls metaSave instead.
                if (!(data.type == 1 || data.type == 3) && data.metaId != 0L && data.metaId != -1L) {
                    uploadAvatar.metaId = data.metaId
                    NawaApiService.metaModify(
                        uploadAvatar,
                        AvatarBodyFragmentEditAvatarCallback(avatarBodyFragment, data)
                    )
                } else {
                    // On the save path, source 2 is sent as 1; every other source is sent
                    // unchanged.
                    if (avatarBodyFragment.source == 2) uploadAvatar.source = 1 else uploadAvatar.source =
                        avatarBodyFragment.source
                    NawaApiService.metaSave(
                        uploadAvatar,
                        AvatarBodyFragmentAddAvatarCallback(avatarBodyFragment, data)
                    )
                }
            } else {
                MediaLog.w("NAWA", "编辑头套失败-->上传截图失败")
                avatarBodyFragment.saveFail("保存失败，请重试")
            }
        }
    }

    /**
     * 处理组件点击：把选中的身体、参数或道具部件应用到形象上，并刷新界面
     */
    private fun doAvatarComponentClickWork(
        index: Int,
        item: AspectMo?
    ) {
        // Applies one component grid item to uploadAvatarData and the renderer. observeData calls
        // it once the item's resource has finished loading. Body items, face parameter items and
        // prop items each take their own branch. Afterwards the buy count is refreshed and a
        // history snapshot is pushed.
        if (item == null) {
            MediaLog.w("NAWA", "setComponent failed -> item == null")
            return
        }
        // Clicking the same item again turns it off. When a different item than lastItemBundleID
        // is clicked it is forced on. Example: last applied "A" and "B" clicked, so B ends
        // selected whatever its flag was. Clicking "A" again while it is selected unselects it.
        item.selected = !item.selected
        if (lastItemBundleID != null && item.bundleID != lastItemBundleID)
            item.selected = true
        val componentType = item.componentType
        try {
            // The work is done on the clone returned by deepClone. The list item keeps only its
            // toggled selected flag.
            var target = item.deepClone() as AspectMo
            //准备数据
            var headAvatarModel: RingCustomAvatarData? = null
            // Types below 30 edit headAvatarModel; all others edit bodyAvatarModel.
            if (componentType < 30) {
                //头部
                headAvatarModel = uploadAvatarData!!.headAvatarModel ?: null
            } else {
                //身体
                headAvatarModel = uploadAvatarData!!.bodyAvatarModel ?: null
            }
            // Bundle entry used when the model has no bundle for this type yet. The add branches
            // append it to the model.
            val aspectParamData =
                AvatarFaceHelper.findCutomAspectPropBundle(headAvatarModel, componentType)
            val avatarBundle = if (headAvatarModel != null) {
                headAvatarModel.getAvatarBundle(componentType)
            } else {
                null
            }
            if (target is AspectBodyMo) {
                // An unselected body item becomes a clear bundle. The grid selection is removed
                // and any suit state for this type is undone on the head model variable. That
                // variable holds bodyAvatarModel on this path, and it must be non-null here.
                if (!target.selected) {
                    target = AvatarDressUpHelper.genClearBodyBundle(componentType, target.selected)
                    avatarComponentAdapter!!.setSelectionIndex(-1)
                    AvatarDressUpHelper.unSelectSuitUpdate(
                        componentType,
                        headAvatarModel!!,
                        item as AspectBodyMo
                    )
                }

                // For each part of a suit, overwrites the info of a bundle that already exists for
                // that part's type. Otherwise a new bundle is appended to bodyAvatarModel. A part
                // of type 34 marks the suit as containing a one-piece.
                if (!ListUtils.isEmpty((target as AspectBodyMo).suitInfo)) {
                    for(suitItem in (target as AspectBodyMo).suitInfo!!) {
                        if (headAvatarModel?.getAvatarBundle(suitItem.componentType) != null) {
                            for (mo in headAvatarModel.data!!) {
                                if (suitItem.componentType == mo.componentType) {
                                    mo.bundleInfo = suitItem
                                }
                            }
                        } else {
                            val suitBundle = AvatarFaceHelper.findCutomAspectPropBundle(
                                headAvatarModel,
                                suitItem.componentType
                            )
                            suitBundle.bundleInfo = suitItem
                            uploadAvatarData!!.bodyAvatarModel?.data?.add(suitBundle)
                        }

                        if (suitItem.componentType == 34) {
                            suitHasDress = true
                        }
                    }
                }

                // ---- 处理分段换装 ----
                val avatarBundle1 = headAvatarModel?.getAvatarBundle(30)
                val avatarBundle2 = headAvatarModel?.getAvatarBundle(31)
                val avatarBundle3 = headAvatarModel?.getAvatarBundle(34)

                //连体点击
                if(componentType == 34) {
                    //取消连体，就填上默认的上下装
                    if(!target.selected) {
                        avatarBundle1?.bundleInfo = AvatarFaceHelper.getDefaultBodyMo(30, AvatarDressUpHelper.DEFAULT_TOP_ID, "https://img.assets.example/app-source-prod/app-1/69/FTOP_01_09(01).zip")
                        avatarBundle2?.bundleInfo = AvatarFaceHelper.getDefaultBodyMo(31, AvatarDressUpHelper.DEFAULT_BOTTOM_ID, "https://img.assets.example/app-source-prod/app-1/69/FBTM_01(04).zip")
                    } else {//选中连体就把上下装取消
                        avatarBundle1?.bundleInfo = null
                        avatarBundle2?.bundleInfo = null
                    }
                }
                // While a one-piece is worn, the clicked type is removed from the renderer.
                // Choosing a top (30) drops the one-piece and adds the default bottom. Choosing a
                // bottom (31) drops the one-piece and adds the default top.
                if(avatarBundle3?.bundleInfo != null){
                    removeDress(componentType)
                    if(componentType == 30){
                        avatarBundle3.bundleInfo = null
                        avatarBundle2?.bundleInfo =  AvatarFaceHelper.getDefaultBodyMo(31, AvatarDressUpHelper.DEFAULT_BOTTOM_ID, "https://img.assets.example/app-source-prod/app-1/69/FBTM_01(04).zip")
                    }
                    if(componentType == 31){
                        avatarBundle3.bundleInfo = null
                        avatarBundle1?.bundleInfo =  AvatarFaceHelper.getDefaultBodyMo(30, AvatarDressUpHelper.DEFAULT_TOP_ID, "https://img.assets.example/app-source-prod/app-1/69/FTOP_01_09(01).zip")
                    }
                }
                //套装点击
                if (componentType == 70) {
                    //套装里含有连体时，清掉上下装
                    if (suitHasDress) {
                        if (avatarBundle1?.bundleInfo != null && avatarBundle2?.bundleInfo != null) {
                            avatarBundle1?.bundleInfo = null
                            avatarBundle2?.bundleInfo = null
                            activity?.avatarController?.setAvatarComponent(30, null as AspectPropMo?)
                            activity?.avatarController?.setAvatarComponent(31, null as AspectPropMo?)
                        }
                    } else {
                        if (avatarBundle3?.bundleInfo != null) {
                            avatarBundle3.bundleInfo = null
                            activity?.avatarController?.setAvatarComponent(34, null as AspectPropMo?)
                        }
                    }
                    suitHasDress = false
                }
                // ---- 结束 ----
                if (avatarBundle != null) {
                    MediaLog.d("NAWA", "repleace data $target")
                    //连体单独处理
                    if(componentType == 34){
                        if (!target.selected) {
                            avatarBundle.bundleInfo = null
                        } else {
                            avatarBundle.bundleInfo = target as AspectPropMo?
                        }
                    }else{
                        avatarBundle.bundleInfo = target as AspectPropMo?
                    }
                } else {
                    MediaLog.d("NAWA", "add data $target")
                    aspectParamData.bundleInfo = target as AspectPropMo?
                    uploadAvatarData!!.bodyAvatarModel?.data?.add(aspectParamData)
                }
                // The renderer gets both the possibly replaced target and the original list item.
                doBodyPropReplace(target as AspectBodyMo, item as AspectBodyMo)
            } else if (target is AspectParamMo) {
                //非第一项且取消选中时，回到默认参数
                if (index != 0 && !target.selected) {
                    val pos =
                        AvatarDressUpHelper.getDefaultAspectPos(componentType, defaultHead!!)
                    if (pos >= 0) target =
                        AvatarDressUpHelper.getDefaultAspectParam(componentType, pos)
                    //更新ui选择
                    avatarComponentAdapter!!.setSelectionIndex(pos)
                }
                // When the head is a preset (type 18 with a bundle id), the default head is
                // installed first so that a single parameter can be changed, and the full config
                // is sent again. Index 0 skips this and goes to doParamReplace, which opens the
                // point editor.
                if ((uploadAvatarData!!.headAvatarModel?.componentType == 18) &&
                    (uploadAvatarData!!.headAvatarModel?.bundleID != null) && (index != 0)
                ) {
                    AvatarDressUpHelper.setDefaultHead(uploadAvatarData, defaultHead)
                    val bundleData = AvatarFaceHelper.findCutomAspectPropBundle(
                        uploadAvatarData!!.headAvatarModel,
                        componentType
                    )
                    val bundle = uploadAvatarData!!.headAvatarModel?.getAvatarBundle(
                        componentType
                    )
                    AvatarDressUpHelper.updateParam(bundle, target, bundleData, uploadAvatarData)
                    activity?.setAvatarConfig(uploadAvatarData!!)
                } else {
                    doParamReplace(index, target)
                    AvatarDressUpHelper.updateParam(avatarBundle, target, aspectParamData, uploadAvatarData)
                }
            } else if (target is AspectPropMo) {
                // 未选中时，点取消选择进入
                if (!target.selected) {
                    // 类型 2 取消选择时回显默认发型
                    if (2 == componentType) {
                        if (defaultHairPos >= 0) target =
                            avatarComponentAdapter!!.dataList[defaultHairPos] as AspectPropMo
                        avatarComponentAdapter!!.setSelectionIndex(defaultHairPos)
                    } else {
                        target =
                            AvatarDressUpHelper.genClearAvatarBundle(componentType, target.selected)
                        avatarComponentAdapter!!.setSelectionIndex(-1)
                    }
                }
                // Choosing a preset head (type 18) replaces the whole head model with the preset's
                // head and records its type and bundle id. A clear item installs the default head
                // instead. In both cases the full config is sent again.
                if (componentType == 18) {
                    val isClear = target.bundleName?.contains("clear") == true
                    if (isClear) {
                        AvatarDressUpHelper.setDefaultHead(uploadAvatarData, defaultHead)
                    } else {
                        uploadAvatarData!!.preHead = target as AspectPropMo?
                        uploadAvatarData!!.headAvatarModel = (target as AspectPropMo).head
                        uploadAvatarData!!.headAvatarModel?.componentType = target.componentType
                        uploadAvatarData!!.headAvatarModel?.bundleID = target.bundleID
                    }
                    activity?.setAvatarConfig(uploadAvatarData!!)
                } else {
                    // Any other prop while a preset head is worn switches back to the default head
                    // before applying the prop. The hair color is then refreshed from that head
                    // model.
                    if ((uploadAvatarData!!.headAvatarModel?.componentType == 18) &&
                        (uploadAvatarData!!.headAvatarModel?.bundleID != null)
                    ) {
                        AvatarDressUpHelper.setDefaultHead(uploadAvatarData, defaultHead)
                        val bundleData = AvatarFaceHelper.findCutomAspectPropBundle(
                            uploadAvatarData!!.headAvatarModel,
                            componentType
                        )
                        val bundle = uploadAvatarData!!.headAvatarModel?.getAvatarBundle(
                            componentType
                        )
                        AvatarDressUpHelper.updateProp(bundle, target as AspectPropMo, bundleData, uploadAvatarData)
                        activity?.setAvatarConfig(uploadAvatarData!!)
                        replaceHairColor(
                            componentType,
                            target as AspectPropMo,
                            uploadAvatarData!!.headAvatarModel
                        )
                    } else {
                        doPropReplace(target as AspectPropMo)
                        AvatarDressUpHelper.updateProp(avatarBundle, target as AspectPropMo, aspectParamData, uploadAvatarData)
                    }
                }
            }
            // After any branch the buy count is recomputed, so the bottom button always matches
            // the model.
            updateBuyInfo() //更新购买信息
            lastItemBundleID = target.bundleID
            // The first "default" item opens the point editor instead of changing the avatar, so
            // no history snapshot is pushed for it.
            if (index == 0 && target.bundleName == "default") {
                return
            }
            setAvatarListData()
        } catch (e: Exception) {
            SLogApi.e(myTAG, Log.getStackTraceString(e))
        }
    }

    /**
     * 选择捏脸部位的切换
     *
     * @param type
     * @param position
     */
    fun doPointTypeClickWork(type: Int, position: Int) {
        // Switches the edited point type. Types 3 and 5 hide both zoom buttons and turn preview
        // off. Other types show ivToSmall, meaning zoomed, and turn preview on. updateEditPoint
        // loads the front points for the type and selects the front tab before the camera is
        // moved.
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
        // Undo and redo version of doPointTypeClickWork. It keeps the current zoom mode and
        // restores the view saved in pointTypeMap instead of forcing the front view. type must be
        // a key of pointTypeMap, otherwise the !! unwrap throws.
        currentPointType = type
        pointTypeAdapter?.setSelectionIndex(position)
        requireView().findViewById<RecyclerView>(R.id.rvPointType).scrollToPosition(position)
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
            // Type 3 has a separate side point set with key -1. Every other type uses the same
            // points for front and side.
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
        // Both branches send the item to the renderer. Only a non-clear item also refreshes the
        // hair color, and replaceHairColor acts only for type 2.
        MediaLog.d("NAWA", "doPropReplace item = $item")
        val componentType: Int = item.componentType
        val avatarData: RingCustomAvatarData?
        if (componentType < 30) {
            avatarData = uploadAvatarData!!.headAvatarModel
        } else {
            avatarData = uploadAvatarData!!.bodyAvatarModel
        }
        val bundleName = item.bundleName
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
        // The first list item named "default" opens the point editor. It shows the editor views,
        // selects the matching point type, resets every point type to the front view and switches
        // to zoomed mode. Any other item sends its facepup parameters to the renderer.
        MediaLog.d("NAWA", "doParamReplace item = $item")
        val widgetType: Int = item.componentType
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
        // The !! unwrap throws when there is no activity or controller.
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
            // Hat tab 16 shows only a build image and hides both lists; nothing is loaded for it.
            // Other tabs load from the server when their cached list is empty, and otherwise
            // display the cached list. item must be non-null on these paths.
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
                // Global items (dataType 1) stop the controller's animation before the list is
                // shown.
                if (item != null && item.dataType == 1) {
                    activity?.avatarController?.clearAnimation()
                }
                requireView().findViewById<ImageView>(R.id.ivHatBuild).visibility =
                    View.GONE
                requireView().findViewById<RecyclerView>(R.id.rvAvatarColor).visibility =
                    View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.rvAvatarComponent).visibility =
                    View.VISIBLE
                // Individual items (dataType 0) cache their list in bundleInfos; global items
                // (dataType 1) cache theirs in facepupInfos.
                if (item!!.dataType == 0) {
                    if (ListUtils.isEmpty(item.bundleInfos)) {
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
            // Body tabs always cache their list in dressUpInfos, so no dataType check is needed.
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
        // If the face shape changed, asks before discarding the change. On confirmation it clears
        // the progress maps, disables the undo controls, restores the temp parameters and hides
        // the points. setOriginHuman then makes a clone of the current history entry the working
        // model again. With no change the editor simply closes.
        if (isChangeValues) {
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
        // Only switches the tab state and shows the face types. The selected tab's list is not
        // loaded here; callers follow up with doAvatarTypeClickWork.
        resetHalf()
        requireView().findViewById<RelativeLayout>(R.id.rlMetaFace).setSelected(true)
        requireView().findViewById<RelativeLayout>(R.id.rlMetaClothes).setSelected(false)
        requireView().findViewById<ConstraintLayout>(R.id.clAIPic).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.ivGoDress).visibility = View.VISIBLE
        checkTabNewState(1)
        val dataSet: List<MakeBundleMo> = ArrayList(faceTypeList)
        avatarTypeAdapter?.updateDataSet(dataSet)
    }

    /**
     * 装扮点击的
     */
    private fun doMetaClothesCLickWork() {
        // Clothes counterpart of doMetaFaceCLickWork. It frames the whole body and hides the AI
        // picture and wardrobe entries.
        resetWhole()
        requireView().findViewById<RelativeLayout>(R.id.rlMetaFace).setSelected(false)
        requireView().findViewById<RelativeLayout>(R.id.rlMetaClothes).setSelected(true)
        requireView().findViewById<ConstraintLayout>(R.id.clAIPic).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.ivGoDress).visibility = View.GONE
        checkTabNewState(2)
        val dataSet: List<MakeBundleMo> = ArrayList(bodyTypeList)
        avatarTypeAdapter?.updateDataSet(dataSet)
    }

    /**
     * 获取服务端形象组件
     *
     * 个体形象(dataType = 0)：部位与颜色来自服务端
     * 全局形象(dataType = 1)：通过服务端获取即可
     */
    private fun getAvatarComponentsFromRemote(
        position: Int, makeBundleMo: MakeBundleMo?,
        componentType: Int, dataType: Int,
    ) {
        // Shows the loading state and empties the grid before the request is sent. A reply is
        // applied only while its type is still the current one, so a late reply for a tab the user
        // has already left changes nothing. Results are stored on makeBundleMo, and the next visit
        // to that tab loads locally.
        view!!.findViewById<ConstraintLayout>(R.id.loading).visibility = View.VISIBLE
        view!!.findViewById<ConstraintLayout>(R.id.loadError).visibility = View.GONE
        view!!.findViewById<LottieAnimationView>(R.id.lavLoading).visibility =
            View.VISIBLE
        view!!.findViewById<LottieAnimationView>(R.id.lavLoading).playAnimation()
        avatarComponentAdapter?.updateDataSet(emptyList())
        if (componentType < 30) { // 角色编辑
            if (componentType == CUSTOM_BODY_PRESET_TYPE) {
                NawaApiService.getPresetList(
                    componentType,
                    object : SimpleHttpCallback<MakeBundleMo?>() {
                        override fun onError(code: Int, message: String?) {
                            super.onError(code, message)
                            MediaLog.w(
                                TAG,
                                "onError -> code = $code, message = $message"
                            )
                            // Errors are shown only when the view exists and the failed type is
                            // still current. The type adapter selection is set back to the
                            // requested position.
                            if (view != null && currentAvatarType == componentType) {
                                view!!.findViewById<ConstraintLayout>(R.id.loading).visibility =
                                    View.GONE
                                view!!.findViewById<ConstraintLayout>(R.id.loadError).visibility =
                                    View.VISIBLE
                                //Reset avatar type selection to the requested position
                                avatarTypeAdapter?.setSelectionIndex(position)
                            }
                        }

                        override fun onNext(t: MakeBundleMo?) {
                            if (view == null) return
                            view!!.findViewById<ConstraintLayout>(R.id.loading).visibility =
                                View.GONE
                            if (t == null) {
                                MediaLog.w(
                                    TAG,
                                    "\u670d\u52a1\u7aef\u8fd4\u56de\u6570\u636e\u4e3a\u7a7a\uff0ccomponentType = $componentType"
                                )
                                if (componentType == currentAvatarType) view!!.findViewById<ConstraintLayout>(
                                    R.id.loadError
                                ).visibility =
                                    View.VISIBLE
                                return
                            }
                            // For the preset list, headAvatars are stored as the tab's
                            // bundleInfos, keeping only entries with isRing equal to 1.
                            if (dataType == 0) { // 个体形象
                                if (ListUtils.isEmpty(t.headAvatars)) {
                                    MediaLog.w(
                                        TAG,
                                        "\u670d\u52a1\u7aef\u8fd4\u56de\u6570\u636e\u4e3a\u7a7a\uff0ccomponentType = $componentType"
                                    )
                                    view!!.findViewById<ConstraintLayout>(R.id.loadError).visibility =
                                        View.VISIBLE
                                    return
                                }
                                makeBundleMo?.bundleInfos =
                                    t.headAvatars!!.filter { it.isRing == 1 }.toMutableList()
                                makeBundleMo?.colors = t.colors
                            }
                            if (currentAvatarType == componentType) {
                                updateAvatarComponentsFromLocal(
                                    position,
                                    makeBundleMo,
                                    componentType
                                )
                            }
                        }
                    },
                )
            } else {
                // The request type comes from makeBundleMo; when makeBundleMo is null it falls
                // back to 2.
                NawaApiService.getAvatarComponents(
                    makeBundleMo?.componentType ?: 2,
                    null, null,
                    object : SimpleHttpCallback<MakeBundleMo?>() {
                        override fun onError(code: Int, message: String?) {
                            super.onError(code, message)
                            MediaLog.w(
                                TAG,
                                "onError -> code = $code, message = $message"
                            )
                            if (view != null && currentAvatarType == componentType) {
                                view!!.findViewById<ConstraintLayout>(R.id.loading).visibility =
                                    View.GONE
                                view!!.findViewById<ConstraintLayout>(R.id.loadError).visibility =
                                    View.VISIBLE
                                avatarTypeAdapter?.setSelectionIndex(position)
                            }
                        }

                        override fun onNext(t: MakeBundleMo?) {
                            if (view == null) return
                            view!!.findViewById<ConstraintLayout>(R.id.loading).visibility =
                                View.GONE
                            if (t == null) {
                                MediaLog.w(
                                    TAG,
                                    "\u670d\u52a1\u7aef\u8fd4\u56de\u6570\u636e\u4e3a\u7a7a\uff0ccomponentType = $componentType"
                                )
                                if (componentType == currentAvatarType) view!!.findViewById<ConstraintLayout>(
                                    R.id.loadError
                                ).visibility =
                                    View.VISIBLE
                                return
                            }
                            if (dataType == 0) { // 个体形象
                                if (ListUtils.isEmpty(t.bundleInfos)) {
                                    MediaLog.w(
                                        TAG,
                                        "\u670d\u52a1\u7aef\u8fd4\u56de\u6570\u636e\u4e3a\u7a7a\uff0ccomponentType = $componentType"
                                    )
                                    view!!.findViewById<ConstraintLayout>(R.id.loadError).visibility =
                                        View.VISIBLE
                                    return
                                }
                                makeBundleMo?.bundleInfos =
                                    t.bundleInfos!!.filter { it.isRing == 1 }.toMutableList()
                                // When the hair list arrives, the position of defaultHead's hair
                                // in the filtered list is computed and stored.
                                if (componentType == 2) {
                                    defaultHairPos =
                                        AvatarDressUpHelper.getDefaultHairPos(
                                            defaultHead!!,
                                            makeBundleMo?.bundleInfos!!
                                        )
                                }
                                makeBundleMo?.colors = t.colors
                            } else {
                                if (ListUtils.isEmpty(t.facepupInfos)) {
                                    MediaLog.w(
                                        TAG,
                                        "\u670d\u52a1\u7aef\u8fd4\u56de\u6570\u636e\u4e3a\u7a7a\uff0ccomponentType = $componentType"
                                    )
                                    if (componentType == currentAvatarType)
                                        view!!.findViewById<ConstraintLayout>(
                                            R.id.loadError,
                                        ).visibility = View.VISIBLE
                                    return
                                }
                                // Parameter lists get a synthetic first item named "default" with
                                // bundleID "-1", marked owned. Tapping it at index 0 opens the
                                // point editor through doParamReplace. The grid cell for "-1"
                                // shows no price label.
                                val none = AspectParamMo()
                                none.bundleName = "default"
                                none.bundleID = "-1"
                                none.componentType = componentType
                                none.hasOwned = true
                                t.facepupInfos!!.add(0, none)
                                makeBundleMo?.facepupInfos =
                                    t.facepupInfos!!.filter { it.isRing == 1 }.toMutableList()
                                makeBundleMo?.colors = t.colors
                            }
                            if (currentAvatarType == componentType) {
                                updateAvatarComponentsFromLocal(
                                    position,
                                    makeBundleMo,
                                    componentType
                                )
                            }
                        }
                    },
                )
            }
        } else { // 角色体型
            // Body components fall back to type 70 when makeBundleMo is null. Replies are checked
            // against currentBodyType, not currentAvatarType.
            NawaApiService.getBodyComponents(
                makeBundleMo?.componentType ?: 70,
                null, null,
                object : SimpleHttpCallback<BodyTypeResponse?>() {
                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                        MediaLog.w(TAG, "onError -> code = $code, message = $message")
                        if (currentBodyType == componentType) {
                            view!!.findViewById<ConstraintLayout>(R.id.loading).visibility =
                                View.GONE
                            view!!.findViewById<ConstraintLayout>(R.id.loadError).visibility =
                                View.VISIBLE
                            avatarTypeAdapter?.setSelectionIndex(position)
                        }
                    }

                    override fun onNext(t: BodyTypeResponse?) {
                        view!!.findViewById<ConstraintLayout>(R.id.loading).visibility =
                            View.GONE
                        if (t == null) {
                            MediaLog.w(
                                TAG,
                                "\u670d\u52a1\u7aef\u8fd4\u56de\u6570\u636e\u4e3a\u7a7a\uff0ccomponentType = $componentType"
                            )
                            if (componentType == currentBodyType) view!!.findViewById<ConstraintLayout>(
                                R.id.loadError
                            ).visibility =
                                View.VISIBLE
                            return
                        }
                        if (ListUtils.isEmpty(t.dressUpInfos)) {
                            MediaLog.w(
                                TAG,
                                "\u670d\u52a1\u7aef\u8fd4\u56de\u6570\u636e\u4e3a\u7a7a\uff0ccomponentType = $componentType"
                            )
                            view!!.findViewById<ConstraintLayout>(R.id.loadError).visibility =
                                View.VISIBLE
                            return
                        }
                        // Unlike the head lists, body items are stored without an isRing filter.
                        makeBundleMo?.dressUpInfos = t.dressUpInfos?.toMutableList()
                        if (currentBodyType == componentType) {
                            updateAvatarComponentsFromLocal(position, makeBundleMo, componentType)
                        }
                    }
                },
            )
        }
    }


    /**
     * Maps a component type to its position in the face or body type list through
     * AvatarDressUpHelper. The result indexes faceTypeList and bodyTypeList directly.
     */
    private fun getAvatarTypeIndex(type: Int): Int {
        return AvatarDressUpHelper.getBodyAvatarTypeIndex(type)
    }


    /**
     * 跳转购买组件弹窗
     */
    fun goBodyComponentTrade() {
        // The current balances are parsed back from the text of tvStone and tvRingCoin, so both
        // must hold plain integers.
        val dialog: BodyComponentTradeDialog = BodyComponentTradeDialog.newInstance(
            uploadAvatarData,
            view!!.findViewById<TextView>(R.id.tvStone).text.toString().toInt(),
            view!!.findViewById<TextView>(R.id.tvRingCoin).text.toString().toInt(),
            shardUrl,
            sourceType
        )
        dialog.show(requireActivity().supportFragmentManager, "")
        dialog.setIPurchaseListener(object : BodyComponentTradeDialog.IPurchaseListener {
            override fun onRingRechargeSuccess(coinNum: Int) {
                view!!.findViewById<TextView>(R.id.tvRingCoin).text = coinNum.toString()
            }

            override fun onPaySuccess(bundleIds: Array<String>, selectMap: HashMap<Int, Boolean>, isRingpay: Int, newCoinNum: Int) {
                // A nonzero isRingpay means the ring coin was spent; otherwise the stone balance
                // gets the new amount.
                if (isRingpay != 0) {
                    view!!.findViewById<TextView>(R.id.tvRingCoin).text = newCoinNum.toString()
                } else {
                    view!!.findViewById<TextView>(R.id.tvStone).text = newCoinNum.toString()
                }
                var buyFailNum = 0
                // The head loop has two parts. Purchased ids are marked owned in the model and in
                // the cached face list, and the grid is refreshed if that tab is visible. Paid
                // items that are still unowned and were unchecked in selectMap are rolled back.
                val headIterator = uploadAvatarData!!.headAvatarModel!!.data!!.iterator()
                while (headIterator.hasNext()) {
                    val headAvatarComponentDataInfoMo = headIterator.next()
                    if (bundleIds.isNotEmpty() && headAvatarComponentDataInfoMo.dataType == 0 && headAvatarComponentDataInfoMo.bundleInfo != null
                        && headAvatarComponentDataInfoMo.bundleInfo!!.bundleID != null
                        && bundleIds.contains(headAvatarComponentDataInfoMo.bundleInfo!!.bundleID)
                    ) {
                        headAvatarComponentDataInfoMo.bundleInfo!!.hasOwned = true
                        val index = getAvatarTypeIndex(headAvatarComponentDataInfoMo.bundleInfo!!.componentType)
                        if (faceTypeList[index].bundleInfos != null) {
                            for (aspectMo in faceTypeList[index].bundleInfos!!) {
                                if (aspectMo.bundleID == headAvatarComponentDataInfoMo.bundleInfo!!.bundleID) {
                                    aspectMo.hasOwned = true
                                }
                            }
                            val selectStatus = view!!.findViewById<RelativeLayout>(R.id.rlMetaFace).isSelected
                            if (selectStatus) {
                                if (currentAvatarType == headAvatarComponentDataInfoMo.bundleInfo!!.componentType) {
                                    avatarComponentAdapter?.updateDataSet(ArrayList<AspectMo>(faceTypeList[index].bundleInfos!!))
                                }
                            }
                        }
                    }

                    if (headAvatarComponentDataInfoMo.dataType == 0) {
                        val mMo: AvatarBundleMo? = oriUploadAvatarData!!.headAvatarModel!!.getAvatarBundle(headAvatarComponentDataInfoMo.componentType)
                        if (mMo != null) {
                            if (headAvatarComponentDataInfoMo.bundleInfo?.hasOwned == true) {
                                continue
                            }
                            // An item counts as paid when it has a ring price above 0, or a point
                            // price with currency type 4.
                            if (headAvatarComponentDataInfoMo.bundleInfo?.commodityInfo?.price != null
                                && headAvatarComponentDataInfoMo.bundleInfo?.commodityInfo?.price!! > 0
                                || headAvatarComponentDataInfoMo.bundleInfo?.pointCommodityInfo?.currencyType == 4
                            ) {
                                // On the head side selectMap must contain the component type, or
                                // the !! unwrap throws. The body loop instead treats a missing
                                // entry as selected.
                                if (!selectMap[headAvatarComponentDataInfoMo.componentType]!!) {
                                    if (mMo.bundleInfo != null) {
                                        // An unpaid item returns to the original bundle when that
                                        // original is owned. If the original is not owned, the
                                        // entry is removed, except hair, which falls back to the
                                        // first hair in the list. Every rollback adds to
                                        // buyFailNum.
                                        if (headAvatarComponentDataInfoMo.bundleInfo!!.bundleID != (mMo.bundleInfo!!.bundleID)) {
                                            if (mMo.bundleInfo!!.hasOwned == true) {
                                                headAvatarComponentDataInfoMo.bundleInfo = mMo.bundleInfo
                                            } else { // 如果之前没有购买过
                                                // 如果是发型的话，选默认的
                                                if (mMo.componentType != 2) {
                                                    headIterator.remove()
                                                } else if (faceTypeList[getAvatarTypeIndex(2)].bundleInfos != null) {
                                                    headAvatarComponentDataInfoMo.bundleInfo =
                                                        faceTypeList[getAvatarTypeIndex(2)].bundleInfos!![0]
                                                }
                                            }
                                        } else {
                                            if (mMo.componentType != 2) {
                                                headIterator.remove()
                                            } else if (faceTypeList[getAvatarTypeIndex(2)].bundleInfos != null) {
                                                headAvatarComponentDataInfoMo.bundleInfo =
                                                    faceTypeList[getAvatarTypeIndex(2)].bundleInfos!![0]
                                            }
                                        }
                                    }
                                    buyFailNum++
                                }
                            }
                        } else {
                            // A component with no original bundle is removed outright when unpaid
                            // and unchecked.
                            if (headAvatarComponentDataInfoMo.bundleInfo?.hasOwned == true) {
                                continue
                            }
                            if (headAvatarComponentDataInfoMo.bundleInfo?.commodityInfo?.price != null
                                && headAvatarComponentDataInfoMo.bundleInfo?.commodityInfo?.price!! > 0
                                || headAvatarComponentDataInfoMo.bundleInfo?.pointCommodityInfo?.currencyType == 4
                            ) {
                                if (!selectMap[headAvatarComponentDataInfoMo.componentType]!!) {
                                    buyFailNum++
                                    headIterator.remove()
                                }
                            }
                        }
                    }
                }
                // The body loop repeats the same rules. Clothes whose original cannot be used are
                // handed to dealAfterBuyClothes.
                val bodyIterator = uploadAvatarData!!.bodyAvatarModel!!.data!!.iterator()
                while (bodyIterator.hasNext()) {
                    val dressUpComponentMo = bodyIterator.next()
                    if (bundleIds.isNotEmpty() && dressUpComponentMo.dataType == 0 && dressUpComponentMo.bundleInfo != null
                        && dressUpComponentMo.bundleInfo!!.bundleID != null
                        && bundleIds.contains(dressUpComponentMo.bundleInfo!!.bundleID)
                    ) {
                        if (dressUpComponentMo.bundleInfo != null) {
                            dressUpComponentMo.bundleInfo!!.hasOwned = true
                            val index = getAvatarTypeIndex(dressUpComponentMo.bundleInfo!!.componentType)
                            if (bodyTypeList[index].dressUpInfos != null) {
                                for (aspectBodyMo in bodyTypeList[index].dressUpInfos!!) {
                                    if (aspectBodyMo.bundleID == dressUpComponentMo.bundleInfo!!.bundleID) {
                                        aspectBodyMo.hasOwned = true
                                    }
                                }
                                val selectStatus = view!!.findViewById<RelativeLayout>(R.id.rlMetaClothes).isSelected
                                if (selectStatus) {
                                    if (currentBodyType == dressUpComponentMo.bundleInfo!!.componentType) {
                                        avatarComponentAdapter?.updateDataSet(ArrayList<AspectMo>(bodyTypeList[index].dressUpInfos!!))
                                    }
                                }
                            }
                            // On the suit tab at position 0, the parts of the suit at the selected
                            // position are marked owned as well, and the grid is refreshed.
                            if (currentBodyType == 70 && currentBodyPosition == 0) {
                                val positionDress = AvatarFaceHelper.findDressUpBundleIndex(
                                    bodyTypeList[currentBodyPosition],
                                    uploadAvatarData!!.bodyAvatarModel, currentBodyType
                                )
                                if (bodyTypeList[currentBodyPosition].dressUpInfos != null) {
                                    val aspectBodyMo1 = bodyTypeList[currentBodyPosition].dressUpInfos!![positionDress]
                                    if (aspectBodyMo1.suitInfo != null) {
                                        for (aspectBodyMo in aspectBodyMo1.suitInfo!!) {
                                            if (aspectBodyMo.bundleID == dressUpComponentMo.bundleInfo!!.bundleID) {
                                                aspectBodyMo.hasOwned = true
                                            }
                                        }
                                    }
                                    avatarComponentAdapter?.updateDataSet(ArrayList<AspectMo>(bodyTypeList[currentBodyPosition].dressUpInfos!!))
                                }
                            }
                        }
                    }
                    if (dressUpComponentMo.dataType == 0) {
                        val mMo = oriUploadAvatarData!!.bodyAvatarModel!!.getAvatarBundle(dressUpComponentMo.componentType)
                        if (mMo != null) {
                            if (dressUpComponentMo.bundleInfo == null || dressUpComponentMo.bundleInfo!!.hasOwned == true) {
                                continue
                            }
                            if (dressUpComponentMo.bundleInfo?.commodityInfo?.price != null && dressUpComponentMo.bundleInfo?.commodityInfo?.price!! > 0
                                || dressUpComponentMo.bundleInfo?.pointCommodityInfo?.currencyType == 4
                            ) {
                                if (selectMap[dressUpComponentMo.componentType] != null && !selectMap[dressUpComponentMo.componentType]!!) {
                                    if (mMo.bundleInfo != null) {
                                        if (dressUpComponentMo.bundleInfo!!.bundleID != mMo.bundleInfo!!.bundleID) {
                                            if (mMo.bundleInfo!!.hasOwned == true) {
                                                dressUpComponentMo.bundleInfo = mMo.bundleInfo
                                            } else {
                                                AvatarDressUpHelper.dealAfterBuyClothes(uploadAvatarData!!, dressUpComponentMo, bodyIterator)
                                            }
                                        } else {
                                            AvatarDressUpHelper.dealAfterBuyClothes(uploadAvatarData!!, dressUpComponentMo, bodyIterator)
                                        }
                                    }
                                    buyFailNum++
                                }
                            }
                        } else {
                            if (dressUpComponentMo.bundleInfo == null || dressUpComponentMo.bundleInfo!!.hasOwned == true) {
                                continue
                            }
                            if (dressUpComponentMo.bundleInfo?.commodityInfo?.price != null && dressUpComponentMo.bundleInfo?.commodityInfo?.price!! > 0
                                || dressUpComponentMo.bundleInfo?.pointCommodityInfo?.currencyType == 4
                            ) {
                                if (selectMap[dressUpComponentMo.componentType] != null
                                    && !selectMap[dressUpComponentMo.componentType]!!
                                ) {
                                    buyFailNum++
                                    // 类型34不移除，改为穿上默认服装
                                    if (dressUpComponentMo.componentType != 34) {
                                        bodyIterator.remove()
                                    } else {
                                        AvatarDressUpHelper.wearDefaultClothes(uploadAvatarData!!, dressUpComponentMo)
                                    }
                                }
                            }
                        }
                    }
                }

                // 购买成功之后，设置avatar
                activity?.setAvatarConfig(uploadAvatarData!!)

                // 将最新一次的形象数据保存一份
                if (operatePos >= 0) ringAvatarDataList[operatePos] = uploadAvatarData!!.deepClone() as MetaHumanMo
                // Both bought and dropped items stop counting. Example: buyNum 5, three bought and
                // two dropped gives 0, so the label resets, the dialog closes and the exit flow
                // starts. One left over shows the purchase label with 1.
                buyNum -= bundleIds.size
                buyNum -= buyFailNum
                if (buyNum == 0) {
                    if (sourceType == 1) {
                        view!!.findViewById<TextView>(R.id.tvOperation).text = "进入NAWA世界"
                    } else {
                        view!!.findViewById<TextView>(R.id.tvOperation).text = "完成"
                    }
                    dialog.dismiss()
                    readyReturnActivity()
                } else {
                    view!!.findViewById<TextView>(R.id.tvOperation).text = "购买$buyNum"
                }
            }

            // When payment fails the label is reset and the exit flow starts anyway.
            override fun onFailed() {
                view!!.findViewById<TextView>(R.id.tvOperation).text = "完成"
                readyReturnActivity()
            }
        })
    }

    inner class AvatarCompColorClickListener : BaseAdapter.OnItemClickListener<AspectColorMo> {
        /**
         * Any exception from applying the color is logged. Returning true reports the click as
         * handled.
         */
        override fun onItemClick(data: AspectColorMo, view: View, position: Int): Boolean {
            try {
                doAvatarCompColorClickWork(data)
                requireView().findViewById<RecyclerView>(R.id.rvAvatarColor).scrollToPosition(position)
            } catch (e: java.lang.Exception) {
                SLogApi.e(myTAG, Log.getStackTraceString(e))
            }
            return true
        }
    }

    inner class PointTypeClickListener : BaseAdapter.OnItemClickListener<Int> {
        override fun onItemClick(data: Int, view: View, position: Int): Boolean {
            // Stops the moving marker before the point type changes.
            requireView().findViewById<EditPointLayout>(R.id.mEditPointLayout)
                .updateMovingView(false)
            doPointTypeClickWork(data, position)
            return true
        }
    }

    /**
     * 进入换装
     */
    private fun goDressUp() {
        // When coming from the face tab, first records the body type as the model's current type.
        // It then switches to the clothes tab, stores newClothesTime so the clothes badge stays
        // hidden, and reloads the selected body tab.
        if (!requireView().findViewById<RelativeLayout>(R.id.rlMetaClothes).isSelected) {
            uploadAvatarData?.currentType = currentBodyType
        }
        resetWhole()
        requireView().findViewById<RelativeLayout>(R.id.rlMetaFace).isSelected = false
        requireView().findViewById<RelativeLayout>(R.id.rlMetaClothes).isSelected = true
        requireView().findViewById<ImageView>(R.id.ivClothesNew).visibility = View.GONE
        // AI图片生成
        requireView().findViewById<ConstraintLayout>(R.id.clAIPic).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.ivGoDress).visibility = View.GONE
        SPUtils.put("clothes_time", newClothesTime)
        checkTabNewState(2)
        avatarTypeAdapter?.updateDataSet(ArrayList(bodyTypeList))
        doAvatarTypeClickWork(
            currentBodyPosition, avatarTypeAdapter!!.getDataList()[currentBodyPosition]
                as MakeBundleMo, (avatarTypeAdapter!!.getDataList()[currentBodyPosition] as MakeBundleMo).componentType
        )
    }


    /**
     * Reverse of showFaceInfo: the buy button and top bar come back and the save button is hidden.
     * startMakeAnimation then clears inCustom.
     */
    private fun hideFaceInfo() {
        requireView().findViewById<FrameLayout>(R.id.flAvatarBuy).visibility = View.VISIBLE
        requireView().findViewById<FrameLayout>(R.id.flAvatarSave).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.ivCloseEdit).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.ivAvatarBack).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.llStone).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.llRing).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.llMetaTab).visibility = View.VISIBLE
        // AI图片生成
        requireView().findViewById<ConstraintLayout>(R.id.clAIPic).visibility = View.VISIBLE
        if (dressUpShareFlag) {
            requireView().findViewById<MateImageView>(R.id.ivShare).visibility = View.VISIBLE
        }
        startMakeAnimation()
    }

    /**
     * The type adapter starts with the face list. componentType then chooses which tab opens and
     * its list is loaded. The component adapter is created after this, so the
     * avatarComponentAdapter?.updateDataSet calls in this first load do nothing.
     */
    private fun initRvAdapter() {
        avatarTypeAdapter = AvatarTypeAdapter(ArrayList(faceTypeList))
        avatarTypeAdapter!!.setSelectionIndex(getAvatarTypeIndex(AvatarDressUpHelper.getDefaultBundleType()))
        avatarTypeAdapter!!.setOnItemClickListener(AvatarTypeClickListener())
        requireView().findViewById<RecyclerView>(R.id.rvAvatarType).layoutManager =
            LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rvAvatarType).setHasFixedSize(true)
        (requireView().findViewById<RecyclerView>(R.id.rvAvatarType).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        requireView().findViewById<RecyclerView>(R.id.rvAvatarType).adapter = avatarTypeAdapter
        // 小于30为捏脸类型，否则为换装类型
        if (componentType < 30) {
            currentAvatarType = componentType
            uploadAvatarData?.currentType = componentType
            doMetaFaceCLickWork()
            currentAvatarPosition = getAvatarTypeIndex(componentType)
            doAvatarTypeClickWork(
                currentAvatarPosition,
                avatarTypeAdapter!!.getDataList()[currentAvatarPosition] as MakeBundleMo,
                (avatarTypeAdapter!!.getDataList()[currentAvatarPosition] as MakeBundleMo).componentType
            )
        } else {
            currentBodyType = componentType
            uploadAvatarData?.currentType = componentType
            doMetaClothesCLickWork()
            currentBodyPosition = getAvatarTypeIndex(componentType)
            doAvatarTypeClickWork(
                currentBodyPosition,
                avatarTypeAdapter!!.getDataList()[currentBodyPosition] as MakeBundleMo,
                (avatarTypeAdapter!!.getDataList()[currentBodyPosition] as MakeBundleMo).componentType
            )
        }
        requireView().findViewById<RecyclerView>(R.id.rvAvatarType).scrollToPosition(getAvatarTypeIndex(componentType))
        avatarComponentAdapter = AvatarComponentAdapter(ArrayList())
        avatarComponentAdapter!!.setOnItemClickListener(AvatarComponentClickListener())
        requireView().findViewById<RecyclerView>(R.id.rvAvatarComponent).layoutManager =
            GridLayoutManager(activity, 5)
        (requireView().findViewById<RecyclerView>(R.id.rvAvatarComponent).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        requireView().findViewById<RecyclerView>(R.id.rvAvatarComponent).adapter = avatarComponentAdapter
        avatarColorAdapter = AvatarColorAdapter(java.util.ArrayList())
        avatarColorAdapter!!.setOnItemClickListener(AvatarCompColorClickListener())
        requireView().findViewById<RecyclerView>(R.id.rvAvatarColor).layoutManager =
            LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rvAvatarColor).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rvAvatarColor).addItemDecoration(
            SpaceItemDecoration(
                resources.getDimensionPixelSize(R.dimen.x10),
                resources.getDimensionPixelSize(R.dimen.x20),
                resources.getDimensionPixelSize(R.dimen.x19),
                resources.getDimensionPixelSize(R.dimen.x19)
            )
        )
        (requireView().findViewById<RecyclerView>(R.id.rvAvatarColor).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        requireView().findViewById<RecyclerView>(R.id.rvAvatarColor).adapter = avatarColorAdapter
        pointTypeAdapter = PointTypeAdapter(pointTypeList)
        pointTypeAdapter!!.setOnItemClickListener(PointTypeClickListener())
        requireView().findViewById<RecyclerView>(R.id.rvPointType).layoutManager =
            LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rvPointType).adapter = pointTypeAdapter
    }

    private fun initViewListener() {
        requireView().findViewById<FrameLayout>(R.id.flAvatarBuy).setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // A missing or invalid hair stops the purchase with a toast.
                if (isCustomHairIllegal) {
                    MateToast.showToast("道具信息异常，请重试")
                    return
                }
                val bundleList = ArrayList<String>()
                // A preset head (type 18 with a bundle id) is queried by its own id only.
                // Otherwise every head bundle with dataType 0 and an id is queried. Body bundles
                // follow the same dataType rule.
                if (uploadAvatarData!!.headAvatarModel?.componentType == 18 && uploadAvatarData!!.headAvatarModel?.bundleID != null) {
                    bundleList.add(uploadAvatarData!!.headAvatarModel?.bundleID!!)
                } else {
                    val headList: List<AvatarBundleMo>? = uploadAvatarData?.headAvatarModel?.data
                    for (bundle in headList!!) {
                        if (bundle.dataType == 0
                            && bundle.bundleInfo?.bundleID != null
                        ) {
                            bundleList.add(bundle.bundleInfo?.bundleID!!)
                        }
                    }
                }
                val bodyList: List<AvatarBundleMo>? = uploadAvatarData?.bodyAvatarModel?.data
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
                    AvatarBodyFragmentOnMultiClickCallback(this@AvatarBodyFragment)
                )
            }
        })
        requireView().findViewById<FrameLayout>(R.id.flAvatarSave).setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // In the editor the button finishes editing. The revoke stack is cleared, the
                // points are hidden, a history snapshot is pushed and the editor closes.
                if (inCustom) { //  进行完成编辑
                    editFaceParameter?.let {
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
                    setEditFacePoints(null)
                    AvatarFaceHelper.findLastEyeBrowTypeValue(
                        currentPointType,
                        getCurrentAvatarModel(),
                        uploadAvatarData
                    )
                    setAvatarListData()
                    hideFaceInfo()
                } else { // 进行保存
                    // When saving, the button is disabled so it cannot fire twice. setSnapShot
                    // runs 300 ms after the screenshot request.
                    requireView().findViewById<FrameLayout>(R.id.flAvatarSave).isEnabled = false
                    toScreenshot()
                    requireView().postDelayed({ activity!!.setSnapShot() }, 300)
                }
            }
        })
        requireView().findViewById<SeekBar>(R.id.sbHor).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Changes made by code are ignored, so only a drag by the user sends a shape
                // change. A drag needs both a grabbed point and an editFaceParameter.
                if (!fromUser) return
                val editFacePoint = requireView().findViewById<EditPointLayout>(R.id.mEditPointLayout).getEditFacePoint() ?: return
                if (editFaceParameter == null) return
                updateHSeekBar(editFacePoint, progress, true)
                val symmetryFacePoint = findSymmetryPoint(currentPointType, editFacePoint!!)
                // The mirrored point is only recorded at 100 minus progress; no shape change is
                // sent for it here.
                if (symmetryFacePoint != null) {
                    updateHSeekBar(symmetryFacePoint, 100 - progress, false)
                }
            }

            // Dragging starts by copying the point state for undo and ends by committing it
            // through stopSeekBar.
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
                if (editFaceParameter == null) return
                updateVSeekBar(editFacePoint, progress, true)
                val symmetryFacePoint = findSymmetryPoint(currentPointType, editFacePoint!!)
                if (symmetryFacePoint != null) {
                    // The vertical mirror keeps the same progress, unlike the horizontal mirror.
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
        // Drops the newest history entry and shows the entry that is now last. Example: history
        // [A, B, C] becomes [A, B] and B is shown. All three history controls are then disabled.
        requireView().findViewById<TextView>(R.id.tvReduction).setOnClickListener {
            val ringList: MutableList<MetaHumanMo> = ringAvatarDataList
            operatePos = ringList.size - 1
            currentEditPointType = -1
            currentPointType = -1
            // 隐藏滑动条
            hideFaceInfo()
            backTimes = 0
            forwardTimes = 0
            ringList.removeAt(ringList.size - 1)
            backTimes = backTimes - (ringList.size - 1)
            MetaHumanDataParser.deleteAvatar(ringList[ringList.size - 1])
            setBackOrNextAvatarData(ringList[ringList.size - 1].deepClone() as MetaHumanMo)
            // 第二次撤回之后，重置状态
            requireView().findViewById<TextView>(R.id.tvReduction).isEnabled = false
            requireView().findViewById<ImageView>(R.id.ivAvatarSelectBack).isEnabled = false
            requireView().findViewById<ImageView>(R.id.ivAvatarSelectNext).isEnabled = false
        }
        requireView().findViewById<TextView>(R.id.tvPointReduction).setOnClickListener {
            // Steps the point history back and shows the returned points. Each control is then
            // enabled only while its stack still has entries.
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
            // The side tab toggles preview. In preview it leaves preview and stops the marker.
            // Otherwise it resets the light direction to -1, enters preview and hides clOpeEdit.
            if (isCustomHairIllegal) {
                MateToast.showToast("道具信息异常，请重试")
                return@setOnClickListener
            }
            if (activity?.avatarController?.isPreviewState == true) {
                activity?.avatarController?.setPreviewEnable(false)
                requireView().findViewById<EditPointLayout>(R.id.mEditPointLayout).updateMovingView(false)
            } else {
                activity?.avatarController?.setLightDirection(-1)
                activity?.avatarController?.setPreviewEnable(true)
                requireView().findViewById<View>(R.id.clOpeEdit).visibility = View.GONE
            }
        }
        requireView().findViewById<TextView>(R.id.tvZhenglian).setOnClickListener {
            if (isCustomHairIllegal) {
                MateToast.showToast("道具信息异常，请重试")
                return@setOnClickListener
            }
            // Leaving preview outside the editor also selects the front tab and moves the camera
            // to the front.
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
                    // Moves one entry forward in the history. On the last entry next is disabled;
                    // back and restore stay enabled. A clone of the entry becomes the working
                    // model.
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
                    setBackOrNextAvatarData(ringAvatarDataList[operatePos].deepClone() as MetaHumanMo)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        requireView().findViewById<ImageView>(R.id.ivAvatarSelectBack).setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                try {
                    // Moves one entry back. At entry 0 back and restore are disabled; next stays
                    // enabled.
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
            // Shows the loading view on a transparent background while the activity restarts its
            // controller.
            requireView().findViewById<AvatarLoadingView>(R.id.loadingView)
                .setBackgroundColor(Color.TRANSPARENT)
            requireView().findViewById<AvatarLoadingView>(R.id.loadingView).visibility =
                View.VISIBLE
            activity!!.resumeCtrl()
            return@setOnClickListener
        }
        requireView().findViewById<RelativeLayout>(R.id.rlMetaFace).setOnClickListener {
            // Both tab buttons close the point editor first and then tell the activity which suit
            // type to show.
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
                // When a point is grabbed, the seek bars and last-progress maps are set from the
                // parameter's current values without sending a change. The next drag delta then
                // starts from the real shape. The formulas match backOrNextSeekBar; for example a
                // left value of 0.2 gives progress 60.
                if (editFaceParameter == null) return
                when (point!!.direction) {
                    0 -> {
                        val left =
                            editFaceParameter!!.getParamByKey(point.leftKey).toFloat()
                        val right =
                            editFaceParameter!!.getParamByKey(point.rightKey).toFloat()
                        var progress = 50
                        progress += if (left != 0f) {
                            Math.round(left * 50)
                        } else {
                            -Math.round(right * 50)
                        }
                        updateHSeekBar(point, progress, false)
                        requireView().findViewById<SeekBar>(R.id.sbHor).setProgress(progress)
                    }
                    1 -> {
                        val up = editFaceParameter!!.getParamByKey(point.upKey).toFloat()
                        val down =
                            editFaceParameter!!.getParamByKey(point.downKey).toFloat()
                        // Vertical: an up value of 0 gives 50 plus down times 50, otherwise 50
                        // minus up times 50. Example: up 0.3 gives 35.
                        var progress = 50 + if (up == 0f) {
                            Math.round(down * 50)
                        } else {
                            -Math.round(up * 50)
                        }
                        updateVSeekBar(point, progress, false)
                        requireView().findViewById<VerticalSeekBar>(R.id.sbVer)
                            .setProgress(progress)
                    }
                    2 -> {

                        // 左右
                        val left =
                            editFaceParameter!!.getParamByKey(point.leftKey).toFloat()
                        val right =
                            editFaceParameter!!.getParamByKey(point.rightKey).toFloat()
                        var progressHor = 50
                        progressHor += if (left != 0f) {
                            Math.round(left * 50)
                        } else {
                            -Math.round(right * 50)
                        }

                        // 上下
                        val up = editFaceParameter!!.getParamByKey(point.upKey).toFloat()
                        val down =
                            editFaceParameter!!.getParamByKey(point.downKey).toFloat()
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
            // Pages the shared pager back by one when it is not on the first page.
            MetaHumanEffect.getHorizontalViewPager()?.let {
                var currentPage = it.currentItem
                if (currentPage > 0) {
                    it.setCurrentItem(--currentPage,true)
                }
            }
        }
        requireView().findViewById<ImageView>(R.id.ivToSmall).setOnClickListener {
            MetaHumanEffect.getHorizontalViewPager()?.let {
                var currentPage = it.currentItem
                // The upper bound stops the page index from overflowing Int.
                if (currentPage < Int.MAX_VALUE - 1) {
                    it.setCurrentItem(++currentPage , true)
                }
            }
        }

        requireView().findViewById<MateImageView>(R.id.ivShare).setOnClickListener {
            activity!!.share()
        }
    }

    private fun inquireCoin() {
        NawaApiService.inquireCoin(object : SimpleHttpCallback<MineAssets?>() {
            override fun onNext(mineAssets: MineAssets?) {
                // Inside apply, unqualified names are looked up on MineAssets first, so the
                // assigned share flag comes from the asset data.
                mineAssets?.apply {
                    val stone: Int = ringShard
                    val ringCoin: Int = this.ringCoin
                    this@AvatarBodyFragment.shardUrl = flShardUrl
                    this@AvatarBodyFragment.dressUpShareFlag = dressUpShareFlag
                    visibleOrGone(
                        requireView().findViewById<MateImageView>(R.id.ivShare),
                        this@AvatarBodyFragment.dressUpShareFlag
                    )
                    // A balance below 100 gets a compact 62 by 24 dp pill; other balances keep the
                    // size set in the layout.
                    if (stone < 100) {
                        val layoutParams = requireView().findViewById<LinearLayout>(R.id.llStone)
                            .layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.width = ScreenUtils.dpToPx(62f).toInt()
                        layoutParams.height = ScreenUtils.dpToPx(24f).toInt()
                        requireView().findViewById<LinearLayout>(R.id.llStone)
                            .setLayoutParams(layoutParams)
                    }
                    if (ringCoin < 100) {
                        val layoutParams = requireView().findViewById<LinearLayout>(R.id.llRing)
                            .layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.width = ScreenUtils.dpToPx(62f).toInt()
                        layoutParams.height = ScreenUtils.dpToPx(24f).toInt()
                        requireView().findViewById<LinearLayout>(R.id.llRing)
                            .setLayoutParams(layoutParams)
                    }
                    requireView().findViewById<TextView>(R.id.tvStone).text =
                        stone.toString()
                    requireView().findViewById<TextView>(R.id.tvRingCoin).text =
                        ringCoin.toString()
                }
            }
        })
    }

    /**
     * True only when an editFaceParameter exists and reports a changed shape.
     */
    private val isChangeValues: Boolean
        get() =
            editFaceParameter != null && editFaceParameter!!.judgeShapeChangeValues()

    // 组件类型2为发型
    private val isCustomHairIllegal: Boolean
        get() {
            // Returns true when the head has no hair bundle. It also returns true when the hair
            // matched index 0 of the hair list but its id is not that first item's id. Example:
            // hair "H7" with first item "H1" and index 0 is invalid, while hair "H1" is valid. The
            // hair type must map to a valid faceTypeList index.
            var avatarAllValid = false
            var hairValid = false
            for (re in uploadAvatarData!!.headAvatarModel!!.data!!) {
                if (re.componentType == 2 && re.bundleInfo != null) {
                    avatarAllValid = true
                }
            }
            if (!avatarAllValid) {
                MediaLog.w("NAWA", "未设置发型")
            }
            val originHair =
                AvatarFaceHelper.findDressUpBundleIndex(faceTypeList[getAvatarTypeIndex(2)]
                    , uploadAvatarData?.headAvatarModel, 2)

            //列表有发型资源且匹配索引为0时，校验发型ID是否与列表首项一致
            if (faceTypeList[getAvatarTypeIndex(2)]!!.bundleInfos != null && originHair == 0) {
                val hairID =
                    uploadAvatarData?.headAvatarModel?.getAvatarBundle(2)?.bundleInfo?.bundleID
                hairValid = hairID != faceTypeList[getAvatarTypeIndex(2)]
                    ?.bundleInfos?.get(0)?.bundleID
                if (hairValid) {
                    MediaLog.w("NAWA", "发型非法")
                }
            }
            //未设置发型或发型ID非法时返回true，其他返回false
            return !avatarAllValid || hairValid
        }

    /**
     * Types 3 and 5 frame the whole face from the front. Types 6, 9 and 11 zoom to their part. Any
     * other type leaves the camera as it is.
     */
    private fun moveToFront(componentType: Int) {
        when (componentType) {
            3, 5 -> resetFront()
            6 -> if (activity != null) {
                activity!!.resetEyeFront()
            }
            9 -> if (activity != null) {
                activity!!.resetMouseFront()
            }
            11 -> if (activity != null) {
                activity!!.resetNoseFront()
            }
        }
    }

    /**
     * Side counterpart of moveToFront, with the same type rules.
     */
    private fun moveToSide(componentType: Int) {
        when (componentType) {
            3, 5 -> resetSide()
            6 -> if (activity != null) {
                activity!!.resetEyeSide()
            }
            9 -> if (activity != null) {
                activity!!.resetMouseSide()
            }
            11 -> if (activity != null) {
                activity!!.resetNoseSide()
            }
        }
    }

    private fun observeData() {
        activity?.let {
            // Requests every hair already on the model up front, so the hair list can show them as
            // loaded.
            if (!ListUtils.isEmpty(uploadAvatarData?.headAvatarModel?.data)) {
                for (avatarBundleMo in uploadAvatarData!!.headAvatarModel!!.data!!) {
                    if (avatarBundleMo.componentType == 2 && avatarBundleMo.bundleInfo != null) {
                        avatarMakeViewModel!!.switchAvatarProp(avatarBundleMo.bundleInfo!!)
                    }
                }
            }
            // A progress between 1 and 99 shows the first-loading animation; 0, 100 or null hides
            // it.
            avatarMakeViewModel!!.avatarPropProgressLiveData.observe(it) { progress: Int? ->
                if (progress != null) {
                    if (progress in 1..99) {
                        requireView().findViewById<LottieAnimationView>(R.id.firstLoading)
                            .visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<LottieAnimationView>(R.id.firstLoading)
                            .visibility = View.GONE
                    }
                } else requireView().findViewById<LottieAnimationView>(R.id.firstLoading).visibility =
                    View.GONE
            }
            // This is where a clicked item is applied, because the click listener only requests
            // the prop. The item is applied only if it is still the selected grid item and has
            // reached 100 percent. The cell is then redrawn when the item's tab is the current
            // one. A null result shows a download failure toast.
            avatarMakeViewModel!!.avatarPropLoadLiveData.observe(it) { propData: AspectMo? ->
                propData?.apply {
                    var indexOfResource = -1
                    if (avatarComponentAdapter?.dataList != null) {
                        indexOfResource = avatarComponentAdapter!!.dataList.indexOf(propData)
                    }
                    if ((avatarComponentAdapter?.selectedIndex ?: -1) >= 0
                        && !ListUtils.isEmpty(avatarComponentAdapter?.dataList)
                        && avatarComponentAdapter?.dataList?.get(avatarComponentAdapter?.selectedIndex?: 0) == propData
                        && avatarComponentAdapter!!.selectedIndex >= 0 && this.percent == 100) {
                        doAvatarComponentClickWork(
                            avatarComponentAdapter!!.selectedIndex,
                            propData
                        )
                    }
                    // 组件类型小于30为头部组件，其余为身体组件
                    if (propData.componentType < 30) {
                        if (currentAvatarType == propData.componentType && indexOfResource >= 0) {
                            avatarComponentAdapter?.notifyItemChanged(indexOfResource, "")
                        }
                    } else {
                        if (currentBodyType == propData.componentType && indexOfResource >= 0) {
                            avatarComponentAdapter?.notifyItemChanged(indexOfResource, "")
                        }
                    }
                } ?: MateToast.showToast("资源下载失败")
            }
            // Values above 100 are ignored.
            muLoadingViewModel?.loadingLiveData?.observe(it) { progress: Int ->
                if (progress > 100) return@observe
                requireView().findViewById<ProgressBar>(R.id.pbLoad).progress = progress
                MediaLog.w("NAWA", "AIProgress=$progress")
            }
            // When the local AI resources are ready, the picture entry is enabled. Otherwise the
            // loading row is shown and loading starts.
            muLoadingViewModel?.checkStatusLiveData?.observe(it) {
                it?.let {
                    if (it) {
                        requireView().findViewById<RelativeLayout>(R.id.rlAILoading)
                            .visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.ivAIDownload).visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.ivAIPic).isEnabled = true
                    } else {
                        requireView().findViewById<RelativeLayout>(R.id.rlAILoading)
                            .visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.ivAIPic).isEnabled = false
                        muLoadingViewModel?.loadRes()
                    }
                }

            }
            // When the load fails, the download button comes back and the picture entry stays
            // disabled.
            muLoadingViewModel?.loadStatusLiveData?.observe(it) {
                it?.let {
                    if (it) {
                        requireView().findViewById<RelativeLayout>(R.id.rlAILoading)
                            .visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.ivAIPic).isEnabled = true
                    } else {
                        requireView().findViewById<RelativeLayout>(R.id.rlAILoading)
                            .visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.ivAIDownload).visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.ivAIPic).isEnabled = false
                    }
                }

            }
            // Starts the local check whose result reaches checkStatusLiveData above.
            muLoadingViewModel?.checkLocalResource()
        }
    }

    /**
     * 展开动画
     *
     * @param timer    0-1 当前动画百分比
     * @param isExpand true-展开 false-收起
     */

    private fun performMakeAnimation(timer: Float, isExpand: Boolean) {
        // The target height is showHeight times timer when expanding, or showHeight times (1 -
        // timer) when collapsing. Example: showHeight 1080 and timer 0.25 while collapsing gives
        // 810. A height of 0 is skipped, so the panel keeps its last positive height.
        if (requireView().findViewById<RelativeLayout>(R.id.makeAvatarView) == null
        ) return
        val layout =
            requireView().findViewById<RelativeLayout>(R.id.makeAvatarView).layoutParams
        val height =
            if (isExpand) (showHeight!! * timer).toInt() else (showHeight!! * (1 - timer)).toInt()
        if (height > 0) {
            layout.height = height
        }
        requireView().findViewById<RelativeLayout>(R.id.makeAvatarView)
            .layoutParams = layout
    }

    /**
     * 准备退出
     */
    internal fun readyReturnActivity() {
        // Stops the controller animation and requests a screenshot. setSnapShot runs 300 ms later
        // on the thread's looper, and the loading dialog stays up until then.
        activity?.avatarController?.clearAnimation()
        toScreenshot()
        // 截屏需要一点点时间，需要延迟下
        val handler = Handler()
        handler.postDelayed({
            activity?.setSnapShot()
        }, 300)
        metaDressBlock.showLoadingDialog()
    }


    /**
     * 移除衣服
     *
     * @param bundleType 换装类型
     */
    private fun removeDress(bundleType: Int) {
        // The !! unwrap throws when there is no activity or controller.
        AvatarDressUpHelper.removeDress(activity?.avatarController!!, bundleType)
    }

    /**
     * 头发发色特殊处理
     */
    private fun replaceHairColor(
        componentType: Int,
        aspectTypeMo: AspectPropMo,
        fromAvatar: RingCustomAvatarData?
    ) {
        // Acts only for hair (type 2). It loads the hair colors into the color list and finds the
        // color stored in fromAvatar. When one is found, it is sent to the renderer, selected and
        // scrolled into view.
        if (componentType == 2) {
            val hairBundle = getAvatarType(componentType)
            val colorList: List<AspectColorMo>? = hairBundle?.colors?.filterNotNull()
            if (!ListUtils.isEmpty(colorList)) {
                avatarColorAdapter!!.updateDataSet(colorList)
                val colorIndex =
                    AvatarFaceHelper.findColorIndex(
                        getAvatarType(aspectTypeMo.componentType),
                        fromAvatar,
                        componentType
                    )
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
        // Walks every type tab and sets the grid and color selections from the given model. Both
        // adapters are single shared instances, so each tab overwrites the previous one.
        // Afterwards the current types return to the defaults (70 for the body, the default bundle
        // type for the head, both at position 0), and tab 0 is loaded.
        avatarTypeAdapter!!.dataList.forEach {

            val fromAvatar: RingCustomAvatarData? = if (it.componentType < 30) {
                uploadMetaHumanMo?.headAvatarModel
            } else {
                uploadMetaHumanMo?.bodyAvatarModel
            }
            try {
                val avatarIndex = AvatarFaceHelper.findDressUpBundleIndex(getAvatarType(it.componentType), fromAvatar, it.componentType)
                avatarComponentAdapter!!.setSelectionIndex(avatarIndex)
                requireView().findViewById<RecyclerView>(R.id.rvAvatarComponent).scrollToPosition(avatarIndex)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val isEmpty = getAvatarType(it.componentType)?.colors
            if (!ListUtils.isEmpty(isEmpty)) {
                val colorIndex = AvatarFaceHelper.findColorIndex(getAvatarType(it.componentType), fromAvatar, it.componentType)
                if (colorIndex >= 0) {
                    avatarColorAdapter!!.setSelectionIndex(colorIndex)
                    requireView().findViewById<RecyclerView>(R.id.rvAvatarColor).scrollToPosition(colorIndex)
                }
            }
        }
        currentBodyType = 70
        currentBodyPosition = 0
        currentAvatarType = AvatarDressUpHelper.getDefaultBundleType()
        currentAvatarPosition = 0
        doAvatarTypeClickWork(0, avatarTypeAdapter!!.dataList[0],
            avatarTypeAdapter!!.dataList[0]!!.componentType)
    }

    /**
     * These camera wrappers do nothing while activity is null.
     */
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

    /**
     * Sends the deltas for the point, then mirrors them onto the partner point when the point is
     * in mRingMidEyeFrontPoints. For other directions the partner's up or down key equals the mean
     * of this point's keys; example keys "10" and "14" give 12. The keys must parse as integers.
     */
    private fun setParamFaceShape(point: EditFacePoint, hValue: Float, vValue: Float) {
        // 修改点
        editFaceParameter!!.setParamFaceShape(point, hValue, vValue)

        //修改第一眼对应的额外几个点
        var isEye1 = false
        val ringMidEyePointList = EditFacePointFactory.mRingMidEyeFrontPoints
        for (ringPoint in ringMidEyePointList) {
            if (point.index == ringPoint.index) {
                isEye1 = true
                break
            }
        }
        if (isEye1) {
            if (point.direction != 2) {
                val rightKey = (point.upKey.toInt() + point.downKey.toInt()) / 2
                val ringPlusEyePointList = EditFacePointFactory.mRingMidEyeFrontPoints
                for (ringPoint in ringPlusEyePointList) {
                    //如果另一个眼睛的up或者down对上了则获取
                    if (ringPoint.downKey.toInt() == rightKey || ringPoint.upKey.toInt() == rightKey) {
                        editFaceParameter!!.setParamFaceShape(ringPoint, hValue, vValue)
                        break
                    }
                }
            } else {
                // For a direction 2 point, only index 403 drives an extra point built from fixed
                // values.
                if (point.index == 403) {
                    val leftEye = EditFacePoint(1594, 2, 0, "26", "27", "36", "29")
                    editFaceParameter!!.setParamFaceShape(leftEye, hValue, vValue)
                }
            }
        }
    }

    /**
     * 只在部分捏脸类型下切换脸部状态
     */
    private fun setSmallFaceState(isInside: Boolean) {
        // Only types 6, 9 and 11 switch the face state; other types leave it alone.
        if (currentPointType == 6 ||
            currentPointType == 9 ||
            currentPointType == 11) {
            activity?.avatarController?.setFaceState(isInside)
        }
    }

    /**
     * null closes the editor. The camera frames half the body, the edit background is shown offset
     * by screenHeight minus showHeight, and the controller accepts touches again. Non-null points
     * reverse all of this. The visibility swaps are posted so they run after the current layout
     * pass.
     */
    private fun setEditFacePoints(editFacePoints: Array<EditFacePoint>?) {
        mEditFacePoints = editFacePoints
        if (requireView().findViewById<EditPointLayout>(R.id.mEditPointLayout) == null) return
        if (mEditFacePoints == null) {
            resetHalf()
            activity?.setBodyEditBackground(screenHeight!!-showHeight!!, View.VISIBLE)
        } else {
            activity?.setBodyEditBackground(screenHeight!!-showHeight!!, View.GONE)
        }
        activity?.isCanController = mEditFacePoints == null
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
        // Puts every point type back on the front view.
        pointTypeMap.keys.forEach {
            pointTypeMap[it] = true
        }
    }

    /**
     * 重置记录的横向和纵向调整进度
     */
    internal fun resetHVMap() {
        // Clears both progress maps, so each point starts again from 50 on its next drag.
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
        // Restores the tab, type and position saved in the model's currentType. The index lookup
        // is chosen by AvatarDressUpHelper.preHeadSwitch. The list is then loaded, and the grid
        // and color selections are set from the matching head or body model.
        if (it.currentType < 30) {
            doMetaFaceCLickWork()
            //更新上次保存状态
            currentAvatarType = it.currentType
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
     * Hides the loading dialog, shows the message and reloads the current tab so the screen
     * matches the model again.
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
            // The clone becomes both the rendered config and the working model. Later edits to
            // uploadAvatarData leave the history entry unchanged.
            activity?.setAvatarConfig(it)
            uploadAvatarData = it
        }
    }

    private fun setBackOrNextAvatarData(it: MetaHumanMo) {
        try {
            // Installs a history entry without pushing a new one. The buy count, tab selection and
            // rendering all follow the installed entry.
            uploadAvatarData = it
            updateBuyInfo()
            resetSelectPos(it)
            activity?.setAvatarConfig(it)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the editor layout. The buy button, top bar, tabs, AI entry and share button are
     * hidden, and the save button and close icon are shown.
     */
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
        // Only the animated fraction drives the panel height; the float range of the animator is
        // not read. inCustom turns true right away, before the 300 ms animation ends.
        val animator: ValueAnimator = ValueAnimator.ofFloat(AvatarBodyActivity.makeTranslationY.toFloat(), 0F).setDuration(300)
        animator.addUpdateListener {
            if (activity == null) return@addUpdateListener
            performMakeAnimation(it.animatedFraction, false)
        }
        animator.start()

        inCustom = true
    }

    private fun updateEditPoint(type: Int) {
        // Always selects the front tab, whatever view was selected before.
        setEditFacePoints(EditFacePointFactory.getRingEditPoints(type))
        requireView().findViewById<TextView>(R.id.tvCelian).isSelected = false
        requireView().findViewById<TextView>(R.id.tvZhenglian).isSelected = true
    }

    private fun updateHSeekBar(point: EditFacePoint, progress: Int, needUpdateFacePup: Boolean) {
        MediaLog.d("NAWA", "updateHSeekBar() ---> point = $point,progress = $progress,needUpdateFacePup = $needUpdateFacePup")
        // A point never dragged before starts at 50. Example: 50 to 80 sends 0.6; then 80 to 60
        // sends -0.4. The new progress is stored either way, even when no change is sent.
        var progressInHMap = 50
        if (lastProgressHMap.containsKey(point)) {
            progressInHMap = lastProgressHMap[point]!!
        }
        if (needUpdateFacePup) {
            setParamFaceShape(point, (progress - progressInHMap) / 50f, 0f)
        }
        lastProgressHMap[point] = progress

    }

    /**
     * Copies the grabbed point's state before the drag, so the later recordBack can undo it.
     */
    private fun startSeekBar() {
        if (editFaceParameter != null) {
            val point =
                requireView().findViewById<EditPointLayout>(R.id.mEditPointLayout).editFacePoint
            editFaceParameter!!.copyLast(point)
        }

    }

    /**
     * Writes the edited values back into the head model. The bundle id becomes "-1" to mark it as
     * custom. For each data key the matching value from the parameter map is copied across via
     * jsonIndex. The facepup data of an existing bundle is replaced, or the new bundle is
     * appended.
     */
    private fun stopSeekBar() {
        if (editFaceParameter != null) {
            val bundle =
                AvatarFaceHelper.findCutomAspectParamBundle(uploadAvatarData!!.headAvatarModel, currentPointType)
            bundle.facepupInfo?.bundleID = "-1"
            // Type 5 data with one entry or none is first filled with the full default key set, so
            // every key can be copied.
            if (currentPointType == 5) {
                if (bundle.facepupInfo?.data != null && bundle.facepupInfo?.data!!.size <= 1) {
                    bundle.facepupInfo?.data!!.putAll(AvatarFaceHelper.genParamBundleMapByComponentType(currentPointType))
                }
            }

            if (bundle.facepupInfo != null && bundle.facepupInfo?.data != null) {
                for (updateKey in bundle.facepupInfo?.data!!.keys) {
                    val faceuKey = AvatarFaceHelper.jsonIndex[updateKey]
                    if (editFaceParameter!!.map.containsKey(faceuKey)) {
                        try {
                            val value = editFaceParameter!!.map[faceuKey]!!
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

            if (uploadAvatarData?.headAvatarModel?.getAvatarBundle(currentPointType)?.facepupInfo != null) {
                MediaLog.d("NAWA","repleace data $bundle")
                uploadAvatarData?.headAvatarModel?.getAvatarBundle(currentPointType)?.facepupInfo?.data =
                    bundle.facepupInfo?.data

            } else {
                MediaLog.d("NAWA", "add data $bundle")
                uploadAvatarData!!.headAvatarModel?.data
                    ?.add(bundle)
            }
            // Pushes the committed edit onto the back stack. The restore control is always enabled
            // afterwards.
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

    
    /**
     * Fills the grid for a loaded type and selects the item that matches the model. It returns
     * early when the type is no longer current, and shows the error state when dataBundle is null.
     */
    private fun updateAvatarComponentsFromLocal(index: Int, dataBundle: MakeBundleMo?, item: Int) {
        // types below 30 belong to the head model, the others to the body model
        if (item < 30) {
            if (currentAvatarType != item) {
                return
            }
        } else {
            if (currentBodyType != item) {
                return
            }
        }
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
                ArrayList<AspectMo>(
                    dataBundle.dressUpInfos!!
                )
            )
        }
        avatarTypeAdapter?.setSelectionIndex(index)
        requireView().findViewById<RecyclerView>(R.id.rvAvatarType).scrollToPosition(index)

        val model: RingCustomAvatarData? = if (item < 30) getCurrentAvatarModel()?.headAvatarModel else getCurrentAvatarModel()?.bodyAvatarModel

        var customData: RingCustomAvatarData? = null
        // A recommended bundle from the arguments is applied to a clone of the model. It replaces
        // the bundle with the same type or is appended. Type 18 also marks the head as a preset.
        // The clone replaces the working head or body model, the prop is requested, and bundleID
        // is cleared.
        if (bundleID != null) {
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
                if (!components.contains(bundleInfo.componentType)) {
                    val element: AvatarBundleMo = AvatarBundleMo()
                    element.componentType = bundleInfo.componentType
                    element.bundleInfo = bundleInfo
                    customData!!.data!!.add(element)
                }

                if (item < 30) {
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
        // The matched item is marked selected only when no recommendation was applied. In that
        // case doAvatarComponentClickWork flips the flag once the requested prop arrives.
        if (selectBundleIndex >= 0) {
            if (customData == null)
            (avatarComponentAdapter!!.dataList[selectBundleIndex] as AspectMo).selected =
                true
            lastItemBundleID =
                (avatarComponentAdapter!!.dataList[selectBundleIndex] as AspectMo).bundleID
        } else {
            lastItemBundleID = "-1"
        }

        // Hair at index 0 that fails isCustomHairIllegal requests the first hair in the list
        // instead.
        if (item == 2 && selectBundleIndex == 0) {
            if (isCustomHairIllegal && avatarMakeViewModel != null) {
                avatarMakeViewModel!!.switchAvatarProp(dataBundle.bundleInfos!![0])
            }
        }


        // The color list is shown only when the type has colors; the current color is looked up in
        // the same model used for the grid selection.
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
        // Example: two paid, unowned items give the purchase label with 2. Zero gives the
        // sourceType-dependent finish label.
        buyNum = AvatarDressUpHelper.updateBuyInfoNew(uploadAvatarData)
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

    private fun updateVSeekBar(point: EditFacePoint, progress: Int, needUpdateFacePup: Boolean) {
        MediaLog.d("NAWA", "updateVSeekBar() ---> point = $point,progress = $progress,needUpdateFacePup = $needUpdateFacePup")
        // Progress is inverted for vertical: from 50 to 30 sends 0.4 and from 50 to 70 sends -0.4.
        // The horizontal value is always 0.
        val lastProgressV = lastProgressVMap[point] ?: 50
        if (needUpdateFacePup) {
            //横向不变，仅计算纵向变化
            val h = 0f
            val v = (lastProgressV - progress) / 50f
            setParamFaceShape(point, h, v)
        }
        lastProgressVMap[point] = progress
    }

    fun backPressed() {
        // The open editor takes precedence. After it, pending purchases come first, offering to
        // buy or leave. Next comes a moved history, operatePos above 0, which offers to save or
        // leave. Otherwise the screen simply finishes.
        if (inCustom) {
            doInCustomBackWork()
            return
        }
        if (buyNum != 0) {
            //有待购买的item，返回直接提示
            val companion: RingDialog.Companion = RingDialog.Companion
            val config: RingDialog.AttributeConfig = RingDialog.AttributeConfig()
            config.dialogType = RingDialogType.P12
            config.title = "当前形象未购买"
            config.content = "返回将不再保存当前形象哦"
            config.confirmText = "购买"
            config.cancelText = "返回"
            config.cancelOnTouchOutside = true
            config.confirmListener = {
                goBodyComponentTrade()
            }
            config.cancelListener = {
                activity?.finish()
            }
            val dialog: RingDialog = companion.build(config)
            dialog.showDialog(requireActivity().supportFragmentManager)
        } else {
            if (operatePos > 0) {
                //有操作过的形象，返回前提示保存
                val companion: RingDialog.Companion = RingDialog.Companion
                val config: RingDialog.AttributeConfig = RingDialog.AttributeConfig()
                config.dialogType = RingDialogType.P12
                config.showCloseIcon = true
                config.title = "确认返回吗？"
                config.content = "当前形象未保存，返回将不再保存当前形象哦"
                config.confirmText = "保存并返回"
                config.cancelText = "直接返回"
                config.confirmListener = confirmListener@{
                    // Saving is refused while the hair is missing or invalid.
                    if(isCustomHairIllegal){
                        MateToast.showToast("道具信息异常，请重试")
                        return@confirmListener
                    }
                    readyReturnActivity()
                }
                config.cancelListener = {
                    activity?.finish()
                }
                val dialog: RingDialog = companion.build(config)
                dialog.showDialog(requireActivity().supportFragmentManager)
            } else {

                activity?.finish()
            }
        }
    }


    /**
     * A preset head is replaced by the default head before the color is applied. The color is
     * saved and sent under currentAvatarType, including on the clothes tab. The editor must exist
     * or the !! unwrap throws. A history snapshot is pushed afterwards.
     */
    @Throws(IOException::class, ClassNotFoundException::class)
    fun doAvatarCompColorClickWork(item: AspectColorMo) {
        // 头部组件类型为 18 且有 bundleID 时，先设置默认头部
        if (uploadAvatarData!!.headAvatarModel != null && uploadAvatarData!!.headAvatarModel!!.componentType == 18 && uploadAvatarData!!.headAvatarModel?.bundleID != null) {
            AvatarDressUpHelper.setDefaultHead(uploadAvatarData, defaultHead)
            activity?.setAvatarConfig(uploadAvatarData!!)
        }
        AvatarFaceHelper.saveColor(uploadAvatarData, currentAvatarType, item)
        var editor: AvatarSceneEditor? = null
        if (activity != null) {
            editor = activity?.avatarController
        }
        editor!!.setAvatarComponentColor(currentAvatarType, item)
        setAvatarListData()
    }

    /**
     * 找出对称的点位
     */
    fun findSymmetryPoint(type: Int, point: EditFacePoint): EditFacePoint? {
        return EditFacePointFactory.findRingMatchPoint(type, point)
    }

    fun getAvatarType(type: Int): MakeBundleMo? {
        return AvatarDressUpHelper.getBodyAvatarType(type)
    }

    /** The bottom-sheet offset the make animation drives, shared with the activity. */
    private val avatarMakeAnimationViewModel: AvatarMakeAnimationViewModel by lazy {
        // Scoped to the activity, so the fragment and its host share the same bottom sheet offset.
        ViewModelProvider(requireActivity()).get(AvatarMakeAnimationViewModel::class.java)
    }

    /** Id of the meta human being dressed (its metaId), for the wardrobe and AI picture entries. */
    private fun getMuid(): String = uploadAvatarData?.metaId?.toString() ?: ""

    /**
     * Reads the face edit points again for the reset face and clears the ones shown, so the next
     * front/side choice shows fresh points.
     */
    private fun initMetaFacePoint(context: Context) {
        EditFacePointFactory.init(context, true)
        currentEditPoint = null
        setEditFacePoints(null)
    }

    /** Selects the front or side face tab and moves the camera to it. */
    private fun initCameraClick(front: Boolean, side: Boolean) {
        // Passing true for side wins over front.
        requireView().findViewById<TextView>(R.id.tvZhenglian).isSelected = front
        requireView().findViewById<TextView>(R.id.tvCelian).isSelected = side
        if (side) resetSide() else if (front) resetFront()
    }

    /** Shows or hides the face point editor (points and sliders). */
    private fun setEditView(show: Boolean) {
        // Hiding also closes the editor layout and brings back the make panel.
        requireView().findViewById<EditPointLayout>(R.id.mEditPointLayout).visibility =
            if (show) View.VISIBLE else View.GONE
        if (!show) hideFaceInfo()
    }

    fun getCurrentAvatarModel(): MetaHumanMo? {
        // Clamps operatePos to the last index. Example: size 3 with operatePos 5 becomes 2. An
        // empty list or a negative position returns the working model instead.
        if (operatePos >= ringAvatarDataList.size) {
            operatePos = ringAvatarDataList.size - 1
        }
        if (operatePos >= 0 && !ListUtils.isEmpty(ringAvatarDataList)) {
            return ringAvatarDataList[operatePos]
        }
        return uploadAvatarData
    }


    /**
     * Runs on the main thread. Action 1001 shows the coin count from the pay result. Action 1009
     * fetches the ring coin balance again, and errors from that request are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(event: EventMessage) {
        MediaLog.d("NAWA", "event.action=" + event.action)
        when (event.action) {
            1001 -> {
                val payResult: PayResult = event.obj as PayResult
                val ringCoin: TextView = requireView().findViewById<TextView>(R.id.tvRingCoin)
                ringCoin.setText(payResult.coinNum.toString())
            }
            1009 -> PayApiService.ringCoin(object : IHttpCallback<Int?> {
                override fun onNext(t: Int?) {
                    val ringCoin: TextView = requireView().findViewById<TextView>(R.id.tvRingCoin)
                    ringCoin.setText(t.toString())
                }

                override fun onError(code: Int, error: String?) {}
            })
        }
    }


    fun hideLoadingDialog() {

        metaDressBlock.hideLoadingDialog()
    }

    /**
     * Order matters. metaDressBlock must exist before initRvAdapter, whose first load may hide the
     * color list. setEditFacePoints needs the heights set in onCreate. setAvatarListData pushes
     * the first history entry after the initial tab has loaded. EventBus is registered here and
     * unregistered in onDestroyView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        metaDressBlock = MetaDressBlock(requireActivity())
        metaDressBlock.initView(requireView().findViewById<ConstraintLayout>(R.id.bodyContent), false)
        lifecycle.addObserver(metaDressBlock)
        requireView().findViewById<EditPointLayout>(R.id.mEditPointLayout).apply {
            setMetaSeekBar(
                requireView().findViewById<SeekBar>(R.id.sbHor),
                requireView().findViewById<VerticalSeekBar>(R.id.sbVer)
            )
        }
        // 注册eventbus
        MartianEvent.register(this)


        requireView().findViewById<ImageView>(R.id.ivAvatarSelectNext).isEnabled = false
        requireView().findViewById<ImageView>(R.id.ivAvatarSelectBack).isEnabled = false
        requireView().findViewById<TextView>(R.id.tvReduction).isEnabled = false
        requireView().findViewById<TextView>(R.id.tvPointReduction).isEnabled = false
        requireView().findViewById<ImageView>(R.id.ivPointNext).isEnabled = false
        requireView().findViewById<ImageView>(R.id.ivPointBack).isEnabled = false
        requireView().findViewById<TextView>(R.id.tvZhenglian).isSelected = true
        requireView().findViewById<TextView>(R.id.tvCelian).isSelected = false
        requireView().findViewById<RelativeLayout>(R.id.rlMetaFace).isSelected = true
        requireView().findViewById<RelativeLayout>(R.id.rlMetaClothes).isSelected = false
        setEditFacePoints(null)
        checkNewState(componentType)
        initRvAdapter()
        initViewListener()
        inquireCoin()
        observeData()
        adjustLayout()
        setAvatarListData()
        // After 350 ms, the history forward listener is run programmatically unless the entry
        // source is ACTION_MAKE_UP_BUY. It runs a second time for the siliJXBM bundle id when the
        // model has no selected body model.
        Handler().postDelayed({
            if (source != SystemActivityIntent.Action.ACTION_MAKE_UP_BUY) {
                requireView().findViewById<ImageView>(R.id.ivAvatarSelectNext).performClick()
            }
            if (bundleID == AvatarComponentConst.siliJXBM) {
                if (uploadAvatarData!!.getSelectModel(AvatarModelType.BODY_AVATAR) == null) {
                    requireView().findViewById<ImageView>(R.id.ivAvatarSelectNext).performClick()
                }
            }
        }, 350)

    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException when the host is any other activity type.
        activity = getActivity() as AvatarBodyActivity?
        if (activity == null && activity != null) {
            if (activity != null) {
                (activity as? AvatarBodyActivity)?.finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models are scoped to the activity and shared with it. Example: a screen height
        // of 2400 gives showHeight 1080.
        activity?.let {
            avatarMakeViewModel =
                ViewModelProvider(it, ViewModelProvider.AndroidViewModelFactory(it.application)).get(NawaAvatarMakeViewModel::class.java)
            muLoadingViewModel =
                ViewModelProvider(it, ViewModelProvider.AndroidViewModelFactory(it.application)).get(MULoadingResViewModel::class.java)
            screenHeight = ScreenUtils.getScreenHeight()
            showHeight = (ScreenUtils.getScreenHeight() * 0.45).toInt()
            statusBarHeight = ScreenUtils.getActionBarSize()


            reChargeEvent = ReChargeEvent()
            reChargeEvent?.sourceCode = "3033"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Argument MODEL_DATA is required; the non-null cast throws when it is missing.
        // oriUploadAvatarData keeps a clone as the baseline that onPaySuccess rolls back to.
        val v = inflater.inflate(R.layout.c_pt_fragment_avatar_body, container, false)
        AvatarDressUpHelper.initFaceTypeList(faceTypeList)
        AvatarDressUpHelper.initBodyTypeList(bodyTypeList)
        arguments?.let {
            uploadAvatarData = it.getSerializable("MODEL_DATA") as MetaHumanMo
            //复制一份原始数据
            oriUploadAvatarData = uploadAvatarData!!.deepClone() as MetaHumanMo
            componentType = it.getInt("componentType", 0)
            bundleID = it.getString(AvatarBodyActivity.BUNDLE_ID)
            sourceType = it.getInt("meta_source", -1)
            source = it.getInt("source", 0)
        }
        defaultHead = (MetaHumanUtil.customAvatarHairData.deepClone() as MetaHumanMo).headAvatarModel
        currentAvatarType = AvatarDressUpHelper.getDefaultBundleType()
        AvatarDressUpHelper.mockClearBundle()
        return v
    }

    /**
     * Balances the register call in onActivityCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        MartianEvent.unregister(this)
    }


    override fun onResume() {
        super.onResume()
        // With the editor closed, the camera frames half the body or the whole body, depending on
        // the tab. With it open, the front or side view returns in zoomed or whole-face mode,
        // depending on which zoom button is visible.
        if (mEditFacePoints == null) {
            if (requireView().findViewById<RelativeLayout?>(R.id.rlMetaFace).isSelected) {
                resetHalf()
            } else {
                resetWhole()
            }
        } else {
            val b = requireView().findViewById<TextView>(R.id.tvZhenglian).isSelected
            if (b) {
                val toSmall = requireView().findViewById<ImageView>(R.id.ivToBig).visibility == View.VISIBLE
                if (toSmall) {
                    resetFront()
                } else {
                    moveToFront(currentPointType)
                }
                setSmallFaceState(true)
            } else {
                val toSmall = requireView().findViewById<ImageView>(R.id.ivToBig).visibility == View.VISIBLE
                if (toSmall) {
                    resetSide()
                } else {
                    moveToSide(currentPointType)
                }
                setSmallFaceState(false)
            }
        }

    }

    // ====================== 用于编辑点位的 ==================================


    /**
     * 模型点位转换成实际像素坐标
     */
    fun parsePoint(width: Int, height: Int) {
        // Converts each point's renderer coordinates into view pixels. It returns early when there
        // is no activity, controller, points or view.
        val activity = activity ?: return
        if (activity.avatarController == null) return
        if (mEditFacePoints == null) {
            return
        }
        if (mEditFacePoints!!.isEmpty()) {
            return
        }
        if (view == null) {
            return
        }
        for (point in mEditFacePoints!!) {
            val glPoint = activity.avatarController!!.getPoint(point.index, point.mesh)
            if (glPoint != null) {
                if (glPoint.isNotEmpty()) {

                    // Normalized coordinates run from -1 to 1 onto a 720 by 1280 reference, then
                    // scale to the view. Example: (0.5, 0.5) gives x 540 and y 320; a 1080 by 1920
                    // view turns that into 810 and 480.
                    val x = glPoint[0] * 720f / 2 + 360.0f
                    val y = -glPoint[1] * 1280f / 2 + 640.0f
                    // 按视图尺寸换算真实坐标
                    point[(width / 720f * x).toInt()] = (height / 1280f * y).toInt()
                }
            }
        }
        requireView().findViewById<EditPointLayout>(R.id.mEditPointLayout)
            .setPointList(mEditFacePoints)
    }

    /**
     * 按钮换取数据的操作
     */
    fun purchaseNewOrEditAvatar(metaHumanMo: MetaHumanMo) {
        // Uploads the icon first. On success the URL is stored and the temp zip download starts.
        // On failure the error toast is posted to the UI thread and false is posted on
        // httpExecEvent.
        QiNiuHelper.getImageUploadToken(metaHumanMo.avatarIcon) { isUploadSuccess: Boolean, errorMsg: String?, url: String? ->
            //上传成功
            if (isUploadSuccess) {
                metaHumanMo.avatarIcon = url ?: ""
                muLoadingViewModel?.downloadLocalMoRes(
                    MULoadingResViewModel.OperateState.DownLoadAvatarTemZip,
                    metaHumanMo,
                    null,
                    null
                )
            } else {
                errorMsg?.let {
                    activity?.runOnUiThread { CustomToastUtils.showAvatarToast(it) }
                }
                muLoadingViewModel?.httpExecEvent?.postValue(false)
            }
        }
    }

    /**
     * 添加一条新的数据
     */
    fun setAvatarListData() {
        // Drops every entry after operatePos and appends a clone of the working model. Example:
        // [A, B, C, D] with operatePos 1 becomes [A, B, E] with operatePos 2. Only the first entry
        // disables every history control; later entries enable back and restore and disable next.
        try {
            if (operatePos != (ringAvatarDataList.size - 1)) {
                //当前坐标不是最右面，则用户改变了位置，上一条数据生成了新的数据，则旧数据就要删除
                val iterator = ringAvatarDataList.iterator()
                iterator.forEach {
                    //移除当前位置之后的数据
                    if (ringAvatarDataList.indexOf(it) > operatePos) {
                        iterator.remove()
                    }
                }
            }
            //map 深拷贝。
            ringAvatarDataList.add(uploadAvatarData!!.deepClone() as MetaHumanMo)
            operatePos = ringAvatarDataList.size - 1
            //undoForward
            if (operatePos == 0) {
                requireView().findViewById<ImageView>(R.id.ivAvatarSelectNext).isEnabled = false
                requireView().findViewById<ImageView>(R.id.ivAvatarSelectBack).isEnabled = false
                requireView().findViewById<TextView>(R.id.tvReduction).isEnabled = false
            } else if (operatePos == ringAvatarDataList.size - 1) {
                requireView().findViewById<ImageView>(R.id.ivAvatarSelectNext).isEnabled = false
                requireView().findViewById<ImageView>(R.id.ivAvatarSelectBack).isEnabled = true
                requireView().findViewById<TextView>(R.id.tvReduction).isEnabled = true
            } else if (operatePos > 0) {
                requireView().findViewById<ImageView>(R.id.ivAvatarSelectNext).isEnabled = true
                requireView().findViewById<ImageView>(R.id.ivAvatarSelectBack).isEnabled = true
                requireView().findViewById<TextView>(R.id.tvReduction).isEnabled = true
            } else {
                requireView().findViewById<ImageView>(R.id.ivAvatarSelectNext).isEnabled = false
                requireView().findViewById<ImageView>(R.id.ivAvatarSelectBack).isEnabled = false
                requireView().findViewById<TextView>(R.id.tvReduction).isEnabled = true
            }
        } catch (e: Exception) {
            SLogApi.e(myTAG, Log.getStackTraceString(e))
        }
    }

    /**
     * 跟新数据
     * @param humanMo MetaHumanMo
     */
    fun updateUploadAvatarData(humanMo: MetaHumanMo) {
        // Replaces the working model from outside, recomputes the buy count, pushes a snapshot and
        // restores the tab selection.
        uploadAvatarData = humanMo
        //数据改变，可购买数据同步更新
        updateBuyInfo()
        setAvatarListData()
        resetSelectPos(humanMo)
    }

    fun setEditFaceParameter(editFaceParameter: EditFaceParameter?) {
        this.editFaceParameter = editFaceParameter
    }

    fun setMuLoadingViewModel(muLoadingViewModel: MULoadingResViewModel?) {
        this.muLoadingViewModel = muLoadingViewModel
    }

    fun startMakeAnimation() {
        // Feeds each animated offset to the shared view model. inCustom turns false right away.
        ValueAnimator.ofFloat(0f, AvatarBodyActivity.makeTranslationY.toFloat())
                .setDuration(300)
                .apply {
                    addUpdateListener {
                        avatarMakeAnimationViewModel.calBottomSheetTransY(it.animatedValue as Float)
                    }
                    start()
                }
        inCustom = false
    }

    inner class AvatarTypeClickListener : BaseAdapter.OnItemClickListener<MakeBundleMo> {
        override fun onItemClick(data: MakeBundleMo, view: View, position: Int): Boolean {
            // Records the chosen type on both the sub model and the whole model, so the tab is
            // restored later. The tab's new badge and its preference flag are then cleared.
            tabTimes++
            if (data.componentType < 30) {//头部
                currentAvatarType = data.componentType
                uploadAvatarData!!.headAvatarModel!!.currentType = currentAvatarType
                uploadAvatarData!!.currentType = currentAvatarType
                currentAvatarPosition = position
                doAvatarTypeClickWork(position, data, currentAvatarType)
            } else {//身体
                currentBodyType = data.componentType
                uploadAvatarData!!.bodyAvatarModel!!.currentType = currentBodyType
                uploadAvatarData!!.currentType = currentBodyType
                currentBodyPosition = position
                doAvatarTypeClickWork(position, data, currentBodyType)
            }
            view.findViewById<ImageView>(R.id.ivTypeNew).apply {
                SPUtils.put("sp_type_new_state${data.componentType}", false)
                visibility = View.GONE
            }
            return true
        }
    }

    /**
     * 组件 item click 监听
     */
    inner class AvatarComponentClickListener : BaseAdapter.OnItemClickListener<AspectMo> {
        override fun onItemClick(data: AspectMo, view: View, position: Int): Boolean {
            // Only requests the prop here. The avatar changes later, when observeData receives the
            // loaded item.
            itemsTimes++
            try {
                avatarTypeAdapter?.notifyDataSetChanged()
                avatarMakeViewModel!!.switchAvatarProp(data)
            } catch (e: Exception) {
                SLogApi.e(myTAG, Log.getStackTraceString(e))
            }
            return true
        }
    }

    /**
     *  Point type
     */
    inner class PointTypeAdapter(data: List<Int>) : BaseSingleSelectAdapter<Int, EasyViewHolder>(
            context,
            R.layout.c_pt_recycler_point_type,
            data
    ) {
        /**
         * Spreads five 48 dp icons across the screen width minus 56 dp. Example: width 1080 px at
         * density 3 gives (1080 - 168 - 720) / 4 = 48 px.
         */
        private val rightMargin = (((ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(56f)) - 5 * ScreenUtils.dpToPx(48f)) / 4).toInt()

        override fun onCreateViewHolder(rootView: View?): EasyViewHolder {
            return EasyViewHolder.newInstance(rootView)
        }

        override fun onItemSelected(viewHolder: EasyViewHolder, position: Int) {
            val ivPointType = viewHolder.obtainView(R.id.iv_point_type) as ImageView
            ivPointType.isSelected = true
        }

        override fun bindView(viewHolder: EasyViewHolder, data: Int, position: Int, payloads: List<Any>) {
            val llPointType = viewHolder.obtainView(R.id.ll_point_type) as RelativeLayout
            val llLayoutParams = RelativeLayout.LayoutParams(ScreenUtils.dpToPx(48f).toInt(), ScreenUtils.dpToPx(48f).toInt())
            if (data == 11) {
                llLayoutParams.rightMargin = 0
            } else {
                llLayoutParams.rightMargin = rightMargin
            }
            llPointType.layoutParams = llLayoutParams
            val ivPointType = viewHolder.obtainView(R.id.iv_point_type) as ImageView
            ivPointType.isSelected = false
            ivPointType.setBackgroundResource(NawaAvatarMakeUtil.getIconID(data))
        }
    }

    /**
     *  avatar type
     */
    inner class AvatarTypeAdapter(data: List<MakeBundleMo>) : BaseSingleSelectAdapter<MakeBundleMo, EasyViewHolder>(
            context,
            R.layout.c_pt_recycler_body_type,
            data
    ) {
        override fun onCreateViewHolder(rootView: View?): EasyViewHolder {
            return EasyViewHolder.newInstance(rootView)
        }

        override fun onItemSelected(viewHolder: EasyViewHolder, position: Int) {
            val ivAvatarType = viewHolder.obtainView(R.id.iv_avatar_type) as ImageView
            ivAvatarType.isSelected = true
        }

        override fun bindView(viewHolder: EasyViewHolder, data: MakeBundleMo, position: Int, payloads: List<Any>) {
            val llAvatarType = viewHolder.obtainView(R.id.ll_avatar_type) as RelativeLayout

            // Each type cell is one eighth of the screen width and 48 dp high.
            val llLayoutParams = RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth() / 8, ScreenUtils.dpToPx(48f).toInt())
            llAvatarType.layoutParams = llLayoutParams
            val ivAvatarType = viewHolder.obtainView(R.id.iv_avatar_type) as ImageView
            val ivTypeNew = viewHolder.obtainView(R.id.ivTypeNew) as ImageView
            ivAvatarType.isSelected = false
            ivAvatarType.setBackgroundResource(NawaAvatarMakeUtil.getIconID(data.componentType))
            ivTypeNew.visibility = if (SPUtils.getBoolean("sp_type_new_state${data.componentType}")) View.VISIBLE else View.GONE
        }
    }

    /**
     * color type
     */
    inner class AvatarColorAdapter(data: List<AspectColorMo>) : BaseSingleSelectAdapter<AspectColorMo, EasyViewHolder>(
            context,
            R.layout.c_pt_recycler_avatar_color,
            data
    ) {
        override fun onCreateViewHolder(rootView: View?): EasyViewHolder {
            return EasyViewHolder.newInstance(rootView)
        }

        override fun onItemSelected(viewHolder: EasyViewHolder, position: Int) {
            // The selected color shows the flag and the second swatch instead of the plain one.
            viewHolder.setVisibility(R.id.iv_avatar_color, View.GONE)
            viewHolder.setVisibility(R.id.iv_avatar_color_flag, View.VISIBLE)
            viewHolder.setVisibility(R.id.iv_avatar_color2, View.VISIBLE)
            //选中状态 实现自己的view逻辑
        }

        override fun bindView(viewHolder: EasyViewHolder, data: AspectColorMo, position: Int, payloads: List<Any>) {
            //设置原有view
            viewHolder.obtainImageView(R.id.iv_avatar_color).setImageDrawable(AvatarDressUpHelper.getRoundColorDrawable(data))
            viewHolder.obtainImageView(R.id.iv_avatar_color2).setImageDrawable(AvatarDressUpHelper.getRoundColorDrawable(data))
            viewHolder.setVisibility(R.id.iv_avatar_color, View.VISIBLE)
            viewHolder.setVisibility(R.id.iv_avatar_color_flag, View.GONE)
            viewHolder.setVisibility(R.id.iv_avatar_color2, View.GONE)
        }
    }

    /**
     *  component bt
     *
     * Binds one grid cell with its preview icon, its new-item badge, and either an ownership or
     * free label or one or two price tags. Which of these appears depends on the download
     * progress, component type and commodity data.
     */
    inner class AvatarComponentAdapter(data: List<AspectMo>) : BaseSingleSelectAdapter<AspectMo, EasyViewHolder>(
            context,
            R.layout.c_pt_recycler_body_item,
            data
    ) {
        /**
         * Five square cells share the width minus 26 dp. Example: 1080 px at density 3 gives (1080
         * - 78) / 5, which is 200 px.
         */
        private val itemWidth = ((ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(26f)) / 5).toInt()

        override fun onCreateViewHolder(rootView: View?): EasyViewHolder {
            return EasyViewHolder.newInstance(rootView)
        }

        override fun onItemSelected(viewHolder: EasyViewHolder, position: Int) {
            viewHolder.setVisibility(R.id.iv_avatar_item_flag, View.VISIBLE)
            //选中状态 实现自己的view逻辑
        }

        /**
         * 响应点击事件
         */
        override fun responseClickWhenSelected(): Boolean {
            //选中状态也响应点击事件（眼镜和头发 设置为”无“）
            if (currentAvatarType == 3
                    || currentAvatarType == 5
                    || currentAvatarType == 6
                    || currentAvatarType == 9
                    || currentAvatarType == 11) {
                // A selected item can be clicked again to unselect it. The exception is the
                // default item of parameter types 3, 5, 6, 9 and 11, or the default hair for type
                // 2.
                if (avatarComponentAdapter!!.selectedIndex == AvatarDressUpHelper.getDefaultAspectPos(currentAvatarType, defaultHead!!)) {
                    return false
                }
            }
            //除了头发其余可以点
            if (currentAvatarType == 2) {
                if (avatarComponentAdapter!!.selectedIndex == defaultHairPos) {
                    return false
                }
            }
            return true
        }

        override fun bindView(viewHolder: EasyViewHolder, data: AspectMo, position: Int, payloads: MutableList<Any>) {
            val ivPreviewImg: ImageView = viewHolder.obtainView(R.id.iv_avatar_item)
            val ivComponNew: ImageView? = viewHolder.obtainView(R.id.ivComponNew)
            val rlComponent: ConstraintLayout = viewHolder.obtainView(R.id.rl_component)
            val main: RelativeLayout = viewHolder.obtainView(R.id.mainItem)
            val ivDiscount: ImageView = viewHolder.obtainView(R.id.ivDiscount)
            val llRingPrice: LinearLayout = viewHolder.obtainView(R.id.llRingPrice)
            val tvItemRingPrice: TextView = viewHolder.obtainView(R.id.tvItemPrice)
            val tvItemStonePrice: TextView = viewHolder.obtainView(R.id.tvStoneItemPrice)
            val tvLabelType: TextView = viewHolder.obtainView(R.id.tvLabelType)
            val loadView: LinearLayout = viewHolder.obtainView(R.id.loadingView)
            val fadeInView: LottieAnimationView = viewHolder.obtainView(R.id.lavPropLoading)
            val coverView: ImageView = viewHolder.obtainView(R.id.ivCover)
            val llStonePrice: LinearLayout = viewHolder.obtainView(R.id.llStonePrice)
            val ringParams = llRingPrice.layoutParams as ConstraintLayout.LayoutParams
            val stoneParams = llStonePrice.layoutParams as ConstraintLayout.LayoutParams
            //数据下载
            if (data.percent == 0 || data.percent == 100) {
                loadView.visibility = View.GONE
                val isProp = data is AspectPropMo

                // Only type 5 and props show prices or ownership. The "-1" control item and the
                // default top and bottom show no label. Other items show free, or no label for
                // "-1".
                if (data.componentType == 5 || isProp) { // 服饰和道具
                    if (data.bundleID == "-1") { // 操作控制项（不是道具）
                        tvLabelType.visibility = View.GONE
                        ivDiscount.visibility = View.GONE
                        llRingPrice.visibility = View.GONE
                        llStonePrice.visibility = View.GONE
                    } else if (data.bundleID == AvatarDressUpHelper.DEFAULT_TOP_ID || data.bundleID == AvatarDressUpHelper.DEFAULT_BOTTOM_ID) { // 默认上下衣不需要根据类型进行展示
                        tvLabelType.visibility = View.GONE
                        ivDiscount.visibility = View.GONE
                        llRingPrice.visibility = View.GONE
                        llStonePrice.visibility = View.GONE
                    } else if (data.hasOwned!!) {
                        // 使用已拥有字段进行商品的标识展示
                        tvLabelType.text = "已拥有"
                        ivDiscount.visibility = View.GONE
                        llRingPrice.visibility = View.GONE
                        tvLabelType.visibility = View.VISIBLE
                        llStonePrice.visibility = View.GONE
                    } else {
                        if (data.commodityInfo == null) { // 没有价格就是免费
                            tvLabelType.text = "免费"
                            ivDiscount.visibility = View.GONE
                            llRingPrice.visibility = View.GONE
                            tvLabelType.visibility = View.VISIBLE
                            llStonePrice.visibility = View.GONE
                        } else {
                            val commodityInfoMo = data.commodityInfo

                            if (commodityInfoMo?.labelType == 0) { // 标签为0表示限时免费
                                tvLabelType.text = "限时免费"
                                ivDiscount.visibility = View.GONE
                                llRingPrice.visibility = View.GONE
                                tvLabelType.visibility = View.VISIBLE
                                llStonePrice.visibility = View.GONE
                            } else if (commodityInfoMo?.labelType == 1) { // 标签为1的时候表示免费
                                tvLabelType.text = "免费"
                                ivDiscount.visibility = View.GONE
                                llRingPrice.visibility = View.GONE
                                tvLabelType.visibility = View.VISIBLE
                                llStonePrice.visibility = View.GONE
                            } else {
                                if (commodityInfoMo?.labelType == 2) { // 标签为2的时候表示限时拥有
                                    ivDiscount.visibility = View.GONE
                                } else if (commodityInfoMo?.labelType == 3) { // 标签为3的时候表示加赠商品
                                    ivDiscount.visibility = View.VISIBLE
                                }

                                tvItemRingPrice.text = commodityInfoMo?.price.toString()
                                tvLabelType.visibility = View.GONE
                                llRingPrice.visibility = View.VISIBLE
                                llStonePrice.visibility = View.GONE

                                ringParams.startToStart = R.id.rl_component
                                ringParams.endToEnd = R.id.rl_component
                                llRingPrice.layoutParams = ringParams
                            }

                            // A corner mark image is shown only when the commodity provides one.
                            val customCornerMarkView = commodityInfoMo?.cornerMarkUrl

                            //若后台下发角标图片链接，则展示该图片，否则隐藏
                            if (!TextUtils.isEmpty(customCornerMarkView)) {
                                coverView.visibility = View.VISIBLE
                                val options = RequestOptions()
                                        .transform(CenterCrop(), RoundedCorners(Dp2pxUtils.dip2px(6f)))

                                Glide.with(this@AvatarBodyFragment)
                                        .load(customCornerMarkView)
                                        .apply(options)
                                        .into(coverView)
                            } else {
                                coverView.visibility = View.GONE
                            }
                        }

                        // 预览整装
                        if (data.componentType == 70) {
                            val suitModel = data as AspectBodyMo
                            suitModel.suitInfo?.let { components ->
                                // 是否存在未拥有且有Ring价格的组件
                                val noRingComponent: Boolean = components.any { !it.hasOwned!! && it.commodityInfo != null }

                                // 计算未拥有组件的总价
                                val totalPrice: Int = components.filter {
                                    if (noRingComponent) {
                                        !(it.hasOwned!!) && it.commodityInfo != null
                                    } else {
                                        !(it.hasOwned!!) && it.pointCommodityInfo != null
                                    }
                                }.sumOf { if (noRingComponent) it.commodityInfo!!.price!! else it.pointCommodityInfo!!.price!! }
                                if (totalPrice == 0) { // 都是免费的组件或者都已拥有
                                    val isObtainSuit = components.all { it.hasOwned!! }
                                    if (isObtainSuit) {
                                        tvLabelType.text = "已拥有"
                                    } else {
                                        tvLabelType.text = "免费"
                                    }
                                    llRingPrice.visibility = View.GONE
                                    tvLabelType.visibility = View.VISIBLE
                                    llStonePrice.visibility = View.GONE
                                } else {
                                    if (noRingComponent) {
                                        tvItemRingPrice.text = totalPrice.toString()
                                        llRingPrice.visibility = View.VISIBLE
                                        llStonePrice.visibility = View.GONE
                                        tvLabelType.visibility = View.GONE

                                        ringParams.startToStart = R.id.rl_component
                                        ringParams.endToEnd = R.id.rl_component
                                        llRingPrice.layoutParams = ringParams
                                    } else {
                                        tvItemStonePrice.text = totalPrice.toString()
                                        llRingPrice.visibility = View.GONE
                                        llStonePrice.visibility = View.VISIBLE

                                        stoneParams.topToTop = R.id.mainItem
                                        stoneParams.endToEnd = R.id.rl_component
                                        stoneParams.startToStart = R.id.rl_component
                                        stoneParams.topMargin = ScreenUtils.dpToPx(0f).toInt()
                                        llStonePrice.layoutParams = stoneParams

                                        tvLabelType.visibility = View.GONE
                                    }
                                }
                            }
                        } else if (data.commodityInfo != null && data.pointCommodityInfo != null) {
                            if (data.pointCommodityInfo!!.currencyType == 4) {
                                tvItemStonePrice.text = data.pointCommodityInfo!!.price.toString()
                                llStonePrice.visibility = View.VISIBLE

                                stoneParams.topToTop = R.id.llRingPrice
                                stoneParams.topMargin = ScreenUtils.dpToPx(2f).toInt()

                                if (data.commodityInfo!!.price!! >= data.pointCommodityInfo!!.price!!) {
                                    ringParams.startToStart = R.id.rl_component
                                    ringParams.endToEnd = R.id.rl_component
                                    llRingPrice.layoutParams = ringParams

                                    stoneParams.startToStart = R.id.llRingPrice
                                    stoneParams.endToEnd = -1
                                    llStonePrice.layoutParams = stoneParams
                                } else {
                                    stoneParams.endToEnd = R.id.rl_component
                                    stoneParams.startToStart = R.id.rl_component
                                    llStonePrice.layoutParams = stoneParams

                                    ringParams.startToStart = R.id.llStonePrice
                                    ringParams.endToEnd = -1
                                    llRingPrice.layoutParams = ringParams
                                }
                            }
                        } else if (data.commodityInfo == null && data.pointCommodityInfo != null) { // 只有pointCommodityInfo价格
                            if (data.pointCommodityInfo!!.currencyType == 4) {
                                tvItemStonePrice.text = data.pointCommodityInfo!!.price.toString()
                                tvLabelType.visibility = View.GONE
                                llRingPrice.visibility = View.GONE
                                llStonePrice.visibility = View.VISIBLE

                                stoneParams.topToTop = R.id.mainItem
                                stoneParams.endToEnd = R.id.rl_component
                                stoneParams.startToStart = R.id.rl_component
                                stoneParams.topMargin = ScreenUtils.dpToPx(0f).toInt()
                                llStonePrice.layoutParams = stoneParams
                            }
                        }
                    }
                } else {
                    if (data.bundleID == "-1") {
                        tvLabelType.visibility = View.GONE
                        ivDiscount.visibility = View.GONE
                        llRingPrice.visibility = View.GONE
                        llStonePrice.visibility = View.GONE
                    } else {
                        tvLabelType.text = "免费"
                        ivDiscount.visibility = View.GONE
                        llRingPrice.visibility = View.GONE
                        tvLabelType.visibility = View.VISIBLE
                        llStonePrice.visibility = View.GONE
                    }
                }
            } else {
                // A downloading item shows the loading overlay, and the animation starts 500 ms
                // later only if the view is still visible.
                loadView.visibility = View.VISIBLE
                loadView.post {
                    // 加载下载中动画
                    fadeInView.postDelayed(Runnable {
                        if (fadeInView.visibility == View.VISIBLE) {
                            fadeInView.setAnimation("anim_avatar_download.json")
                            fadeInView.loop(true)
                            fadeInView.playAnimation()
                        }
                    }, 500)
                }
                tvLabelType.visibility = View.GONE
                llRingPrice.visibility = View.GONE
                llStonePrice.visibility = View.GONE
            }

            // Cells are square, itemWidth on each side.
            val params = rlComponent.layoutParams as GridLayoutManager.LayoutParams
            params.width = itemWidth
            rlComponent.layoutParams = params
            val lp = main.layoutParams as ConstraintLayout.LayoutParams
            lp.height = itemWidth
            main.layoutParams = lp

            if (data.showUpdate == 1) {
                ivComponNew?.visibility = View.VISIBLE
            } else {
                ivComponNew?.visibility = View.GONE
            }

            val options = RequestOptions().placeholder(R.drawable.l_cm_avatar3d_placeholder)
                    .transform(CenterCrop(), RoundedCorners(Dp2pxUtils.dip2px(6f)))
            if (data.bundleName == "default") { // 自定义
                Glide.with(this@AvatarBodyFragment)
                        .load(R.drawable.btn_avatar_custom_big)
                        .apply(options)
                        .into(ivPreviewImg)
            } else { // 其他
                Glide.with(this@AvatarBodyFragment).load(data.iconUrl)
                        .apply(options)
                        .into(ivPreviewImg)
            }

            // The flag is cleared on every bind; onItemSelected shows it again for the selected
            // cell.
            viewHolder.setVisibility(R.id.iv_avatar_item_flag, View.GONE)
        }
    }
}

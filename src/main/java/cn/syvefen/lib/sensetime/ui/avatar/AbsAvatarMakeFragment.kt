package cn.syvefen.lib.sensetime.ui.avatar

import android.animation.ValueAnimator
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import cn.melvono.lib.ring_view.loadview.RingLoadingDialog
import cn.quarolor.android.nawa.model.AspectParamMo
import cn.quarolor.android.nawa.model.AspectPropMo
import cn.quarolor.android.nawa.model.MakeBundleMo
import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.android.nawa.net.NawaApiService
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.tracker.AvatarTracker
import cn.syvefen.lib.sensetime.ui.view.EditPointLayout
import com.airbnb.lottie.LottieAnimationView
import com.quarolor.pta.shape.EditFaceParameter
import com.quarolor.pta.shape.EditFacePoint
import com.quarolor.utils.MediaLog
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import kotlin.math.roundToInt

abstract class AbsAvatarMakeFragment : Fragment() {

    companion object {
        const val ANIMATION_DURATION = 300
        const val CLEAR = "clear"
        const val DEFAULT = "default"
        const val MODEL_DATA = "MODEL_DATA"
    }

    private var activity: AbsAvatarDriveActivity? = null
    private var avatarColorAdapter: AvatarColorAdapter? = null
    private var avatarComponentAdapter: AvatarComponentAdapter? = null
    private var avatarTypeAdapter: AvatarTypeAdapter? = null
    private var loadingDialog: RingLoadingDialog? = null
    private var pointX: Int = 0
    private var pointY: Int = 0
    private var makeBundleMoList: MutableList<MakeBundleMo> = ArrayList()

    /**
     * 上传的形象数据
     */
    private var uploadAvatarData: NawaAvatarMo? = null

    private var avatarMakeViewModel: NawaAvatarMakeViewModel? = null

    // 编辑点
    private var mEditFacePoints: Array<EditFacePoint>? = null
    private var editFaceParameter: EditFaceParameter? = null

    private var mLastHasColor = true

    /**
     * 当前展示的分类
     */
    protected var currentType = 2
    private var currentPosition: Int = 0
    private var statusBarHeight: Int? = null
    private var screenHeight: Int? = null
    private var ofScreen: Int? = null
    private var showHeight: Int? = null

    private var mShowAnimator: ValueAnimator? = null
    private var mHideAnimator: ValueAnimator? = null
    private var isBig: Boolean = false

    protected var editCount: Int = 0

    var buyNum = 0

    private fun cancelAnim() {
        // Only running animators are cancelled, so the call is harmless when neither exists or
        // both have ended.
        if (mShowAnimator != null && mShowAnimator!!.isRunning) {
            mShowAnimator!!.cancel()
        }
        if (mHideAnimator != null && mHideAnimator!!.isRunning) {
            mHideAnimator!!.cancel()
        }
    }

    /**
     * 撤销、重做后同步编辑点与滑杆
     */
    private fun backOrNextSeekBar(editFacePoint: EditFacePoint?) {
        // 关联点
        if (editFacePoint != null) {
            // 同步点
            if (editFacePoint != view!!.findViewById<EditPointLayout>(R.id.mEditPointLayout).editFacePoint) {
                view!!.findViewById<EditPointLayout>(R.id.mEditPointLayout).backOrNextPoint(editFacePoint)
            }
            val findSymmetryPoint = findSymmetryPoint(currentType, editFacePoint)
            val seekBarHValue: Int
            val seekBarVValue: Int
            // Direction 0 syncs only the horizontal bar, 1 only the vertical bar, 2 both; any
            // other direction leaves the bars untouched.
            when (editFacePoint.direction) {
                0 -> {
                    // A nonzero leftValue maps to progress leftValue*50+50, otherwise rightValue
                    // maps below the midpoint; e.g. leftValue 0.4 gives 70, rightValue 0.4 gives
                    // 30, both zero give 50.
                    seekBarHValue = (editFacePoint.leftValue.takeIf { it != 0f }?.times(50)?.roundToInt() ?: -(editFacePoint.rightValue * 50).roundToInt()) + 50
                    updateHSeekBar(editFacePoint, seekBarHValue, false)
                    // The symmetric point mirrors the horizontal move, so it gets 100 minus the
                    // progress; progress 70 on this point becomes 30 on its partner.
                    findSymmetryPoint?.let { updateHSeekBar(it, 100 - seekBarHValue, false) }
                    view!!.findViewById<SeekBar>(R.id.sbHorizontal).progress = seekBarHValue
                    // The label shows progress centered on zero, so the 0..100 bar reads as
                    // -50..50.
                    view!!.findViewById<TextView>(R.id.tvHorizontal).text = (seekBarHValue - 50).toString()
                }
                1 -> {
                    // Vertical uses the opposite sign: a nonzero upValue lowers progress, so
                    // upValue 0.4 gives 30 and downValue 0.4 gives 70.
                    seekBarVValue = (editFacePoint.upValue.takeIf { it != 0f }?.let { -(it * 50).roundToInt() } ?: ((editFacePoint.downValue) * 50).roundToInt()) + 50
                    updateVSeekBar(editFacePoint, seekBarVValue, false)
                    // The symmetric point shares the same vertical progress, unlike the horizontal
                    // case, because both sides move up or down together.
                    findSymmetryPoint?.let { updateVSeekBar(it, seekBarVValue, false) }
                    view!!.findViewById<SeekBar>(R.id.sbVertical).progress = seekBarVValue
                    view!!.findViewById<TextView>(R.id.tvVertical).text = (seekBarVValue - 50).toString()
                }
                2 -> {
                    seekBarHValue = (editFacePoint.leftValue.takeIf { it != 0f }?.times(50)?.roundToInt() ?: -(editFacePoint.rightValue * 50).roundToInt()) + 50
                    updateHSeekBar(editFacePoint, seekBarHValue, false)
                    findSymmetryPoint?.let { updateHSeekBar(it, 100 - seekBarHValue, false) }
                    seekBarVValue = (editFacePoint.upValue.takeIf { it != 0f }?.let { -(it * 50).roundToInt() } ?: ((editFacePoint.downValue) * 50).roundToInt()) + 50
                    updateVSeekBar(editFacePoint, seekBarVValue, false)
                    findSymmetryPoint?.let { updateVSeekBar(it, seekBarVValue, false) }
                    view!!.findViewById<SeekBar>(R.id.sbHorizontal).progress = seekBarHValue
                    view!!.findViewById<TextView>(R.id.tvHorizontal).text = (seekBarHValue - 50).toString()
                    view!!.findViewById<SeekBar>(R.id.sbVertical).progress = seekBarVValue
                    view!!.findViewById<TextView>(R.id.tvVertical).text = (seekBarVValue - 50).toString()
                }
            }
        }
    }

//  ------------部分逻辑处理------------

    /**
     * 返回工作
     */
    private fun doInCustomBackWork() {
        hidePointGuide()
        // Unsaved edits need confirmation before they are discarded; with no changes the edit
        // screen closes at once.
        if (isChangeValues()) {
            RingDialog.build(RingDialog.AttributeConfig().apply {
                dialogType = RingDialogType.P12
                // 标题
                title = "确认退出"
                // 内容
                content = getString(R.string.c_pt_live_photo_back_not_save)
                // 确认按钮的文字
                confirmText = "确定"
                // 取消按钮的文字
                cancelText = "取消"
                setCancelOnTouchOutside(true)
                setConfirmListener {
                    // Stored slider progress is cleared before the face is reset so later undo or
                    // redo does not restore old values.
                    resetHVMap()
                    // 撤销按钮进入恢复失效状态
                    this@AbsAvatarMakeFragment.view!!.findViewById<TextView>(R.id.tvPointReduction).isEnabled = false
                    this@AbsAvatarMakeFragment.view!!.findViewById<ImageView>(R.id.ivPointBack).isEnabled = false
                    this@AbsAvatarMakeFragment.view!!.findViewById<ImageView>(R.id.ivPointNext).isEnabled = false

                    // The face parameters return to their saved snapshot before the model is
                    // rebuilt from the original avatar.
                    getEditFaceParameter()?.resetToTemp()
                    setEditFacePoints(null)
                    setOriginHuman()

                    this@AbsAvatarMakeFragment.view!!.findViewById<ImageView>(R.id.ivCloseEdit).visibility = View.GONE
                    this@AbsAvatarMakeFragment.view!!.findViewById<ImageView>(R.id.ivAvatarBack).visibility = View.VISIBLE
                    this@AbsAvatarMakeFragment.view!!.findViewById<FrameLayout>(R.id.flAvatarBuy).visibility = View.VISIBLE
                    this@AbsAvatarMakeFragment.view!!.findViewById<FrameLayout>(R.id.flAvatarSave).visibility = View.GONE

                    startMakeAnimation()

                }
            }).showDialog(requireActivity().supportFragmentManager)
        } else {
            view!!.findViewById<EditPointLayout>(R.id.mEditPointLayout).updateMovingView(false)
            setEditFacePoints(null)

            startMakeAnimation()
            view!!.findViewById<ImageView>(R.id.ivCloseEdit).visibility = View.GONE
            view!!.findViewById<ImageView>(R.id.ivAvatarBack).visibility = View.VISIBLE
            view!!.findViewById<FrameLayout>(R.id.flAvatarBuy).visibility = View.VISIBLE
            view!!.findViewById<FrameLayout>(R.id.flAvatarSave).visibility = View.GONE
        }
    }

    private var guideType: Int? = null
    private var isFromCamera: Boolean = false
    private var guideView: View? = null


    private fun closeFourthGuide() {
        // Only acts when a guide type was set; guideType is read with !! below because this check
        // guards it.
        if (guideType != null) {
            if (isFromCamera) {
                AvatarTracker.trackCameraMainAvatar_CustomizeAvatar()
            } else {
                AvatarTracker.trackVideoMatchChatAvatar_CustomizeAvatar()
            }


            showFaceInfo()
            updateEditPoint(guideType!!)
            resetFront()

            guideView?.findViewById<RelativeLayout>(R.id.rlMask)?.visibility = View.GONE
            guideView?.findViewById<RelativeLayout>(R.id.rlFourth)?.visibility = View.GONE
        }
    }


    /**
     * 进入定制
     */

    private var inCustom: Boolean = false

    /**
     * Keyed by edit point, these hold each point's last slider progress.
     */
    private val lastProgressHMap = HashMap<EditFacePoint, Int>()
    private val lastProgressVMap = HashMap<EditFacePoint, Int>()

    /**
     * -1 means no item is being operated on.
     */
    var operatePos: Int = -1

    /**
     * 点击分类后加载该分类的部件
     */
    private fun doAvatarTypeClickWork(position: Int, item: MakeBundleMo?, componentType: Int) {
        // The key is built from the component type, so each category keeps its own stored entry.
        SPUtils.put("sp_3d_avatar_type_version_" + item!!.componentType, item.componentType);
        // dataType 0 holds prop bundles in bundleInfos; any other value holds pinch-face
        // parameters in facepupInfos.
        if (item.dataType == 0) {
            // 非捏脸资源
            if (ListUtils.isEmpty(item.bundleInfos)) {
                // The color list is hidden while loading so colors from the previous category are
                // not shown against an empty list.
                hideColorList()
                getAvatarComponentsFromRemote(position, item, componentType, 0);
            } else {
                updateAvatarComponentsFromLocal(position, item, componentType);
            }
        } else {
            // 捏脸资源
            if (ListUtils.isEmpty(item.facepupInfos)) {
                hideColorList()
                getAvatarComponentsFromRemote(position, item, componentType, 1);
            } else {
                updateAvatarComponentsFromLocal(position, item, componentType)
            }
        }
    }

    private fun getAvatarComponentsFromRemote(position: Int, item: MakeBundleMo?, componentType: Int, dataType: Int) {
        view!!.findViewById<ConstraintLayout>(R.id.loading).visibility = View.VISIBLE
        view!!.findViewById<ConstraintLayout>(R.id.loadError).visibility = View.GONE
        view!!.findViewById<LottieAnimationView>(R.id.lavLoading).visibility = View.VISIBLE
        view!!.findViewById<LottieAnimationView>(R.id.lavLoading).playAnimation()
        // The component list is cleared first so stale parts from the previous category cannot be
        // tapped during the request.
        avatarComponentAdapter?.updateDataSet(emptyList())
        // A null item falls back to component type 2.
        NawaApiService.getAvatarComponents(item?.componentType ?: 2, null, null, object : SimpleHttpCallback<MakeBundleMo>() {
            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
                MediaLog.w("NAWA", "onError -> code = $code, message = $message")
                // The error view is shown only if the user is still on the requested category; a
                // late failure for a category they left must not cover the current one.
                if (currentType == componentType) {
                    this@AbsAvatarMakeFragment.view!!.findViewById<ConstraintLayout>(R.id.loading).visibility = View.GONE
                    this@AbsAvatarMakeFragment.view!!.findViewById<ConstraintLayout>(R.id.loadError).visibility = View.VISIBLE
                }
            }

            override fun onNext(componentMo: MakeBundleMo?) {
                this@AbsAvatarMakeFragment.view!!.findViewById<ConstraintLayout>(R.id.loading).visibility = View.GONE
                if (componentMo == null) {
                    MediaLog.w("NAWA", "服务端返回数据为空，componentType = $componentType")
                    if (componentType == currentType) {
                        this@AbsAvatarMakeFragment.view!!.findViewById<ConstraintLayout>(R.id.loadError).visibility = View.VISIBLE
                    }
                    return
                }

                if (dataType == 0) {
                    if (ListUtils.isEmpty(componentMo.bundleInfos)) {
                        MediaLog.w("NAWA", "服务端返回数据为空，componentType = $componentType")
                        // Unlike the other empty-data branches, this one shows the error view
                        // without checking the current category.
                        this@AbsAvatarMakeFragment.view!!.findViewById<ConstraintLayout>(R.id.loadError).visibility = View.VISIBLE
                        return
                    } else {
                        // Every category except type 2 gets a leading "clear" entry with bundle ID
                        // -1 so the user can remove the part.
                        if (componentType != 2) {
                            val clearComponent = AspectPropMo()
                            clearComponent.bundleName = CLEAR
                            clearComponent.componentType = componentType
                            clearComponent.bundleID = "-1"
                            componentMo.bundleInfos!!.add(0, clearComponent)
                        }
                        // The filter runs after the inserted entry, so that entry is kept only if
                        // its isRing equals 1.
                        item?.bundleInfos = componentMo.bundleInfos!!.filter { (it as AspectPropMo).isRing == 1 }.toMutableList()// 仅保留 isRing 为 1 的部件
                        item?.colors = componentMo.colors
                    }
                } else {
                    if (ListUtils.isEmpty(componentMo.facepupInfos)) {
                        MediaLog.w("NAWA", "服务端返回数据为空，componentType = $componentType")
                        if (componentType == currentType) {
                            this@AbsAvatarMakeFragment.view!!.findViewById<ConstraintLayout>(R.id.loadError).visibility = View.VISIBLE
                        }
                        return
                    } else {
                        // Every pinch-face category except type 5 gets a leading owned "default"
                        // entry with bundle ID -1 that restores the base shape.
                        if (componentType != 5) {
                            // 在首位插入默认项
                            val clearComponent = AspectParamMo()
                            clearComponent.bundleName = DEFAULT
                            clearComponent.bundleID = "-1"
                            clearComponent.componentType = componentType
                            clearComponent.hasOwned = true
                            componentMo.facepupInfos!!.add(0, clearComponent)
                        }
                        // As with props, the inserted default entry survives the filter only if
                        // its isRing equals 1.
                        item?.facepupInfos = componentMo.facepupInfos!!.filter { (it as AspectParamMo).isRing == 1 }.toMutableList()// 仅保留 isRing 为 1 的部件
                        item?.colors = componentMo.colors
                    }
                }

                // The response may arrive after the user switched categories, so the list is only
                // refreshed when the requested type is still current; the fetched data stays
                // cached on the item either way.
                if (currentType == componentType) {
                    // 防止因用户操作改变componentType
                    updateAvatarComponentsFromLocal(position, item, componentType)
                }
            }
        })
    }

    val ringAvatarDataList = mutableListOf<RingCustomAvatarData>()
}

/*
 * Runs an avatar editor screen. It builds one MakeBundleMo per component type 2 to 17 and shows
 * them as a horizontal category list. The first time a category is picked, its items are fetched
 * from NawaApiService and cached on that MakeBundleMo; after that, the five-column item grid and
 * the colour strip are filled from the cache. Item picks go through the shared view model, and
 * colour picks go to abstract hooks. The live avatar sits in uploadAvatarData, and deep-cloned
 * snapshots of it go into ringAvatarDataList, with operatePos stepping back and forward through
 * them. A face-point mode, entered when setEditFacePoints gets a non-null array, turns seek bar
 * drags into shape deltas; when a drag stops, the values are written into the avatar and recorded
 * on EditFaceParameter's undo stack. The order is onCreate (sizes, view model), then onCreateView
 * (category list, arguments), then onActivityCreated (adapters, listeners, observer, first
 * snapshot).
 */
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
import cn.quarolor.android.nawa.response.AvatarMakeResponse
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
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import cn.quarolor.android.nawa.model.AspectColorMo
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.quarolor.android.nawa.request.BundleIDRequest
import cn.syvefen.android.lib.common.base.OnMultiClickListener
import cn.syvefen.lib.sensetime.utils.AvatarEventUtils
import cn.syvefen.lib.widget.toast.MateToast
import numberformat.fastFormatD0
import android.os.Handler
import android.view.MotionEvent
import cn.quarolor.android.nawa.model.AspectMo
import cn.syvefen.lib.sensetime.utils.AvatarFaceHelper
import java.lang.ref.WeakReference
import android.util.Log
import cn.quarolor.insight.log.core.SLogApi
import com.airbnb.lottie.LottieDrawable
import android.view.LayoutInflater
import cn.syvefen.android.client.component.middle.platform.base.BasePlatformActivity
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import cn.syvefen.android.lib.common.base.BaseSingleSelectAdapter
import java.util.ArrayList
import java.util.HashMap
import android.view.ViewGroup
import cn.quarolor.android.nawa.util.NawaAvatarMakeUtil
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import android.text.TextUtils
import cn.syvefen.android.lib.common.base.BaseAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * Subclasses supply myTAG and the face hooks. setParamFaceShape gets one delta per seek bar event.
 * findSymmetryPoint returns a mirror point or null. getAndSetEditFacePoints loads points for a
 * type, or for -1 from the side-view tab. doAvatarComponentClickWork and
 * doAvatarCompColorClickWork apply a picked item or colour.
 */
abstract class AbsAvatarMakeFragment : Fragment() {

    companion object {
        const val ANIMATION_DURATION = 300

        /**
         * Bundle name of the item inserted at the front of prop lists (dataType 0) for every type
         * but 2. AvatarComponentAdapter draws any item with this name using the cleanup drawable.
         */
        const val CLEAR = "clear"

        /**
         * Bundle name of the item inserted at the front of face-shape lists (dataType 1) for every
         * type but 5. AvatarComponentAdapter.responseClickWhenSelected compares the first list
         * item's name with the same text.
         */
        const val DEFAULT = "default"

        /**
         * Argument key that saveBundle writes the NawaAvatarMo under. onCreateView reads the same
         * key back.
         */
        const val MODEL_DATA = "MODEL_DATA"
    }

    /**
     * activity实例
     */
    private var activity: AbsAvatarDriveActivity? = null
    /**
     * One adapter serves both the colour strip and the guide's colour list. Both lists therefore
     * show the same colours and the same selection.
     */
    internal var avatarColorAdapter: AvatarColorAdapter? = null
    /**
     * Its data set is replaced on each category switch and emptied while a remote load is running.
     */
    private var avatarComponentAdapter: AvatarComponentAdapter? = null
    private var avatarTypeAdapter: AvatarTypeAdapter? = null
    /**
     * Created anew by showLoadingDialog whenever there is no dialog or the old one is not showing.
     * Closed by hideLoadingDialog.
     */
    private var loadingDialog: RingLoadingDialog? = null
    internal var pointX: Int = 0 // 此时x轴的拖动大小
    internal var pointY: Int = 0 // 此时y轴的拖动大小
    /**
     * Holds 16 entries, one for each type 2 to 17 in order, filled by initMakeBundleMoList. Index
     * 0 is type 2, and isCustomHairIllegal and resetAllSelectPos depend on that. Items and colours
     * fetched from the server are cached on these objects.
     */
    private var makeBundleMoList: MutableList<MakeBundleMo> = ArrayList()

    /**
     * 上传的形象数据
     */
    internal var uploadAvatarData: NawaAvatarMo? = null

    /**
     * Obtained in onCreate through the host activity's ViewModelProvider, so the activity and this
     * fragment share one instance. Load progress and results for props come back through its
     * avatarPropLoadLiveData.
     */
    private var avatarMakeViewModel: NawaAvatarMakeViewModel? = null

    // 编辑点
    internal var mEditFacePoints: Array<EditFacePoint>? = null // 当前点位
    /**
     * Holds face-shape values by key, plus undo and redo stacks. When it is null, the seek bar
     * handlers and the point undo/redo buttons do nothing.
     */
    internal var editFaceParameter: EditFaceParameter? = null

    /**
     * True while the colour strip is expanded. It starts as true, so the first hideColorList call
     * animates the strip closed. A show or hide call made when the strip is already in that state
     * returns at once.
     */
    private var mLastHasColor = true

    /**
     * 当前展示的分类
     */
    internal var currentType = 2
    /**
     * Index in makeBundleMoList of the selected category. AvatarTypeClickListener sets it, and
     * reload and saveFail read it.
     */
    private var currentPosition: Int = 0
    private var statusBarHeight: Int? = null
    private var screenHeight: Int? = null
    private var ofScreen: Int? = null
    /**
     * Set in onCreate to 45% of the screen height. This is the full panel height used by the panel
     * and colour strip animations. Example: a 2000 px screen gives 900.
     */
    private var showHeight: Int? = null

    /**
     * Kept in fields so cancelAnim and onDestroyView can stop the animators later.
     */
    private var mShowAnimator: ValueAnimator? = null
    private var mHideAnimator: ValueAnimator? = null
    /**
     * Set to true by resetSide and resetFront, and back to false by resetAll. Each of these
     * changes it only when the activity is attached.
     */
    internal var isBig: Boolean = false

    /**
     * Counts grid item clicks. The count is sent with the save click tracking event.
     */
    protected var editCount: Int = 0

    /**
     * check 当前购买数量 判断类型 完成 or 购买x
     */
    var buyNum = 0

    /**
     * Stops a running show or hide animator so it does not keep resizing the lists under a new
     * one. Only showColorList calls this.
     */
    private fun cancelAnim() {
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
                // After undo or redo, the layout may still be tracking a different point.
                // Switching it to the restored point makes the next drag act on that point.
                view!!.findViewById<EditPointLayout>(R.id.mEditPointLayout).backOrNextPoint(editFacePoint)
            }
            // The mirror point is kept in step with the restored one. Its horizontal baseline
            // becomes 100 minus the value, and its vertical baseline is copied unchanged.
            val findSymmetryPoint = findSymmetryPoint(currentType, editFacePoint)
            val seekBarHValue: Int
            val seekBarVValue: Int
            when (editFacePoint.direction) {
                0 -> {
                    // Maps the stored values onto the bar's 0..100 range, centred at 50. A
                    // non-zero leftValue wins; otherwise rightValue is negated. Example: leftValue
                    // 0.4 gives 20 + 50 = 70, shown as 20. leftValue 0 with rightValue 0.3 gives
                    // -15 + 50 = 35, shown as -15.
                    seekBarHValue = (editFacePoint.leftValue.takeIf { it != 0f }?.times(50)?.roundToInt() ?: -(editFacePoint.rightValue * 50).roundToInt()) + 50
                    // Passing false only updates the last-progress map. The next user drag is then
                    // measured from the restored value, and the undo is not applied to the shape a
                    // second time.
                    updateHSeekBar(editFacePoint, seekBarHValue, false)
                    findSymmetryPoint?.let { updateHSeekBar(it, 100 - seekBarHValue, false) }
                    view!!.findViewById<SeekBar>(R.id.sbHorizontal).progress = seekBarHValue
                    view!!.findViewById<TextView>(R.id.tvHorizontal).text = (seekBarHValue - 50).toString()
                }
                1 -> {
                    // The vertical mapping is inverted. upValue 0.2 gives -10 + 50 = 40, and
                    // downValue 0.2 gives 10 + 50 = 60.
                    seekBarVValue = (editFacePoint.upValue.takeIf { it != 0f }?.let { -(it * 50).roundToInt() } ?: ((editFacePoint.downValue) * 50).roundToInt()) + 50
                    updateVSeekBar(editFacePoint, seekBarVValue, false)
                    findSymmetryPoint?.let { updateVSeekBar(it, seekBarVValue, false) }
                    view!!.findViewById<SeekBar>(R.id.sbVertical).progress = seekBarVValue
                    view!!.findViewById<TextView>(R.id.tvVertical).text = (seekBarVValue - 50).toString()
                }
                // Direction 2 applies both mappings. Any direction other than 0, 1 or 2 leaves the
                // bars as they are.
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
        // The point guide animation is hidden before either branch, so it cannot stay over the
        // make panel.
        hidePointGuide()
        // The user is asked to confirm only when the face shape differs from its saved state.
        // Otherwise point mode closes at once.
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
                cancelOnTouchOutside = true
                // On confirm, the drag baselines are cleared, point undo and redo are disabled,
                // and the saved shape values are restored. Point mode is then left, and the avatar
                // from the current history entry is put back. Finally the bottom buttons switch
                // back to buy mode.
                confirmListener = {
                    resetHVMap()
                    // 撤销按钮进入恢复失效状态
                    this@AbsAvatarMakeFragment.view!!.findViewById<TextView>(R.id.tvPointReduction).isEnabled = false
                    this@AbsAvatarMakeFragment.view!!.findViewById<ImageView>(R.id.ivPointBack).isEnabled = false
                    this@AbsAvatarMakeFragment.view!!.findViewById<ImageView>(R.id.ivPointNext).isEnabled = false

                    editFaceParameter?.resetToTemp()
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
            // No changes were made, so it only stops the moving view and leaves point mode.
            // setEditFacePoints(null) also runs resetAll and, once posted, hideFaceInfo.
            view!!.findViewById<EditPointLayout>(R.id.mEditPointLayout).updateMovingView(false)
            setEditFacePoints(null)

            startMakeAnimation()
            view!!.findViewById<ImageView>(R.id.ivCloseEdit).visibility = View.GONE
            view!!.findViewById<ImageView>(R.id.ivAvatarBack).visibility = View.VISIBLE
            view!!.findViewById<FrameLayout>(R.id.flAvatarBuy).visibility = View.VISIBLE
            view!!.findViewById<FrameLayout>(R.id.flAvatarSave).visibility = View.GONE
        }
    }

    /**
     * Component type of the first face-shape item that showed the fourth guide step. It stays null
     * until getGuideType sets it, and AvatarComponentAdapter calls getGuideType only while it is
     * null.
     */
    private var guideType: Int? = null
    /**
     * Read from the arguments. It picks which tracking event closeFourthGuide sends and what the
     * save click reports.
     */
    private var isFromCamera: Boolean = false
    /**
     * Overlay inflated once by showGuideView into the activity's content frame. When the guide has
     * already been shown it stays null, and every guide lookup goes through ?. calls so that case
     * does nothing.
     */
    private var guideView: View? = null


    /**
     * Acts only after getGuideType has set guideType. It sends the entry-point tracking event,
     * enters point mode for that type in front view, and then hides the mask and the fourth step.
     */
    private fun closeFourthGuide() {
        if (guideType != null) {
            if (isFromCamera) {
                AvatarTracker.trackCameraMainAvatar_CustomizeAvatar()
            } else {
                AvatarTracker.trackVideoMatchChatAvatar_CustomizeAvatar()
            }


            // Swapping the buttons and starting the panel animation come before the points load,
            // the same order setEditFacePoints uses when points arrive.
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

    private var inCustom: Boolean = false // 是否在编脸中 同时点完成后还原

    /**
     * Last horizontal progress for each point, in 0..100 with 50 as neutral. A point missing from
     * the map counts as 50. updateHSeekBar turns the difference from this value into a shape
     * delta.
     */
    private val lastProgressHMap = HashMap<EditFacePoint, Int>()
    /**
     * Vertical counterpart of lastProgressHMap. Missing points also count as 50.
     */
    private val lastProgressVMap = HashMap<EditFacePoint, Int>()

    /**
     * Index in ringAvatarDataList of the snapshot being shown. It is -1 until the first
     * setAvatarListData call.
     */
    var operatePos: Int = -1

    /**
     * 点击分类后加载该分类的部件
     */
    private fun doAvatarTypeClickWork(position: Int, item: MakeBundleMo?, componentType: Int) {
        // Stores the category's type under a preference key built from that same type. item must
        // not be null, because the !! throws.
        SPUtils.put("sp_3d_avatar_type_version_" + item!!.componentType, item.componentType);
        // dataType 0 categories list props in bundleInfos; dataType 1 categories list face-shape
        // parameters in facepupInfos. An empty list means the category has not been fetched yet:
        // the colour strip collapses and a fetch starts. Otherwise the cached list is shown.
        if (item.dataType == 0) {
            // 非捏脸资源
            if (ListUtils.isEmpty(item.bundleInfos)) {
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

    /**
     * Shows the loading state, empties the grid and fetches the category. componentType is
     * captured when the call is made, so a late reply for a category the user has left only fills
     * the cache and leaves the visible grid alone.
     */
    private fun getAvatarComponentsFromRemote(position: Int, item: MakeBundleMo?, componentType: Int, dataType: Int) {
        view!!.findViewById<ConstraintLayout>(R.id.loading).visibility = View.VISIBLE
        view!!.findViewById<ConstraintLayout>(R.id.loadError).visibility = View.GONE
        view!!.findViewById<LottieAnimationView>(R.id.lavLoading).visibility = View.VISIBLE
        view!!.findViewById<LottieAnimationView>(R.id.lavLoading).playAnimation()
        avatarComponentAdapter?.updateDataSet(emptyList())
        // When item is null, the request falls back to type 2.
        NawaApiService.getAvatarComponents(item?.componentType ?: 2, null, null, object : SimpleHttpCallback<MakeBundleMo?>() {
            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
                MediaLog.w("NAWA", "onError -> code = $code, message = $message")
                // The fragment may have lost its view by the time the reply arrives, so the view
                // is checked before any lookup.
                if (view != null && currentType == componentType) {
                    this@AbsAvatarMakeFragment.view!!.findViewById<ConstraintLayout>(R.id.loading).visibility = View.GONE
                    this@AbsAvatarMakeFragment.view!!.findViewById<ConstraintLayout>(R.id.loadError).visibility = View.VISIBLE
                }
            }

            override fun onNext(componentMo: MakeBundleMo?) {
                if (view == null) return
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
                        // Like the other empty-data branches, this one shows the error view only
                        // for the current category.
                        if (componentType == currentType) {
                            this@AbsAvatarMakeFragment.view!!.findViewById<ConstraintLayout>(R.id.loadError).visibility = View.VISIBLE
                        }
                        return
                    } else {
                        // Every type except 2 gets a leading clear item with bundleID -1. Type 2
                        // therefore starts with a real item at index 0, which isCustomHairIllegal
                        // compares against.
                        if (componentType != 2) {
                            val clearComponent = AspectPropMo()
                            clearComponent.bundleName = CLEAR
                            clearComponent.componentType = componentType
                            clearComponent.bundleID = "-1"
                            componentMo.bundleInfos!!.add(0, clearComponent)
                        }
                        // Only items with isRing 1 are cached. The filter runs after the insertion
                        // and casts each item to AspectPropMo, so the clear item goes through the
                        // same test.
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
                        // Type 5 gets no default item. The other face-shape types get one at the
                        // front, marked owned and with bundleID -1, and the grid shows it without
                        // a label.
                        if (componentType != 5) {
                            // 在首位插入默认项
                            val clearComponent = AspectParamMo()
                            clearComponent.bundleName = DEFAULT
                            clearComponent.bundleID = "-1"
                            clearComponent.componentType = componentType
                            clearComponent.hasOwned = true
                            componentMo.facepupInfos!!.add(0, clearComponent)
                        }
                        item?.facepupInfos = componentMo.facepupInfos!!.filter { (it as AspectParamMo).isRing == 1 }.toMutableList()// 仅保留 isRing 为 1 的部件
                        item?.colors = componentMo.colors
                    }
                }

                // The cache is always filled, but the grid is refreshed only if this category is
                // still the selected one.
                if (currentType == componentType) {
                    // 防止因用户操作改变componentType
                    updateAvatarComponentsFromLocal(position, item, componentType)
                }
            }
        })
    }

    /**
     * History of deep-cloned avatar snapshots. setAvatarListData drops the entries after
     * operatePos and appends the live avatar. The select back and next arrows move operatePos
     * along this list.
     */
    val ringAvatarDataList = mutableListOf<RingCustomAvatarData>()

    /**
     * Positions the fourth guide step just above the first grid row and shows it. It does nothing
     * when the guide is not inflated or the item's type is 5.
     */
    private fun getGuideType(mo: AspectParamMo) {
        if (guideView?.findViewById<View>(R.id.rlMask) == null) {
            return
        }
        if (mo.componentType == 5) {
            return
        }
        guideType = mo.componentType

        val params = guideView?.findViewById<View>(R.id.rlFourth)?.layoutParams as RelativeLayout.LayoutParams
        // One grid cell's width: (screen width - 24dp - 5 * 8dp) / 5, the same formula as
        // AvatarComponentAdapter.itemWidth. Example: 1080 px at 3 px/dp gives (1080 - 72 - 120) /
        // 5 = 177.
        val width = ((ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(24f) - ScreenUtils.dpToPx(8f) * 5f) / 5f).toInt()
        var height = 0.0
        // Types 3 and 6 subtract 104dp from 45% of the screen height, and types 9 and 11 subtract
        // 48dp. Any other type keeps a height of 0.
        if (mo.componentType == 3 || mo.componentType == 6) {
            height = ScreenUtils.getScreenHeight() * 0.45 - Dp2pxUtils.dip2px(104f)
        } else if (mo.componentType == 9 || mo.componentType == 11) {
            height = ScreenUtils.getScreenHeight() * 0.45 - Dp2pxUtils.dip2px(48f)
        }
        // Example: a 2000 px screen at 3 px/dp with type 3 gives 900 - 312 = 588. Subtracting the
        // 177 px cell and 24 px gives a bottom margin of 387.
        params.bottomMargin = ((height - width -  Dp2pxUtils.dip2px(8f))).toInt()
        guideView?.findViewById<View>(R.id.rlFourth)?.layoutParams = params
        showFourthGuide()
    }

    /**
     * A null key or a missing value reads as 0, which the seek bar mapping treats as "not moved
     * this way". A non-null key needs editFaceParameter to be set.
     */
    private fun getParamByPointKey(key: String?): Float {
        return if (key == null) 0f else editFaceParameter!!.getParamByKey(key) ?: 0f
    }

    /**
     * Builds an opaque round swatch from the first three channels of getRGB. The float channels
     * are truncated to Int before Color.argb, which expects values in 0..255.
     */
    private fun getRoundColorDrawable(col: AspectColorMo): Drawable {
        val rgb = col.getRGB()
        val colorDrawable = GradientDrawable()
        colorDrawable.shape = GradientDrawable.OVAL
        colorDrawable.setColor(Color.argb(255, rgb[0].toInt(), rgb[1].toInt(), rgb[2].toInt()))
        return colorDrawable
    }

    /**
     * Opens the trade dialog for the live avatar. The purchase listener gets both the dialog and
     * this fragment.
     */
    internal fun goToComponentTrade() {
        val dialog = ComponentTradeDialog.newInstance(uploadAvatarData?.userOwnAvatarInfo)
        dialog.show(requireActivity().supportFragmentManager, "")
        dialog.setIPurchaseListener(GoToComponentTradeListener(dialog, this))
    }

    /**
     * Collapses the 56dp colour strip to 0 over 300 ms while the grid grows by the same number of
     * pixels, so the panel's total height stays the same.
     */
    private fun hideColorList() {
        if (!mLastHasColor) {
            return
        }
        mLastHasColor = false
        val colorListHeight = ScreenUtils.dpToPx(56f).toInt()
        mHideAnimator = ValueAnimator.ofInt(colorListHeight, 0).setDuration(300L)
        // Grid height while the strip is fully shown: showHeight minus 56dp minus 48dp. Example:
        // showHeight 900 at 3 px/dp gives 900 - 168 - 144 = 588, which grows to 756 as the strip
        // reaches 0.
        val componentBaseHeight = showHeight!! - ScreenUtils.dpToPx(56f) - ScreenUtils.dpToPx(48f).toInt()
        // Shrink the colour list while the component list grows by the same amount
        mHideAnimator!!.addUpdateListener { animator ->
            val value = animator.animatedValue as Int
            if (value >= 0) {
                val colorParams = view!!.findViewById<RecyclerView>(R.id.rvAvatarColor).layoutParams as RelativeLayout.LayoutParams
                colorParams.height = value
                view!!.findViewById<RecyclerView>(R.id.rvAvatarColor).layoutParams = colorParams
            }
            val componentParams = view!!.findViewById<RecyclerView>(R.id.rvAvatarComponent).layoutParams as RelativeLayout.LayoutParams
            componentParams.height = (componentBaseHeight + (colorListHeight - value)).toInt()
            view!!.findViewById<RecyclerView>(R.id.rvAvatarComponent).layoutParams = componentParams
        }
        mHideAnimator!!.start()
    }

    // Advances the guide overlay by one step and hides the mask once every step is gone
    private fun hideGuideView() {
        // Nothing to do when the guide was never inflated.
        if (guideView?.findViewById<RelativeLayout>(R.id.rlMask) == null) {
            return
        }
        // The checks run third, then all-gone, then second, then first, so each tap advances
        // exactly one step. First becomes second, second becomes third. On the tap that hides the
        // third step, the all-gone check sees it and also hides the mask. That tap also starts the
        // slip guide.
        if (guideView?.findViewById<LinearLayout>(R.id.llThird)?.visibility == View.VISIBLE) {
            guideView?.findViewById<LinearLayout>(R.id.llThird)?.visibility = View.GONE
            showSlipGuide()
        }
        if (guideView?.findViewById<LinearLayout>(R.id.llFirst)?.visibility == View.GONE
            && guideView?.findViewById<LinearLayout>(R.id.llSecond)?.visibility == View.GONE
            && guideView?.findViewById<LinearLayout>(R.id.llThird)?.visibility == View.GONE
        ) {
            guideView?.findViewById<RelativeLayout>(R.id.rlMask)?.visibility = View.GONE
        }
        if (guideView?.findViewById<LinearLayout>(R.id.llSecond)?.visibility == View.VISIBLE) {
            guideView?.findViewById<LinearLayout>(R.id.llSecond)?.visibility = View.GONE
            guideView?.findViewById<LinearLayout>(R.id.llThird)?.visibility = View.VISIBLE
        }
        if (guideView?.findViewById<LinearLayout>(R.id.llFirst)?.visibility == View.VISIBLE) {
            guideView?.findViewById<LinearLayout>(R.id.llFirst)?.visibility = View.GONE
            guideView?.findViewById<LinearLayout>(R.id.llSecond)?.visibility = View.VISIBLE
        }
    }

    /**
     * Sets up the category, grid and colour lists, selects type 2 in the category list and loads
     * its items. It runs from onActivityCreated, after the view exists.
     */
    private fun initRvAdapter() {
        avatarTypeAdapter = AvatarTypeAdapter(makeBundleMoList)
        avatarTypeAdapter?.setSelectionIndex(getAvatarTypeIndex(2))
        avatarTypeAdapter?.setOnItemClickListener(AvatarTypeClickListener())
        val rvAvatarType = view!!.findViewById<RecyclerView>(R.id.rvAvatarType)
        // activity here is the fragment's own AbsAvatarDriveActivity field, set in onAttach.
        rvAvatarType.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        rvAvatarType.setHasFixedSize(true)
        (rvAvatarType.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        rvAvatarType.adapter = avatarTypeAdapter
        rvAvatarType.scrollToPosition(getAvatarTypeIndex(2))

        avatarComponentAdapter = AvatarComponentAdapter(ArrayList())
        avatarComponentAdapter?.setOnItemClickListener(AvatarComponentClickListener())
        val rvAvatarComponent = view!!.findViewById<RecyclerView>(R.id.rvAvatarComponent)
        // Five columns, matching the five-per-row width computed in AvatarComponentAdapter.
        rvAvatarComponent.layoutManager = GridLayoutManager(activity, 5)
        (rvAvatarComponent.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        rvAvatarComponent.adapter = avatarComponentAdapter

        avatarColorAdapter = AvatarColorAdapter(ArrayList())
        avatarColorAdapter?.setOnItemClickListener(AvatarCompColorClickListener())
        val rvAvatarColor = view!!.findViewById<RecyclerView>(R.id.rvAvatarColor)
        rvAvatarColor.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        rvAvatarColor.setHasFixedSize(true)
        // Spacing is read from dimension resources, and showGuideView gives the guide's colour
        // list the same spacing.
        rvAvatarColor.addItemDecoration(SpaceItemDecoration(resources.getDimensionPixelSize(R.dimen.x10), resources.getDimensionPixelSize(R.dimen.x20), resources.getDimensionPixelSize(R.dimen.x19), resources.getDimensionPixelSize(R.dimen.x19)))
        (rvAvatarColor.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        rvAvatarColor.adapter = avatarColorAdapter

        // Type 2 is loaded at position 0, where initMakeBundleMoList puts it.
        doAvatarTypeClickWork(0, getAvatarType(2), 2)
    }

    /**
     * Creates types 2 to 17 in order, 16 entries in all. Types 3, 5, 6, 9 and 11 are marked
     * dataType 1 (face-shape); the rest stay at the MakeBundleMo default.
     */
    private fun initMakeBundleMoList() {
        for (i in 2 until 18) {
            val mo = MakeBundleMo()
            if (i == 3 || i == 9 || i == 11 || i == 5 || i == 6) mo.dataType = 1
            mo.componentType = i
            makeBundleMoList.add(mo)
        }
    }

    /**
     * Wires every button, both seek bars and the point layout's scroll callbacks. It needs the
     * view, so it runs from onActivityCreated after initRvAdapter.
     */
    private fun initViewListener() {
        requireView().findViewById<FrameLayout>(R.id.flAvatarBuy).setOnClickListener(object :
            OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                // Saving is blocked while isCustomHairIllegal reports a missing or mismatched type
                // 2 part.
                if (isCustomHairIllegal()) {
                    MateToast.showToast("道具信息异常，请重试")
                    return
                }
                AvatarEventUtils.trackClickcreate_3D_save_click(
                    activityRef,
                    !isFromCamera(),
                    editCount
                )
                // Collects the bundle ID of every prop (dataType 0) part of the live avatar. It
                // throws if the avatar data list is null.
                val list = mutableListOf<String>()
                uploadAvatarData?.userOwnAvatarInfo?.data!!.forEach {
                    if (it.dataType == 0 && it.bundleInfo?.bundleID != null) {
                        list.add(it.bundleInfo?.bundleID!!)
                    }
                }
                val request = BundleIDRequest()
                request.bundleIdList = list.toTypedArray()
                // The result is handled by BundleIdResponseCallback, which gets this fragment.
                NawaApiService.queryBundles(request, BundleIdResponseCallback(this@AbsAvatarMakeFragment))
            }
        })

        requireView().findViewById<FrameLayout>(R.id.flAvatarSave).setOnClickListener(object :
            OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                // In point mode this button confirms the face edits: undo history is cleared,
                // point mode ends and a new history snapshot is taken. Outside point mode it
                // resets the pose and takes a snapshot 300 ms later.
                if (inCustom) {
                    hidePointGuide()
                    editFaceParameter?.apply {
                        // After clearRevoke, the buttons are enabled from the stacks' new state
                        // rather than forced off.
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
                    setEditFacePoints(null)
                    startMakeAnimation()
                    // Pushes the edited avatar as a new history entry, so the select back arrow
                    // can return to the avatar as it was before the face edit.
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
                    // The button is disabled so it cannot fire again while the delayed snapshot is
                    // pending. resetAll runs first and the snapshot follows 300 ms later.
                    requireView().findViewById<FrameLayout>(R.id.flAvatarSave).isEnabled = false
                    resetAll()
                    requireView().postDelayed({
                        activityRef!!.setSnapShot()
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
                    // Only user drags change the shape. Progress set from code, by undo or
                    // onScrollStart, does not reach this branch.
                    if (fromUser) {
                        val editFacePoint =
                            requireView().findViewById<EditPointLayout>(R.id.mEditPointLayout).editFacePoint
                        if (editFacePoint != null
                            && editFaceParameter != null
                        ) {
                            // Applies the delta for the dragged point. The mirror point's baseline
                            // is set to 100 minus the progress without a shape update. Example: a
                            // drag to 70 sets the mirror point to 30.
                            updateHSeekBar(editFacePoint, progress, true)
                            val mirPoint =
                                findSymmetryPoint(currentType, editFacePoint)
                            if (mirPoint != null) {
                                updateHSeekBar(mirPoint, 100 - progress, false)
                            }
                        }
                        requireView().findViewById<TextView>(R.id.tvHorizontal)
                            .setText((progress - 50).toString())
                    }
                }

                // Start of a drag copies the current point through copyLast. The stop handler
                // writes the values into the avatar and records undo, so each start pairs with a
                // stop.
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
                            && editFaceParameter != null
                        ) {
                            updateVSeekBar(editFacePoint, progress, true)
                            val mirPoint =
                                findSymmetryPoint(currentType, editFacePoint)
                            if (mirPoint != null) {
                                // Vertical moves are copied to the mirror point unchanged, unlike
                                // horizontal moves, which are mirrored.
                                updateVSeekBar(mirPoint, progress, false)
                            }
                        }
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

        val fragment = this

        // These handlers all receive this fragment explicitly, as captured in fragment above.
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
                    // Moves forward one snapshot, and reaching the last index disables next. A
                    // deep clone of the snapshot is applied rather than the list entry itself.
                    // Example: with 3 snapshots and operatePos 1, it moves to 2, which equals size
                    // - 1, so next turns off.
                    try {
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
                        // At position 0, both back and the reset-all text are disabled, because
                        // the first snapshot is the starting avatar.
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
                override fun onScrollListener(
                    point: EditFacePoint?,
                    touChX: Float,
                    touChY: Float
                ) {
                }

                // When a point is grabbed, the bars are set to that point's stored values and the
                // baselines to match, with no shape change. The next drag delta is then measured
                // from there.
                override fun onScrollStart(point: EditFacePoint) {
                    hidePointGuide()
                    if (editFaceParameter == null) {
                        return
                    }
                    when (point.direction) {
                        // both directions
                        2 -> {
                            val leftVal =
                                getParamByPointKey(point.leftKey)
                            val rightVal =
                                getParamByPointKey(point.rightKey)
                            // Same mapping as backOrNextSeekBar, but rounded through fastFormatD0.
                            // A non-zero left value gives +value * 50, otherwise -right * 50, and
                            // 50 is added.
                            var horizontal: Int =
                                if ((if (leftVal == 0f) 1 else 0) == 0) {
                                    (leftVal * 50).fastFormatD0()
                                } else {
                                    -((rightVal * 50).fastFormatD0())
                                }
                            horizontal += 50
                            val upVal =
                                getParamByPointKey(point.upKey)
                            val downVal =
                                getParamByPointKey(point.downKey)
                            // Vertical is inverted: a non-zero up value gives -value * 50,
                            // otherwise +down * 50, then 50 is added.
                            var vertical: Int =
                                if ((if (upVal == 0f) 1 else 0) == 0) {
                                    -((upVal * 50).fastFormatD0())
                                } else {
                                    (downVal * 50).fastFormatD0()
                                }
                            vertical += 50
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

                override fun onScrollEnd(haveScroll: Boolean) {

                }
            })
    }

    /**
     * Asks the user to confirm before AllDeleteConfirmListener runs resetAll. The tracking event
     * is sent before the dialog appears.
     */
    private fun onReductionClick(fragment: AbsAvatarMakeFragment, view: View) {
        AvatarEventUtils.trackClickcreate_3D_default_click(fragment.activity)
        val config = RingDialog.AttributeConfig().apply {
            dialogType = RingDialogType.P35
            title = "确认要撤销所有捏脸操作吗?"
            confirmText = "确定"
            cancelText = "取消"
            cancelOnTouchOutside = true
            confirmListener = AllDeleteConfirmListener(fragment)
        }
        val dialog = RingDialog.build(config)
        val supportFragmentManager = fragment.requireActivity().supportFragmentManager
        dialog.showDialog(supportFragmentManager)
    }

    /**
     * Holds the fragment weakly, so a dialog that outlives the fragment does not keep it in
     * memory. Confirming does nothing if the fragment has already been collected.
     */
    private class AllDeleteConfirmListener(fragment: AbsAvatarMakeFragment) : () -> Unit {
        private val fragment = WeakReference(fragment)

        override fun invoke() {
            val absAvatarMakeFragment: AbsAvatarMakeFragment = fragment.get() ?: return

            absAvatarMakeFragment.resetAll()
        }
    }

    /**
     * Closes the host activity whether the edit request succeeds or fails. When the fragment has
     * been collected, nothing happens.
     */
    private class EditHeadMaskCallback(mFragment: AbsAvatarMakeFragment) : SimpleHttpCallback<AvatarMakeResponse?>() {
        private val fragment = WeakReference(mFragment)

        override fun onNext(t: AvatarMakeResponse?) {
            val absAvatarMakeFragment: AbsAvatarMakeFragment = fragment.get() ?: return

            absAvatarMakeFragment.activity?.finish()
        }

        override fun onError(code: Int, message: String?) {
            fragment.get()?.activity?.finish()
        }
    }

    /**
     * Same as EditHeadMaskCallback, but used for purchaseNewMask: both outcomes close the
     * activity.
     */
    private class PurchaseNewMaskCallback(mFragment: AbsAvatarMakeFragment) : SimpleHttpCallback<AvatarMakeResponse?>() {
        private val fragment = WeakReference(mFragment)

        override fun onNext(t: AvatarMakeResponse?) {
            val absAvatarMakeFragment: AbsAvatarMakeFragment = fragment.get() ?: return

            absAvatarMakeFragment.activity?.finish()
        }

        override fun onError(code: Int, message: String?) {
            fragment.get()?.activity?.finish()
        }
    }

    /**
     * Shows the same reset-all confirmation as onReductionClick. It is reached from the point-mode
     * reduction text.
     */
    private fun onPointReductionClick(fragment: AbsAvatarMakeFragment, v: View) {
        val attributeConfig: RingDialog.AttributeConfig = RingDialog.AttributeConfig().apply {
            dialogType = RingDialogType.P35
            title = "确认要撤销所有捏脸操作吗？"
            confirmText = "确定"
            cancelText = "取消"
            cancelOnTouchOutside = true
            confirmListener = AllDeleteConfirmListener(fragment)
        }
        val ringDialog: RingDialog = RingDialog.Companion.build(attributeConfig)
        ringDialog.showDialog(requireActivity().supportFragmentManager)
    }

    /**
     * For type 3 it asks for the -1 point set. updateEditPoint then selects the front tab, and the
     * lines below switch the selection back to side.
     */
    private fun onCelianClick(fragment: AbsAvatarMakeFragment, v: View) {
        fragment.hidePointGuide()
        if (fragment.currentType == 3) {
            fragment.updateEditPoint(-1)
        }
        requireView().findViewById<EditPointLayout>(R.id.mEditPointLayout).updateMovingView(false)
        fragment.resetSide()
        requireView().findViewById<TextView>(R.id.tvZhenglian).isSelected = false
        requireView().findViewById<TextView>(R.id.tvCelian).isSelected = true
    }

    /**
     * Reloads the points for the current type and moves to front view. updateEditPoint already
     * sets these tab states, which are set again here.
     */
    private fun onZhenglianClick(fragment: AbsAvatarMakeFragment, v: View) {
        requireView().findViewById<EditPointLayout>(R.id.mEditPointLayout).updateMovingView(false)
        fragment.updateEditPoint(fragment.currentType)
        fragment.resetFront()
        requireView().findViewById<TextView>(R.id.tvZhenglian).isSelected = true
        requireView().findViewById<TextView>(R.id.tvCelian).isSelected = false
    }

    /**
     * goAheadLast returns the point that was redone, or null, and backOrNextSeekBar shows its
     * values. The button states are then read again from both stacks.
     */
    private fun onPointNextClick(fragment: AbsAvatarMakeFragment, v: View) {
        editFaceParameter?.let { editFaceParameter ->
            fragment.backOrNextSeekBar(editFaceParameter.goAheadLast())
            requireView().findViewById<TextView>(R.id.tvPointReduction).isEnabled = !editFaceParameter.recordBackStackIsEmpty
            requireView().findViewById<ImageView>(R.id.ivPointNext).isEnabled = !editFaceParameter.recordGoAheadStackIsEmpty
            requireView().findViewById<ImageView>(R.id.ivPointBack).isEnabled = !editFaceParameter.recordBackStackIsEmpty
        }
    }

    /**
     * Undo counterpart of onPointNextClick: revokeLast returns the point to display, or null.
     */
    private fun onPointBackClick(fragment: AbsAvatarMakeFragment, v: View) {
        editFaceParameter?.let { editFaceParameter ->
            fragment.backOrNextSeekBar(editFaceParameter.revokeLast())
            requireView().findViewById<TextView>(R.id.tvPointReduction).isEnabled = !editFaceParameter.recordBackStackIsEmpty
            requireView().findViewById<ImageView>(R.id.ivPointBack).isEnabled = !editFaceParameter.recordBackStackIsEmpty
            requireView().findViewById<ImageView>(R.id.ivPointNext).isEnabled = !editFaceParameter.recordGoAheadStackIsEmpty
        }
    }

    /**
     * Retries the selected category using its position, its cached MakeBundleMo and its dataType.
     */
    private fun onReloadClick(fragment: AbsAvatarMakeFragment, v: View) {
        fragment.getAvatarComponentsFromRemote(
            fragment.currentPosition,
            fragment.makeBundleMoList[fragment.currentPosition],
            fragment.currentType,
            fragment.makeBundleMoList[fragment.currentPosition].dataType
        )
    }

    /**
     * Reports no change when there is no editFaceParameter.
     */
    private fun isChangeValues(): Boolean {
        return editFaceParameter?.judgeShapeChangeValues() ?: false
    }

    /**
     * True when the avatar has no type 2 part with a bundle. It is also true when findBundleIndex
     * puts the type 2 selection at index 0 of the cached list but the avatar's bundle ID differs
     * from that first item's ID. Example: cached [A, B], the avatar holds X and the index comes
     * back as 0, so X != A and the result is true.
     */
    private fun isCustomHairIllegal(): Boolean {
        var hair = false
        var hairFormatter = false
        // Throws if uploadAvatarData, its info or its data list is null.
        for (mo in uploadAvatarData!!.userOwnAvatarInfo!!.data!!) {
            if (mo!!.componentType == 2 && mo.bundleInfo != null) {
                hair = true
            }
        }
        if (!hair) MediaLog.w("NAWA", "未设置发型")
        if (AvatarFaceHelper.findBundleIndex(makeBundleMoList[0], uploadAvatarData?.userOwnAvatarInfo, 2) == 0) {
            val hairID: String? = uploadAvatarData?.userOwnAvatarInfo?.getAvatarBundle(2)?.bundleInfo?.bundleID
            val originID: String? = makeBundleMoList[0].bundleInfos?.get(0)?.bundleID
            hairFormatter = hairID != originID
            if (hairFormatter) MediaLog.w("NAWA", "发型非法")
        }
        return !hair || hairFormatter
    }

    /**
     * At start, asks the view model to load each type 2 part that has a bundle. It then observes
     * load events. A null event shows a failure toast. A finished load (percent 100) of the
     * selected grid item is applied through doAvatarComponentClickWork. The item's cell is rebound
     * so its loading view updates.
     */
    private fun observeData() {
        activity?.let { a ->
            if (!ListUtils.isEmpty(uploadAvatarData?.userOwnAvatarInfo?.data)) {
                for (mo in uploadAvatarData!!.userOwnAvatarInfo!!.data!!) {
                    if (mo!!.componentType == 2 && mo.bundleInfo != null) {
                        avatarMakeViewModel!!.switchAvatarProp(mo.bundleInfo!!)
                    }
                }
            }
            avatarMakeViewModel!!.avatarPropLoadLiveData.observe(viewLifecycleOwner) { propMo: AspectMo? ->
                if (propMo == null) {
                    MateToast.showToast("资源下载失败")
                    return@observe
                }
                var loadIndex: Int = -1
                // indexOf gives -1 when the item is absent, so loadIndex is -1 in that case as
                // well as when the adapter is null, and no cell is rebound.
                if (avatarComponentAdapter?.getDataList()?.indexOf(propMo) != null) {
                    loadIndex = avatarComponentAdapter?.getDataList()?.indexOf(propMo)!!
                }
                // 刷新默认选中位置
                if ((avatarComponentAdapter?.selectedIndex ?: -1) >= 0
                        && !ListUtils.isEmpty(avatarComponentAdapter?.getDataList()) && avatarComponentAdapter?.getDataList()?.get(avatarComponentAdapter?.selectedIndex ?: 0) == propMo) {
                    if (avatarComponentAdapter!!.selectedIndex >= 0 && propMo.percent == 100) {
                        doAvatarComponentClickWork(avatarComponentAdapter!!.selectedIndex, propMo)
                    }
                }
                // 刷新Loading状态
                if (currentType == propMo.componentType && loadIndex >= 0) {
                    avatarComponentAdapter?.notifyItemChanged(loadIndex, "")
                }
            }
        }
    }

    /**
     * Returns false, so the touch still reaches the views underneath after the slip guide is
     * hidden.
     */
    private fun onSlipGuideTouch(view: View, v: View, event: MotionEvent): Boolean {
        view.findViewById<LinearLayout>(R.id.llSlipGuide).visibility = View.GONE
        return false
    }

    /**
     * v is the animator fraction, 0..1. The panel height is showHeight * v when showing and
     * showHeight * (1 - v) when hiding. Example: showHeight 900 and v 0.25 give 225 when showing
     * and 675 when hiding. A height of 0 is not applied.
     */
    private fun performMakeAnimation(v: Float, isShow: Boolean) {
        if (requireView().findViewById<RelativeLayout>(R.id.makeAvatarView) == null) {
            return
        }
        val lp = requireView().findViewById<RelativeLayout>(R.id.makeAvatarView).layoutParams
        val height: Int
        if (isShow) {
            height = (showHeight!! * v).toInt()
        } else {
            height = (showHeight!! * (1 - v)).toInt()
        }
        if (height > 0) {
            lp.height = height
        }
        requireView().findViewById<RelativeLayout>(R.id.makeAvatarView).layoutParams = lp
    }

    /**
     * Resets the pose, snapshots 300 ms later and shows the loading dialog meanwhile. The
     * activity's snapshot call is skipped if the activity field is null by then.
     */
    internal fun readyReturnActivity() {
        resetAll()
        Handler().postDelayed({ activity?.setSnapShot() }, 300)
        showLoadingDialog()
    }

    /**
     * Both isBig and the activity reset change only when the activity is attached.
     */
    private fun resetAll() {
        activity?.let {
            this.isBig = false;
            it.resetAll();
        }
    }

    /**
     * Stores the icon URL on the avatar. It then edits the existing avatar when type is neither 1
     * nor 3 and avatarId is not -1. Otherwise it clears the id to -1 and the name to empty before
     * creating a new one. Example: type 2 with avatarId 42 edits; type 1 with 42 creates.
     */
    internal fun purchesNewOrEditAvatarLambda22(fragment: AbsAvatarMakeFragment, isOK: Boolean, avatarIcon: String, extra: String) {
        uploadAvatarData!!.userOwnAvatarInfo!!.avatarIcon = avatarIcon
        // 类型不是1或3且已有头像id时编辑头像，否则新建头像
        if ((fragment.uploadAvatarData?.type != 1)
            && (fragment.uploadAvatarData?.type != 3)
            && (fragment.uploadAvatarData?.userOwnAvatarInfo?.avatarId != -1L)
        ) {
            NawaApiService.editHeadMask(fragment.uploadAvatarData?.userOwnAvatarInfo!!, EditHeadMaskCallback(fragment))
        } else {
            uploadAvatarData?.userOwnAvatarInfo?.avatarId = -1L
            uploadAvatarData?.userOwnAvatarInfo?.avatarName = ""
            NawaApiService.purchaseNewMask(fragment.uploadAvatarData?.userOwnAvatarInfo!!, PurchaseNewMaskCallback(fragment))
        }
    }

    /**
     * Walks every category and sets the grid and colour selections from data. The adapters are
     * shared, so each pass overwrites the one before it. The type 2 reload at the end decides what
     * is shown.
     */
    internal fun resetAllSelectPos(data: RingCustomAvatarData) {
        for (mo in avatarTypeAdapter!!.getDataList()) {
            val type: Int = mo.componentType
            try {
                val bundleIndex: Int =
                    AvatarFaceHelper.findBundleIndex(getAvatarType(type), data, type)
                avatarComponentAdapter!!.setSelectionIndex(bundleIndex)
                requireView().findViewById<RecyclerView>(R.id.rvAvatarComponent).scrollToPosition(bundleIndex)
            } catch (e: Exception) {
                // A failure for one category is printed and the loop moves on to the next.
                e.printStackTrace()
            }
            if (!ListUtils.isEmpty(getAvatarType(type)?.colors)) {
                val colorIndex: Int =
                    AvatarFaceHelper.findColorIndex(getAvatarType(type), data, type)
                if (colorIndex >= 0) {
                    avatarColorAdapter!!.setSelectionIndex(colorIndex)
                    requireView().findViewById<RecyclerView>(R.id.rvAvatarColor).scrollToPosition(colorIndex)
                }
            }
        }
        // currentType is set back to 2 before loading the first category, so the currentType check
        // in updateAvatarComponentsFromLocal lets the load through.
        currentType = 2
        doAvatarTypeClickWork(0, avatarTypeAdapter!!.getDataList().get(0)!!, avatarTypeAdapter!!.getDataList().get(0)!!.componentType)
        requireView().findViewById<RecyclerView>(R.id.rvAvatarType).scrollToPosition(0)
    }

    /**
     * 恢复所有点
     */
    internal fun resetHVMap() {
        // Clearing the baselines makes every point count as 50 again at its next drag.
        if (lastProgressHMap.isNotEmpty())
            lastProgressHMap.clear()
        if (lastProgressVMap.isNotEmpty())
            lastProgressVMap.clear()
        view!!.findViewById<EditPointLayout>(R.id.mEditPointLayout).updateMovingView(false)
    }

    /** 重置目前选择的点位 */
    private fun resetSelectPos(avatarData: RingCustomAvatarData) {
        // The snapshot's own currentType becomes the selected category, so the type check in the
        // local load passes for that category.
        val currentType = avatarData.currentType
        this.currentType = currentType

        try {
            val typeIndex = AvatarFaceHelper.findBundleTypeIndex(currentType)
            avatarTypeAdapter!!.setSelectionIndex(typeIndex)
            doAvatarTypeClickWork(typeIndex, getAvatarType(this.currentType), this.currentType)
            view!!.findViewById<RecyclerView>(R.id.rvAvatarType).scrollToPosition(typeIndex)
            val index = AvatarFaceHelper.findBundleIndex(getAvatarType(currentType), avatarData, currentType)
            avatarComponentAdapter!!.setSelectionIndex(index)
            view!!.findViewById<RecyclerView>(R.id.rvAvatarComponent).scrollToPosition(index)

        } catch (e: Exception) {
            // If any selection step throws, the error is logged and the colour selection below
            // still runs.
            SLogApi.e(myTAG, Log.getStackTraceString(e))
        }

        val avatarType = getAvatarType(currentType)

        if (!ListUtils.isEmpty(avatarType?.colors)) {
            val colorIndex = AvatarFaceHelper.findColorIndex(getAvatarType(currentType), avatarData, currentType)

            if (colorIndex >= 0) {
                avatarColorAdapter!!.setSelectionIndex(colorIndex)
                view!!.findViewById<RecyclerView>(R.id.rvAvatarColor).scrollToPosition(colorIndex)
            }
        }
    }
    
    private fun resetSide() {
        // isBig and the activity's side view change only when the activity is attached.
        activity?.let {
            isBig = true
            it.resetSide()
        }
    }

    /** 保存失败 */
    internal fun saveFail(msg: String) {
        // Reloads the selected category, so the grid and colour strip match the cache again after
        // the failed save.
        hideLoadingDialog()
        doAvatarTypeClickWork(currentPosition, avatarTypeAdapter!!.dataList[currentPosition], avatarTypeAdapter!!.dataList[currentPosition]!!.componentType)
        MateToast.showToast(msg)
    }

    /** avatar 数据前进 or 后退*/
    private fun setBackOrNextAvatarData(avatarData: RingCustomAvatarData, isNext: Boolean) {
        // Makes the snapshot clone the live avatar, recounts the purchases, restores the
        // selections and applies the avatar to the activity. Any exception is printed, leaving
        // whatever steps already ran in place.
        try {
            uploadAvatarData!!.userOwnAvatarInfo = avatarData
            updateBuyInfo()
            resetSelectPos(avatarData)
            activity?.setAvatarConfig(avatarData)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setEditFacePointsVisibility(fragment: AbsAvatarMakeFragment) {
        // Point-mode views are shown when mEditFacePoints is non-null, and the make panel and
        // history controls when it is null.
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
            // Applies a clone of the current history entry, or of the live avatar when there is no
            // history, to the activity, and makes that clone the live avatar.
            activity?.setAvatarConfig(it)
            uploadAvatarData!!.userOwnAvatarInfo = it
        }
    }

    private fun showColorList() {
        // Expands the colour strip from 0 to 56dp while the grid shrinks from showHeight minus
        // 48dp. Example: showHeight 900 at 3 px/dp takes the grid from 756 to 588. Any running
        // strip animation is cancelled first.
        if (mLastHasColor) {
            return
        }
        mLastHasColor = true
        cancelAnim()
        mShowAnimator = ValueAnimator.ofInt(0, ScreenUtils.dpToPx(56f).toInt()).setDuration(300L)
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
            params.height = rvHeight - value
            view!!.findViewById<RecyclerView>(R.id.rvAvatarComponent).layoutParams = params
        }

        mShowAnimator!!.start()
    }

    /** 显示第四次引导图 */
    private fun showFourthGuide() {
        // Shows the mask and the fourth step, and loops the hand animation until closeFourthGuide
        // hides it.
        guideView?.findViewById<RelativeLayout>(R.id.rlMask)?.visibility = View.VISIBLE
        guideView?.findViewById<RelativeLayout>(R.id.rlFourth)?.visibility = View.VISIBLE
        guideView?.findViewById<LottieAnimationView>(R.id.customGuide)?.apply {
            setAnimation(R.raw.lottie_hand_guide)
            imageAssetsFolder = "hand_guide/"
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
    }

    /**
     * 新手引导
     */
    private fun showGuideView(activity: AbsAvatarDriveActivity?) {
        // The flag is written before the guide is built, so the guide is attempted only once. It
        // returns early when there is no activity.
        val isNotFirstShow = !SPUtils.getBoolean("sp_show_newbie_guide", true)
        if (activity == null || isNotFirstShow) return
        SPUtils.put("sp_show_newbie_guide", false)
        val uiContainer = activity.findViewById<FrameLayout>(android.R.id.content)
        guideView = LayoutInflater.from(activity).inflate(R.layout.layout_guide_view, uiContainer, false)

        val guideAvatarColorRvH = ScreenUtils.dpToPx(48f).toInt() //各个部位的色值列表高度，单位px
        val guideAvatarComponentRvH = ScreenUtils.dpToPx(56f).toInt() //各个部位对应的部位列表高度，单位px
        val guide2TitleMarginBottom = ScreenUtils.dpToPx(41f).toInt() //对应在颜色列表上面的文字间距，单位px
        // The guide lists sit at 45% of the screen height minus 56dp and 48dp. Example: a 2000 px
        // screen at 3 px/dp gives 900 - 168 - 144 = 588 px.
        val guide3RvMarginBottom = (0.45 * ScreenUtils.getScreenHeight()).toInt() - guideAvatarComponentRvH - guideAvatarColorRvH
        val guideViewHeight = guideView!!.height
        ofScreen =
            if (null == screenHeight || screenHeight != guideViewHeight) {
                ((guideViewHeight - statusBarHeight!!) * 0.55 + statusBarHeight!!).toInt()
            } else (screenHeight!! * 0.55).toInt()

        val lineLayoutParams = guideView?.findViewById<RecyclerView?>(R.id.rvGuideAvatarComponent)?.layoutParams as LinearLayout.LayoutParams
        lineLayoutParams.height = guide3RvMarginBottom
        guideView?.findViewById<RecyclerView?>(R.id.rvGuideAvatarComponent)?.layoutParams = lineLayoutParams

        val rvMarginBottom = guideView?.findViewById<LinearLayout?>(R.id.llSecond)?.layoutParams as RelativeLayout.LayoutParams
        rvMarginBottom.bottomMargin = guide3RvMarginBottom
        guideView?.findViewById<LinearLayout?>(R.id.llSecond)?.layoutParams = rvMarginBottom

        val textMarginBottom = guideView?.findViewById<LinearLayout?>(R.id.llThird)?.layoutParams as RelativeLayout.LayoutParams
        // The third step's text sits one 56dp list height above the second step's margin.
        textMarginBottom.bottomMargin = guide3RvMarginBottom + guideAvatarComponentRvH
        guideView?.findViewById<LinearLayout?>(R.id.llThird)?.layoutParams = textMarginBottom

        //引导第二个：
        guideView?.findViewById<RecyclerView?>(R.id.rvGuideAvatarColor)?.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        guideView?.findViewById<RecyclerView?>(R.id.rvGuideAvatarColor)?.setHasFixedSize(true)
        guideView?.findViewById<RecyclerView?>(R.id.rvGuideAvatarColor)?.addItemDecoration(
            SpaceItemDecoration(
                activity
                    .resources.getDimensionPixelSize(R.dimen.x10),
                activity.resources.getDimensionPixelSize(R.dimen.x20),
                activity.resources.getDimensionPixelSize(R.dimen.x19),
                activity.resources.getDimensionPixelSize(R.dimen.x19)
            )
        )
        (guideView?.findViewById<RecyclerView?>(R.id.rvGuideAvatarColor)?.itemAnimator as SimpleItemAnimator ?: null)?.run {
            supportsChangeAnimations = false
        }
        // The guide lists reuse the live adapters, so they show the same data and selection. Those
        // adapters' bindView reads guideView to decide whether to attach the guide animations.
        guideView?.findViewById<RecyclerView?>(R.id.rvGuideAvatarColor)?.adapter = avatarColorAdapter
        guideView?.findViewById<RecyclerView?>(R.id.rvGuideAvatarColor)?.scrollToPosition(AvatarFaceHelper.findColorIndex(getAvatarType(2), uploadAvatarData?.userOwnAvatarInfo, 2))

        //引导第三个：
        guideView?.findViewById<RecyclerView?>(R.id.rvGuideAvatarComponent)?.layoutManager = GridLayoutManager(activity, 5)
        (guideView?.findViewById<RecyclerView?>(R.id.rvGuideAvatarComponent)?.itemAnimator as SimpleItemAnimator ?: null)?.run {
            supportsChangeAnimations = false
        }
        guideView?.findViewById<RecyclerView?>(R.id.rvGuideAvatarComponent)?.adapter = avatarComponentAdapter
        guideView?.findViewById<RecyclerView?>(R.id.rvGuideAvatarComponent)?.scrollToPosition(AvatarFaceHelper.findBundleIndex(getAvatarType(2), uploadAvatarData?.userOwnAvatarInfo, 2))

        //引导第四个：
        guideView?.findViewById<RecyclerView?>(R.id.rvGuideAvatarType)?.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        guideView?.findViewById<RecyclerView?>(R.id.rvGuideAvatarType)?.setHasFixedSize(true)
        (guideView?.findViewById<RecyclerView?>(R.id.rvGuideAvatarType)?.itemAnimator as SimpleItemAnimator ?: null)?.run {
            supportsChangeAnimations = false
        }
        guideView?.findViewById<RecyclerView?>(R.id.rvGuideAvatarType)?.adapter = avatarTypeAdapter
        guideView?.findViewById<RecyclerView?>(R.id.rvGuideAvatarType)?.scrollToPosition(getAvatarTypeIndex(2))

        // Each tap on the mask advances the guide by one step through hideGuideView.
        guideView?.findViewById<RelativeLayout?>(R.id.rlMask)?.setOnClickListener {
            hideGuideView()
        }

        // Closing the fourth step enters point mode and also hides the slip guide.
        guideView?.findViewById<ImageView?>(R.id.ivFourth)?.setOnClickListener {
            closeFourthGuide()
            requireView().findViewById<LinearLayout>(R.id.llSlipGuide).visibility = View.GONE

        }
        uiContainer.addView(guideView)
    }

    //展示加载框
    private fun showLoadingDialog() {
        // A new dialog is built whenever none is showing. Exceptions while building or showing it
        // are printed and swallowed.
        if (loadingDialog == null || !loadingDialog!!.isShowing) {
            if (activity != null) {
                try {
                    loadingDialog =
                        RingLoadingDialog.Builder(
                            requireContext()
                        )
                            .setWithBg(false).create()
                    loadingDialog?.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    //滑动引导
    private fun showSlipGuide() {
        // Shown once: the flag is turned off before the animation starts. The guide hides itself
        // after 5 seconds through the host's handler. If the host is not a BasePlatformActivity,
        // the cast throws and the error is caught.
        if (true == SPUtils.getBoolean("sp_show_avatar_slip_guide", true)) {
            SPUtils.put("sp_show_avatar_slip_guide", false)
            requireView().findViewById<LottieAnimationView>(R.id.lotSlipGuide).setImageAssetsFolder("icon_avatar_slip_guide/");
            requireView().findViewById<LottieAnimationView>(R.id.lotSlipGuide).setAnimation("lot_avatar_slip_guide.json");
            requireView().findViewById<LottieAnimationView>(R.id.lotSlipGuide).repeatCount = -1
            requireView().findViewById<LottieAnimationView>(R.id.lotSlipGuide).playAnimation()
            requireView().findViewById<LinearLayout>(R.id.llSlipGuide).visibility = View.VISIBLE
            //5秒后自动消失
            try {
                (requireActivity() as BasePlatformActivity<*>).handler?.postDelayed({
                    requireView().findViewById<LinearLayout>(R.id.llSlipGuide).visibility = View.GONE
                }, 5000);
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    //判断tabType是否是第一次出现
    private fun showTypeNewByComp(tabType: Int): Boolean {
        // True when any cached item of the category has showUpdate 1 and has never been clicked.
        // The click flags are set per bundleID by AvatarComponentClickListener. A category whose
        // items have not been fetched yet returns false.
        getAvatarType(tabType)?.let {
            if (it.dataType == 0 && !it.bundleInfos.isNullOrEmpty()) {
                it.bundleInfos!!.forEach { avatarResourceMo ->
                    if (avatarResourceMo.showUpdate == 1 && !SPUtils.getBoolean("sp_3d_avatar_type_click${avatarResourceMo.bundleID}", false)) {
                        return true
                    }
                }
            } else if (it.dataType == 1 && !it.facepupInfos.isNullOrEmpty()) {
                it.facepupInfos!!.forEach { avatarResourceParamMo ->
                    if (avatarResourceParamMo.showUpdate == 1 && !SPUtils.getBoolean("sp_3d_avatar_type_click${avatarResourceParamMo.bundleID}", false)) {
                        return true
                    }
                }
            }
        }

        return false
    }

    //开始制作动画
    private fun startCustomAnimation() {
        // Only the animator's fraction is used: performMakeAnimation shrinks the panel from
        // showHeight toward 0. inCustom turns true at once, not when the animation ends.
        ValueAnimator.ofFloat(AbsAvatarDriveActivity.makeTranslationY.toFloat(), 0f)
            .setDuration(300)
            .apply {
                addUpdateListener {
                    if (activity == null) return@addUpdateListener
                    performMakeAnimation(it.animatedFraction, false)
                }
                start()
            }
        inCustom = true
    }

    private fun startMakeAnimationUpdate(va: ValueAnimator) {
        // Grows the panel by the animator fraction. It skips frames once the activity field is
        // null.
        if (activity == null) return
        performMakeAnimation(va.animatedFraction, true)
        va.animatedFraction
    }

    private fun startSeekBar() {
        // Records the point being dragged before it changes, so the undo entry written at stop can
        // restore it.
        if (editFaceParameter != null) {
            val editFacePoint = requireView().findViewById<EditPointLayout>(R.id.mEditPointLayout).editFacePoint
            editFaceParameter!!.copyLast(editFacePoint)
        }
    }

    /**
     * Read-only view of the activity captured in onAttach or setActivity.
     */
    internal val activityRef: AbsAvatarDriveActivity?
        get() = activity

    val currentAvatarModel: RingCustomAvatarData?
        get() {
            // Reading this property can lower operatePos to the last index. Example: size 3 and
            // operatePos 5 give 2.
            if (operatePos >= ringAvatarDataList.size) operatePos = ringAvatarDataList.size - 1

            // With empty history or operatePos -1, the live avatar is returned instead of a
            // snapshot.
            if (operatePos >= 0 && !ListUtils.isEmpty(ringAvatarDataList)) {
                return ringAvatarDataList[operatePos]
            }

            return uploadAvatarData?.userOwnAvatarInfo
        }

    /**
     * Empty hook that subclasses may override. Nothing in this class calls it.
     */
    open fun onSeekProgressChanged(hPoint: EditFacePoint, progress: Int) {
    }

    fun getAvatarTypeIndex(componentType: Int): Int {
        // Returns 0 when the type is not found, which is also type 2's index.
        for (i in makeBundleMoList.indices) {
            if (makeBundleMoList[i].componentType == componentType) {
                return i
            }
        }
        return 0
    }

    protected fun isFromCamera(): Boolean {
        return isFromCamera
    }

    fun getAvatarType(componentType: Int): MakeBundleMo? {
        // Returns null when no category has the type.
        for (makeBundleMo in makeBundleMoList) {
            if (makeBundleMo.componentType == componentType) {
                return makeBundleMo
            }
        }
        return null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be an AbsAvatarDriveActivity, or the cast throws.
        val activity = getActivity() as AbsAvatarDriveActivity?
        this.activity = activity
        if (activity == null) {
            activity?.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // The view model is scoped to the activity, so it lives as long as the activity rather
            // than this fragment.
            avatarMakeViewModel = ViewModelProvider(it, ViewModelProvider.AndroidViewModelFactory(it.application)).get(NawaAvatarMakeViewModel::class.java)
            screenHeight = ScreenUtils.getScreenHeight()
            // Example: a 2000 px screen gives showHeight 900.
            showHeight = (ScreenUtils.getScreenHeight() * 0.45).toInt()
            statusBarHeight = ScreenUtils.getActionBarSize()

        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The point layout receives both seek bar rows so it can show and hide them itself.
        requireView().findViewById<EditPointLayout>(R.id.mEditPointLayout).setLLSeekBar(
            requireView().findViewById<LinearLayout>(R.id.llHorizontal),
            requireView().findViewById<LinearLayout>(R.id.llVertical)
        )
        // All history and undo buttons start disabled, and the front tab starts selected.
        requireView().findViewById<ImageView>(R.id.ivAvatarSelectNext).isEnabled = false
        requireView().findViewById<ImageView>(R.id.ivAvatarSelectBack).isEnabled = false
        requireView().findViewById<TextView>(R.id.tvReduction).isEnabled = false
        requireView().findViewById<TextView>(R.id.tvPointReduction).isEnabled = false
        requireView().findViewById<ImageView>(R.id.ivPointNext).isEnabled = false
        requireView().findViewById<ImageView>(R.id.ivPointBack).isEnabled = false
        requireView().findViewById<TextView>(R.id.tvZhenglian).isSelected = true
        requireView().findViewById<TextView>(R.id.tvCelian).isSelected = false
        initRvAdapter()
        initViewListener()
        // Starting with no points leaves point mode. This also calls resetAll and, once posted,
        // hideFaceInfo.
        setEditFacePoints(null)
        observeData()
        // Takes the first history snapshot, so operatePos becomes 0.
        setAvatarListData()
    }


    open fun onSeekProgressStopTracking(progress: Int, needUpdateFacePup: Boolean) {
        // Subclasses that override this should call super or stopSeekBar, or the drag is never
        // written into the avatar.
        stopSeekBar()
    }

    private fun stopSeekBar() {
        if (editFaceParameter != null) {
            // Fetches the face-shape part of the live avatar for currentType. Each of its JSON
            // keys is translated through AvatarFaceHelper.jsonIndex, and only keys that
            // editFaceParameter.map contains are overwritten.
            val data = AvatarFaceHelper.findCutomAspectParamBundle(uploadAvatarData!!.userOwnAvatarInfo, currentType)
            if (data.facepupInfo != null && data.facepupInfo!!.data != null) {
                val keys = data.facepupInfo!!.data!!.keys
                if (keys != null) {
                    for (updateKey in keys) {
                        val faceuKey = AvatarFaceHelper.jsonIndex[updateKey]
                        if (editFaceParameter!!.map.containsKey(faceuKey)) {
                            try {
                                val floatValue = editFaceParameter!!.map[faceuKey]
                                data.facepupInfo!!.data!![updateKey] = floatValue!!.toFloat()
                                MediaLog.d("NAWA", "faceuKey = $faceuKey,updateKey = $updateKey,value = $floatValue")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
            // If the avatar already has a face part for this type, only its data map is replaced.
            // Otherwise the whole part is appended to the avatar's data list.
            if (uploadAvatarData?.userOwnAvatarInfo?.getAvatarBundle(currentType)?.facepupInfo != null) {
                MediaLog.d("NAWA", "repleace data $data")
                uploadAvatarData?.userOwnAvatarInfo?.getAvatarBundle(currentType)?.facepupInfo?.data = data.facepupInfo?.data
            } else {
                MediaLog.d("NAWA", "add data $data")
                uploadAvatarData!!.userOwnAvatarInfo?.data?.add(data)
            }
            // recordBack pushes the undo entry. The redo and undo buttons are then set from the
            // stacks.
            editFaceParameter!!.recordBack()
            requireView().findViewById<ImageView>(R.id.ivPointNext).isEnabled = !editFaceParameter!!.recordGoAheadStackIsEmpty
            requireView().findViewById<ImageView>(R.id.ivPointBack).isEnabled = !editFaceParameter!!.recordBackStackIsEmpty
            // Point reset turns on after any completed drag, whatever the stacks hold.
            requireView().findViewById<TextView>(R.id.tvPointReduction).isEnabled = true
        }
    }

    /**
     * Empty hook that subclasses may override.
     */
    open fun updateAvatarComponents(type: Int, pos: Int?, currentType: Int) {
    }

    private fun updateAvatarComponentsFromLocal(index: Int, bundleMo: MakeBundleMo?, currentType: Int) {
        // Ignores calls for a category other than the selected one. A null category shows the
        // error view.
        if (this.currentType != currentType) return
        if (bundleMo == null) {
            requireView().findViewById<ConstraintLayout>(R.id.loading).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.loadError).visibility = View.VISIBLE
            return
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.loading).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.loadError).visibility = View.GONE
        }

        if (avatarComponentAdapter != null) {
            // The cached list is copied into a new ArrayList for the grid. The !! throws when the
            // matching list was never fetched.
            val list = if (bundleMo.dataType == 0) ArrayList<AspectMo>(bundleMo.bundleInfos!!) else ArrayList<AspectMo>(bundleMo.facepupInfos!!)
            avatarComponentAdapter?.updateDataSet(list)
        }

        avatarTypeAdapter?.setSelectionIndex(index)

        requireView().findViewById<RecyclerView>(R.id.rvAvatarType).scrollToPosition(index)
        // The selection is found against currentAvatarModel, which is the history entry at
        // operatePos when history exists.
        val componentIndex = AvatarFaceHelper.findBundleIndex(bundleMo, currentAvatarModel, currentType)
        if (componentIndex >= 0) {
            avatarComponentAdapter!!.setSelectionIndex(componentIndex)
            requireView().findViewById<RecyclerView>(R.id.rvAvatarComponent).scrollToPosition(componentIndex)
            // If type 2 resolves to index 0 but isCustomHairIllegal still reports it, the first
            // cached item is requested through the view model.
            if (currentType == 2 && componentIndex == 0 && isCustomHairIllegal()) {
                if (avatarMakeViewModel != null) {
                    avatarMakeViewModel!!.switchAvatarProp(bundleMo.bundleInfos!![0])
                }
            }
        }

        // A category with colours expands the strip and selects the avatar's colour. A category
        // without colours collapses it.
        if (!ListUtils.isEmpty(bundleMo.colors)) {
            avatarColorAdapter?.updateDataSet(bundleMo.colors)

            showColorList()

            val colorIndex = AvatarFaceHelper.findColorIndex(bundleMo, currentAvatarModel, currentType)
            if (colorIndex >= 0) {
                avatarColorAdapter?.setSelectionIndex(colorIndex)
                requireView().findViewById<RecyclerView>(R.id.rvAvatarColor).scrollToPosition(colorIndex)
            }
        } else {
            hideColorList()
        }

        if (this.currentType == 2) {
            // When the selected category is type 2, the guide is scheduled 350 ms later.
            // showGuideView returns at once if the guide has been shown before.
            Handler().postDelayed({
                showGuideView(activity)
            }, 350)
        }
    }

    fun getAvatarType(type: String?): MakeBundleMo? {
        for (makeBundleMo in makeBundleMoList) {
            // Matches categories by their type string rather than componentType. Returns null when
            // nothing matches.
            if (makeBundleMo.type.equals(type)) {
                return makeBundleMo
            }
        }
        return null
    }

    /**
     * Empty hook that subclasses may override.
     */
    protected open fun doInGenderSwitchWork(toFemale: Boolean) {
    }

    fun doInCustomSwitchWork(inCustom: Boolean) {
        // Lets the host set the point-mode flag that backPressed and the save button read.
        this.inCustom = inCustom
    }

    fun backPressed() {
        // In point mode, back runs the discard flow. With history beyond the first snapshot it
        // asks before finishing. Otherwise it finishes at once.
        if (inCustom) {
            doInCustomBackWork()
        } else if (operatePos > 0) {
            RingDialog.build(RingDialog.AttributeConfig().apply {
                dialogType = RingDialogType.P12
                title = "确认退出"
                content = getString(R.string.c_pt_live_photo_back_not_save)
                confirmText = "确定"
                cancelText = "取消"
                cancelOnTouchOutside = true
                confirmListener = {
                    activityRef?.finish()
                }
            }).showDialog(requireActivity().supportFragmentManager)
        } else {
            if (activity != null) activity!!.finish()
        }
    }

    fun hideLoadingDialog() {
        // Dismisses only a dialog that is currently showing.
        if (loadingDialog != null && loadingDialog?.isShowing!!) {
            loadingDialog?.dismiss()
        }
    }

    // Seek bar progress is centred on 50; the delta since the last progress drives the face shape.
    private fun updateHSeekBar(point: EditFacePoint, progress: Int, needUpdateFacePup: Boolean) {
        // The log records the point, the new progress and whether the shape is updated.
        MediaLog.d("NAWA", "updateHSeekBar() ---> point = $point,progress = $progress,needUpdateFacePup = $needUpdateFacePup")
        // Example: baseline 50 and a drag to 70 call setParamFaceShape(point, 0.4, 0). A next
        // event at 65 gives -0.1. The whole 0..100 travel sums to 2.0.
        val lastProcess = if (!lastProgressHMap.containsKey(point)) 50 else lastProgressHMap[point]
        if (needUpdateFacePup) {
            setParamFaceShape(point, (progress - lastProcess!!) / 50f, 0f)
        }
        lastProgressHMap[point] = progress
    }

    private fun updateVSeekBar(point: EditFacePoint, progress: Int, needUpdateFacePup: Boolean) {
        MediaLog.d("NAWA", "updateVSeekBar() ---> point = $point,progress = $progress,needUpdateFacePup = $needUpdateFacePup")
        // The vertical delta is the old value minus the new one. Moving from 50 to 60 gives -0.2,
        // and from 50 to 40 gives +0.2.
        val lastProcess = if (!lastProgressVMap.containsKey(point)) 50 else lastProgressVMap[point]
        if (needUpdateFacePup) {
            setParamFaceShape(point, 0f, (lastProcess!! - progress) / 50f)
        }
        lastProgressVMap[point] = progress
    }

    abstract fun getAng(x: Float, y: Float): Float

    /**
     * Receives one delta per event: x from the horizontal bar or y from the vertical bar, with the
     * other set to 0.
     */
    abstract fun setParamFaceShape(point: EditFacePoint, x: Float, y: Float)


    /**
     * Hides the point guide only when both its animation and its text are visible.
     */
    protected fun hidePointGuide() {
        if (requireView().findViewById<LottieAnimationView>(R.id.pointGuide).visibility == View.VISIBLE && requireView().findViewById<TextView>(R.id.tvToastGuide).visibility == View.VISIBLE) {
            requireView().findViewById<LottieAnimationView>(R.id.pointGuide).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvToastGuide).visibility = View.GONE
        }
    }


    /**
     * Gives typed access to the ivItem and tvItem views of an item layout.
     */
    class ViewHolder(itemView: View) : EasyViewHolder(itemView) {
        fun findImageView(): ImageView {
            return obtainView(R.id.ivItem)
        }

        fun findTextView(): TextView {
            return obtainView(R.id.tvItem)
        }
    }

    /**
     * Each category cell is one eighth of the screen wide and 48dp tall.
     */
    inner class AvatarTypeAdapter(data: MutableList<MakeBundleMo>) : BaseSingleSelectAdapter<MakeBundleMo, EasyViewHolder>(context,
        R.layout.c_pt_recycler_avatar_type, data) {
        override fun onCreateViewHolder(itemView: View?): EasyViewHolder {
            return EasyViewHolder.newInstance(itemView)
        }

        /**
         * bindView clears isSelected, and this sets it back only on the selected cell.
         */
        override fun onItemSelected(viewHolder: EasyViewHolder, position: Int) {
            val ivAvatarSelector = viewHolder.obtainView<ImageView>(R.id.iv_avatar_type)
            val ivBackground = viewHolder.obtainView<ImageView>(R.id.ivTypeNew)
            ivAvatarSelector.isSelected = true
        }

        override fun bindView(viewHolder: EasyViewHolder, type: MakeBundleMo, position: Int, payloads: MutableList<Any?>) {
            (viewHolder.obtainView<View>(R.id.ll_avatar_type) as RelativeLayout).setLayoutParams(RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth() / 8,
                ScreenUtils.dpToPx(48f).toInt()))
            val ivAvatarSelector = viewHolder.obtainView<ImageView>(R.id.iv_avatar_type)
            val ivBackground = viewHolder.obtainView<ImageView>(R.id.ivTypeNew)
            ivAvatarSelector.isSelected = false
            ivAvatarSelector.setBackgroundResource(NawaAvatarMakeUtil.getIconID(type.componentType))
            // The new dot appears while the category has an unclicked item with showUpdate 1.
            ivBackground.visibility = if (showTypeNewByComp(type.componentType)) View.VISIBLE else View.GONE
            var hasGuide=false
            if(guideView!=null&&guideView!!.findViewById<LinearLayout>(R.id.llThird)!=null){
                hasGuide=guideView!!.findViewById<LinearLayout>(R.id.llThird).visibility == View.VISIBLE
            }
            // While the third guide step is visible, each non-type-2 cell gets an attach listener
            // that clicks its icon when the cell is attached. The listener is kept in the tag and
            // removed on rebind, so a recycled view holds only one.
            if(hasGuide){
                // Type 2 cells get no listener.
                if(type.componentType == 2){
                    return
                }
                if(viewHolder.obtainView<LottieAnimationView>(R.id.avatarType_guide).tag!=null){
                    viewHolder.obtainView<LottieAnimationView>(R.id.avatarType_guide).removeOnAttachStateChangeListener(viewHolder.obtainView<LottieAnimationView>(R.id.avatarType_guide).tag as View.OnAttachStateChangeListener)
                }

                val listener = object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        // 引导展示时自动选中该类型
                        viewHolder.obtainView<View>(R.id.iv_avatar_type).performClick()
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                        viewHolder.obtainView<View>(R.id.avatarType_guide).visibility = View.GONE
                    }
                }
                viewHolder.obtainView<LottieAnimationView>(R.id.avatarType_guide).addOnAttachStateChangeListener(listener)
                viewHolder.obtainView<LottieAnimationView>(R.id.avatarType_guide).tag = listener
            }
        }
    }

    /**
     * Builds square grid cells with a price or ownership label, a download spinner, and the
     * first-step guide animation.
     */
    inner class AvatarComponentAdapter(data: List<AspectMo>) :
        BaseSingleSelectAdapter<AspectMo, EasyViewHolder>(this@AbsAvatarMakeFragment.context, R.layout.c_pt_recycler_avatar_item, data) {
        private val currentData: List<AspectMo>
        val itemWidth: Int
        override fun onItemSelected(viewHolder: EasyViewHolder, position: Int) {
            viewHolder.setVisibility(R.id.iv_avatar_item_flag, View.VISIBLE)
        }

        /**
         * Lets the selected cell respond to another click when the first item of currentData is
         * the default entry.
         */
        override fun responseClickWhenSelected(): Boolean {
            return currentData[0].bundleName == "default"
        }

        override fun onCreateViewHolder(rootView: View?): EasyViewHolder {
            return EasyViewHolder.newInstance(rootView)
        }

        override fun bindView(viewHolder: EasyViewHolder, data: AspectMo, position: Int, payloads: MutableList<Any?>) {
            val rlComponent: RelativeLayout = viewHolder.obtainView(R.id.mainItem) as RelativeLayout
            val ivAvatarItem: ImageView = viewHolder.obtainView(R.id.iv_avatar_item) as ImageView
            val ivComponNew: ImageView? = viewHolder.obtainView(R.id.ivComponNew) as ImageView?
            val rlItem: ConstraintLayout = viewHolder.obtainView(R.id.rl_component) as ConstraintLayout
            val ivDiscount: ImageView = viewHolder.obtainView(R.id.ivDiscount) as ImageView
            val llPrice: LinearLayout = viewHolder.obtainView(R.id.llPrice) as LinearLayout
            val tvItemPrice: TextView = viewHolder.obtainView(R.id.tvItemPrice) as TextView
            val tvLabelType: TextView = viewHolder.obtainView(R.id.tvLabelType) as TextView
            val loadingView: LinearLayout = viewHolder.obtainView(R.id.loadingView) as LinearLayout
            val lavPropLoading: LottieAnimationView =
                viewHolder.obtainView(R.id.lavPropLoading) as LottieAnimationView
            val ivAvatarItemFlag = viewHolder.obtainView(R.id.iv_avatar_item_flag) as ImageView
            val ivCover = viewHolder.obtainView(R.id.ivCover) as ImageView
            // A percent strictly between 0 and 100 shows the download spinner and hides the
            // labels. 0 and 100 show the label.
            if (data.percent != 0 && data.percent != 100) {
                loadingView.visibility = View.VISIBLE
                loadingView.post { lavPropLoading.playAnimation() }
                tvLabelType.visibility = View.GONE
                llPrice.visibility = View.GONE
            } else {
                loadingView.visibility = View.GONE
                // 商品标签：0 限时免费，1 免费，其余显示价格
                if (data is AspectPropMo || data.componentType == 5) {
                    if (data.bundleID != "-1") {
                        if (data.hasOwned!!) {
                            tvLabelType.text = "已拥有"
                            ivDiscount.visibility = View.GONE
                            llPrice.visibility = View.GONE
                            tvLabelType.visibility = View.VISIBLE
                        } else {
                            // labelType 0 and 1 show label text. 2 shows the price. 3 shows the
                            // price with the discount icon. Any other value shows the price. A
                            // null commodityInfo shows the free text.
                            data.commodityInfo?.let { commodityInfo ->
                                when (commodityInfo.labelType) {
                                    // 限时免费
                                    0 -> {
                                        tvLabelType.text = "限时免费"
                                        ivDiscount.visibility = View.GONE
                                        llPrice.visibility = View.GONE
                                        tvLabelType.visibility = View.VISIBLE
                                    }
                                    // 免费
                                    1 -> {
                                        tvLabelType.text = "免费"
                                        ivDiscount.visibility = View.GONE
                                        llPrice.visibility = View.GONE
                                        tvLabelType.visibility = View.VISIBLE
                                    }
                                    2 -> {
                                        ivDiscount.visibility = View.GONE
                                        tvItemPrice.text = commodityInfo.price.toString()
                                        tvLabelType.visibility = View.GONE
                                        llPrice.visibility = View.VISIBLE
                                    }
                                    3 -> {
                                        ivDiscount.visibility = View.VISIBLE
                                        tvItemPrice.text = commodityInfo.price.toString()
                                        tvLabelType.visibility = View.GONE
                                        llPrice.visibility = View.VISIBLE
                                    }
                                    else -> {
                                        tvItemPrice.text = commodityInfo.price.toString()
                                        tvLabelType.visibility = View.GONE
                                        llPrice.visibility = View.VISIBLE
                                    }
                                }
                                // The corner mark appears only when its URL is non-empty, cropped
                                // with 6dp rounded corners.
                                if (!TextUtils.isEmpty(commodityInfo.cornerMarkUrl)) {
                                    ivCover.visibility = View.VISIBLE
                                    val options: RequestOptions = RequestOptions().transform(
                                       CenterCrop(),
                                        RoundedCorners(Dp2pxUtils.dip2px(6f))
                                    )
                                    Glide.with(this@AbsAvatarMakeFragment)
                                        .load(commodityInfo.cornerMarkUrl)
                                        .apply(options)
                                        .into(ivCover)
                                } else {
                                    ivCover.visibility = View.GONE
                                }

                            } ?: run {
                                tvLabelType.text = "免费"
                                ivDiscount.visibility = View.GONE
                                llPrice.visibility = View.GONE
                                tvLabelType.visibility = View.VISIBLE
                            }
                        }
                    } else {
                        tvLabelType.visibility = View.GONE
                        ivDiscount.visibility = View.GONE
                        llPrice.visibility = View.GONE
                    }
                } else {
                    if (data.bundleID == "-1") {
                        tvLabelType.visibility = View.GONE
                        ivDiscount.visibility = View.GONE
                        llPrice.visibility = View.GONE
                    } else {
                        tvLabelType.text = "免费"
                        ivDiscount.visibility = View.GONE
                        llPrice.visibility = View.GONE
                        tvLabelType.visibility = View.VISIBLE
                    }
                }

            }
            var lPar: ViewGroup.MarginLayoutParams = rlItem.layoutParams as GridLayoutManager.LayoutParams
            lPar.topMargin = ScreenUtils.dpToPx(8f).toInt()
            lPar.leftMargin = ScreenUtils.dpToPx(4f).toInt()
            lPar.rightMargin = ScreenUtils.dpToPx(4f).toInt()
            rlItem.layoutParams = lPar

            // The new dot shows only when showUpdate is 1 and this bundleID has never been
            // clicked.
            ivComponNew?.visibility = if (data.showUpdate!=1 || SPUtils.getBoolean("sp_3d_avatar_type_click" + data.bundleID, false)) View.GONE else View.VISIBLE

            lPar = rlComponent.layoutParams as ConstraintLayout.LayoutParams
            // Cells are itemWidth square, and the selection flag matches that size.
            lPar.height = itemWidth
            lPar.width = itemWidth
            rlComponent.layoutParams = lPar

            var lPar1 = ivAvatarItemFlag.layoutParams as RelativeLayout.LayoutParams
            lPar1.height = itemWidth
            lPar1.width = itemWidth
            ivAvatarItemFlag.layoutParams = lPar1
            val options: RequestOptions = RequestOptions().placeholder(R.drawable.l_cm_avatar3d_placeholder)
                    .transform(CenterCrop(), RoundedCorners(Dp2pxUtils.dip2px(6f)))
            // The clear and default entries use local drawables. Every other item loads its icon
            // URL.
            when (data.bundleName) {
                "clear" -> {
                    Glide.with(this@AbsAvatarMakeFragment)
                         .load(R.drawable.c_pt_btn_avatar_cleanup)
                         .apply(options)
                         .into(ivAvatarItem)
                }
                "default" -> {
                    Glide.with(this@AbsAvatarMakeFragment)
                         .load(R.drawable.c_pt_btn_avatar_custom)
                         .apply(options)
                         .into(ivAvatarItem)
                }
                else -> {
                    Glide.with(this@AbsAvatarMakeFragment)
                         .load(data.iconUrl)
                         .apply(options)
                         .into(ivAvatarItem)
                }
            }
            // 形象新手引导
            val avatarComponentGuide =
                guideView?.findViewById<LinearLayout>(R.id.llFirst)
            val avatarComponentGuideVisible = guideView != null
                    && avatarComponentGuide != null
                    && avatarComponentGuide.visibility == View.VISIBLE
            // While the first guide step is visible, the cell plays the guide animation whenever
            // it is attached. The listener kept in the tag is removed before a new one is added.
            if (avatarComponentGuideVisible) {
                // tag 中保存上次注册的监听，复用时先移除
                if (viewHolder.obtainView<LottieAnimationView>(R.id.component_Guide).tag != null) {
                    (viewHolder.obtainView<LottieAnimationView>(R.id.component_Guide)
                        .removeOnAttachStateChangeListener(
                            (viewHolder.obtainView<LottieAnimationView>(R.id.component_Guide).tag
                                    as View.OnAttachStateChangeListener)
                        ))
                }
                val listener: View.OnAttachStateChangeListener = object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        val componentGuide = viewHolder.obtainView<LottieAnimationView>(R.id.component_Guide)
                        componentGuide.visibility = View.VISIBLE
                        componentGuide.playAnimation()
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                        viewHolder.obtainView<LottieAnimationView>(R.id.component_Guide).cancelAnimation()
                    }
                }
                viewHolder.obtainView<LottieAnimationView>(R.id.component_Guide)
                    .addOnAttachStateChangeListener(listener)
                viewHolder.obtainView<LottieAnimationView>(R.id.component_Guide).tag =
                    listener
            } else {
                viewHolder.obtainView<LottieAnimationView>(R.id.component_Guide).visibility = View.GONE
            }
            // The first face-shape item bound at position 0 while guideType is null calls
            // getGuideType. That call may show the fourth guide step.
            if (data is AspectParamMo && position == 0 && guideType==null) {
                getGuideType(data)
            }
            // The flag is hidden here. onItemSelected shows it on the selected cell.
            viewHolder.setVisibility(R.id.iv_avatar_item_flag, View.GONE)
        }

        init {
            // Example: 1080 px wide at 3 px/dp gives (1080 - 72 - 120) / 5 = 177 px per cell.
            currentData = data
            // 每项左右各有 4dp 外边距，一行放 5 项
            val itemGap: Float = ScreenUtils.dpToPx(8f)
            itemWidth =
                ((ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(24f)
                        - 5 * itemGap
                        ) / 5).toInt()
        }
    }

    /**
     * The selected colour shows the flag and the second swatch in place of the first. bindView
     * restores the unselected state on every bind.
     */
    inner class AvatarColorAdapter(data: List<AspectColorMo>) :
        BaseSingleSelectAdapter<AspectColorMo, EasyViewHolder>(this@AbsAvatarMakeFragment.context, R.layout.c_pt_recycler_avatar_color, data) {
        override fun onItemSelected(viewHolder: EasyViewHolder, position: Int) {
            viewHolder.setVisibility(R.id.iv_avatar_color, View.GONE)
            viewHolder.setVisibility(R.id.iv_avatar_color_flag, View.VISIBLE)
            viewHolder.setVisibility(R.id.iv_avatar_color2, View.VISIBLE)
        }


        override fun onCreateViewHolder(rootView: View?): EasyViewHolder {
            return EasyViewHolder.newInstance(rootView)
        }

        override fun bindView(
            viewHolder: EasyViewHolder,
            data: AspectColorMo,
            position: Int,
            payloads: MutableList<Any?>
        ) {
            val ivAvatarColor = viewHolder.obtainImageView(R.id.iv_avatar_color)
            ivAvatarColor.setImageDrawable(getRoundColorDrawable(data))
            val ivAvatarColor2 = viewHolder.obtainImageView(R.id.iv_avatar_color2)
            ivAvatarColor2.setImageDrawable(getRoundColorDrawable(data))
            // 形象新手引导
            val avatarColorGuide = guideView?.findViewById<LinearLayout>(R.id.llSecond)
            val avatarColorGuideVisible = guideView != null
                    && avatarColorGuide != null
                    && avatarColorGuide.visibility == View.VISIBLE
            // The second guide step's animation plays on attach and stops on detach, using the
            // same tag-held listener swap as the grid.
            if (avatarColorGuideVisible) {
                // tag 中保存上次注册的监听，复用时先移除
                if (viewHolder.obtainView<LottieAnimationView>(R.id.color_guide).tag != null) {
                    viewHolder.obtainView<LottieAnimationView>(R.id.color_guide)
                        .removeOnAttachStateChangeListener(
                            (viewHolder.obtainView<LottieAnimationView>(R.id.color_guide).tag
                                    as View.OnAttachStateChangeListener)
                        )
                }
                val listener: View.OnAttachStateChangeListener = object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        viewHolder.obtainView<LottieAnimationView>(R.id.color_guide).playAnimation()
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                        viewHolder.obtainView<LottieAnimationView>(R.id.color_guide).cancelAnimation()
                    }
                }
                viewHolder.obtainView<LottieAnimationView>(R.id.color_guide)
                    .addOnAttachStateChangeListener(listener)
                viewHolder.obtainView<LottieAnimationView>(R.id.color_guide).tag =
                    listener
            }
            viewHolder.setVisibility(R.id.iv_avatar_color, View.VISIBLE)
            viewHolder.setVisibility(R.id.iv_avatar_color_flag, View.GONE)
            viewHolder.setVisibility(R.id.iv_avatar_color2, View.GONE)
        }
    }

    /**
     * Log tag that subclasses provide, used for the errors logged through SLogApi.
     */
    abstract var myTAG: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.c_pt_fragment_avatar_make, container, false)
        // Builds the category list before the arguments are read, so getAvatarType works for
        // everything that follows.
        initMakeBundleMoList()
        if (arguments != null) {
            // Loads the avatar and the isFromCamera flag that saveBundle wrote.
            uploadAvatarData = arguments?.getSerializable("MODEL_DATA") as NawaAvatarMo
            isFromCamera = requireArguments().getBoolean("isFromCamera")
        }

        view.setOnTouchListener { v: View?, event: MotionEvent ->
            if (v === view) {
                // Touches that land on the root itself are forwarded to rlIpAvatarMake.
                return@setOnTouchListener requireView().findViewById<View>(R.id.rlIpAvatarMake).dispatchTouchEvent(
                    event
                )
            }
            false
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels both strip animators and drops their listeners, which look up views through
        // view!!.
        if (mShowAnimator != null) {
            mShowAnimator!!.cancel()
            mShowAnimator!!.removeAllUpdateListeners()
        }
        if (mHideAnimator != null) {
            mHideAnimator!!.cancel()
            mHideAnimator!!.removeAllUpdateListeners()
        }
    }

    fun purchesNewOrEditAvatar() {
        // Uploads the avatar icon through QiNiuHelper and, on success, passes the URL and the
        // avatar to the host. An IRCamera host gets its own load calls; any other host is treated
        // as AbsAvatarDriveActivity. isNewUser picks the new-user or old-user call. A failed
        // upload does nothing.
        QiNiuHelper.getImageUploadToken(
            uploadAvatarData!!.userOwnAvatarInfo!!.avatarIcon
        ) { isUploadSuccess: Boolean, _: String?, imageUrl: String? ->
            if (isUploadSuccess) {
                if (activity is IRCamera) {
                    if (uploadAvatarData!!.userOwnAvatarInfo!!.isNewUser) {
                        (activity as IRCamera).loadAnchorNewUserAvatar(imageUrl!!, uploadAvatarData!!)
                    } else {
                        (activity as IRCamera).loadAnchorOldUserAvatar(imageUrl!!, uploadAvatarData!!)
                    }
                } else {
                    if (uploadAvatarData!!.userOwnAvatarInfo!!.isNewUser) {
                        (activity as AbsAvatarDriveActivity?)!!.loadAnchorNewUserAvatar(
                            imageUrl!!,
                            uploadAvatarData!!
                        )
                    } else {
                        (activity as AbsAvatarDriveActivity?)!!.loadAnchorOldUserAvatar(
                            imageUrl!!,
                            uploadAvatarData!!
                        )
                    }
                }
            }
        }
    }

    internal fun resetFront() {
        // isBig and front view change only when the activity is attached.
        if (activity != null) {
            isBig = true
            (activity as AbsAvatarDriveActivity).resetFront()
        }
    }

    fun saveBundle(nawaAvatarMo: NawaAvatarMo?, fromCamera: Boolean, fragment: AbsAvatarMakeFragment?) {
        // Writes the arguments that onCreateView reads. fragment must not be null.
        val bundle = Bundle()
        bundle.putSerializable("MODEL_DATA", nawaAvatarMo)
        bundle.putBoolean("isFromCamera", fromCamera)
        fragment!!.setArguments(bundle)
    }

    protected fun setActivity(activity: AbsAvatarDriveActivity?) {
        // Replaces the activity reference that onAttach set.
        this.activity = activity
    }

    // 设置用户数据
    protected fun setAvatarListData() {
        try {
            // When operatePos is not the last index, the entries after it are dropped before the
            // append. Example: [A, B, C] at operatePos 0 becomes [A], then [A, D] with operatePos
            // 1, so back is enabled and next disabled.
            if (operatePos != ringAvatarDataList.size - 1) {
                val iterator = ringAvatarDataList.iterator()
                while (iterator.hasNext()) {
                    val mo = iterator.next()
                    if (ringAvatarDataList.indexOf(mo) > operatePos) {
                        iterator.remove()
                    }
                }
            }
            // Appends a deep clone of the live avatar, so later edits do not reach the snapshot
            // through the same object.
            ringAvatarDataList.add(uploadAvatarData!!.userOwnAvatarInfo!!.deepClone() as RingCustomAvatarData)
            operatePos = ringAvatarDataList.size - 1
            if (operatePos == 0) {
                view!!.findViewById<ImageView>(R.id.ivAvatarSelectNext).isEnabled = false
                view!!.findViewById<ImageView>(R.id.ivAvatarSelectBack).isEnabled = false
                view!!.findViewById<TextView>(R.id.tvReduction).isEnabled = false
            } else if (operatePos == ringAvatarDataList.size - 1) {
                //最后一个位置，只能往后走
                view!!.findViewById<ImageView>(R.id.ivAvatarSelectNext).isEnabled = false
                view!!.findViewById<ImageView>(R.id.ivAvatarSelectBack).isEnabled = true
                view!!.findViewById<TextView>(R.id.tvReduction).isEnabled = true
            } else if (operatePos > 0) {
                //都可以走
                view!!.findViewById<ImageView>(R.id.ivAvatarSelectNext).isEnabled = true
                view!!.findViewById<ImageView>(R.id.ivAvatarSelectBack).isEnabled = true
                view!!.findViewById<TextView>(R.id.tvReduction).isEnabled = true
            } else {
                view!!.findViewById<ImageView>(R.id.ivAvatarSelectNext).isEnabled = false
                view!!.findViewById<ImageView>(R.id.ivAvatarSelectBack).isEnabled = false
                view!!.findViewById<TextView>(R.id.tvReduction).isEnabled = true
            }
        } catch (e: Exception) {
            SLogApi.e(myTAG, Log.getStackTraceString(e))
        }
    }

    abstract fun doAvatarCompColorClickWork(avatarColorMo: AspectColorMo)

    /**
     * Called from the load observer once the selected item has finished downloading.
     */
    abstract fun doAvatarComponentClickWork(position: Int, avatarTypeMo: AspectMo?)

    abstract fun parsePoint(x: Int, y: Int)

    /**
     * Returns the mirror point for the given type, or null. A null result leaves the mirror
     * point's baseline unchanged.
     */
    abstract fun findSymmetryPoint(currentPointType: Int, currentPoint: EditFacePoint): EditFacePoint?

    abstract fun getAndSetEditFacePoints(pos: Int)

    protected fun setEditFacePoints(editFacePoints: Array<EditFacePoint>?) {
        // A null array leaves point mode: it runs resetAll and sets the activity's isCanController
        // back to true. A non-null array enters point mode and sets isCanController to false.
        mEditFacePoints = editFacePoints
        if (view!!.findViewById<EditPointLayout?>(R.id.mEditPointLayout) == null) {
            return
        }
        if (mEditFacePoints == null) {
            resetAll()
        }
        if (this.activity != null) {
            this.activity!!.isCanController = mEditFacePoints == null
        }
        // The layout update is posted, so it runs after pending layout. showFaceInfo and
        // hideFaceInfo also start the panel animations.
        view!!.findViewById<EditPointLayout>(R.id.mEditPointLayout).post {
            if (mEditFacePoints != null) {
                requireView().findViewById<EditPointLayout>(R.id.mEditPointLayout)
                    .setEditFacePoints(mEditFacePoints)
                requireView().findViewById<View>(R.id.mEditPointLayout).visibility = View.VISIBLE
                showFaceInfo()
            } else {
                requireView().findViewById<EditPointLayout>(R.id.mEditPointLayout)
                    .setEditFacePoints(mEditFacePoints)
                requireView().findViewById<View>(R.id.mEditPointLayout).visibility = View.INVISIBLE
                hideFaceInfo()
            }
        }
    }

    protected fun showFaceInfo() {
        // Shows the save and close-edit buttons in place of the buy and back buttons, then shrinks
        // the make panel.
        view!!.findViewById<FrameLayout>(R.id.flAvatarBuy).visibility = View.GONE
        view!!.findViewById<FrameLayout>(R.id.flAvatarSave).visibility = View.VISIBLE
        view!!.findViewById<ImageView>(R.id.ivCloseEdit).visibility = View.VISIBLE
        view!!.findViewById<ImageView>(R.id.ivAvatarBack).visibility = View.GONE
        startCustomAnimation()
    }

    protected fun hideFaceInfo() {
        // Brings back the buy and back buttons and runs startMakeAnimation.
        view!!.findViewById<FrameLayout>(R.id.flAvatarBuy).visibility = View.VISIBLE
        view!!.findViewById<FrameLayout>(R.id.flAvatarSave).visibility = View.GONE
        view!!.findViewById<ImageView>(R.id.ivCloseEdit).visibility = View.GONE
        view!!.findViewById<ImageView>(R.id.ivAvatarBack).visibility = View.VISIBLE
        startMakeAnimation()
    }

    fun startMakeAnimation() {
        // The offset runs from 0 to makeTranslationY, so rlIpAvatarMake's translationY goes from
        // makeTranslationY to 0. Example: with makeTranslationY 300, halfway gives 150.
        val animator = ValueAnimator.ofFloat(0f, AbsAvatarDriveActivity.makeTranslationY.toFloat()).setDuration(300)
        animator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
            val offset = animation.animatedValue as Float
            // The activity starts this right after committing the fragment, before its view exists;
            // frames before then have nothing to move.
            view?.findViewById<View>(R.id.rlIpAvatarMake)?.translationY = (AbsAvatarDriveActivity.makeTranslationY - offset)
        })
        animator.start()
        // inCustom turns false at once, not when the animation ends.
        inCustom = false
    }


    /**
     * check 更新购买信息
     */
    internal fun updateBuyInfo() {
        // Counts prop parts that are not owned and have a price above 0. Example: two unowned
        // parts priced 10 and 0 give a count of 1.
        buyNum = 0
        uploadAvatarData?.userOwnAvatarInfo?.data!!.forEach {
            if (it.dataType == 0 && it.bundleInfo != null &&
                it.bundleInfo!!.hasOwned == false &&
                it.bundleInfo!!.commodityInfo?.price != null &&
                it.bundleInfo!!.commodityInfo?.price!! > 0) {
                buyNum++
            }
        }
        // The operation text reads "done" at 0 and shows the count otherwise.
        if (buyNum == 0) {
            view!!.findViewById<TextView>(R.id.tvOperation).text = "完成"
        } else {
            view!!.findViewById<TextView>(R.id.tvOperation).text = "购买$buyNum"
        }
    }

    internal fun updateEditPoint(editPointVisibility: Int) {
        // Loads points for the given type, or for -1, then selects the front tab.
        getAndSetEditFacePoints(editPointVisibility)
        view!!.findViewById<TextView>(R.id.tvCelian).isSelected = false
        view!!.findViewById<TextView>(R.id.tvZhenglian).isSelected = true
    }

    abstract fun showPointGuide()

    /**
     * Marks the item as clicked and hides its new dot. It refreshes the categories so their dots
     * update, then asks the view model to load the item. The avatar changes later, in the load
     * observer.
     */
    inner class AvatarComponentClickListener : BaseAdapter.OnItemClickListener<AspectMo> {
        override fun onItemClick(data: AspectMo, view: View, position: Int): Boolean {
            // Counted even if the rest of the click fails.
            editCount++
            if (data is AspectPropMo) {
                AvatarEventUtils.trackClickcreate_3D_item_click(
                    data.bundleID,
                    activityRef
                )
            } else if (data is AspectParamMo) {
                AvatarEventUtils.trackClickcreate_3D_item_click(
                    data.bundleID,
                    activityRef
                )
            }
            try {
                SPUtils.put("sp_3d_avatar_type_click" + data.bundleID, true)
                val ivComponNew = view.findViewById(R.id.ivComponNew) as ImageView?
                ivComponNew?.visibility = View.GONE
                if (avatarTypeAdapter != null) {
                    avatarTypeAdapter!!.notifyDataSetChanged()
                }
                avatarMakeViewModel!!.switchAvatarProp(data)
                hideGuideView()
            } catch (e: Exception) {
                SLogApi.e(myTAG, Log.getStackTraceString(e))
            }
            return true
        }
    }

    inner class AvatarCompColorClickListener : BaseAdapter.OnItemClickListener<AspectColorMo> {
        /**
         * Applies the colour through doAvatarCompColorClickWork and keeps the picked swatch in
         * view. Errors are logged.
         */
        override fun onItemClick(data: AspectColorMo, view: View, position: Int): Boolean {
            AvatarEventUtils.trackClickcreate_3D_color_click(
                currentType.toString(),
                activityRef
            )
            try {
               doAvatarCompColorClickWork(data)
                this@AbsAvatarMakeFragment.view!!.findViewById<RecyclerView>(R.id.rvAvatarColor).scrollToPosition(position)
                hideGuideView()
            } catch (e: Exception) {
                SLogApi.e(myTAG, Log.getStackTraceString(e))
            }
            return true
         }

    }

    inner class AvatarTypeClickListener : BaseAdapter.OnItemClickListener<MakeBundleMo> {
        override fun onItemClick(data: MakeBundleMo, view: View, position: Int): Boolean {
            // The avatar records the selected type too, and resetSelectPos later restores it from
            // snapshots.
            currentType = data.componentType
            uploadAvatarData!!.userOwnAvatarInfo!!.currentType = currentType
            AvatarEventUtils.trackClickcreate_3D_tab_click(
                currentType.toString(),
                activityRef
            )
            currentPosition = position
            doAvatarTypeClickWork(position,data,currentType)
            // A category switch also appends a history snapshot, so the select back arrow steps
            // through category changes as well.
            setAvatarListData()
            hideGuideView()
            return true
        }
    }
}

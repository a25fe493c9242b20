package cn.syvefen.lib.sensetime.ui.avatar

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import cn.melvono.lib.ring_view.loadview.RingLoadingDialog
import cn.quarolor.android.nawa.model.MakeBundleMo
import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.lib.common.base.BaseSingleSelectAdapter
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.ui.view.EditPointLayout
import cn.syvefen.lib.sensetime.utils.AvatarFaceHelper

import com.airbnb.lottie.LottieAnimationView
import com.quarolor.pta.shape.EditFaceParameter
import com.quarolor.pta.shape.EditFacePoint
import com.quarolor.utils.MediaLog
import java.util.ArrayList
import java.util.HashMap

/**
 * Base screen for editing an avatar: it holds the category, component and colour lists, the
 * per-point face sliders, and the undo/redo state for face edits.
 */
abstract class AbsAvatarMakeFragment : Fragment() {

    private var activity: AbsAvatarDriveActivity? = null
    private var avatarMakeViewModel: NawaAvatarMakeViewModel? = null

    protected val activityRef: AbsAvatarDriveActivity?
        get() = activity

    val currentAvatarModel: RingCustomAvatarData?
        get() {
            // Clamps operatePos after the list shrinks; on an empty list this makes it -1, which
            // falls through to the uploaded avatar.
            if (operatePos >= ringAvatarDataList.size) operatePos = ringAvatarDataList.size - 1

            if (operatePos >= 0 && !ListUtils.isEmpty(ringAvatarDataList)) {
                return ringAvatarDataList[operatePos]
            }

            return uploadAvatarData?.userOwnAvatarInfo
        }

    private var loadingDialog: RingLoadingDialog? = null
    protected var uploadAvatarData: NawaAvatarMo? = null
    protected var guideView: View? = null
    protected var currentType: Int = 2
    private var screenHeight: Int? = null
    private var showHeight: Int? = null
    private var statusBarHeight: Int? = null
    protected var pointX: Int = 0
    protected var pointY: Int = 0
    private val lastProgressHMap: HashMap<EditFacePoint, Int> = HashMap()
    private val lastProgressVMap: HashMap<EditFacePoint, Int> = HashMap()
    private var isFromCamera: Boolean = false
    private var inCustom: Boolean = false

    protected var avatarTypeAdapter: AvatarTypeAdapter? = null
    private var avatarComponentAdapter: AvatarComponentAdapter? = null
    protected var avatarColorAdapter: AvatarColorAdapter? = null

    var makeBundleMoList: MutableList<MakeBundleMo> = mutableListOf()

    protected var mEditFacePoints: Array<EditFacePoint>? = null

    /**
     * Index into ringAvatarDataList of the avatar being edited; -1 means none is selected.
     */
    internal var operatePos: Int = -1

    internal val ringAvatarDataList: MutableList<RingCustomAvatarData> = ArrayList()

    var isBig: Boolean = false

    var editFaceParameter: EditFaceParameter? = null

    open fun onSeekProgressChanged(hPoint: EditFacePoint, progress: Int) {
    }

    fun getAvatarTypeIndex(componentType: Int): Int {
        for (i in makeBundleMoList.indices) {
            if (makeBundleMoList[i].componentType == componentType) {
                return i
            }
        }
        // An unknown component type maps to index 0, the first category, rather than failing.
        return 0
    }

    protected fun isFromCamera(): Boolean {
        return isFromCamera
    }

    fun getAvatarType(componentType: Int): MakeBundleMo? {
        for (makeBundleMo in makeBundleMoList) {
            if (makeBundleMo.componentType == componentType) {
                return makeBundleMo
            }
        }
        return null
    }

    /**
     * The host activity must be an AbsAvatarDriveActivity; any other host makes the cast throw.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity = getActivity() as AbsAvatarDriveActivity?
        this.activity = activity
        if (activity == null) {
            activity?.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // The view model is scoped to the activity, so it is shared with the activity and its
            // other fragments.
            avatarMakeViewModel = ViewModelProvider(it, ViewModelProvider.AndroidViewModelFactory(it.application)).get(NawaAvatarMakeViewModel::class.java)
            screenHeight = ScreenUtils.getScreenHeight()
            // The visible panel height is 45% of the screen; e.g. 2000 px gives 900 px.
            showHeight = (ScreenUtils.getScreenHeight() * 0.45).toInt()
            statusBarHeight = ScreenUtils.getActionBarSize()

        }

    }

    /**
     * The view lookups here need requireView, so this must run after onCreateView has built the
     * layout.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<EditPointLayout>(R.id.mEditPointLayout).setLLSeekBar(
            requireView().findViewById<LinearLayout>(R.id.llHorizontal),
            requireView().findViewById<LinearLayout>(R.id.llVertical)
        )
        // Undo, redo and reset controls start disabled because there is no edit history yet.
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
        // Point editing starts with no points; subclasses supply them once a face is ready.
        setEditFacePoints(null)
        observeData()
        // Data is loaded after the adapters and observers exist, so the first results have
        // somewhere to go.
        setAvatarListData()
    }


    open fun onSeekProgressStopTracking(progress: Int, needUpdateFacePup: Boolean) {
        stopSeekBar()
    }

    /**
     * Writes the slider values back into the uploaded avatar, records an undo step, and refreshes
     * the undo/redo buttons.
     */
    private fun stopSeekBar() {
        if (editFaceParameter != null) {
            // uploadAvatarData must be set by the time a slider is released, or the !! here
            // throws.
            val data = AvatarFaceHelper.findCutomAspectParamBundle(uploadAvatarData!!.userOwnAvatarInfo, currentType)
            if (data.facepupInfo != null && data.facepupInfo.data != null) {
                val keys = data.facepupInfo.data.keys
                if (keys != null) {
                    for (updateKey in keys) {
                        // Maps each stored key to its face-parameter key; only keys that the face
                        // parameter also holds are copied.
                        val faceuKey = AvatarFaceHelper.jsonIndex[updateKey]
                        if (editFaceParameter!!.map.containsKey(faceuKey)) {
                            try {
                                val floatValue = editFaceParameter!!.map[faceuKey]
                                data.facepupInfo.data[updateKey] = floatValue!!.toFloat()
                                MediaLog.d("NAWA", "faceuKey = $faceuKey,updateKey = $updateKey,value = $floatValue")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
            // If the avatar already has a face-shape bundle of this type, only its data is
            // replaced; otherwise the whole bundle is appended.
            if (uploadAvatarData?.userOwnAvatarInfo?.getAvatarBundle(currentType)?.facepupInfo != null) {
                MediaLog.d("NAWA", "repleace data $data")
                uploadAvatarData?.userOwnAvatarInfo?.getAvatarBundle(currentType)?.facepupInfo?.data = data.facepupInfo?.data
            } else {
                MediaLog.d("NAWA", "add data $data")
                uploadAvatarData!!.userOwnAvatarInfo?.data?.add(data)
            }
            // The undo step is recorded only after the new values are stored, so undo returns to
            // this state.
            editFaceParameter!!.recordBack()
            requireView().findViewById<ImageView>(R.id.ivPointNext).isEnabled = !editFaceParameter!!.recordGoAheadStackIsEmpty
            requireView().findViewById<ImageView>(R.id.ivPointBack).isEnabled = !editFaceParameter!!.recordBackStackIsEmpty
            requireView().findViewById<TextView>(R.id.tvPointReduction).isEnabled = true
        }
    }

    open fun updateAvatarComponents(type: Int, pos: Int?, currentType: Int) {
    }

    private fun updateAvatarComponentsFromLocal(index: Int, bundleMo: MakeBundleMo?, currentType: Int) {
        // Results for a category the user has already left are dropped.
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
            // dataType 0 lists prop bundles; any other value lists face-shape entries. The chosen
            // list must be non-null.
            val list = if (bundleMo.dataType == 0) ArrayList<AspectMo>(bundleMo.bundleInfos!!) else ArrayList<AspectMo>(bundleMo.facepupInfos!!)
            avatarComponentAdapter?.updateDataSet(list)
        }

        avatarTypeAdapter?.selectionIndex = index

        requireView().findViewById<RecyclerView>(R.id.rvAvatarType).scrollToPosition(index)
        val componentIndex = AvatarFaceHelper.findBundleIndex(bundleMo, currentAvatarModel, currentType)
        if (componentIndex >= 0) {
            avatarComponentAdapter!!.setSelectionIndex(componentIndex)
            requireView().findViewById<RecyclerView>(R.id.rvAvatarComponent).scrollToPosition(componentIndex)
            // For hair, when the first entry is selected and the custom hair is not allowed, the
            // first bundle is applied in its place.
            if (currentType == 2 && componentIndex == 0 && isCustomHairIllegal()) {
                if (avatarMakeViewModel != null) {
                    avatarMakeViewModel!!.switchAvatarProp(bundleMo.bundleInfos!![0])
                }
            }
        }

        if (!ListUtils.isEmpty(bundleMo.colors)) {
            avatarColorAdapter?.updateDataSet(bundleMo.colors)

            showColorList()

            val colorIndex = AvatarFaceHelper.findColorIndex(bundleMo, currentAvatarModel, currentType)
            if (colorIndex >= 0) {
                avatarColorAdapter?.selectionIndex = colorIndex
                requireView().findViewById<RecyclerView>(R.id.rvAvatarColor).scrollToPosition(colorIndex)
            }
        } else {
            hideColorList()
        }

        if (this.currentType == 2) {
            // The guide is shown after a short delay, once the lists have scrolled and been laid
            // out.
            Handler().postDelayed({
                showGuideView(activity)
            }, 350)
        }
    }

    fun getAvatarType(type: String?): MakeBundleMo? {
        for (makeBundleMo in makeBundleMoList) {
            if (makeBundleMo.type.equals(type)) {
                return makeBundleMo
            }
        }
        return null
    }

    protected open fun doInGenderSwitchWork(toFemale: Boolean) {
    }

    fun doInCustomSwitchWork(inCustom: Boolean) {
        this.inCustom = inCustom
    }

    private fun doInCustomBackWork() {
        doCustomBack()
    }

    /**
     * In custom mode, back leaves that mode. Past the first avatar it asks before quitting without
     * saving. Otherwise it finishes at once.
     */
    fun backPressed() {
        if (inCustom) {
            doInCustomBackWork()
        } else if (operatePos > 0) {
            RingDialog.build(RingDialog.AttributeConfig().apply {
                dialogType = RingDialogType.P12
                title = "确认退出"
                content = getString(R.string.c_pt_live_photo_back_not_save)
                confirmText = "确定"
                cancelText = "取消"
                isCancelOnTouchOutside = true
                confirmListener = {
                    activityRef?.finish()
                }
            }).showDialog(requireActivity().supportFragmentManager)
        } else {
            if (activity != null) activity!!.finish()
        }
    }

    fun hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog?.isShowing!!) {
            loadingDialog?.dismiss()
        }
    }

    // Seek bar progress is centred on 50; the delta since the last progress drives the face shape.
    private fun updateHSeekBar(point: EditFacePoint, progress: Int, needUpdateFacePup: Boolean) {
        MediaLog.d("NAWA", "updateHSeekBar() ---> point = $point,progress = $progress,needUpdateFacePup = $needUpdateFacePup")
        // Progress for a point defaults to 50 until it has been seen once, so the first move is
        // measured from the centre.
        val lastProcess = if (!lastProgressHMap.containsKey(point)) 50 else lastProgressHMap[point]
        if (needUpdateFacePup) {
            // Only the change since the last report is applied, scaled so a full half-travel gives
            // 1.0; e.g. moving from 50 to 75 sends x = 0.5, and a later move to 60 sends x = -0.3.
            setParamFaceShape(point, (progress - lastProcess!!) / 50f, 0f)
        }
        // The last progress is stored even when the face is not updated, so a later update does
        // not replay this step.
        lastProgressHMap[point] = progress
    }

    private fun updateVSeekBar(point: EditFacePoint, progress: Int, needUpdateFacePup: Boolean) {
        MediaLog.d("NAWA", "updateVSeekBar() ---> point = $point,progress = $progress,needUpdateFacePup = $needUpdateFacePup")
        val lastProcess = if (!lastProgressVMap.containsKey(point)) 50 else lastProgressVMap[point]
        if (needUpdateFacePup) {
            // The vertical delta is inverted relative to the horizontal one: moving from 50 to 75
            // sends y = -0.5.
            setParamFaceShape(point, 0f, (lastProcess!! - progress) / 50f)
        }
        lastProgressVMap[point] = progress
    }

    abstract fun getAng(x: Float, y: Float): Float

    abstract fun setParamFaceShape(point: EditFacePoint, x: Float, y: Float)


    protected fun hidePointGuide() {
        // Both guide views are hidden together, and only when both are visible.
        if (requireView().findViewById<LottieAnimationView>(R.id.pointGuide).visibility == View.VISIBLE && requireView().findViewById<TextView>(R.id.tvToastGuide).visibility == View.VISIBLE) {
            requireView().findViewById<LottieAnimationView>(R.id.pointGuide).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvToastGuide).visibility = View.GONE
        }
    }


    class ViewHolder(itemView: View) : EasyViewHolder(itemView) {
        fun findImageView(): ImageView {
            return findViewById(R.id.ivItem)
        }

        fun findTextView(): TextView {
            return findViewById(R.id.tvItem)
        }
    }

    inner class AvatarTypeAdapter : BaseSingleSelectAdapter<MakeBundleMo, EasyViewHolder>() {
        override fun refreshLayout(
            holder: EasyViewHolder?,
            selected: Boolean,
            data: MakeBundleMo?,
            position: Int
        ) {
            val viewHolder = holder as ViewHolder?
            data?.iconUrl?.let { viewHolder!!.findImageView().loadUrl(it) }
            viewHolder!!.findTextView().text = data?.title
            if (selected) {
                viewHolder.itemView.setBackgroundResource(R.drawable.bg_avatar_edit_item)
            } else {
                viewHolder.itemView.background = null
            }
        }

        override fun getItemLayoutId(): Int {
            return R.layout.c_pt_item_avatar_edit_fun
        }
    }

    inner class AvatarComponentAdapter : BaseSingleSelectAdapter<AspectMo, EasyViewHolder>() {

        override fun refreshLayout(
            holder: EasyViewHolder?,
            selected: Boolean,
            data: AspectMo?,
            position: Int
        ) {
            val viewHolder = holder as ViewHolder?
            if (data == null) {
                // A null item is the "none selected" entry and shows a placeholder image.
                viewHolder?.findImageView()?.loadAvatarPic(null, true, chatPersonalNawaBundleTag(position.toString()), R.mipmap.c_avatar_nothing - untagProperty(cn.syvefen.lib.sensetime.R.string.img_placeholder))
                viewHolder?.findTextView()?.text = "未选择"
                if (selected) {
                    viewHolder!!.itemView.setBackgroundResource(R.drawable.bg_avatar_edit_item)
                } else {
                    viewHolder!!.itemView.background = null
                }
                return
            }
            viewHolder?.findImageView()
                    ?.loadAvatarPic(data.icon, chatPersonalNawaBundleTag(position.toString()))
            viewHolder?.findTextView()?.text = data.displayName
            if (selected) {
                viewHolder!!.itemView.setBackgroundResource(R.drawable.bg_avatar_edit_item)
            } else {
                viewHolder!!.itemView.background = null
            }
            // Only a selected item from the camera flow pushes its prop onto the avatar shown.
            if (isFromCamera && selected) {
                val currentAvatar = avatarMakeViewModel!!.findCurrentAvatar()
                when (currentType) {
                    AvatarPropHelper.COMPONENT_TYPE_FACE -> if (data is AspectFaceProMo) {
                        updateFaceShape(data, currentAvatar)
                    }
                    AvatarPropHelper.COMPONENT_TYPE_EYE_MAKEUP -> currentAvatar.setEyeMakeupId(data.id)
                    AvatarPropHelper.COMPONENT_TYPE_MOUTH_MAKEUP -> currentAvatar.setMouseMakeupId(data.id)
                    AvatarPropHelper.COMPONENT_TYPE_EAR_ADORNMENT -> currentAvatar.setEarAdornId(data.id)
                    AvatarPropHelper.COMPONENT_TYPE_HAIR -> currentAvatar.setHairId(data.id)
                    AvatarPropHelper.COMPONENT_TYPE_GLASSES -> currentAvatar.setGlassesId(data.id)
                    AvatarPropHelper.COMPONENT_TYPE_EAR -> currentAvatar.setEarId(data.id)
                }
                if (this@AbsAvatarMakeFragment is AvatarMakeFragment) {
                    avatarMakeViewModel!!.makeCurrentBundleVisible(data, data.propId)
                } else {
                    val uploadAvatar = currentAvatarModel
                    // Switching is skipped when the item already matches the avatar's prop, so
                    // redraws do not reapply it.
                    if (uploadAvatar != null && data.id != uploadAvatar.findPropId(currentType)) {
                        if (currentType == AvatarPropHelper.COMPONENT_TYPE_FACE) {
                            avatarMakeViewModel!!.switchAvatarProp(data)
                        } else {
                            // For prop types other than the face, the combined visibility state is
                            // worked out first, then the matching bundle is switched; if none is
                            // found, the item itself is used.
                            val avatarMo = makeRingCustomAvatarData()
                            RingAvatarMaker.combineBundleState(avatarMo, avatarMo.findCurrentPropVisible(), currentType, data.id)
                            avatarMakeViewModel!!.switchAvatarProp(findBundle(data.id, currentType) ?: data)
                        }
                    }
                }
            }
            // Shown after the normal bind so it overrides the icon of the first hair entry.
            if (currentType == AvatarPropHelper.COMPONENT_TYPE_HAIR && position == 0 && isCustomHairIllegal()) {
                viewHolder!!.findImageView().setImageResource(R.drawable.c_icon_avatar_hair_none)
            }
        }

        override fun getItemLayoutId(): Int {
            return R.layout.c_pt_item_avatar_edit_fun
        }
    }


    inner class AvatarColorAdapter :
        BaseSingleSelectAdapter<AspectColorMo, EasyViewHolder>() {
        override fun refreshLayout(
            holder: EasyViewHolder?,
            selected: Boolean,
            data: AspectColorMo?,
            position: Int
        ) {
            // Face-shape colours are image tiles; all other colours are drawn as round swatches.
            if (data is  AspectFaceProColorMo) {
                val viewHolder = holder as ViewHolder?
                viewHolder!!.findImageView().loadUrl(data.icon)
                if (selected) {
                    viewHolder.itemView.setBackgroundResource(R.drawable.bg_avatar_edit_item)
                } else {
                    viewHolder.itemView.background = null
                }
            } else {
                val viewHolder = holder as ColorViewHolder?
                if (viewHolder != null) {
                    viewHolder.ivColor.setCircleBackgroundColor(data!!.real,true)
                    // A selected swatch gets the accent border; -0x1 is opaque white.
                    viewHolder.ivColorBg.borderColor = if (selected) 0xff3a17cc.toInt() else -0x1
                }
            }
        }

        override fun getItemLayoutId(): Int {
                return R.layout.c_pt_item_avatar_edit_color

        }

        override fun getViewHolder(viewType: Int): EasyViewHolder {
                return ColorViewHolder(LayoutInflater.from(ContextUtils.requireActivity()!!)
                        .inflate(getItemLayoutId(), null, false))

        }
    }

    companion object


}

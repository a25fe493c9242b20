package cn.syvefen.lib.sensetime.ui.avatar

import android.animation.ValueAnimator
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import cn.quarolor.android.nawa.model.AspectColorMo
import cn.quarolor.android.nawa.model.AspectMo
import cn.quarolor.android.nawa.model.MakeBundleMo
import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.android.nawa.util.NawaAvatarMakeUtil
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.lib.common.base.BaseSingleSelectAdapter
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.ui.view.EditPointLayout
import com.airbnb.lottie.LottieAnimationView
import com.quarolor.pta.shape.EditFaceParameter
import com.quarolor.pta.shape.EditFacePoint

abstract class AbsAvatarMakeFragment : Fragment() {
    abstract var myTAG: String

    /**
     * 上传的数据包含点位 做造型
     */
    protected var uploadAvatarData: NawaAvatarMo? = null
    protected var currentType = 2
    var editFaceParameter: EditFaceParameter? = null
    protected var mEditFacePoints // 当前点位
            : Array<EditFacePoint?>? = null

    /**
     * activity实例
     */
    private var activity: AbsAvatarDriveActivity? = null

    protected var pointX // 此时x轴的拖动大小
            = 0
    protected var pointY // 此时y轴的拖动大小
            = 0


    var makeBundleMoList: MutableList<MakeBundleMo> = mutableListOf()

    protected var isFromCamera = false

    /**
     * check 当前购买数量 判断类型 完成 or 购买x
     */
    private var buyNum = 0

    protected var avatarTypeAdapter: AvatarTypeAdapter? = null
    protected var avatarColorAdapter: AvatarColorAdapter? = null

    protected var guideView: View?=null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.c_pt_fragment_avatar_make, container, false)
        initMakeBundleMoList()
        if (arguments != null) {
            // The unchecked cast throws if MODEL_DATA is absent or of another type while arguments
            // exist. saveBundle writes these same two keys.
            uploadAvatarData = arguments?.getSerializable("MODEL_DATA") as NawaAvatarMo
            isFromCamera = requireArguments().getBoolean("isFromCamera")
        }

        // Touches that land on the fragment root are forwarded to rlIpAvatarMake, so the avatar
        // area still gets gestures through the overlaying layout.
        view.setOnTouchListener { v: View?, event: MotionEvent ->
            if (v === view) {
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
        // Cancels running animators and drops their listeners, so that no update reaches
        // requireView() after the view has been destroyed.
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
        // The upload token request is keyed by the avatar icon. On success the host activity
        // chooses new-user or old-user loading from isNewUser. Failure is silently ignored.
        QiNiuHelper.getImageUploadToken(
            uploadAvatarData!!.userOwnAvatarInfo!!.avatarIcon
        ) { isUploadSuccess: Boolean, _: String?, imageUrl: String? ->
            if (isUploadSuccess) {
                // IRCamera hosts are checked first. Any other host must be an
                // AvatarDriveMakeActivity, or the cast fails.
                if (activity is IRCamera) {
                    if (uploadAvatarData!!.userOwnAvatarInfo!!.isNewUser) {
                        (activity as IRCamera).loadAnchorNewUserAvatar(imageUrl!!, uploadAvatarData!!)
                    } else {
                        (activity as IRCamera).loadAnchorOldUserAvatar(imageUrl!!, uploadAvatarData!!)
                    }
                } else {
                    if (uploadAvatarData!!.userOwnAvatarInfo!!.isNewUser) {
                        (activity as AvatarDriveMakeActivity?)!!.loadAnchorNewUserAvatar(
                            imageUrl!!,
                            uploadAvatarData!!
                        )
                    } else {
                        (activity as AvatarDriveMakeActivity?)!!.loadAnchorOldUserAvatar(
                            imageUrl!!,
                            uploadAvatarData!!
                        )
                    }
                }
            }
        }
    }

    protected fun resetFront() {
        if (activity != null) {
            isBig = true
            (activity as AbsAvatarDriveActivity).resetFront()
        }
    }

    fun saveBundle(nawaAvatarMo: NawaAvatarMo?, fromCamera: Boolean, fragment: AbsAvatarMakeFragment?) {
        val bundle = Bundle()
        bundle.putSerializable("MODEL_DATA", nawaAvatarMo)
        bundle.putBoolean("isFromCamera", fromCamera)
        fragment!!.setArguments(bundle)
    }

    protected fun setActivity(activity: AbsAvatarDriveActivity?) {
        this.activity = activity
    }

    // 设置用户数据
    protected fun setAvatarListData() {
        try {
            // Edit history works as an undo/redo stack, and operatePos is the current entry. If
            // the user had stepped back, the entries after operatePos are dropped before the new
            // snapshot is pushed, so redo never resurrects a branch that was abandoned. Example:
            // size 5 with operatePos 2 keeps entries 0..2, then the push makes size 4 with
            // operatePos 3.
            if (operatePos != ringAvatarDataList.size - 1) {
                val iterator = ringAvatarDataList.iterator()
                while (iterator.hasNext()) {
                    val mo = iterator.next()
                    // indexOf finds the first equal element, so this relies on the entries not
                    // comparing equal to an earlier one. Removing through the iterator avoids
                    // ConcurrentModificationException.
                    if (ringAvatarDataList.indexOf(mo) > operatePos) {
                        iterator.remove()
                    }
                }
            }
            // A deep clone is pushed so that later edits to userOwnAvatarInfo do not change
            // entries already in the history.
            ringAvatarDataList.add(uploadAvatarData!!.userOwnAvatarInfo!!.deepClone() as RingCustomAvatarData)
            operatePos = ringAvatarDataList.size - 1
            // Right after the push operatePos is always the last index. So only the first two
            // branches can run here: a single entry disables all three controls, and anything more
            // enables back and reduction only.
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
            // Any failure, including a missing view or missing avatar info, is only logged, so the
            // history and the buttons may be left partly updated.
            SLogApi.e(myTAG, Log.getStackTraceString(e))
        }
    }

    abstract fun doAvatarCompColorClickWork(avatarColorMo: AspectColorMo)

    abstract fun doAvatarComponentClickWork(position: Int, avatarTypeMo: AspectMo?)

    abstract fun parsePoint(x: Int, y: Int)

    abstract fun findSymmetryPoint(currentPointType: Int, currentPoint: EditFacePoint): EditFacePoint?

    abstract fun setParamFaceShape(currentPoint: EditFacePoint, xStep: Float, yStep: Float)

    abstract fun getAndSetEditFacePoints(pos: Int)

    protected fun setEditFacePoints(editFacePoints: Array<EditFacePoint?>?) {
        mEditFacePoints = editFacePoints
        // If the layout has no point editor, this stops after storing the points, before any reset
        // or controller change.
        if (view!!.findViewById<EditPointLayout?>(R.id.mEditPointLayout) == null) {
            return
        }
        // When the points are cleared, the edit state is reset. The activity's own controls are
        // enabled only while no points are being edited.
        if (mEditFacePoints == null) {
            resetAll()
        }
        if (this.activity != null) {
            this.activity!!.setCanController(mEditFacePoints == null)
        }
        // Posting defers the update until the layout has been measured, and requireView() there
        // throws if the view is gone by then.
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
        view!!.findViewById<FrameLayout>(R.id.flAvatarBuy).visibility = View.GONE
        view!!.findViewById<FrameLayout>(R.id.flAvatarSave).visibility = View.VISIBLE
        view!!.findViewById<ImageView>(R.id.ivCloseEdit).visibility = View.VISIBLE
        view!!.findViewById<ImageView>(R.id.ivAvatarBack).visibility = View.GONE
        startCustomAnimation()
    }

    private var mHideAnimator: ValueAnimator? = null
    private var mShowAnimator: ValueAnimator? = null
    fun startMakeAnimation() {
        // The animation moves rlIpAvatarMake from makeTranslationY up to 0 over 300 ms.
        val animator = ValueAnimator.ofFloat(0f, AbsAvatarDriveActivity.makeTranslationY.toFloat()).setDuration(300)
        animator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
            val offset = animation.animatedValue as Float
            requireView().findViewById<View>(R.id.rlIpAvatarMake).translationY = (AbsAvatarDriveActivity.makeTranslationY - offset)
        })
        animator.start()
        // Leaving make mode clears the face-editing flag.
        inCustom = false
    }


    private var inCustom // 是否在编脸中 同时点完成后还原
            : Boolean = false


    // 编辑记录中当前所在的位置
    private var operatePos = -1

    private val ringAvatarDataList = mutableListOf<RingCustomAvatarData>()


    /**
     * check 更新购买信息
     */
    protected fun updateBuyInfo() {
        buyNum = 0
        // Counts the parts that are dataType 0, not yet owned, and have a price above zero. A null
        // or zero price is treated as free.
        uploadAvatarData?.userOwnAvatarInfo?.data!!.forEach {
            if (it.dataType == 0 && it.bundleInfo != null &&
                it.bundleInfo!!.hasOwned == false &&
                it.bundleInfo!!.commodityInfo?.price != null &&
                it.bundleInfo!!.commodityInfo?.price!! > 0) {
                buyNum++
            }
        }
        // The operation button reads "完成" when nothing needs buying, otherwise "购买" plus the
        // count. For example, two unowned paid parts give "购买2".
        if (buyNum == 0) {
            view!!.findViewById<TextView>(R.id.tvOperation).text = "完成"
        } else {
            view!!.findViewById<TextView>(R.id.tvOperation).text = "购买$buyNum"
        }
    }

    var isBig = false
    protected fun updateEditPoint(editPointVisibility: Int) {
        getAndSetEditFacePoints(editPointVisibility)
        view!!.findViewById<TextView>(R.id.tvCelian).isSelected = false
        view!!.findViewById<TextView>(R.id.tvZhenglian).isSelected = true
    }

    abstract fun showPointGuide()

    inner class AvatarTypeAdapter(data: MutableList<MakeBundleMo>) : BaseSingleSelectAdapter<MakeBundleMo, EasyViewHolder>(context,
        R.layout.c_pt_recycler_avatar_type, data) {
        override fun onCreateViewHolder(itemView: View?): EasyViewHolder {
            return EasyViewHolder.newInstance(itemView)
        }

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
            ivBackground.visibility = if (showTypeNewByComp(type.componentType)) View.VISIBLE else View.GONE
            var hasGuide=false
            // The guide counts as showing only when guideView exists, contains llThird, and
            // llThird is visible.
            if(guideView!=null&&guideView!!.findViewById<LinearLayout>(R.id.llThird)!=null){
                hasGuide=guideView!!.findViewById<LinearLayout>(R.id.llThird).visibility == View.VISIBLE
            }
            if(hasGuide){
                // While the guide shows, type 2 gets no guide listener.
                if(type.componentType == 2){
                    return
                }
                // The previous listener is kept in the view's tag and removed before a new one is
                // added. This keeps recycled holders from collecting duplicate listeners.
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

    companion object

}

package cn.syvefen.lib.sensetime.ui.avatar

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import cn.quarolor.android.nawa.model.AspectColorMo
import cn.quarolor.android.nawa.model.MakeBundleMo
import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.android.nawa.ui.MetaDressBlock
import cn.quarolor.android.nawa.util.MetaHumanUtil
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.event.EventMessage
import cn.syvefen.android.libpay.pay.PayApiService
import cn.syvefen.android.libpay.pay.bean.PayResult
import cn.syvefen.android.libpay.pay.event.ReChargeEvent
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.ui.metaverse.MULoadingResViewModel
import cn.syvefen.lib.sensetime.ui.tool.AvatarDressUpHelper
import cn.syvefen.lib.sensetime.ui.view.EditPointLayout
import cn.syvefen.lib.sensetime.utils.AvatarFaceHelper
import cn.syvefen.lib.widget.toast.MateToast
import com.quarolor.pta.shape.EditFaceParameter
import com.quarolor.pta.shape.EditFacePoint
import com.quarolor.pta.shape.EditFacePointFactory
import com.quarolor.utils.MediaLog
import com.talnodor.rxretrofit.interfaces.IHttpCallback
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.IOException
import java.util.HashMap

/**
 * NAWA 体型调整
 */
class AvatarBodyFragment : Fragment() {

    private var defaultHead: RingCustomAvatarData? = null

    private lateinit var metaDressBlock: MetaDressBlock

    private var avatarMakeViewModel: NawaAvatarMakeViewModel? = null
    var muLoadingViewModel: MULoadingResViewModel? = null


    var activity: AvatarBodyActivity? = null

    // uploadAvatarData 上传的数据；oriUploadAvatarData 原始数据的深拷贝，不随编辑变化
    var uploadAvatarData: MetaHumanMo? = null
    private var oriUploadAvatarData: MetaHumanMo? = null

    val myTAG: String

    /**
     * 跳转来源
     */
    var sourceType = 0

    /**
     * 跳转来源
     */
    var source = 0
    val ringAvatarDataList: List<MetaHumanMo>
    private var statusBarHeight: Int? = null

    private var componentType = 0
    private var bundleID: String? = null
    var buyNum = 0

    /**
     * 虚拟币充值
     */
    private var reChargeEvent: ReChargeEvent? = null

    /**
     * 点位 -> 上次纵向滑动进度
     */
    private val lastProgressVMap = HashMap<EditFacePoint, Int>()

    /**
     * 当前正在操作的点位编辑SDK参数集合
     */
    var editFaceParameter: EditFaceParameter? = null

    private var faceTypeList: List<MakeBundleMo>
    private var bodyTypeList: List<MakeBundleMo>

    private var currentAvatarType = 0

    /**
     * ringAvatarDataList 中当前操作的位置
     */
    var operatePos = 0

    private var currentPointType = 0

    private var inCustom = false

    /**
     * 屏幕高度
     */
    private var screenHeight: Int? = null

    /**
     * 展示高度
     */
    private var showHeight: Int? = null

    // ====================== 以下为编辑点位的 ==================================
    private var mEditFacePoints: Array<EditFacePoint>? = null

    private fun updateVSeekBar(point: EditFacePoint, progress: Int, needUpdateFacePup: Boolean) {
        MediaLog.d("NAWA", "updateVSeekBar() ---> point = $point,progress = $progress,needUpdateFacePup = $needUpdateFacePup")
        // A point that has never been slid starts at 50, the slider midpoint, so the first move is
        // measured from the centre.
        val lastProgressV = lastProgressVMap[point] ?: 50
        if (needUpdateFacePup) {
            //横向不变，仅计算纵向变化
            val h = 0f
            // Applies the change since the last progress, not the absolute value, because the face
            // shape accumulates deltas. For example, going from last 50 to progress 75 gives v =
            // -0.5, and going back to 50 gives +0.5, which undoes it.
            val v = (lastProgressV - progress) / 50f
            setParamFaceShape(point, h, v)
        }
        // Stored even when needUpdateFacePup is false, so the next real update measures its delta
        // from this position and the shape does not jump.
        lastProgressVMap[point] = progress
    }

    fun backPressed() {
        // Custom mode handles back on its own and skips all the dialogs below.
        if (inCustom) {
            doInCustomBackWork()
            return
        }
        // Pending purchases take priority over the unsaved-edit prompt. Cancelling finishes the
        // activity without saving.
        if (buyNum != 0) {
            //有待购买的item，返回直接提示
            val companion: RingDialog.Companion = RingDialog.Companion
            val config: RingDialog.AttributeConfig = RingDialog.AttributeConfig()
            config.setDialogType(RingDialogType.P12)
            config.setTitle("当前形象未购买")
            config.setContent("返回将不再保存当前形象哦")
            config.setConfirmText("购买")
            config.setCancelText("返回")
            config.setCancelOnTouchOutside(true)
            config.setConfirmListener {
                goBodyComponentTrade()
            }
            config.setCancelListener {
                activity?.finish()
            }
            val dialog: RingDialog = companion.build(config)
            dialog.showDialog(requireActivity().supportFragmentManager)
        } else {
            // operatePos above 0 is treated as having edits. At position 0 the activity just
            // finishes.
            if (operatePos > 0) {
                //有操作过的形象，返回前提示保存
                val companion: RingDialog.Companion = RingDialog.Companion
                val config: RingDialog.AttributeConfig = RingDialog.AttributeConfig()
                config.setDialogType(RingDialogType.P12)
                config.setShowCloseIcon(true)
                config.setTitle("确认返回吗？")
                config.setContent("当前形象未保存，返回将不再保存当前形象哦")
                config.setConfirmText("保存并返回")
                config.setCancelText("直接返回")
                config.setConfirmListener {
                    // The save is refused while the custom hair data is invalid. The toast appears
                    // and the activity stays open.
                    if(isCustomHairIllegal()){
                        MateToast.showToast("道具信息异常，请重试")
                        return@setConfirmListener
                    }
                    readyReturnActivity()
                }
                config.setCancelListener {
                    activity?.finish()
                }
                val dialog: RingDialog = companion.build(config)
                dialog.showDialog(requireActivity().supportFragmentManager)
            } else {

                activity?.finish()
            }
        }
    }


    @Throws(IOException::class, ClassNotFoundException::class)
    fun doAvatarCompColorClickWork(item: AspectColorMo) {
        // 头部组件类型为 18 且有 bundleID 时，先设置默认头部
        if (uploadAvatarData!!.headAvatarModel != null && uploadAvatarData!!.headAvatarModel.componentType == 18 && uploadAvatarData!!.headAvatarModel?.bundleID != null) {
            AvatarDressUpHelper.setDefaultHead(uploadAvatarData, defaultHead)
            activity?.setAvatarConfig(uploadAvatarData!!)
        }
        AvatarFaceHelper.saveColor(uploadAvatarData, currentAvatarType, item)
        var editor: AvatarSceneEditor? = null
        if (activity != null) {
            editor = activity?.getAvatarController()
        }
        // Throws if the activity or its controller is missing, after the color has already been
        // saved into uploadAvatarData.
        editor!!.setAvatarComponentColor(currentAvatarType, item)
        // Refreshes the list so it reflects the new color.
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

    fun getCurrentAvatarModel(): MetaHumanMo? {
        // Clamps operatePos into the list. If the list is empty it becomes -1, and the code falls
        // through to return uploadAvatarData.
        if (operatePos >= ringAvatarDataList.size) {
            operatePos = ringAvatarDataList.size - 1
        }
        // Returns uploadAvatarData when the list is empty or the position is negative.
        if (operatePos >= 0 && !ListUtils.isEmpty(ringAvatarDataList)) {
            return ringAvatarDataList[operatePos]
        }
        return uploadAvatarData
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(event: EventMessage) {
        MediaLog.d("NAWA", "event.action=" + event.action)
        when (event.action) {
            1001 -> {
                // Action 1001 must carry a PayResult in obj, otherwise the cast throws.
                val payResult: PayResult = event.obj as PayResult
                val ringCoin: TextView = requireView().findViewById<TextView>(R.id.tvRingCoin)
                ringCoin.setText(payResult.coinNum.toString())
            }
            // Action 1009 refetches the coin balance. Errors are ignored and the old value stays
            // on screen.
            1009 -> PayApiService.ringCoin(object : IHttpCallback<Int?> {
                override fun onNext(t: Int?) {
                    // requireView() throws if the response arrives after the view has been
                    // destroyed.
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

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The block is created per view and observes the fragment lifecycle, so it follows the
        // fragment's state changes.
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
        // Starts with no edit points, so onResume uses the half/whole reset path until points are
        // set.
        setEditFacePoints(null)
        checkNewState(componentType)
        initRvAdapter()
        initViewListener()
        inquireCoin()
        observeData()
        adjustLayout()
        setAvatarListData()
        // Runs 350 ms after setup. It auto-clicks "next" unless the source is ACTION_MAKE_UP_BUY.
        // For siliJXBM, it clicks once more when no BODY_AVATAR model is selected yet, so both
        // clicks can fire on that bundle.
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
        activity = getActivity() as AvatarBodyActivity?
        if (activity == null && activity != null) {
            if (activity != null) {
                (activity as? AvatarBodyActivity)?.finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            avatarMakeViewModel =
                ViewModelProvider(it, ViewModelProvider.AndroidViewModelFactory(it.application)).get(NawaAvatarMakeViewModel::class.java)
            muLoadingViewModel =
                ViewModelProvider(it, ViewModelProvider.AndroidViewModelFactory(it.application)).get(MULoadingResViewModel::class.java)
            screenHeight = ScreenUtils.getScreenHeight()
            // The display area is 45% of the screen height. For example, a 2000 px screen gives
            // 900.
            showHeight = (ScreenUtils.getScreenHeight() * 0.45).toInt()
            statusBarHeight = ScreenUtils.getActionBarSize()


            reChargeEvent = ReChargeEvent()
            // Tags recharges started from this screen with source code "3033".
            reChargeEvent?.sourceCode = "3033"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.c_pt_fragment_avatar_body, container, false)
        AvatarDressUpHelper.initFaceTypeList(faceTypeList)
        AvatarDressUpHelper.initBodyTypeList(bodyTypeList)
        arguments?.let {
            // Throws if MODEL_DATA is missing or is not a MetaHumanMo. newInstance allows null
            // here.
            uploadAvatarData = it.getSerializable("MODEL_DATA") as MetaHumanMo
            //复制一份原始数据
            oriUploadAvatarData = uploadAvatarData!!.deepClone() as MetaHumanMo
            componentType = it.getInt("componentType", 0)
            bundleID = it.getString(AvatarBodyActivity.BUNDLE_ID)
            // Defaults to -1 when absent, which differs from the 0 default for source.
            sourceType = it.getInt("meta_source", -1)
            source = it.getInt("source", 0)
        }
        // Clones before taking the head, so changes to defaultHead do not go through the object
        // MetaHumanUtil returned.
        defaultHead = (MetaHumanUtil.getCustomAvatarHairData().deepClone() as MetaHumanMo).headAvatarModel
        // Read after the type lists are initialised above.
        currentAvatarType = AvatarDressUpHelper.defaultBundleType
        AvatarDressUpHelper.mockClearBundle()
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        MartianEvent.unregister(this)
    }


    override fun onResume() {
        super.onResume()
        // Without edit points the camera is reset by tab: half for the face tab, whole otherwise.
        // With points, the front or side view is restored, zoomed out when ivToBig is visible and
        // otherwise focused on the current point type.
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
        // Silently skips when the controller, the points or the view are not ready. The layout
        // keeps its previous point list.
        val activity = activity ?: return
        if (activity.getAvatarController() == null) return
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
            val glPoint = activity.getAvatarController()!!.getPoint(point.index, point.mesh)
            // Points the controller cannot resolve keep their previous coordinates.
            if (glPoint != null) {
                if (glPoint.isNotEmpty()) {

                    // Converts normalized GL coordinates (-1..1, y pointing up) into a 720x1280
                    // reference frame with y pointing down. For example, glPoint (0, 0) maps to
                    // (360, 640), and (1, 1) maps to (720, 0).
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

    companion object {
        @JvmStatic
        fun newInstance(
            uploadAvatarData: MetaHumanMo?,
            commodityType: Int,
            bundleID: String?,
            sourceType: Int,
            source: Int
        ): AvatarBodyFragment {
            val bodyFragment = AvatarBodyFragment()
            val bundle = Bundle()
            // These keys must match the ones read in onCreateView. BUNDLE_ID is shared with
            // AvatarBodyActivity.
            bundle.putSerializable("MODEL_DATA", uploadAvatarData)
            bundle.putInt("componentType", commodityType)
            bundle.putString(AvatarBodyActivity.BUNDLE_ID, bundleID)
            bundle.putInt("meta_source", sourceType)
            bundle.putInt("source", source)
            bodyFragment.arguments = bundle
            return bodyFragment
        }
    }
}

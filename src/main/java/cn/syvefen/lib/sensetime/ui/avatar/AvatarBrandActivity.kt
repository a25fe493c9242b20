/*
 * Edits a brand avatar on a GL texture view, then saves it or sells the chosen items. Launch
 * extras read in initParams pick the brand, the first tab and an optional prop, and the
 * MetaHumanMo comes either as an extra or through avatarBrandViewModel, after which
 * afterGetHumanData builds the tab, component and color lists. A component click asks
 * avatarMakeViewModel to load the prop; when the load reports 100 percent for the selected item,
 * doAvatarComponentClickWork writes it into uploadAvatarData and the scene. Each change
 * deep-clones uploadAvatarData into ringAvatarDataList, and operatePos walks that list for undo
 * and redo. Leaving the page goes through a purchase dialog or a screenshot that is uploaded and
 * saved.
 */
package cn.syvefen.lib.sensetime.ui.avatar

import android.annotation.SuppressLint
import android.opengl.EGLConfig
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GestureDetectorCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.daldedex.android.utils.MateScreenUtil
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.quarolor.android.nawa.model.AspectBodyMo
import cn.quarolor.android.nawa.model.AspectColorMo
import cn.quarolor.android.nawa.model.AspectMo
import cn.quarolor.android.nawa.model.AspectParamMo
import cn.quarolor.android.nawa.model.AspectPropMo
import cn.quarolor.android.nawa.model.AvatarBundleMo
import cn.quarolor.android.nawa.model.MakeBundleMo
import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.android.nawa.model.UploadMetaHumanMo
import cn.quarolor.android.nawa.net.NawaApiService
import cn.quarolor.android.nawa.request.BundleIDRequest
import cn.quarolor.android.nawa.response.BodyTypeResponse
import cn.quarolor.android.nawa.response.BrandAdResponse
import cn.quarolor.android.nawa.ui.MetaDressBlock
import cn.quarolor.android.nawa.ui.adapter.AvatarColorAdapter
import cn.quarolor.android.nawa.ui.adapter.AvatarComponentAdapter
import cn.quarolor.android.nawa.ui.adapter.AvatarTypeAdapter
import cn.quarolor.android.nawa.ui.adapter.BrandAdAdapter
import cn.quarolor.android.nawa.ui.viewmodel.AvatarBrandViewModel
import cn.quarolor.insight.log.core.SLogApi
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.event.EventMessage
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.base.OnMultiClickListener
import cn.syvefen.android.lib.common.utils.FastClickUtil
import cn.syvefen.android.libpay.pay.PayApiService
import cn.syvefen.android.libpay.pay.PayKit
import cn.syvefen.android.libpay.pay.bean.PayResult
import cn.syvefen.android.libpay.pay.event.ReChargeEvent
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.bean.MineAssets
import cn.syvefen.lib.sensetime.ui.tool.AvatarDressUpHelper
import cn.syvefen.lib.sensetime.utils.AvatarFaceHelper
import cn.syvefen.lib.sensetime.utils.MetaBrandEventUtils
import cn.syvefen.lib.widget.toast.MateToast
import cn.syvefen.media.EngineDataCenter
import com.bumptech.glide.Glide
import com.quarolor.pta.shape.EditFaceParameter
import com.quarolor.utils.MediaLog
import com.talnodor.rxretrofit.interfaces.IHttpCallback
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Router(path = "/meta/brandMain")
@StatusBar(show = false)
class AvatarBrandActivity : BaseKotlinActivity(), AvatarRenderer.OnCameraRendererStatusListener, IPageParams {

    /**
     * Supplies the wallet balances, the brand ad and, when no model is passed in, the avatar
     * model; its LiveData is read in observeData.
     */
    private var avatarBrandViewModel: AvatarBrandViewModel? = null
    /**
     * Height of the avatar panel: 45% of the real screen height, cut to Int. The brand background
     * gets the rest, so on a 2000 px screen the panel is 900 px and the background 1100 px.
     */
    private var showHeight = 0

    private var avatarTypeAdapter: AvatarTypeAdapter? = null
    private var avatarComponentAdapter: AvatarComponentAdapter? = null
    private var avatarColorAdapter: AvatarColorAdapter? = null
    private var brandAdAdapter: BrandAdAdapter? = null
    /**
     * Tab entries of the type list. They are replaced by the filtered list when the tab filter
     * extra is present. Downloaded components are cached in these entries, and the reload button
     * and the purchase callback index the list by tab position.
     */
    private var typeList: MutableList<MakeBundleMo> = ArrayList()

    /**
     * Created in initView after initParams; it shows and hides the color list and the loading
     * dialog used while saving.
     */
    lateinit var metaDressBlock: MetaDressBlock
    /**
     * switchAvatarProp on this model loads a prop and reports through avatarPropLoadLiveData and
     * avatarPropProgressLiveData.
     */
    private var avatarMakeViewModel: NawaAvatarMakeViewModel? = null

    /**
     * Sent with the ad and component requests; stays 0 when the extra is missing or not an
     * integer.
     */
    private var brandId: Int = 0
    /**
     * Below 30 means a head part and 30 or above a body part; 0 until a tab is chosen.
     */
    private var currentType: Int = 0 // 当前编辑部位
    /**
     * Index of currentType's tab in the type adapter and typeList; the reload button and saveFail
     * read it.
     */
    private var currentPosition = 0
    /**
     * Tab requested at launch. 0 means the first entry of typeArray is opened instead.
     */
    private var componentType: Int = 0
    /**
     * updateAvatarComponentsFromLocal sets this to null once the prop is applied, so it takes
     * effect only once.
     */
    private var bundleID: String? = null// 批量导流进入指定道具
    /**
     * Component types allowed by the tab filter extra; null when no filter was given.
     */
    private var typeArray: IntArray? = null
    /**
     * Built in initViewListener and handed to the recharge page.
     */
    private lateinit var reChargeEvent: ReChargeEvent
    /**
     * Tag filter forwarded with every component request.
     */
    private var tagIds: IntArray? = null

    /**
     * Taken from the wallet response and passed to the trade dialog.
     */
    var shardUrl: String? = null

    // 撤销/前进记录位置与待购买数量
    var operatePos = -1
    /**
     * buyNum counts chosen items not yet bought, as computed by AvatarDressUpHelper.updateBuyInfo,
     * and drives the buy button text. operatePos is the index of the shown snapshot in
     * ringAvatarDataList and is -1 until the first snapshot.
     */
    var buyNum = 0

    // 常量Key值
    companion object {
        /**
         * Keys read from the launch extras in initParams; the bundle id is also looked up under a
         * second spelling there.
         */
        const val BRAND_ID = "brandId"
        const val COMPONENT_TYPE = "componentType"
        const val TAB_FILTER = "tabFilter"
        const val BUNDLE_ID = "bundleId"
        const val TAG_IDS = "tagIds"
        const val MODEL_DATA = "MODEL_DATA"
        const val myTAG = "AvatarBrandActivity"

    }

    // nawa处理
    @JvmField
    var avatarSceneEditor: AvatarSceneEditor? = null
    /**
     * Created once, when the first prop load reaches 100 percent, and attached to the scene
     * editor.
     */
    private var editFaceParameter: EditFaceParameter? = null
    /**
     * The working model: component, color and face edits change it in place, and the history keeps
     * deep clones of it.
     */
    var uploadAvatarData: MetaHumanMo? = null
    /**
     * Deep clone taken right after loading. The purchase callback compares against it to put back
     * what the avatar wore when an unpaid item is dropped.
     */
    private var oriUploadAvatarData: MetaHumanMo? = null
    private var mGestureDetector: GestureDetectorCompat? = null
    /**
     * Accumulated drag in screen widths, multiplied by 360 to get degrees. A drag across one full
     * screen width adds 1.0, a full turn.
     */
    var totalRot = 0f
    /**
     * Undo history of deep-cloned models; setAvatarListData appends to it, and the back and
     * forward buttons read from it.
     */
    val ringAvatarDataList: MutableList<MetaHumanMo> = ArrayList()

    // 操作次数
    var tabTimes = 0
    /**
     * tabTimes, itemsTimes, forwardTimes and backTimes are only increased in this class, once per
     * tab click, color click, redo and undo.
     */
    var itemsTimes = 0
    var forwardTimes = 0
    var backTimes = 0

    override fun getLayoutId() = R.layout.c_pt_activity_avatar_brand

    override fun initView() {
        MetaBrandEventUtils.metaBrandShow()
        MartianEvent.register(this)
        showHeight = (MateScreenUtil.getScreenRealHeight() * 0.45).toInt()
        // Both view models and the scene editor are built before initParams, because initParams
        // can run afterGetHumanData at once and uses them.
        avatarBrandViewModel = ViewModelProvider(this).get(AvatarBrandViewModel::class.java)
        avatarMakeViewModel =
            ViewModelProvider(this).get(NawaAvatarMakeViewModel::class.java)
        // A non-opaque texture view lets the brand background behind it show through transparent
        // pixels of the render.
        mGLTextureView.isOpaque = false
        avatarSceneEditor = AvatarSceneEditor(mGLTextureView, true)
        // May close the activity, request the model from the server, or build all lists right
        // away.
        initParams(intent.extras)
        // The result arrives through LiveData observed in observeData; LiveData hands its latest
        // value to an observer added later, so a reply that lands before observeData runs is still
        // delivered.
        avatarBrandViewModel?.getMineAssets()
        adjustLayout()
        metaDressBlock = MetaDressBlock(this)
        metaDressBlock.initView(brandContent, true)
        lifecycle.addObserver(metaDressBlock)
        initViewListener()
        observeData()
        avatarBrandViewModel?.getMetaBrandAd(brandId)
        // Only onScroll does work: horizontal movement turns the avatar and vertical movement is
        // ignored.
        mGestureDetector = GestureDetectorCompat(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                return false
            }

            override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                // distanceX is the previous x minus the current x, so a drag to the right is
                // negative and adds positive rotation. Example: on a 1080 px wide screen a 270 px
                // drag right adds 0.25, and a totalRot of 0.25 gives 90 degrees.
                val totalDiff: Float = -distanceX / MateScreenUtil.getScreenRealWidth()
                totalRot += totalDiff
                avatarSceneEditor!!.setRotation(totalRot * 360)
                // The event counts as handled only when there was horizontal movement.
                return !(0f == distanceX)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call at the start of initView.
        MartianEvent.unregister(this)
    }

    // 调整页面UI
    private fun adjustLayout() {
        // Undo and redo start disabled; setAvatarListData and the two buttons enable them once
        // there is more than one snapshot.
        ivAvatarSelectNext.isEnabled = false
        ivAvatarSelectBack.isEnabled = false
        var layoutParams = rlTitle.layoutParams
        if (layoutParams != null) {
            val ld = layoutParams as ConstraintLayout.LayoutParams
            ld.topMargin = MateScreenUtil.getStatusBarHeight(this) + MateScreenUtil.dp2px(6f)
            rlTitle.layoutParams = ld
        }
        layoutParams = makeAvatarView.layoutParams
        if (layoutParams != null) {
            // The panel is fixed to showHeight, so the background height set in observeData,
            // screen height minus showHeight, meets it.
            layoutParams.height = showHeight
            makeAvatarView.layoutParams = layoutParams
        }
    }

    // 解析Params参数
    private fun initParams(bundle: Bundle?) {
        // Numeric extras may arrive as any type: the string form of the value is parsed, and a
        // missing or unparseable value leaves 0. Example: the String "12" and the Int 12 both give
        // 12, and "abc" gives 0.
        if (bundle != null) {
            val brandIdObj = bundle[BRAND_ID]
            if (brandIdObj != null) {
                var value = 0
                try {
                    value = brandIdObj.toString().toInt()
                } catch (e: Exception) {
                }
                brandId = value
            }
        }

        if (bundle != null) {
            val componentTypeObj = bundle[COMPONENT_TYPE]
            if (componentTypeObj != null) {
                var value = 0
                try {
                    value = componentTypeObj.toString().toInt()
                } catch (e: Exception) {
                }
                componentType = value
            }
        }

        // The prop id is read under BUNDLE_ID first and, only when that key is absent, under a
        // differently cased key.
        val bundleIdObj = bundle?.get(BUNDLE_ID)
        if (bundleIdObj != null) {
            var value: String? = null
            try {
                value = bundle?.get(BUNDLE_ID).toString()
            } catch (e: Exception) {
            }
            bundleID = value
        } else {
            val bundleIdxObj = bundle?.get("bundleID")
            if (bundleIdxObj != null) {
                var value: String? = null
                try {
                    value = bundle?.get("bundleID").toString()
                } catch (e: Exception) {
                }
                bundleID = value
            }
        }
        if (bundle != null) {
            val tabFilterObj = bundle.get(TAB_FILTER)
            if (tabFilterObj != null) {
                // With a filter, typeArray holds its component types and typeList is rebuilt from
                // them; without one, both keep their defaults.
                typeArray = AvatarDressUpHelper.getTypeArray(tabFilterObj.toString())
                typeList = AvatarDressUpHelper.initTypeList(typeArray!!).toMutableList()
            }
            val tagIdsObj = bundle.get(TAG_IDS)
            if (tagIdsObj != null) {
                tagIds = AvatarDressUpHelper.string2Array(tagIdsObj.toString())
            }
        }
        // A model passed as MODEL_DATA is used directly. Otherwise a launch that names neither a
        // tab nor a prop closes at once, and in all other cases the model is requested; its
        // LiveData observer then runs afterGetHumanData.
        if (intent.getSerializableExtra(MODEL_DATA) != null) {
            uploadAvatarData = intent.getSerializableExtra(MODEL_DATA) as MetaHumanMo
            afterGetHumanData()
        } else {
            if (componentType == 0 && bundleID == null) {
                finish()
                return
            }
            avatarBrandViewModel?.getMetaHuman()
        }
    }

    // 数据获取后从本地展示
    private fun afterGetHumanData() {
        val model = uploadAvatarData
        // Both the head and the body model are required; if either is missing, a toast is shown
        // and the page closes.
        if (model?.headAvatarModel == null || model.bodyAvatarModel == null) {
            MediaLog.w("NAWA", "初始头套数据异常")
            MateToast.showToast("资源加载失败，请重新进入")
            finish()
            return
        }
        // Head entries of component type 2 with bundle info are sent to switchAvatarProp so that
        // prop starts loading; its result comes back through avatarPropLoadLiveData like any other
        // load.
        if (!ListUtils.isEmpty(model.headAvatarModel!!.data)) {
            for (item in model.headAvatarModel!!.data!!) {
                if (item.componentType == 2) {
                    if (item.bundleInfo != null) {
                        avatarMakeViewModel!!.switchAvatarProp(item.bundleInfo!!)
                    }
                }
            }
        }
        AvatarDressUpHelper.fillInTopAndBottom(model)
        // Cloned after fillInTopAndBottom, so the kept original already holds what that helper
        // fills in.
        oriUploadAvatarData = model.deepClone() as MetaHumanMo
        // From here on, onSurfaceChanged applies uploadAvatarData to the scene again, and it needs
        // that value to be non-null.
        avatarSceneEditor!!.setOnCameraRendererStatusListener(this)
        initRvAdapter()
        // Runs last, so the tab check comes after the lists exist.
        showDialog()
    }

    private fun showDialog() {
        var flag = false
        // With a tab filter, the requested componentType must be one of the filtered tabs, or the
        // page closes. A componentType of 0 opens the first filtered tab, so it skips this check.
        if (typeArray != null && componentType != 0) {
            for (i in typeArray!!) {
                if (componentType == i) {
                    flag = true
                    break
                }
            }
            if (!flag) {
                val config = RingDialog.AttributeConfig().apply {
                    dialogType = RingDialogType.P1
                    content = "默认tab不存在"
                    confirmText = "我知道了"
                    confirmListener = { finish() }
                }
                RingDialog.build(config).showDialog(supportFragmentManager)
            }
        }
    }

    // Adapter初始化
    private fun initRvAdapter() {
        // A tab click stores the new type on both the activity and the model, switches between
        // half and whole body view, loads the tab's components and records a snapshot.
        avatarTypeAdapter = AvatarTypeAdapter(this, typeList).apply {
            setOnItemClickListener { makeBundleMo, v: View?, position ->
                tabTimes++
                this@AvatarBrandActivity.currentType = makeBundleMo.componentType
                // The model carries the tab, so undo and redo return to the tab where each
                // snapshot was taken (see resetSelectPos).
                uploadAvatarData?.currentType = this@AvatarBrandActivity.currentType
                this@AvatarBrandActivity.currentPosition = position
                swapHalfOrWhole()
                doAvatarTypeClickWork(currentPosition, makeBundleMo, currentType)
                setAvatarListData()
                true
            }
        }
        rvAvatarType.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rvAvatarType.setHasFixedSize(true)
        rvAvatarType.adapter = avatarTypeAdapter
        // This branch reads typeArray, which exists only when the tab filter extra was given. The
        // first filtered type is opened, scrolled into view and made current.
        if (componentType == 0) {
            rvAvatarType.scrollToPosition(AvatarDressUpHelper.getAvatarTypeIndex(typeArray!![0]))
            val mo = AvatarDressUpHelper.getAvatarType(typeArray!![0])
            doAvatarTypeClickWork(0, mo, typeArray!![0])
            currentType = typeArray!![0]
            uploadAvatarData?.currentType = typeArray!![0]
        } else {
            currentType = componentType
            uploadAvatarData?.currentType = componentType
            currentPosition = AvatarDressUpHelper.getAvatarTypeIndex(componentType)
            // The tab index comes from AvatarDressUpHelper.getAvatarTypeIndex and is used both as
            // the adapter position and as currentPosition.
            doAvatarTypeClickWork(currentPosition, avatarTypeAdapter!!.dataList[currentPosition] as MakeBundleMo, avatarTypeAdapter!!.dataList[currentPosition]!!.componentType)
            rvAvatarType.scrollToPosition(AvatarDressUpHelper.getAvatarTypeIndex(componentType))
        }
        avatarTypeAdapter?.setSelectionIndex(currentPosition)
        swapHalfOrWhole()
        // A component click only starts the load. The choice is applied later, in the
        // avatarPropLoadLiveData observer, once the loaded prop equals the adapter's selected item
        // and reports 100 percent.
        avatarComponentAdapter = AvatarComponentAdapter(this, ArrayList()).apply {
            setOnItemClickListener { makeBundleMo, v: View?, _ ->
                avatarTypeAdapter?.notifyDataSetChanged()
                avatarMakeViewModel!!.switchAvatarProp(makeBundleMo)
                true
            }
        }
        rvAvatarComponent.layoutManager = GridLayoutManager(this, 5)
        rvAvatarComponent.adapter = avatarComponentAdapter
        avatarColorAdapter = AvatarColorAdapter(this, ArrayList()).apply {
            setOnItemClickListener { aspectMo, _: View?, position ->
                itemsTimes++
                AvatarFaceHelper.saveColor(uploadAvatarData, currentType, aspectMo)
                // The color goes into the model first through saveColor, then to the scene, then
                // into the history, so the snapshot includes it.
                avatarSceneEditor!!.setAvatarComponentColor(currentType, aspectMo as AspectColorMo)
                setAvatarListData()
                rvAvatarColor.scrollToPosition(position)
                true
            }
        }
        rvAvatarColor.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rvAvatarColor.setHasFixedSize(true)
        rvAvatarColor.addItemDecoration(SpaceItemDecoration(resources.getDimensionPixelSize(R.dimen.x10),
            resources.getDimensionPixelSize(R.dimen.x20), resources.getDimensionPixelSize(R.dimen.x19),
            resources.getDimensionPixelSize(R.dimen.x19)))
        rvAvatarColor.adapter = avatarColorAdapter
        // Records the loaded model as the first snapshot: operatePos becomes 0, which disables
        // undo, redo and reset.
        setAvatarListData()
    }

    // 按钮站位&事件处理
    @SuppressLint("ClickableViewAccessibility")
    private fun initViewListener() {
        reChargeEvent = ReChargeEvent()
        reChargeEvent.sourceCode = "3033"
        // Only single-finger events reach the gesture detector. Returning true for every event
        // keeps the whole gesture stream coming to this view.
        mGLTextureView.setOnTouchListener { _: View?, event: MotionEvent ->
            if(event.pointerCount == 1){
                mGestureDetector!!.onTouchEvent(event)
            }
            true
        }
        llRing.setOnClickListener {
            // Taps that FastClickUtil.canClick rejects are ignored.
            if (!FastClickUtil.canClick()) {
                return@setOnClickListener
            }
            MetaBrandEventUtils.metaBrandMoneyClick()
            PayKit.openRechargePage(reChargeEvent)
        }
        llStone.setOnClickListener {
            MetaBrandEventUtils.metaBrandStoneClick()
            val config = RingDialog.AttributeConfig().apply {
                dialogType = RingDialogType.P12
                cancelOnTouchOutside = true
                title = "确定要进入探星任务吗？"
                content = "前往探星任务后，将不再保存当前形象哦"
                confirmText = "确定"
                cancelText = "取消"
                // StoneTaskConfirmListener runs when the dialog is confirmed.
                confirmListener = StoneTaskConfirmListener(this@AvatarBrandActivity)
            }
            val dialog = RingDialog.build(config)
            dialog.showDialog(supportFragmentManager)
        }
        tvReduction.setOnClickListener {
            val config = RingDialog.AttributeConfig().apply {
                dialogType = RingDialogType.P35
                title = "确认重置所有操作吗?"
                confirmText = "确定"
                cancelText = "取消"
                cancelOnTouchOutside = true
                // AvatarBrandResetAction runs when the reset is confirmed.
                confirmListener = AvatarBrandResetAction(this@AvatarBrandActivity)
            }
            val dialog = RingDialog.build(config)
            dialog.showDialog(supportFragmentManager)
        }
        ivAvatarSelectBack.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                try {
                    // Undo moves operatePos one step back. Example with three snapshots and
                    // operatePos 2: one tap gives 1 with both arrows on; a second tap gives 0,
                    // which turns off undo and reset and leaves redo on.
                    backTimes++
                    operatePos--
                    if (operatePos == 0) {
                        tvReduction.isEnabled = false
                        ivAvatarSelectBack.isEnabled = false
                        ivAvatarSelectNext.isEnabled = true
                    } else {
                        ivAvatarSelectBack.isEnabled = true
                        ivAvatarSelectNext.isEnabled = true
                    }
                    // A clone is applied, so edits made after the undo change uploadAvatarData and
                    // not the stored snapshot.
                    setBackOrNextAvatarData(ringAvatarDataList[operatePos].deepClone() as MetaHumanMo)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        ivAvatarSelectNext.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                try {
                    // Redo moves operatePos one step forward and turns redo off at the last
                    // snapshot. Reset turns on because the position is now above 0.
                    forwardTimes++
                    operatePos++
                    if (operatePos == ringAvatarDataList.size - 1) {
                        ivAvatarSelectBack.isEnabled = true
                        ivAvatarSelectNext.isEnabled = false
                    } else {
                        ivAvatarSelectBack.isEnabled = true
                        ivAvatarSelectNext.isEnabled = true
                    }
                    tvReduction.isEnabled = true
                    setBackOrNextAvatarData(ringAvatarDataList[operatePos].deepClone() as MetaHumanMo)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        // Retries the request for the current tab, using typeList's entry at currentPosition and
        // its dataType.
        reload.setOnClickListener { getAvatarComponentsFromRemote(currentPosition, typeList[currentPosition], currentType, typeList[currentPosition].dataType) }
        ivBack.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                backPressed()
            }
        })
        flAvatarBuy.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Collects the bundle ids of every entry with dataType 0, body entries first and
                // then head entries, and asks the server about them; AvatarBrandBundleInfoCallback
                // handles the answer.
                val idList: MutableList<String?> = ArrayList()
                val bodyModelList = uploadAvatarData?.bodyAvatarModel?.data!!
                for (i in bodyModelList.indices) {
                    if (bodyModelList[i].dataType == 0 && bodyModelList[i].bundleInfo?.bundleID != null) {
                        idList.add(bodyModelList[i].bundleInfo!!.bundleID)
                    }
                }
                val headModelList = uploadAvatarData?.headAvatarModel?.data!!
                for (i in headModelList.indices) {
                    if (headModelList[i].dataType == 0 && headModelList[i].bundleInfo?.bundleID != null) {
                        idList.add(headModelList[i].bundleInfo!!.bundleID)
                    }
                }
                val request = BundleIDRequest()
                request.bundleIdList = idList.filterNotNull().toTypedArray()
                NawaApiService.queryBundles(request, AvatarBrandBundleInfoCallback(this@AvatarBrandActivity))
            }
        })
    }

    // 观察数据
    private fun observeData() {
        // The brand background fills the height left above the avatar panel. Banner items open
        // their jumpUrl through the router.
        avatarBrandViewModel?.brandAdLiveData?.observe(this) { response: BrandAdResponse ->
            setBrandBackground(MateScreenUtil.getScreenRealHeight() - showHeight, response.bgUrl)
            if (response.bannerAdList != null) {
                brandAdAdapter = BrandAdAdapter(this, response.bannerAdList!!)
                rvBrandAd.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                rvBrandAd.adapter = brandAdAdapter
                brandAdAdapter!!.setOnItemClickListener { t, v, position ->
                    RingRouter.instance().build(t.jumpUrl).navigate()
                    true
                }
            }
        }
        avatarBrandViewModel?.mineAssetsLiveData?.observe(this) { response: MineAssets? ->
            if (response != null) {
                val starShard = response.ringShard
                val ringCoin = response.ringCoin
                shardUrl = response.flShardUrl
                // Balances under 100 shrink their pill to 62 x 24 dp, while 100 or more keep the
                // layout's size. Example: 99 shards shrink the stone pill, 100 do not.
                if (starShard < 100) {
                    val lpStone = llStone.layoutParams as RelativeLayout.LayoutParams
                    lpStone.width = MateScreenUtil.dp2px(62f)
                    lpStone.height = MateScreenUtil.dp2px(24f)
                    llStone.layoutParams = lpStone
                }
                if (ringCoin < 100) {
                    val lpRing = llRing.layoutParams as RelativeLayout.LayoutParams
                    lpRing.width = MateScreenUtil.dp2px(62f)
                    lpRing.height = MateScreenUtil.dp2px(24f)
                    llRing.layoutParams = lpRing
                }
                // These texts are parsed back to Int in goBodyComponentTrade, so they must hold
                // plain numbers.
                tvStone.text = starShard.toString()
                tvRingCoin.text = ringCoin.toString()
            }
        }
        // A model from the server is stored, the lists are built by afterGetHumanData, and then
        // the model is pushed to the scene.
        avatarBrandViewModel?.metaHumanLivedata?.observe(this) { metaHumanMo: MetaHumanMo ->
            uploadAvatarData = metaHumanMo
            afterGetHumanData()
            setAvatarConfig(metaHumanMo)
        }
        // A null value means the load failed, and only a toast is shown. Otherwise the prop is
        // applied when it is the selected grid item and fully loaded, and its grid row is
        // refreshed when it belongs to the tab on screen.
        avatarMakeViewModel!!.avatarPropLoadLiveData.observe(this) { makeBundleMo: AspectMo? ->
            if (makeBundleMo == null) {
                MateToast.showToast("资源下载失败")
            } else {
                // The face editing parameters are created at the first completed load, after the
                // base body path is set on the editor; later loads skip this.
                if (makeBundleMo.percent == 100 && editFaceParameter == null) {
                    avatarSceneEditor?.baseScenePath = EngineDataCenter.getRingBaseBodyPath()
                    editFaceParameter = EditFaceParameter(this, avatarSceneEditor)
                    avatarSceneEditor?.setEditFaceParameter(editFaceParameter)
                }
                // indexOf relies on AspectMo equality to find the loaded prop in the grid; the
                // position stays -1 when it is absent or the list is null.
                var makeBundleMoPosition = -1
                if (avatarComponentAdapter?.dataList != null) {
                    makeBundleMoPosition = avatarComponentAdapter?.dataList!!.indexOf(makeBundleMo)
                }
                val selectIndex = avatarComponentAdapter?.selectedIndex ?: -1
                if (selectIndex >= 0) {
                    var selectAspectMo: AspectMo? = null
                    if (!ListUtils.isEmpty(avatarComponentAdapter?.dataList)) {
                        selectAspectMo = avatarComponentAdapter?.dataList!![avatarComponentAdapter?.selectedIndex ?: 0]
                        if (selectAspectMo == makeBundleMo) {
                            val selectPosition = avatarComponentAdapter!!.selectedIndex
                            if (selectPosition >= 0 && makeBundleMo.percent == 100) {
                                doAvatarComponentClickWork(selectPosition, makeBundleMo)
                            }
                        }
                    }
                }
                // The non-null payload asks the adapter to rebind only that row.
                if (currentType == makeBundleMo.componentType) {
                    if (makeBundleMoPosition >= 0) {
                        avatarComponentAdapter?.notifyItemChanged(makeBundleMoPosition, "")
                    }
                }
            }
        }
        avatarMakeViewModel!!.avatarPropProgressLiveData.observe(this
        ) { integer: Int? ->
            if (integer != null) {
                // Progress 1 to 99 shows the first-load animation; 0, 100, any value outside that
                // range, and null hide it. Example: 40 shows it and 100 hides it.
                if (IntRange(1, 99).contains(
                        integer)) {
                    firstLoading.visibility = View.VISIBLE
                } else {
                    firstLoading.visibility = View.GONE
                }
            } else {
                firstLoading.visibility = View.GONE
            }
        }
    }

    // 从本地初始化
    private fun updateAvatarComponentsFromLocal(position: Int, item: MakeBundleMo?, componentType: Int) {
        // Fills the grid from data cached on the tab entry. A result for a tab other than
        // currentType is dropped, so a late reply for a tab the user has left does not overwrite
        // the grid.
        if (this.currentType != componentType) {
            return
        }
        // With no entry, the spinner is hidden and the empty state is shown.
        if (item == null) {
            loading.visibility = View.GONE
            loadNull.visibility = View.VISIBLE
            return
        }
        loading.visibility = View.GONE
        loadError.visibility = View.GONE
        loadNull.visibility = View.GONE
        // Head types below 30 show bundleInfos, or facepupInfos when dataType is not 0; body types
        // show dressUpInfos.
        if (componentType < 30) {
            if (avatarComponentAdapter != null) {
                val dataList = if (item.dataType == 0) {
                    ArrayList(item.bundleInfos!!)
                } else {
                    ArrayList(item.facepupInfos!!)
                }
                avatarComponentAdapter!!.updateDataSet(dataList)
            }
        } else {
            if (avatarComponentAdapter != null) {
                val mo = item.dressUpInfos
                avatarComponentAdapter!!.updateDataSet(ArrayList<AspectMo>(mo!!))
            }
        }
        avatarTypeAdapter?.setSelectionIndex(position)
        rvAvatarType.scrollToPosition(position)
        // Holds the head model for types below 30 and the body model otherwise, read from
        // getCurrentAvatarModel.
        val headAvatarModel = if (componentType < 30) getCurrentAvatarModel()?.headAvatarModel else getCurrentAvatarModel()?.bodyAvatarModel
        var avatarDataBrandTag: RingCustomAvatarData? = null
        // With a prop requested at launch, a clone of that model is changed: the recommended prop
        // replaces the entry of its component type, or is appended as a new entry. The clone is
        // put into uploadAvatarData and the prop starts loading, then bundleID is cleared so later
        // visits to the tab skip this.
        if (this.bundleID != null) {
            avatarDataBrandTag = headAvatarModel?.deepClone() as RingCustomAvatarData
            val aspectMo = AvatarFaceHelper.getRecommendBundleInfo(item, bundleID, componentType)
            if (aspectMo != null) {
                val componentList: MutableList<Int> = ArrayList()
                for (mo in avatarDataBrandTag.data!!) {
                    componentList.add(mo.componentType)
                    if (mo.componentType == aspectMo.componentType) {
                        mo.bundleInfo = aspectMo as AspectPropMo?
                    }
                }
                if (!componentList.contains(aspectMo.componentType)) {
                    val avatarBundleMo = AvatarBundleMo()
                    avatarBundleMo.componentType = aspectMo.componentType
                    avatarBundleMo.bundleInfo = aspectMo as AspectPropMo?
                    avatarDataBrandTag.data!!.add(avatarBundleMo)
                }
                if (componentType < 30) {
                    uploadAvatarData?.headAvatarModel = avatarDataBrandTag
                } else {
                    uploadAvatarData?.bodyAvatarModel = avatarDataBrandTag
                }
                avatarMakeViewModel!!.switchAvatarProp(aspectMo)
                this.bundleID = null
            } else {
                // When the requested prop is not in this tab's list, a dialog is shown, and
                // confirming it closes the page.
                val config = RingDialog.AttributeConfig().apply {
                    dialogType = RingDialogType.P1
                    content = "指定的道具不在tab的下面"
                    confirmText = "我知道了"
                    confirmListener = { finish() }
                }
                val dialog = RingDialog.build(config)
                dialog.showDialog(supportFragmentManager)
            }

        }
        // The highlighted component comes from the changed clone when the launch prop was applied,
        // and from the model otherwise.
        val selectedPos: Int = if (avatarDataBrandTag != null) AvatarFaceHelper.findRecommendIndex(item, avatarDataBrandTag, componentType) else AvatarFaceHelper.findBrandBundleIndex(item, headAvatarModel, componentType)
        avatarComponentAdapter!!.setSelectionIndex(selectedPos)
        rvAvatarComponent.scrollToPosition(selectedPos)
        // A tab with colors shows the color list with the model's color selected; a negative index
        // skips both the selection and the scroll.
        if (!ListUtils.isEmpty(item.colors)) { // 刷新颜色列表
            avatarColorAdapter?.updateDataSet(item.colors)
            metaDressBlock.showColorList()
            val colorPos: Int = if (avatarDataBrandTag != null) AvatarFaceHelper.findColorIndex(item, avatarDataBrandTag, componentType) else AvatarFaceHelper.findColorIndex(item, headAvatarModel, componentType)
            if (colorPos >= 0) {
                avatarColorAdapter?.setSelectionIndex(colorPos)
                rvAvatarColor.scrollToPosition(colorPos)
            }
        } else {
            metaDressBlock.hideColorList()
        }
    }

    // 网络获取的数据
    private fun getAvatarComponentsFromRemote(position: Int, item: MakeBundleMo?, componentType: Int, dataType: Int) {
        // The spinner is shown and the grid cleared before the request, so the previous tab's
        // items are not visible while it runs.
        loading.visibility = View.VISIBLE
        loadError.visibility = View.GONE
        loadNull.visibility = View.GONE
        lavLoading.visibility = View.VISIBLE
        lavLoading.playAnimation()
        avatarComponentAdapter?.updateDataSet(emptyList())
        // Head types below 30 use the component endpoint, and body types use the body endpoint.
        if (componentType < 30) {
            NawaApiService.getAvatarComponents(item!!.componentType, brandId, tagIds, object : SimpleHttpCallback<MakeBundleMo?>() {
                override fun onNext(t: MakeBundleMo?) {
                    loading.visibility = View.GONE
                    // hasRequest is set on any reply, empty ones included, so
                    // doAvatarTypeClickWork does not request this tab again.
                    item.hasRequest = true
                    if (t == null) {
                        MediaLog.w("NAWA", "服务端返回数据为空，componentType = $componentType")
                        // The empty state is shown only when the reply belongs to the tab still on
                        // screen.
                        if (componentType == currentType) {
                            loadNull.visibility = View.VISIBLE
                        }
                        return
                    }
                    if (dataType == 0) {
                        if (ListUtils.isEmpty(t.bundleInfos)) {
                            MediaLog.w("NAWA", "服务端返回数据为空，componentType = $componentType")
                            if (componentType == currentType) {
                                loadNull.visibility = View.VISIBLE
                            }
                            return
                        } else {
                            // Every head type except 2 gets a clear entry at position 0 with
                            // bundleID -1; doPropReplace treats a clear item at position 0 on its
                            // own path.
                            if (componentType != 2) { // 除类型二外、添加clear
                                val aspectMo = AspectPropMo()
                                aspectMo.bundleName = "clear"
                                aspectMo.componentType = componentType
                                aspectMo.bundleID = "-1"
                                t.bundleInfos!!.add(0, aspectMo)
                            }
                            // The isRing filter runs after the insertion, so it also decides
                            // whether the clear entry stays.
                            item.bundleInfos = t.bundleInfos!!.filter { it.isRing.toInt() == 1 }.toMutableList()
                            item.colors = t.colors
                        }
                    } else {
                        if (ListUtils.isEmpty(t.facepupInfos)) {
                            MediaLog.w("NAWA", "服务端返回数据为空，componentType = $componentType")
                            if (componentType == currentType) {
                                loadNull.visibility = View.VISIBLE
                            }
                            return
                        } else {
                            item.facepupInfos = t.facepupInfos!!.filter { it.isRing.toInt() == 1 }.toMutableList()
                            item.colors = t.colors
                        }
                    }
                    // Only the tab still on screen gets its grid filled; replies for other tabs
                    // stay cached in item.
                    if (currentType == componentType) {
                        updateAvatarComponentsFromLocal(position, item, componentType)
                    }
                }

                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    MediaLog.w("NAWA", "onError -> code = $code, message = $message")
                    // An error for a tab the user has already left changes nothing on screen.
                    if (currentType == componentType) {
                        loading.visibility = View.GONE
                        loadError.visibility = View.VISIBLE
                        avatarTypeAdapter?.setSelectionIndex(position)
                    }
                }
            })
        } else {
            NawaApiService.getBodyComponents(item!!.componentType, brandId, tagIds, object : SimpleHttpCallback<BodyTypeResponse?>() {
                override fun onNext(response: BodyTypeResponse?) {
                    loading.visibility = View.GONE
                    item.hasRequest = true
                    if (response == null) {
                        MediaLog.w("NAWA", "服务端返回数据为空，componentType = $componentType")
                        if (componentType == currentType) {
                            loadNull.visibility = View.VISIBLE
                        }
                        return
                    }
                    if (ListUtils.isEmpty(response.dressUpInfos)) {
                        MediaLog.w("NAWA", "服务端返回数据为空，componentType = $componentType")
                        loadNull.visibility = View.VISIBLE
                        return
                    }
                    // Body tabs other than 70 get a first entry. For 30 and 31 it carries the
                    // default top or bottom id and bundle, and for the others bundleID -1.
                    // doAvatarComponentClickWork treats position 0 of type 34 as a return to the
                    // defaults.
                    if (componentType != 70) {
                        val mo = AspectBodyMo()
                        when (componentType) {
                            30 -> {
                                mo.bundleID = AvatarDressUpHelper.DEFAULT_TOP_ID
                                mo.bundleUrl = "https://img.app.example/app-source-prod/app-1/69/FTOP_01_09(01).zip"
                            }
                            31 -> {
                                mo.bundleID = AvatarDressUpHelper.DEFAULT_BOTTOM_ID
                                mo.bundleUrl = "https://img.app.example/app-source-prod/app-1/69/FBTM_01(04).zip"
                            }
                            else -> {
                                mo.bundleID = "-1"
                            }
                        }
                        mo.bundleName = "clear"
                        mo.componentType = componentType
                        // A mutable copy of the list takes the insertion at index 0.
                        response.dressUpInfos = response.dressUpInfos!!.toMutableList().apply { add(0, mo) }
                    }
                    item.dressUpInfos = response.dressUpInfos?.toMutableList()
                    if (currentType == componentType) {
                        updateAvatarComponentsFromLocal(position, item, componentType)
                    }
                }

                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    MediaLog.w("NAWA", "onError -> code = $code, message = $message")
                    if (currentType == componentType) {
                        loading.visibility = View.GONE
                        loadError.visibility = View.VISIBLE
                        avatarTypeAdapter?.setSelectionIndex(position)
                    }
                }
            })
        }
    }

    /**
     * 选中道具
     *
     * @param pos  位置
     * @param item 道具
     */
    private fun doAvatarComponentClickWork(pos: Int, item: AspectMo?) {
        // Applies a chosen component to the model and the scene. A missing item is logged and
        // ignored.
        if (item == null) {
            MediaLog.w("NAWA", "setComponent failed -> item == null")
            return
        }
        val componentType = item.componentType
        try {
            // The model receives a deep clone, so later changes to the model do not alter the
            // grid's item.
            val mod = item.deepClone() as AspectMo
            val model = if (componentType < 30) uploadAvatarData!!.headAvatarModel else uploadAvatarData!!.bodyAvatarModel
            // avatarBundleMo is the entry returned by findCutomAspectPropBundle; it is appended to
            // the model only when getAvatarBundle finds no entry for this type.
            val avatarBundleMo = AvatarFaceHelper.findCutomAspectPropBundle(model, componentType)
            val avatarBundle = model?.getAvatarBundle(componentType)
            if (mod is AspectBodyMo) {
                // Each piece of a suit replaces the entry of its component type, or is appended to
                // the body model when no such entry exists.
                if (!ListUtils.isEmpty(mod.suitInfo)) {
                    for (suitInfo in mod.suitInfo!!) {
                        if (model?.getAvatarBundle(suitInfo.componentType) != null) { // 如果原来有这个type的bundle
                            for (mo in model.data!!) {
                                if (suitInfo.componentType == mo.componentType) {
                                    mo.bundleInfo = suitInfo
                                }
                            }
                        } else {
                            val bundleMo = AvatarFaceHelper.findCutomAspectPropBundle(model, suitInfo.componentType)
                            bundleMo.bundleInfo = suitInfo
                            uploadAvatarData!!.bodyAvatarModel?.data?.add(bundleMo)
                        }
                    }
                }
                val topAvatarBundle = model?.getAvatarBundle(30)
                val bottomAvatarBundle = model?.getAvatarBundle(31)
                val nullAvatarBundle = model?.getAvatarBundle(34)

                // 类型34（0：上下装恢复默认；其他：清空上下装）
                if (componentType == 34) {
                    if (pos == 0) {
                        topAvatarBundle?.bundleInfo = AvatarFaceHelper.getDefaultBodyMo(30,
                            AvatarDressUpHelper.DEFAULT_TOP_ID, "https://img.app.example/app-source-prod/app-1/69/FTOP_01_09(01).zip")
                        bottomAvatarBundle?.bundleInfo = AvatarFaceHelper.getDefaultBodyMo(31,
                            AvatarDressUpHelper.DEFAULT_BOTTOM_ID, "https://img.app.example/app-source-prod/app-1/69/FBTM_01(04).zip")
                    } else {
                        topAvatarBundle?.bundleInfo = null
                        bottomAvatarBundle?.bundleInfo = null
                    }
                }

                // 删除原有的套装
                if (nullAvatarBundle?.bundleInfo != null) {
                    // Runs for every body pick while type 34 holds a selection, type 34 itself
                    // included.
                    AvatarDressUpHelper.removeDress(avatarSceneEditor!!, componentType)
                    if (componentType == 70) { // 类型70
                        nullAvatarBundle.bundleInfo = null // 删除类型34的选中信息
                    }

                    // 上装-替换上装并将下装展示初始值
                    if (componentType == 30) { // 类型30
                        nullAvatarBundle.bundleInfo = null // 删除类型34的选中信息
                        bottomAvatarBundle?.bundleInfo = AvatarFaceHelper.getDefaultBodyMo(31, AvatarDressUpHelper.DEFAULT_BOTTOM_ID, "https://img.app.example/app-source-prod/app-1/69/FBTM_01(04).zip") // 展示下装初始值
                    }

                    // 下装-替换下装并将上装展示初始值
                    if (componentType == 31) { // 类型31
                        nullAvatarBundle.bundleInfo = null // 删除类型34的选中信息
                        topAvatarBundle?.bundleInfo = AvatarFaceHelper.getDefaultBodyMo(30, AvatarDressUpHelper.DEFAULT_TOP_ID, "https://img.app.example/app-source-prod/app-1/69/FTOP_01_09(01).zip") // 展示上装初始值
                    }
                }
                if (null != avatarBundle) {
                    MediaLog.d("NAWA", "repleace data $mod")
                    // For type 34, position 0 leaves the type 34 entry with no selection, since
                    // the default top and bottom were put back above.
                    if (componentType == 34) { // 类型34选中信息变更
                        if (pos == 0) {
                            avatarBundle.bundleInfo = null
                        } else {
                            avatarBundle.bundleInfo = mod
                        }
                    } else {
                        avatarBundle.bundleInfo = mod
                    }
                } else {
                    MediaLog.d("NAWA", "add data $mod")
                    avatarBundleMo.bundleInfo = mod
                    uploadAvatarData!!.bodyAvatarModel?.data?.add(avatarBundleMo)
                }
                // The scene changes after the model edits, and the grid position is passed along.
                AvatarDressUpHelper.doBrandPropReplace(avatarSceneEditor!!, pos, mod)
            } else if (mod is AspectPropMo) {
                // Head props change the scene through doPropReplace before the model entry is
                // replaced or appended.
                doPropReplace(pos, mod)
                if (avatarBundle != null) {
                    MediaLog.d("NAWA", "replace data $mod")
                    avatarBundle.bundleInfo = mod
                } else {
                    MediaLog.d("NAWA", "add data $mod")
                    avatarBundleMo.bundleInfo = mod
                    uploadAvatarData!!.headAvatarModel?.data?.add(avatarBundleMo)
                }
            } else if (mod is AspectParamMo) {// 修脸的东西
                // 更新参数列表
                avatarSceneEditor!!.setAvatarFacepupParam(mod)
                // Face params replace the stored ones only when both exist and mod.data is not
                // null. Otherwise mod is attached to avatarBundleMo, which is appended when new.
                if (avatarBundle != null && avatarBundle.facepupInfo != null) {
                    MediaLog.d("NAWA", "replace data $mod")
                    if (mod.data != null) {
                        avatarBundle.facepupInfo = mod
                    }
                } else {
                    MediaLog.d("NAWA", "add data $mod")
                    avatarBundleMo.facepupInfo = mod
                    if (avatarBundle == null) uploadAvatarData!!.headAvatarModel?.data?.add(avatarBundleMo)
                }
            }
            // The buy count is computed again from the changed model.
            updateBuyInfo()
            // A pick at position 0 named default is not recorded; any other pick adds a snapshot.
            // Example: position 0 with bundleName clear is recorded.
            if (pos != 0 || "default" != mod.bundleName) {
                setAvatarListData()
            }
        } catch (e: Exception) {
            // Errors are logged with their stack trace and not rethrown.
            SLogApi.e(myTAG, Log.getStackTraceString(e))
        }
    }

    /**
     * Sends a head prop to the scene. A clear item at position 0 is sent and the method stops
     * there; for type 2, the color list is also reloaded and the model's color is applied to the
     * scene again.
     */
    private fun doPropReplace(pos: Int, item: AspectPropMo) {
        MediaLog.d("NAWA", "doPropReplace item = $item")
        val aspectPropType = item.componentType
        val model = if (aspectPropType < 30) uploadAvatarData!!.headAvatarModel else uploadAvatarData!!.bodyAvatarModel
        if (pos == 0 && item.bundleName != null && item.bundleName!!.contains("clear")) {
            avatarSceneEditor!!.setAvatarComponent(item.componentType, item)
            return
        }
        avatarSceneEditor!!.setAvatarComponent(item.componentType, item)
        var avatarColors: MutableList<AspectColorMo?>? = null
        if (aspectPropType == 2) {
            val mo = AvatarDressUpHelper.getAvatarType(aspectPropType)
            if (mo != null) {
                avatarColors = mo.colors
            }
            if (mo != null && !ListUtils.isEmpty(avatarColors)) {
                avatarColorAdapter!!.updateDataSet(avatarColors)
                // The color index is looked up in the head or body model of uploadAvatarData; a
                // negative index leaves the scene color unchanged.
                val colorPos = AvatarFaceHelper.findColorIndex(AvatarDressUpHelper.getAvatarType(item.componentType), model, aspectPropType)
                if (colorPos >= 0) {
                    avatarSceneEditor!!.setAvatarComponentColor(2, avatarColorAdapter!!.dataList[colorPos] as AspectColorMo)
                }
            }
        }
    }

    /**
     * 切换部位类型
     *
     * @param pos               部位位置index
     * @param componentCategory 部位类型componentType
     */
    private fun doAvatarTypeClickWork(pos: Int, item: MakeBundleMo?, componentCategory: Int) {
        // Type 16 shows ivHatBuild in place of the component and color lists and loads nothing.
        if (componentCategory == 16) {
            ivHatBuild.visibility = View.VISIBLE
            rvAvatarColor.visibility = View.GONE
            rvAvatarComponent.visibility = View.GONE
            loadNull.visibility = View.GONE
            return
        }
        ivHatBuild.visibility = View.GONE
        rvAvatarColor.visibility = View.VISIBLE
        rvAvatarComponent.visibility = View.VISIBLE
        // For dataType 0, the list checked is bundleInfos for head types and dressUpInfos for body
        // types; other dataTypes check facepupInfos below.
        val dataList: List<AspectMo?>? = if (componentCategory < 30) item?.bundleInfos else item?.dressUpInfos
        // item must be non-null from here on.
        if (item!!.dataType == 0) {
            // An empty list is fetched only if the tab was never requested. After a reply,
            // hasRequest is true, so a null list shows the empty state and any other list is drawn
            // from the cache.
            if (ListUtils.isEmpty(dataList) && !item.hasRequest) {
                metaDressBlock.hideColorList()
                getAvatarComponentsFromRemote(pos, item, componentCategory, 0)
            } else {
                if (dataList == null) {
                    metaDressBlock.hideColorList()
                    avatarComponentAdapter?.updateDataSet(emptyList<AspectMo>())
                    loadNull.visibility = View.VISIBLE
                    return
                }
                updateAvatarComponentsFromLocal(pos, item, componentCategory)
            }
        } else {
            if (ListUtils.isEmpty(item.facepupInfos) && !item.hasRequest) {
                metaDressBlock.hideColorList()
                getAvatarComponentsFromRemote(pos, item, componentCategory, 1)
            } else {
                if (item.facepupInfos == null) {
                    metaDressBlock.hideColorList()
                    avatarComponentAdapter?.updateDataSet(emptyList<AspectMo>())
                    loadNull.visibility = View.VISIBLE
                    return
                }
                updateAvatarComponentsFromLocal(pos, item, componentCategory)
            }
        }
    }

    /**
     * Returns the snapshot at operatePos, first clamping operatePos to the last index; with no
     * history or a negative position, it returns uploadAvatarData. Example: size 2 and operatePos
     * 5 clamp to 1.
     */
    internal fun getCurrentAvatarModel(): MetaHumanMo? {
        if (operatePos >= ringAvatarDataList.size) {
            operatePos = ringAvatarDataList.size - 1
        }
        return if (operatePos >= 0 && !ListUtils.isEmpty(ringAvatarDataList)) ringAvatarDataList[operatePos] else uploadAvatarData
    }

    /**
     * A null url leaves the background hidden and its size untouched.
     */
    private fun setBrandBackground(height: Int, bgUrl: String?) {
        if (bgUrl != null) {
            val params = ivBrandBg.layoutParams as ConstraintLayout.LayoutParams
            params.height = height
            ivBrandBg.layoutParams = params
            ivBrandBg.visibility = View.VISIBLE
            Glide.with(this).load(bgUrl).into(ivBrandBg)
        }
    }

    /**
     * Resetting totalRot keeps onSurfaceChanged from turning the avatar back after the screenshot
     * view is set.
     */
    private fun toScreenshot() {
        if (avatarSceneEditor != null) {
            MediaLog.d("NAWA", "截图模式")
            avatarSceneEditor!!.enterScreenshotMode(false)
            totalRot = 0f
        }
    }

    /**
     * Head types use the half-body view and body types the whole-body view (see swapHalfOrWhole).
     */
    private fun resetHalf() {
        avatarSceneEditor?.enterHalfBodyMode(false, false)
    }

    private fun resetWhole() {
        avatarSceneEditor?.enterWholeBodyMode(false, false)
    }

    // 重置所有部位的选中位置
    fun resetAllSelectPos(originalMo: MetaHumanMo?) { // 重置每个部位的位置
        // Walks every tab and sets the component and color adapters from originalMo. These
        // adapters are shared, so each pass replaces the previous one, and the final state comes
        // from the launch tab opened at the end.
        var avatarColors: MutableList<AspectColorMo?>? = null
        for (mo in avatarTypeAdapter!!.dataList) {
            val type = mo.componentType
            val model = if (type < 30) originalMo?.headAvatarModel else originalMo?.bodyAvatarModel
            try {
                // A failing lookup for one tab is printed, and the loop goes on.
                val pos = AvatarFaceHelper.findBrandBundleIndex(AvatarDressUpHelper.getAvatarType(type), model, type)
                avatarComponentAdapter!!.setSelectionIndex(pos)
                rvAvatarComponent.scrollToPosition(pos)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val menu1 = AvatarDressUpHelper.getAvatarType(type)
            if (menu1 != null) {
                avatarColors = menu1.colors
            }
            if (menu1 != null && !ListUtils.isEmpty(avatarColors)) {
                val colorPos = AvatarFaceHelper.findColorIndex(AvatarDressUpHelper.getAvatarType(type), model, type)
                if (colorPos >= 0) {
                    avatarColorAdapter!!.setSelectionIndex(colorPos)
                    rvAvatarColor.scrollToPosition(colorPos)
                }
            }
        }
        // Returns to the launch tab: the first filtered type when componentType is 0, and the
        // requested type otherwise.
        if (this.componentType == 0) {
            currentType = typeArray!![0]
            currentPosition = 0
        } else {
            currentType = this.componentType
            currentPosition = AvatarDressUpHelper.getAvatarTypeIndex(componentType)
        }
        swapHalfOrWhole()
        doAvatarTypeClickWork(currentPosition, avatarTypeAdapter!!.dataList[currentPosition] as MakeBundleMo, avatarTypeAdapter!!.dataList[currentPosition]!!.componentType)
        avatarTypeAdapter?.setSelectionIndex(currentPosition)
        rvAvatarType.scrollToPosition(currentPosition)
    }

    // 按数据中的currentType定位选中项
    private fun resetSelectPos(originalMo: MetaHumanMo) {
        // The tab comes from the snapshot's currentType, which is stored there on each tab click.
        currentType = originalMo.currentType
        swapHalfOrWhole() // 设置部位
        currentPosition = AvatarDressUpHelper.getAvatarTypeIndex(currentType)
        avatarTypeAdapter!!.setSelectionIndex(currentPosition)
        doAvatarTypeClickWork(currentPosition, AvatarDressUpHelper.getAvatarType(currentType), currentType)
        rvAvatarType.scrollToPosition(currentPosition)
        val componentType = currentType
        val model: RingCustomAvatarData? = if (componentType < 30) originalMo.headAvatarModel else originalMo.bodyAvatarModel
        try {
            val pos = AvatarFaceHelper.findBrandBundleIndex(AvatarDressUpHelper.getAvatarType(componentType), model, componentType)
            avatarComponentAdapter!!.setSelectionIndex(pos)
            rvAvatarComponent.scrollToPosition(pos)
        } catch (e: Exception) {
            SLogApi.e(myTAG, Log.getStackTraceString(e))
        }
        val mo = AvatarDressUpHelper.getAvatarType(componentType)
        if (mo != null && !ListUtils.isEmpty(mo.colors)) {
            val colorPos = AvatarFaceHelper.findColorIndex(AvatarDressUpHelper.getAvatarType(componentType), model, componentType)
            if (colorPos >= 0) {
                avatarColorAdapter!!.setSelectionIndex(colorPos)
                rvAvatarColor.scrollToPosition(colorPos)
            }
        }
    }

    // 设置模型属性
    fun setAvatarConfig(avatarsMo: MetaHumanMo) {
        // Pushes the whole model to the scene editor through AvatarDressUpHelper.
        AvatarDressUpHelper.setAvatarConfig(avatarSceneEditor!!, avatarsMo)
    }

    // 切换show与half
    private fun swapHalfOrWhole() {
        // Type 0, before any tab is chosen, keeps the current view.
        if (currentType != 0) {
            if (currentType < 30) {
                resetHalf()
            } else {
                resetWhole()
            }
        }
    }

    /**
     * Applies an undo or redo snapshot: first the model, so the buy count reads it, then the tab
     * and selections, then the scene.
     */
    private fun setBackOrNextAvatarData(avatarsMo: MetaHumanMo) {
        try {
            uploadAvatarData = avatarsMo
            updateBuyInfo()
            resetSelectPos(avatarsMo)
            setAvatarConfig(avatarsMo)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        // The scene is left on pause and entered again on resume, where the view mode is set again
        // for currentType.
        avatarSceneEditor?.exitScene()
    }

    override fun onResume() {
        super.onResume()
        avatarSceneEditor?.enterScene()
        swapHalfOrWhole()
        RingAnalyticsV2.getInstance().onPageStart(this)
    }

    override fun onSurfaceCreated(config: EGLConfig?) {}

    /**
     * The work is posted to the UI thread. The model is applied again and, if the user has turned
     * the avatar, the rotation too.
     */
    override fun onSurfaceChanged(width: Int, height: Int) {
        runOnUiThread {
            // uploadAvatarData is set before this listener is registered in afterGetHumanData.
            setAvatarConfig(uploadAvatarData!!)
            if (totalRot != 0f) {// 置旋转角度
                avatarSceneEditor?.setRotation(totalRot * 360)
            }
        }
    }

    override fun onCameraChange(width: Int, height: Int) {}

    /**
     * No camera frames are processed here; 0 is returned.
     */
    override fun onDrawFrame(cameraNV21Byte: ByteArray?, cameraTextureId: Int, cameraWidth: Int, cameraHeight: Int, rotation: Int): Int = 0

    override fun onSurfaceDestroy() {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(event: EventMessage) {
        MediaLog.d("NAWA", "event.action=" + event.action)
        // Action 1009 reads the coin balance again from the server, and 1001 takes it from the
        // PayResult in the event. Other actions are only logged.
        when (event.action) {
            1009 -> {
                PayApiService.ringCoin(object : IHttpCallback<Int?> {
                    override fun onNext(o: Int?) {
                        tvRingCoin.text = o.toString()
                    }

                    // A failed balance read leaves the shown value unchanged.
                    override fun onError(code: Int, message: String?) {}
                })
            }
            1001 -> {
                val payResult = event.obj as PayResult
                tvRingCoin.text = payResult.coinNum.toString()
            }
        }
    }

    override fun hasSwipe(): Boolean {
        return false
    }

    override fun params(): MutableMap<String, Any?> {
        return HashMap()
    }

    override fun id(): String {
        return ""
    }

    /**
     * The system back key follows the same path as the back button.
     */
    override fun onBackPressed() {
        backPressed()
    }

    private fun backPressed() {
        // Unbought items are checked first: confirm opens the trade dialog, and cancel closes the
        // page. Without them, any snapshot past the first asks whether to save, where confirm runs
        // readyReturn and cancel closes. With only the first snapshot, the page closes at once.
        if (buyNum != 0) {
            val config = RingDialog.AttributeConfig().apply {
                dialogType = RingDialogType.P12
                title = "当前形象未购买"
                content = "返回将不再保存当前形象哦"
                confirmText = "购买"
                cancelText = "返回"
                cancelOnTouchOutside = true
                confirmListener = { goBodyComponentTrade() }
                cancelListener = { finish() }
            }
            val dialog = RingDialog.build(config)
            dialog.showDialog(supportFragmentManager)
        } else {
            if (operatePos > 0) { // 有操作记录
                val config = RingDialog.AttributeConfig().apply {
                    dialogType = RingDialogType.P12
                    showCloseIcon = true
                    title = "确认返回吗？"
                    content = "当前形象未保存，返回将不再保存当前形象哦"
                    confirmText = "保存并返回"
                    cancelText = "直接返回"
                    confirmListener = { readyReturn() }
                    cancelListener = { finish() }
                }
                val dialog = RingDialog.build(config)
                dialog.showDialog(supportFragmentManager)
            } else {
                finish()
            }
        }
    }

    internal fun readyReturn() {
        toScreenshot()
        // The snapshot is requested 300 ms after the screenshot view is set, and
        // AvatarBrandReadBitmapListener gets the bitmap. The no-argument Handler uses the calling
        // thread's looper, here the main thread.
        Handler().postDelayed({ avatarSceneEditor!!.getSceneSnapshot(AvatarBrandReadBitmapListener(this)) }, 300)
        metaDressBlock.showLoadingDialog()
    }

    fun purchaseNewOrEditAvatar(materialInfo: MetaHumanMo) { // 上传截图并保存形象
        // avatarIcon is uploaded first, and on success the returned url replaces it on the model
        // and the request. Types 1 and 3 are saved as new. Other types modify the existing record
        // when metaId is neither 0 nor -1, and are saved as new otherwise. A failed upload goes to
        // saveFail.
        QiNiuHelper.getImageUploadToken(materialInfo.avatarIcon) { isSuccess, url, _ ->
            if (isSuccess) {
                materialInfo.avatarIcon = url
                val uploadAvatarMo = UploadMetaHumanMo()
                uploadAvatarMo.avatarIcon = url
                uploadAvatarMo.data = materialInfo
                if (materialInfo.type == 1 || materialInfo.type == 3) { // 新建的头套
                    NawaApiService.metaSave(uploadAvatarMo, AvatarBrandCreateAvatarCallback(materialInfo, this))
                } else {
                    if (materialInfo.metaId != 0L && materialInfo.metaId != -1L) { // 原来的头套
                        uploadAvatarMo.metaId = materialInfo.metaId
                        NawaApiService.metaModify(uploadAvatarMo, AvatarBrandEditAvatarCallback(materialInfo, this))
                    } else {
                        NawaApiService.metaSave(uploadAvatarMo, AvatarBrandCreateAvatarCallback(materialInfo, this))
                    }
                }
            } else {
                MediaLog.w("NAWA", "编辑头套失败-->上传截图失败")
                saveFail("保存失败，请重试")
            }
        }
    }

    internal fun goBodyComponentTrade() {
        // The balances are parsed from tvStone and tvRingCoin, so those views must hold integers.
        val dialog = BodyComponentTradeDialog.newInstance(uploadAvatarData, tvStone.text.toString().toInt(), tvRingCoin.text.toString().toInt(), shardUrl, -1)
        dialog.show(supportFragmentManager, "")
        dialog.setIsBrand(true)
        dialog.setIPurchaseListener(object : BodyComponentTradeDialog.IPurchaseListener {
            override fun onPaySuccess(bundleIds: Array<String>, selectMap: HashMap<Int, Boolean>, isRingpay: Int, newCoinNum: Int) {
                // A nonzero isRingpay updates the coin balance, and any other value updates the
                // stone balance.
                if (isRingpay != 0) {
                    tvRingCoin.text = newCoinNum.toString()
                } else {
                    tvStone.text = newCoinNum.toString()
                }
                // Head pass: bought items are marked owned in the model and in the cached tab
                // list, and the grid is redrawn if that tab is shown. count adds one for every
                // unpaid item the user left out in selectMap, which is then removed or changed
                // back.
                val originalHeadList = uploadAvatarData!!.headAvatarModel!!.data!!
                var count = 0
                val iterator = originalHeadList.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (bundleIds.isNotEmpty() && item.dataType == 0 && item.bundleInfo != null && item.bundleInfo!!.bundleID != null && bundleIds.contains(item.bundleInfo!!.bundleID)) {
                        item.bundleInfo!!.hasOwned = true
                        val typeIndex = AvatarDressUpHelper.getAvatarTypeIndex(item.bundleInfo!!.componentType)
                        val bundleMo = typeList[typeIndex]
                        if (bundleMo.bundleInfos != null) {
                            for (propMo in bundleMo.bundleInfos!!) {
                                if (propMo.bundleID == item.bundleInfo!!.bundleID) {
                                    propMo.hasOwned = true
                                }
                            }
                            if ((currentType == item.bundleInfo!!.componentType) && avatarComponentAdapter != null) {
                                avatarComponentAdapter!!.updateDataSet(ArrayList<AspectMo>(bundleMo.bundleInfos!!))
                            }
                        }
                    }
                    if (item.dataType == 0) {
                        val oriClothes = oriUploadAvatarData!!.headAvatarModel!!.getAvatarBundle(item.componentType)
                        if (oriClothes != null) {
                            if (item.bundleInfo?.hasOwned != true) {
                                // 仅处理付费或积分兑换的道具
                                if (!(item.bundleInfo?.commodityInfo?.price != null && item.bundleInfo?.commodityInfo?.price!! > 0 || item.bundleInfo?.pointCommodityInfo?.currencyType == 4)) {
                                    // Only items with a price above 0, or a pointCommodityInfo
                                    // currencyType of 4, are handled; owned and free items are
                                    // skipped.
                                    continue
                                }
                                // selectMap must hold the component type here; false means the
                                // user chose not to buy the item.
                                if (!selectMap[item.componentType]!!) {
                                    if (oriClothes.bundleInfo != null) {
                                        // If the unpaid item is the original one, it is removed,
                                        // or for type 2 swapped for the first entry of
                                        // typeList[2]. If not, an owned original is put back;
                                        // otherwise the same removal or swap applies.
                                        if (oriClothes.bundleInfo?.bundleID == item.bundleInfo?.bundleID) {
                                            if (oriClothes.componentType != 2) { // 删除
                                                iterator.remove()
                                            } else {
                                                if (typeList[2].bundleInfos != null) {
                                                    item.bundleInfo = typeList[2].bundleInfos!![0]
                                                }
                                            }
                                        } else {
                                            if (oriClothes.bundleInfo?.hasOwned == true) {
                                                item.bundleInfo = oriClothes.bundleInfo
                                            } else {
                                                if (oriClothes.componentType != 2) {
                                                    iterator.remove()
                                                } else {
                                                    if (typeList[2].bundleInfos != null) {
                                                        item.bundleInfo = typeList[2].bundleInfos!![0]
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    count++
                                }
                            }
                        } else {
                            // With no original entry of that type, an unpaid and deselected item
                            // is removed.
                            if (item.bundleInfo?.hasOwned != true &&
                                ((item.bundleInfo?.commodityInfo?.price != null && item.bundleInfo?.commodityInfo?.price!! > 0)
                                        || item.bundleInfo?.pointCommodityInfo?.currencyType == 4)) {
                                if (!selectMap[item.componentType]!!) {
                                    count++
                                    iterator.remove()
                                }
                            }
                        }
                    }
                }
                // Body pass: the same marking as for head items, and on tab 70 the pieces of the
                // selected suit are also marked owned.
                val bodyIterator = uploadAvatarData!!.bodyAvatarModel!!.data!!.iterator()
                while (bodyIterator.hasNext()) {
                    val item = bodyIterator.next()
                    if (bundleIds.isNotEmpty() && item.dataType == 0 && item.bundleInfo != null && item.bundleInfo!!.bundleID != null && bundleIds.contains(item.bundleInfo!!.bundleID)) {
                        item.bundleInfo!!.hasOwned = true
                        val typeIndex = AvatarDressUpHelper.getAvatarTypeIndex(item.bundleInfo!!.componentType)
                        val bundleMo = typeList[typeIndex]
                        if (bundleMo.dressUpInfos != null) {
                            for (bodyMo in bundleMo.dressUpInfos!!) {
                                if (bodyMo.bundleID == item.bundleInfo!!.bundleID) {
                                    bodyMo.hasOwned = true
                                }
                            }
                            if ((currentType == item.bundleInfo!!.componentType) && avatarComponentAdapter != null) {
                                avatarComponentAdapter!!.updateDataSet(ArrayList<AspectMo>(bundleMo.dressUpInfos!!))
                            }
                        }
                        if (currentType == 70) {
                            val avatarBundleMo = typeList[currentPosition]
                            // The suit's grid index comes from the body model; the suit's pieces
                            // are matched by bundle id.
                            val pos = AvatarFaceHelper.findBrandBundleIndex(avatarBundleMo, uploadAvatarData!!.bodyAvatarModel, currentType)
                            if (typeList[currentPosition].dressUpInfos != null) {
                                if (typeList[currentPosition].dressUpInfos!![pos].suitInfo != null) {
                                    for (suitInfo in typeList[currentPosition].dressUpInfos!![pos].suitInfo!!) {
                                        if (suitInfo.bundleID == item.bundleInfo!!.bundleID) {
                                            suitInfo.hasOwned = true
                                        }
                                    }
                                }
                                if (avatarComponentAdapter != null) {
                                    avatarComponentAdapter!!.updateDataSet(ArrayList<AspectMo>(typeList[currentPosition].dressUpInfos!!))
                                }
                            }
                        }
                    }
                    if (item.dataType == 0) {
                        val oriClothes = oriUploadAvatarData!!.bodyAvatarModel!!.getAvatarBundle(item.componentType)
                        if (oriClothes != null) {
                            if (item.bundleInfo != null && item.bundleInfo?.hasOwned != true
                                && ((item.bundleInfo?.commodityInfo?.price != null && item.bundleInfo?.commodityInfo?.price!! > 0)
                                        || item.bundleInfo?.pointCommodityInfo?.currencyType == 4)) {
                                // Here a type absent from selectMap is skipped.
                                if (selectMap[item.componentType] != null && !selectMap[item.componentType]!!) {
                                    if (oriClothes.bundleInfo != null) {
                                        if (item.bundleInfo!!.bundleID == oriClothes.bundleInfo!!.bundleID) {
                                            // When the unpaid item is the original, or the
                                            // original is not owned,
                                            // AvatarDressUpHelper.dealAfterBuyClothes handles it
                                            // with the live iterator, so it can remove the item.
                                            // An owned original is put back instead.
                                            AvatarDressUpHelper.dealAfterBuyClothes(uploadAvatarData!!, item, bodyIterator)
                                        } else { // 切换回用户购买过的衣服
                                            if (oriClothes.bundleInfo!!.hasOwned == true) {
                                                item.bundleInfo = oriClothes.bundleInfo
                                            } else {
                                                AvatarDressUpHelper.dealAfterBuyClothes(uploadAvatarData!!, item, bodyIterator)
                                            }
                                        }
                                    }
                                    count++
                                }
                            }
                        } else {
                            if (item.bundleInfo != null && item.bundleInfo?.hasOwned != true
                                && ((item.bundleInfo?.commodityInfo?.price != null && item.bundleInfo?.commodityInfo?.price!! > 0)
                                        || item.bundleInfo?.pointCommodityInfo?.currencyType == 4)) {
                                if (selectMap[item.componentType] != null && !selectMap[item.componentType]!!) {
                                    count++
                                    if (item.componentType == 34) { // 套装时换回默认服装
                                        // Type 34 with no original falls back to the default
                                        // clothes instead of being removed.
                                        AvatarDressUpHelper.wearDefaultClothes(uploadAvatarData!!, item)
                                    } else {
                                        bodyIterator.remove()
                                    }
                                }
                            }
                        }
                    }
                }
                // The cleaned model goes to the scene and replaces the current snapshot, so undo
                // to this position shows none of the removed items.
                this@AvatarBrandActivity.setAvatarConfig(uploadAvatarData!!)
                if (operatePos >= 0) {
                    ringAvatarDataList[operatePos] = uploadAvatarData!!.deepClone() as MetaHumanMo
                }
                // Example: buyNum 3 with two bought ids and one dropped item gives 0, which closes
                // the dialog and starts saving; with one bought id and nothing dropped, the button
                // shows 2.
                buyNum -= bundleIds.size
                buyNum -= count
                if (buyNum == 0) {
                    tvOperation.text = "完成"
                    dialog.dismiss()
                    readyReturn()
                } else {
                    tvOperation.text = "购买$buyNum"
                }
            }

            // A failed payment still goes on to save the current model.
            override fun onFailed() {
                tvOperation.text = "完成"
                readyReturn()
            }

            override fun onRingRechargeSuccess(newCoinNum: Int) {
                tvRingCoin.text = newCoinNum.toString()
            }
        })
    }

    /**
     * Hides the saving dialog, shows msg, and redraws the current tab's lists.
     */
    internal fun saveFail(msg: String?) {
        metaDressBlock.hideLoadingDialog()
        MateToast.showToast(msg)
        doAvatarTypeClickWork(currentPosition, avatarTypeAdapter!!.dataList[currentPosition] as MakeBundleMo, avatarTypeAdapter!!.dataList[currentPosition]!!.componentType)
    }

    internal fun updateBuyInfo() { // 更新待购买数量
        // A count of zero shows the fixed label; any other count is appended to the buy label.
        buyNum = AvatarDressUpHelper.updateBuyInfo(uploadAvatarData)
        if (buyNum == 0) {
            tvOperation.text = "完成"
        } else {
            tvOperation.text = "购买$buyNum"
        }
    }

    fun setAvatarListData() { // 记录当前形象到操作列表
        try {
            // Adding after an undo first drops all later snapshots. Example: five snapshots with
            // operatePos 2 lose indexes 3 and 4, and the append then gives four snapshots with
            // operatePos 3.
            if (operatePos != ringAvatarDataList.size - 1) { // 清空当前位置之后的操作记录
                val it: MutableIterator<MetaHumanMo> = ringAvatarDataList.iterator()
                while (it.hasNext()) {
                    val item = it.next()
                    if (ringAvatarDataList.indexOf(item) > operatePos) {
                        it.remove()
                    }
                }
            }
            // A deep clone is stored, so later in-place edits to uploadAvatarData do not change
            // the history.
            ringAvatarDataList.add(uploadAvatarData!!.deepClone() as MetaHumanMo)
            operatePos = ringAvatarDataList.size - 1
            // operatePos now equals the last index. At 0, undo, redo and reset are off; above 0,
            // undo and reset are on and redo is off.
            if (operatePos == 0) {
                ivAvatarSelectNext.isEnabled = false
                ivAvatarSelectBack.isEnabled = false
                tvReduction.isEnabled = false
            } else if (operatePos == ringAvatarDataList.size - 1) {
                ivAvatarSelectNext.isEnabled = false
                ivAvatarSelectBack.isEnabled = true
                tvReduction.isEnabled = true
            } else if (operatePos > 0) {
                ivAvatarSelectNext.isEnabled = true
                ivAvatarSelectBack.isEnabled = true
                tvReduction.isEnabled = true
            } else {
                ivAvatarSelectNext.isEnabled = false
                ivAvatarSelectBack.isEnabled = false
                tvReduction.isEnabled = true
            }
        } catch (e: Exception) {
            SLogApi.e(myTAG, Log.getStackTraceString(e))
        }
    }
}

// View lookups of the layout (they stood for the kotlinx.android.synthetic properties).
private val AvatarBrandActivity.brandContent: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById(R.id.brandContent)
/**
 * Each of these getters calls findViewById on every access, with the view type taken from the
 * declared property type; the ids belong to the layout from getLayoutId.
 */
private val AvatarBrandActivity.firstLoading: com.airbnb.lottie.LottieAnimationView
    get() = findViewById(R.id.firstLoading)
private val AvatarBrandActivity.flAvatarBuy: android.widget.FrameLayout
    get() = findViewById(R.id.flAvatarBuy)
private val AvatarBrandActivity.ivAvatarSelectBack: android.widget.ImageView
    get() = findViewById(R.id.ivAvatarSelectBack)
private val AvatarBrandActivity.ivAvatarSelectNext: android.widget.ImageView
    get() = findViewById(R.id.ivAvatarSelectNext)
private val AvatarBrandActivity.ivBack: android.widget.ImageView
    get() = findViewById(R.id.ivBack)
private val AvatarBrandActivity.ivBrandBg: android.widget.ImageView
    get() = findViewById(R.id.ivBrandBg)
private val AvatarBrandActivity.ivHatBuild: android.widget.ImageView
    get() = findViewById(R.id.ivHatBuild)
private val AvatarBrandActivity.lavLoading: com.airbnb.lottie.LottieAnimationView
    get() = findViewById(R.id.lavLoading)
private val AvatarBrandActivity.llRing: android.widget.LinearLayout
    get() = findViewById(R.id.llRing)
private val AvatarBrandActivity.llStone: android.widget.LinearLayout
    get() = findViewById(R.id.llStone)
private val AvatarBrandActivity.loadError: android.widget.LinearLayout
    get() = findViewById(R.id.loadError)
private val AvatarBrandActivity.loadNull: android.widget.TextView
    get() = findViewById(R.id.loadNull)
private val AvatarBrandActivity.loading: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById(R.id.loading)
/**
 * The scene editor in initView is built on this view, and its touch listener drives the rotation.
 */
private val AvatarBrandActivity.mGLTextureView: cn.syvefen.android.core.GLTextureView
    get() = findViewById(R.id.mGLTextureView)
private val AvatarBrandActivity.makeAvatarView: android.widget.RelativeLayout
    get() = findViewById(R.id.makeAvatarView)
private val AvatarBrandActivity.reload: android.widget.TextView
    get() = findViewById(R.id.reload)
private val AvatarBrandActivity.rlTitle: android.widget.RelativeLayout
    get() = findViewById(R.id.rlTitle)
private val AvatarBrandActivity.rvAvatarColor: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(R.id.rvAvatarColor)
private val AvatarBrandActivity.rvAvatarComponent: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(R.id.rvAvatarComponent)
private val AvatarBrandActivity.rvAvatarType: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(R.id.rvAvatarType)
private val AvatarBrandActivity.rvBrandAd: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(R.id.rvBrandAd)
/**
 * Its text reflects buyNum, set by updateBuyInfo and by the purchase callback.
 */
private val AvatarBrandActivity.tvOperation: android.widget.TextView
    get() = findViewById(R.id.tvOperation)
private val AvatarBrandActivity.tvReduction: android.widget.TextView
    get() = findViewById(R.id.tvReduction)
/**
 * Updated by the wallet observer, the pay events and the trade dialog callbacks.
 */
private val AvatarBrandActivity.tvRingCoin: android.widget.TextView
    get() = findViewById(R.id.tvRingCoin)
private val AvatarBrandActivity.tvStone: android.widget.TextView
    get() = findViewById(R.id.tvStone)

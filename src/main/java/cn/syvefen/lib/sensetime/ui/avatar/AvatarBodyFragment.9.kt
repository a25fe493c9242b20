package cn.syvefen.lib.sensetime.ui.avatar

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import cn.quarolor.android.nawa.model.AspectMo
import cn.quarolor.android.nawa.model.MakeBundleMo
import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.android.nawa.model.UploadMetaHumanMo
import cn.quarolor.android.nawa.net.NawaApiService
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.bean.MineAssets
import cn.syvefen.lib.sensetime.ui.metaverse.MULoadingResViewModel
import cn.syvefen.lib.sensetime.utils.AvatarFaceHelper
import cn.syvefen.lib.widget.toast.MateToast
import com.airbnb.lottie.LottieAnimationView
import com.quarolor.pta.shape.EditFaceParameter
import com.quarolor.utils.MediaLog
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

class AvatarBodyFragment : Fragment() {
    //捏脸入参 /////////////////////
    private var source = 0
    private var sourceType = 0
    private var uploadAvatarData: MetaHumanMo? = null
    private var dressUpShareFlag = false
    private var shardUrl: String? = null

    private var editFaceParameter: EditFaceParameter? = null
    private var showHeight: Int? = null
    private var statusBarHeight: Int? = null
    private var activity: AvatarBodyActivity? = null

    //int状态保存
    private var currentAvatarType = AvatarOptionEnum.TYPE_NONE
    private var currentBodyType = AvatarOptionEnum.TYPE_NONE
    private var avatarComponentAdapter: AvatarComponentAdapter? = null
    private var bundleID: String? = null
    private var avatarMakeViewModel: NawaAvatarMakeViewModel? = null
    private var muLoadingViewModel: MULoadingResViewModel? = null
    private lateinit var faceTypeList: List<MakeBundleMo>
    private fun inquireCoin() {
        NawaApiService.inquireCoin(object : SimpleHttpCallback<MineAssets?>() {
            override fun onNext(mineAssets: MineAssets?) {
                mineAssets?.apply {
                    val stone: Int = ringShard
                    val ringCoin: Int = this.ringCoin
                    // Writes to the fragment fields explicitly, because inside apply these names
                    // would otherwise resolve to the MineAssets properties.
                    this@AvatarBodyFragment.shardUrl = flShardUrl
                    this@AvatarBodyFragment.dressUpShareFlag = dressUpShareFlag
                    visibleOrGone(
                        requireView().findViewById<MateImageView>(R.id.ivShare),
                        this@AvatarBodyFragment.dressUpShareFlag
                    )
                    // Balances below 100 have at most two digits, so the box is shrunk to 62x24
                    // dp.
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
     * False until editFaceParameter is set.
     */
    private val isChangeValues: Boolean
        get() =
            editFaceParameter != null && editFaceParameter!!.judgeShapeChangeValues()

    // 组件类型2为发型
    private val isCustomHairIllegal: Boolean
        get() {
            var avatarAllValid = false
            var hairValid = false
            // Throws if uploadAvatarData, its head model or its data list is null, so this must
            // only be read after the avatar data is loaded.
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
     * Types 3 and 5 are reset by this fragment; eye, mouth and nose types go to the activity, and
     * any other type does nothing.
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
            // Hair bundles in the uploaded data are requested up front so they start loading
            // before the observers below are attached.
            if (!ListUtils.isEmpty(uploadAvatarData?.headAvatarModel?.data)) {
                for (avatarBundleMo in uploadAvatarData!!.headAvatarModel!!.data!!) {
                    if (avatarBundleMo.componentType == 2 && avatarBundleMo.bundleInfo != null) {
                        avatarMakeViewModel!!.switchAvatarProp(avatarBundleMo.bundleInfo!!)
                    }
                }
            }
            avatarMakeViewModel!!.avatarPropProgressLiveData.observe(it) { it1: Int? ->
                if (it1 != null) {
                    // The loading animation shows only while progress is strictly between 0 and
                    // 100; 0, 100 and null all hide it.
                    if (it1 in 1..99) {
                        requireView().findViewById<LottieAnimationView>(R.id.firstLoading)
                            .visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<LottieAnimationView>(R.id.firstLoading)
                            .visibility = View.GONE
                    }
                } else requireView().findViewById<LottieAnimationView>(R.id.firstLoading).visibility =
                    View.GONE
            }
            avatarMakeViewModel!!.avatarPropLoadLiveData.observe(it) { propData: AspectMo? ->
                propData?.apply {
                    var indexOfResource = -1
                    if (avatarComponentAdapter?.dataList != null) {
                        indexOfResource = avatarComponentAdapter!!.dataList.indexOf(propData)
                    }
                    // The click work is replayed only when the finished download (percent 100) is
                    // the item still selected in the adapter, so a late download for a different
                    // item does not change the avatar.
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
            muLoadingViewModel?.loadingLiveData?.observe(it) { progress: Int ->
                if (progress > 100) return@observe
                requireView().findViewById<ProgressBar>(R.id.pbLoad).progress = progress
                MediaLog.w("NAWA", "AIProgress=$progress")
            }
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
                        // When the local check fails, loading starts here; its result arrives
                        // through loadStatusLiveData.
                        muLoadingViewModel?.loadRes()
                    }
                }

            }
            muLoadingViewModel?.loadStatusLiveData?.observe(it) {
                it?.let {
                    if (it) {
                        requireView().findViewById<RelativeLayout>(R.id.rlAILoading)
                            .visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.ivAIPic).isEnabled = true
                    } else {
                        requireView().findViewById<RelativeLayout>(R.id.rlAILoading)
                            .visibility = View.GONE
                        // A failed load hides the spinner but shows the download icon and keeps
                        // the AI button disabled, so the user can retry.
                        requireView().findViewById<ImageView>(R.id.ivAIDownload).visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.ivAIPic).isEnabled = false
                    }
                }

            }
            // Runs after all observers are attached so the check result is not missed.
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
        if (requireView().findViewById<RelativeLayout>(R.id.makeAvatarView) == null
        ) return
        val layout =
            requireView().findViewById<RelativeLayout>(R.id.makeAvatarView).layoutParams
        // For example, showHeight 600 and timer 0.25 give 150 when expanding and 450 when
        // collapsing.
        val height =
            if (isExpand) (showHeight!! * timer).toInt() else (showHeight!! * (1 - timer)).toInt()
        // A height of 0 is never applied, so a fully collapsed step leaves the previous height in
        // place.
        if (height > 0) {
            layout.height = height
        }
        requireView().findViewById<RelativeLayout>(R.id.makeAvatarView)
            .layoutParams = layout
    }

    companion object {
        private fun onActivityCreatedLambda1(avatarBodyFragment: AvatarBodyFragment) {
            if (avatarBodyFragment.sourceType == 1) {
                val bodyGuideView = BodyGuideViewNew()
                // statusBarHeight must already be set when the guide is shown; sourceType 1 uses
                // the newer guide view.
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
            // A false status means the screenshot upload failed, so nothing is sent to the server
            // and the save is reported as failed.
            if (status) {
                data.avatarIcon = mo
                val uploadAvatar = UploadMetaHumanMo()
                uploadAvatar.avatarIcon = mo
                uploadAvatar.data = data
                // An existing record (type not 1 or 3, metaId neither 0 nor -1) is modified in
                // place; anything else is saved as new.
                if (!(data.type == 1 || data.type == 3) && data.metaId != 0L && data.metaId != -1L) {
                    uploadAvatar.metaId = data.metaId
                    NawaApiService.metaModify(
                        uploadAvatar,
                        purchaseNewOrEditAvatarCallback2(avatarBodyFragment, data)
                    )
                } else {
                    // Source 2 is sent to the server as 1; every other source value passes through
                    // unchanged.
                    if (avatarBodyFragment.source == 2) uploadAvatar.source = 1 else uploadAvatar.source =
                        avatarBodyFragment.source
                    NawaApiService.metaSave(
                        uploadAvatar,
                        purchaseNewOrEditAvatarCallback1(avatarBodyFragment, data)
                    )
                }
            } else {
                MediaLog.w("NAWA", "编辑头套失败-->上传截图失败")
                avatarBodyFragment.saveFail("保存失败，请重试")
            }
        }
    }
}

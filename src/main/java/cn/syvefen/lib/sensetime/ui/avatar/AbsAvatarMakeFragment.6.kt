package cn.syvefen.lib.sensetime.ui.avatar

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import cn.melvono.lib.ring_view.loadview.RingLoadingDialog
import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.syvefen.android.client.component.middle.platform.base.BasePlatformActivity
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.ui.view.EditPointLayout
import cn.syvefen.lib.sensetime.utils.AvatarFaceHelper
import com.airbnb.lottie.LottieAnimationView
import com.quarolor.pta.shape.EditFaceParameter

abstract class AbsAvatarMakeFragment : Fragment() {
    private var activity: AbsAvatarDriveActivity? = null
    private var guideView: View? = null
    private var screenHeight: Int? = null
    private var statusBarHeight: Int? = null
    private var ofScreen: Int? = null
    private var avatarColorAdapter: AvatarColorAdapter? = null
    private var avatarComponentAdapter: AvatarComponentAdapter? = null
    private var avatarTypeAdapter: AvatarTypeAdapter? = null
    private var editFaceParameter: EditFaceParameter? = null
    private var inCustom: Boolean = false
    private var loadingDialog: RingLoadingDialog? = null
    private var uploadAvatarData: NawaAvatarMo? = null

    /**
     * 新手引导
     */
    private fun showGuideView(activity: AbsAvatarDriveActivity?) {
        // The flag defaults to true, so the guide shows on the first call only. The flag is
        // cleared before anything is built, so a failure later in this method will not show the
        // guide again.
        val isNotFirstShow = !SPUtils.getBoolean("sp_show_newbie_guide", true)
        if (activity == null || isNotFirstShow) return
        SPUtils.put("sp_show_newbie_guide", false)
        val uiContainer = activity.findViewById<FrameLayout>(android.R.id.content)
        guideView = LayoutInflater.from(activity).inflate(R.layout.layout_guide_view, uiContainer, false)

        val guideAvatarColorRvH = ScreenUtils.dpToPx(48f).toInt() //各个部位的色值列表高度，单位px
        val guideAvatarComponentRvH = ScreenUtils.dpToPx(56f).toInt() //各个部位对应的部位列表高度，单位px
        val guide2TitleMarginBottom = ScreenUtils.dpToPx(41f).toInt() //对应在颜色列表上面的文字间距，单位px
        // Height of the component grid in the guide, in px: the part of the lower 45% of the
        // screen left after the component row (56dp) and color row (48dp). Example: a 2000px
        // screen at density 3 gives 900 - 168 - 144 = 588.
        val guide3RvMarginBottom = (0.45 * ScreenUtils.getScreenHeight()).toInt() - guideAvatarComponentRvH - guideAvatarColorRvH
        // The view was just inflated and not yet laid out, so this height is 0 at this point.
        val guideViewHeight = guideView!!.height
        // When the screen height is unknown or differs from the guide view's height, the status
        // bar is excluded before taking 55% and then added back, so the split point is measured
        // from below the status bar. This dereferences statusBarHeight, so it must be set before
        // the guide is shown.
        ofScreen =
            if (null == screenHeight || screenHeight != guideViewHeight) {
                ((guideViewHeight - statusBarHeight!!) * 0.55 + statusBarHeight!!).toInt()
            } else (screenHeight!! * 0.55).toInt()

        // The casts assume the parent layouts in layout_guide_view: the grid sits in a
        // LinearLayout, llSecond and llThird in a RelativeLayout. A different parent type throws
        // ClassCastException.
        val lineLayoutParams = guideView?.findViewById<RecyclerView?>(R.id.rvGuideAvatarComponent)?.layoutParams as LinearLayout.LayoutParams
        lineLayoutParams.height = guide3RvMarginBottom
        guideView?.findViewById<RecyclerView?>(R.id.rvGuideAvatarComponent)?.layoutParams = lineLayoutParams

        val rvMarginBottom = guideView?.findViewById<LinearLayout?>(R.id.llSecond)?.layoutParams as RelativeLayout.LayoutParams
        rvMarginBottom.bottomMargin = guide3RvMarginBottom
        guideView?.findViewById<LinearLayout?>(R.id.llSecond)?.layoutParams = rvMarginBottom

        val textMarginBottom = guideView?.findViewById<LinearLayout?>(R.id.llThird)?.layoutParams as RelativeLayout.LayoutParams
        // The text sits above both the grid and the component row, so its margin adds the row
        // height.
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
        guideView?.findViewById<RecyclerView?>(R.id.rvGuideAvatarColor)?.adapter = avatarColorAdapter
        // The guide lists reuse the real page adapters and scroll to the current selection of tab
        // type 2. Null avatar data is passed on to AvatarFaceHelper as is.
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

        guideView?.findViewById<RelativeLayout?>(R.id.rlMask)?.setOnClickListener {
            hideGuideView()
        }

        guideView?.findViewById<ImageView?>(R.id.ivFourth)?.setOnClickListener {
            closeFourthGuide()
            // This hides the slide guide together with the fourth guide step, so both do not show
            // at once.
            requireView().findViewById<LinearLayout>(R.id.llSlipGuide).visibility = View.GONE

        }
        // The guide is attached over the whole activity content, not this fragment's view, so it
        // also covers the activity's own views.
        uiContainer.addView(guideView)
    }

    //展示加载框
    private fun showLoadingDialog() {
        // A new dialog is only built when none is showing, so repeated calls do not stack dialogs.
        // Build or show failures are logged and ignored.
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
        // This is a one-time guide. The flag is cleared as soon as it is shown.
        if (true == SPUtils.getBoolean("sp_show_avatar_slip_guide", true)) {
            SPUtils.put("sp_show_avatar_slip_guide", false)
            requireView().findViewById<LottieAnimationView>(R.id.lotSlipGuide).setImageAssetsFolder("icon_avatar_slip_guide/");
            requireView().findViewById<LottieAnimationView>(R.id.lotSlipGuide).setAnimation("lot_avatar_slip_guide.json");
            // A repeat count of -1 loops the animation until the guide is hidden.
            requireView().findViewById<LottieAnimationView>(R.id.lotSlipGuide).repeatCount = -1
            requireView().findViewById<LottieAnimationView>(R.id.lotSlipGuide).playAnimation()
            requireView().findViewById<LinearLayout>(R.id.llSlipGuide).visibility = View.VISIBLE
            //5秒后自动消失
            try {
                (requireActivity() as BasePlatformActivity).handler?.postDelayed({
                    requireView().findViewById<LinearLayout>(R.id.llSlipGuide).visibility = View.GONE
                }, 5000);
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    //判断tabType是否是第一次出现
    private fun showTypeNewByComp(tabType: Int): Boolean {
        // Returns true if any resource of this tab has showUpdate == 1 and its bundleID has no
        // click flag saved. dataType 0 checks bundleInfos and 1 checks facepupInfos. Any other
        // type, a missing tab or an empty list gives false.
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
        // The animation runs from the activity's makeTranslationY to 0 over 300 ms. Only the
        // fraction is passed on, and false marks the custom-entry direction.
        ValueAnimator.ofFloat(AbsAvatarDriveActivity.makeTranslationY, 0f)
            .setDuration(300)
            .apply {
                addUpdateListener {
                    if (activity == null) return@addUpdateListener
                    performMakeAnimation(it.animatedFraction, false)
                }
                start()
            }
        // This is set right away, before the animation ends.
        inCustom = true
    }

    private fun startMakeAnimationUpdate(va: ValueAnimator) {
        if (activity == null) return
        performMakeAnimation(va.animatedFraction, true)
        va.animatedFraction
    }

    private fun startSeekBar() {
        if (editFaceParameter != null) {
            val editFacePoint = requireView().findViewById<EditPointLayout>(R.id.mEditPointLayout).editFacePoint
            // This copies the current edit points into the parameter. It does nothing until
            // editFaceParameter is set.
            editFaceParameter!!.copyLast(editFacePoint)
        }
    }

    companion object
}

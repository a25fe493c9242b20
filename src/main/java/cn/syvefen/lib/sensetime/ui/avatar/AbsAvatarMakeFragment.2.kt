package cn.syvefen.lib.sensetime.ui.avatar

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import cn.quarolor.android.nawa.model.AspectColorMo
import cn.quarolor.android.nawa.model.AspectParamMo
import cn.quarolor.android.nawa.model.MakeBundleMo
import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.sensetime.R
import com.quarolor.pta.shape.EditFaceParameter

abstract class AbsAvatarMakeFragment : Fragment() {
    private var editFaceParameter: EditFaceParameter? = null
    private var activity: AbsAvatarDriveActivity? = null
    private var avatarTypeAdapter: AvatarTypeAdapter? = null
    private var avatarComponentAdapter: AvatarComponentAdapter? = null
    private var avatarColorAdapter: AvatarColorAdapter? = null
    private var makeBundleMoList: MutableList<MakeBundleMo> = ArrayList()
    private var mLastHasColor = true
    private var mHideAnimator: ValueAnimator? = null
    private var showHeight: Int? = null
    private var guideView: View? = null
    private var guideType: Int? = null
    private fun getGuideType(mo: AspectParamMo) {
        if (guideView?.findViewById<View>(R.id.rlMask) == null) {
            return
        }
        // No fourth guide is shown for component type 5, and guideType keeps its previous value.
        if (mo.componentType == 5) {
            return
        }
        guideType = mo.componentType

        val params = guideView?.findViewById<View>(R.id.rlFourth)?.layoutParams as RelativeLayout.LayoutParams
        // Width of one grid cell: screen width minus 24dp padding and five 8dp gaps, split over
        // the five columns of the component grid. On a 1080px screen at 3x density that is (1080 -
        // 72 - 120) / 5 = 177px.
        val width = ((ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(24f) - ScreenUtils.dpToPx(8f) * 5f) / 5f).toInt()
        var height = 0.0
        // Types 3 and 6 leave 104dp less than 45% of the screen height, while types 9 and 11 leave
        // 48dp less. For any other type the height stays 0, so the bottom margin comes out
        // negative.
        if (mo.componentType == 3 || mo.componentType == 6) {
            height = ScreenUtils.getScreenHeight() * 0.45 - Dp2pxUtils.dip2px(104f)
        } else if (mo.componentType == 9 || mo.componentType == 11) {
            height = ScreenUtils.getScreenHeight() * 0.45 - Dp2pxUtils.dip2px(48f)
        }
        // Leaves a gap of one grid cell (width) plus 8dp below the guide inside the available
        // height, so the fourth guide sits just above the first component row.
        params.bottomMargin = ((height - width -  Dp2pxUtils.dip2px(8f))).toInt()
        guideView?.findViewById<View>(R.id.rlFourth)?.layoutParams = params
        showFourthGuide()
    }

    private fun getParamByPointKey(key: String?): Float {
        // A null key yields 0 without touching editFaceParameter. A non-null key needs
        // editFaceParameter to be set, and a missing value also falls back to 0.
        return if (key == null) 0f else editFaceParameter!!.getParamByKey(key) ?: 0f
    }

    private fun getRoundColorDrawable(col: AspectColorMo): Drawable {
        val rgb = col.rgb
        val colorDrawable = GradientDrawable()
        colorDrawable.shape = GradientDrawable.OVAL
        // Only the first three entries of rgb are used, as red, green and blue. The alpha is
        // always fully opaque.
        colorDrawable.setColor(Color.argb(255, rgb[0].toInt(), rgb[1].toInt(), rgb[2].toInt()))
        return colorDrawable
    }

    internal fun goToComponentTrade() {
        val dialog = ComponentTradeDialog.newInstance(uploadAvatarData?.userOwnAvatarInfo)
        dialog.show(requireActivity().supportFragmentManager, "")
        dialog.setIPurchaseListener(PurchaseListener(dialog, this))
    }

    private fun hideColorList() {
        // Guards against starting a second animation while the colour list is already hidden.
        // Whatever shows the list again must set mLastHasColor back to true.
        if (!mLastHasColor) {
            return
        }
        mLastHasColor = false
        val colorListHeight = ScreenUtils.dpToPx(56f).toInt()
        mHideAnimator = ValueAnimator.ofInt(colorListHeight, 0).setDuration(300L)
        // Component list height with the 56dp colour list and the 48dp bar taken out of
        // showHeight. Both the start value and the growth are measured from here.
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
            // As the colour list shrinks from 56dp to 0, the component list grows by the same
            // amount, so their combined height stays constant.
            componentParams.height = (componentBaseHeight + (colorListHeight - value)).toInt()
            view!!.findViewById<RecyclerView>(R.id.rvAvatarComponent).layoutParams = componentParams
        }
        mHideAnimator!!.start()
    }

    // Advances the guide overlay by one step and hides the mask once every step is gone
    private fun hideGuideView() {
        if (guideView?.findViewById<RelativeLayout>(R.id.rlMask) == null) {
            return
        }
        // The branches run from last step to first so that each tap advances only one step.
        // Checking llFirst first would cascade it through every step in a single call.
        if (guideView?.findViewById<LinearLayout>(R.id.llThird)?.visibility == View.VISIBLE) {
            guideView?.findViewById<LinearLayout>(R.id.llThird)?.visibility = View.GONE
            showSlipGuide()
        }
        // This runs before llSecond and llFirst are advanced, so the mask is hidden only on the
        // call after the last step is already gone.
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

    private var uploadAvatarData: NawaAvatarMo? = null

    private fun initRvAdapter() {
        avatarTypeAdapter = AvatarTypeAdapter(makeBundleMoList)
        avatarTypeAdapter?.setSelectionIndex(getAvatarTypeIndex(2))
        avatarTypeAdapter?.setOnItemClickListener(AvatarTypeClickListener())
        val rvAvatarType = view!!.findViewById<RecyclerView>(R.id.rvAvatarType)
        rvAvatarType.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        rvAvatarType.setHasFixedSize(true)
        (rvAvatarType.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        rvAvatarType.adapter = avatarTypeAdapter
        rvAvatarType.scrollToPosition(getAvatarTypeIndex(2))

        avatarComponentAdapter = AvatarComponentAdapter(ArrayList())
        avatarComponentAdapter?.setOnItemClickListener(AvatarComponentClickListener())
        val rvAvatarComponent = view!!.findViewById<RecyclerView>(R.id.rvAvatarComponent)
        rvAvatarComponent.layoutManager = GridLayoutManager(activity, 5)
        (rvAvatarComponent.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        rvAvatarComponent.adapter = avatarComponentAdapter

        avatarColorAdapter = AvatarColorAdapter(ArrayList())
        avatarColorAdapter?.setOnItemClickListener(AvatarCompColorClickListener())
        val rvAvatarColor = view!!.findViewById<RecyclerView>(R.id.rvAvatarColor)
        rvAvatarColor.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        rvAvatarColor.setHasFixedSize(true)
        rvAvatarColor.addItemDecoration(SpaceItemDecoration(resources.getDimensionPixelSize(R.dimen.x10), resources.getDimensionPixelSize(R.dimen.x20), resources.getDimensionPixelSize(R.dimen.x19), resources.getDimensionPixelSize(R.dimen.x19)))
        (rvAvatarColor.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        rvAvatarColor.adapter = avatarColorAdapter

        // Loads the initial component and colour lists for type 2. This has to come after all
        // three adapters exist, because it fills them.
        doAvatarTypeClickWork(0, getAvatarType(2), 2)
    }

    private fun initMakeBundleMoList() {
        // Adds one entry per component type from 2 to 17, in order, so list position =
        // componentType - 2.
        for (i in 2 until 18) {
            val mo = MakeBundleMo()
            // Types 3, 5, 6, 9 and 11 are marked with dataType 1, and every other type keeps the
            // default value.
            if (i == 3 || i == 9 || i == 11 || i == 5 || i == 6) mo.dataType = 1
            mo.componentType = i
            makeBundleMoList.add(mo)
        }
    }
}

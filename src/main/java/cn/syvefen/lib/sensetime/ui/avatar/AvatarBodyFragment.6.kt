package cn.syvefen.lib.sensetime.ui.avatar

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import cn.quarolor.android.nawa.model.AspectColorMo
import cn.quarolor.android.nawa.model.MakeBundleMo
import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.android.widget.image.MateImageView
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.lib.common.base.BaseAdapter
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.ui.tool.AvatarDressUpHelper
import cn.syvefen.lib.sensetime.ui.view.EditPointLayout

class AvatarBodyFragment : Fragment() {
    private var avatarColorAdapter: AvatarColorAdapter? = null
    private var avatarComponentAdapter: AvatarComponentAdapter? = null
    private var avatarTypeAdapter: AvatarTypeAdapter? = null
    private var componentType = 0
    private var newClothesTime = 0L
    private var pointTypeAdapter: PointTypeAdapter? = null
    private lateinit var faceTypeList: MutableList<MakeBundleMo>
    private lateinit var bodyTypeList: MutableList<MakeBundleMo>
    private lateinit var pointTypeList: MutableList<Int>

    internal var activity: AvatarBodyActivity? = null
    internal var dressUpShareFlag = false
    internal var uploadAvatarData: MetaHumanMo? = null
    private var currentAvatarType = 0
    private var currentAvatarPosition = 0
    private var currentBodyType = 0
    private var currentBodyPosition = 0

    /**
     * Errors while applying a color are logged and swallowed; the click still returns true, so it
     * counts as handled even when the work failed.
     */
    inner class AvatarCompColorClickListener : BaseAdapter.OnItemClickListener<AspectColorMo> {
        override fun onItemClick(data: AspectColorMo, view: View, position: Int): Boolean {
            try {
                doAvatarCompColorClickWork(data)
                // Scrolls after the color work so the tapped swatch stays in view.
                requireView().findViewById<RecyclerView>(R.id.rvAvatarColor).scrollToPosition(position)
            } catch (e: java.lang.Exception) {
                SLogApi.e(myTAG, Log.getStackTraceString(e))
            }
            return true
        }
    }

    inner class PointTypeClickListener : BaseAdapter.OnItemClickListener<Int> {
        override fun onItemClick(data: Int, view: View, position: Int): Boolean {
            // Stops any point drag in progress before switching point type, so the moving view
            // does not carry over to the new type.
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
        // The current type is written back only when the clothes tab was not already selected, so
        // re-entering dress-up from the clothes tab leaves the type untouched.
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
        // Stores the latest clothes timestamp so the "new" badge on the clothes tab, hidden just
        // above, stays hidden on later visits.
        SPUtils.put("clothes_time", newClothesTime)
        checkTabNewState(2)
        // Passes a copy of bodyTypeList so the adapter's later updates cannot change the stored
        // list.
        avatarTypeAdapter?.updateDataSet(ArrayList(bodyTypeList))
        // Re-applies the remembered clothes tab position after swapping in the body type list, so
        // the selection survives switching back from the face tab. This assumes
        // currentBodyPosition is a valid index into bodyTypeList; an empty list or stale position
        // throws IndexOutOfBounds.
        doAvatarTypeClickWork(
            currentBodyPosition, avatarTypeAdapter!!.getDataList()[currentBodyPosition]
                as MakeBundleMo, (avatarTypeAdapter!!.getDataList()[currentBodyPosition] as MakeBundleMo).componentType
        )
    }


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
        // The share button is shown only when sharing is enabled; otherwise its visibility is left
        // as it was.
        if (dressUpShareFlag) {
            requireView().findViewById<MateImageView>(R.id.ivShare).visibility = View.VISIBLE
        }
        startMakeAnimation()
    }

    private fun initRvAdapter() {
        // The type list always starts with face types; when componentType is a clothes type, its
        // index is still looked up in this face list before the clothes branch runs.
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
            // getAvatarTypeIndex must return an index inside the adapter list; a type missing from
            // the list would fail here.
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
        // Scrolls so the preselected type is visible when the tab opens.
        requireView().findViewById<RecyclerView>(R.id.rvAvatarType).scrollToPosition(getAvatarTypeIndex(componentType))
        // The component and color adapters start empty and are filled later by the type and
        // component click handlers.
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

}

package cn.syvefen.lib.sensetime.ui.avatar

import android.animation.ValueAnimator
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.nawa.model.AspectColorMo
import cn.quarolor.android.nawa.model.AspectMo
import cn.quarolor.android.nawa.model.MakeBundleMo
import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.android.nawa.util.NawaAvatarMakeUtil
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.lib.common.base.BaseAdapter
import cn.syvefen.android.lib.common.base.BaseSingleSelectAdapter
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.ui.metaverse.MULoadingResViewModel
import cn.syvefen.lib.sensetime.ui.tool.AvatarDressUpHelper
import cn.syvefen.lib.sensetime.ui.view.EditPointLayout
import com.airbnb.lottie.LottieAnimationView
import com.quarolor.pta.shape.EditFaceParameter

class AvatarBodyFragment : Fragment() {
    private var avatarTypeAdapter: AvatarTypeAdapter? = null
    private var avatarComponentAdapter: AvatarComponentAdapter? = null
    private var avatarMakeViewModel: NawaAvatarMakeViewModel? = null
    val myTAG = ""

    /**
     * 上传的数据
     */
    var uploadAvatarData: MetaHumanMo? = null

    private var editFaceParameter: EditFaceParameter? = null

    private val ringAvatarDataList = arrayListOf<MetaHumanMo>()

    private var sourceType = 0

    /**
     * 当前修改的是哪个部位的类型。depend on tab 位置
     */
    private var currentAvatarType = 0

    /**
     * 当前修改的身体的哪个部位
     */
    private var currentBodyType = 0

    /**
     * 当前操作的是哪条数据 类似桌面 0~n
     */
    private var operatePos: Int = 0

    /**
     * 当前头部type tab
     */
    private var currentAvatarPosition: Int = 0

    /**
     * 当前 body type
     */
    private var currentBodyPosition: Int = 0

    /**
     * 是否在编辑中
     */
    private var inCustom = false


    private var muLoadingViewModel: MULoadingResViewModel? = null

    /**
     * 默认头模型信息
     */
    private var defaultHead: RingCustomAvatarData? = null

    /**
     * 配件统计
     */
    private var tabTimes = 0
    private var itemsTimes = 0

    /**
     * 默认头发位置
     */
    private var defaultHairPos = 0;

    private var bundleID: String? = ""
    private var source = 0

    /**
     * 按钮换取数据的操作
     */
    fun purchaseNewOrEditAvatar(metaHumanMo: MetaHumanMo) {
        // The upload callback can arrive off the main thread, which is why the toast in the
        // failure branch is posted with runOnUiThread.
        QiNiuHelper.getImageUploadToken(metaHumanMo.avatarIcon) { isUploadSuccess: Boolean, errorMsg: String?, url: String? ->
            //上传成功
            if (isUploadSuccess) {
                // The icon path is replaced with the uploaded URL before the download step
                // receives the model.
                metaHumanMo.avatarIcon = url
                muLoadingViewModel?.downloadLocalMoRes(
                    MULoadingResViewModel.OperateState.DownLoadAvatarTemZip,
                    metaHumanMo,
                    null,
                    null
                )
            } else {
                errorMsg?.let {
                    activity?.runOnUiThread { CustomToastUtils.showAvatarToast(it) }
                }
                // Setting the event to false reports the failed upload to observers of
                // httpExecEvent.
                muLoadingViewModel?.httpExecEvent?.value = false
            }
        }
    }

    /**
     * 添加一条新的数据
     */
    fun setAvatarListData() {
        try {
            // When the cursor is not at the newest entry (the user stepped back), every entry
            // after operatePos is dropped before the new state is appended, so redo history is
            // discarded, as in a standard undo stack. Example: size 5 with operatePos 2 leaves
            // entries 0..2, then the append makes size 4.
            if (operatePos != (ringAvatarDataList.size - 1)) {
                //当前坐标不是最右面，则用户改变了位置，上一条数据生成了新的数据，则旧数据就要删除
                val iterator = ringAvatarDataList.iterator()
                // Entries are removed through the iterator itself, so the list is not changed
                // behind an active loop. indexOf finds an entry's position by equality, so
                // duplicate entries resolve to their first index.
                iterator.forEach {
                    //移除当前位置之后的数据
                    if (ringAvatarDataList.indexOf(it) > operatePos) {
                        iterator.remove()
                    }
                }
            }
            //map 深拷贝。
            ringAvatarDataList.add(uploadAvatarData!!.deepClone() as MetaHumanMo)
            // After the append the cursor always points at the newest entry, so only the first two
            // branches below can run from here.
            operatePos = ringAvatarDataList.size - 1
            //undoForward
            if (operatePos == 0) {
                requireView().findViewById<ImageView>(R.id.ivAvatarSelectNext).isEnabled = false
                requireView().findViewById<ImageView>(R.id.ivAvatarSelectBack).isEnabled = false
                requireView().findViewById<TextView>(R.id.tvReduction).isEnabled = false
            } else if (operatePos == ringAvatarDataList.size - 1) {
                requireView().findViewById<ImageView>(R.id.ivAvatarSelectNext).isEnabled = false
                requireView().findViewById<ImageView>(R.id.ivAvatarSelectBack).isEnabled = true
                requireView().findViewById<TextView>(R.id.tvReduction).isEnabled = true
            } else if (operatePos > 0) {
                requireView().findViewById<ImageView>(R.id.ivAvatarSelectNext).isEnabled = true
                requireView().findViewById<ImageView>(R.id.ivAvatarSelectBack).isEnabled = true
                requireView().findViewById<TextView>(R.id.tvReduction).isEnabled = true
            } else {
                requireView().findViewById<ImageView>(R.id.ivAvatarSelectNext).isEnabled = false
                requireView().findViewById<ImageView>(R.id.ivAvatarSelectBack).isEnabled = false
                requireView().findViewById<TextView>(R.id.tvReduction).isEnabled = true
            }
        } catch (e: Exception) {
            SLogApi.e(myTAG, Log.getStackTraceString(e))
        }
    }

    /**
     * 跟新数据
     * @param humanMo MetaHumanMo
     */
    fun updateUploadAvatarData(humanMo: MetaHumanMo) {
        uploadAvatarData = humanMo
        //数据改变，可购买数据同步更新
        updateBuyInfo()
        // The buy info is refreshed first, then a history entry is recorded, then the selection is
        // synced to the new data. setAvatarListData needs uploadAvatarData, which was set just
        // above.
        setAvatarListData()
        resetSelectPos(humanMo)
    }

    fun setEditFaceParameter(editFaceParameter: EditFaceParameter?) {
        this.editFaceParameter = editFaceParameter
    }

    fun setMuLoadingViewModel(muLoadingViewModel: MULoadingResViewModel?) {
        this.muLoadingViewModel = muLoadingViewModel
    }

    fun startMakeAnimation() {
        ValueAnimator.ofFloat(0f, AvatarBodyActivity.makeTranslationY)
                .setDuration(300)
                .apply {
                    addUpdateListener {
                        avatarMakeAnimationViewModel.calBottomSheetTransY(it.animatedValue as Float)
                    }
                    start()
                }
        // inCustom is cleared immediately and does not wait for the animation to end.
        inCustom = false
    }

    /**
     * 头部 或者身体 不同的 types
     */
    inner class PointTypeClickListener : BaseAdapter.OnItemClickListener<Int> {
        override fun onItemClick(data: Int, view: View, position: Int): Boolean {
            requireView().findViewById<EditPointLayout>(R.id.mEditPointLayout).updateMovingView(false)
            doPointTypeClickWork(data, position)
            return true
        }
    }

    inner class AvatarTypeClickListener : BaseAdapter.OnItemClickListener<MakeBundleMo> {
        override fun onItemClick(data: MakeBundleMo, view: View, position: Int): Boolean {
            tabTimes++
            if (data.componentType < 30) {//头部
                currentAvatarType = data.componentType
                uploadAvatarData!!.headAvatarModel!!.currentType = currentAvatarType
                uploadAvatarData!!.currentType = currentAvatarType
                currentAvatarPosition = position
                doAvatarTypeClickWork(position, data, currentAvatarType)
            } else {//身体
                currentBodyType = data.componentType
                uploadAvatarData!!.bodyAvatarModel!!.currentType = currentBodyType
                uploadAvatarData!!.currentType = currentBodyType
                currentBodyPosition = position
                doAvatarTypeClickWork(position, data, currentBodyType)
            }
            view.findViewById<ImageView>(R.id.ivTypeNew).apply {
                // The "new" badge state is stored per componentType, so once a tab is clicked its
                // badge stays hidden across rebinds.
                SPUtils.put("sp_type_new_state${data.componentType}", false)
                visibility = View.GONE
            }
            return true
        }
    }

    /**
     * 组件 item click 监听
     */
    inner class AvatarComponentClickListener : BaseAdapter.OnItemClickListener<AspectMo> {
        override fun onItemClick(data: AspectMo, view: View, position: Int): Boolean {
            itemsTimes++
            try {
                // The type tabs are refreshed before the prop switch. A null avatarMakeViewModel
                // throws here and is only logged.
                avatarTypeAdapter?.notifyDataSetChanged()
                avatarMakeViewModel!!.switchAvatarProp(data)
            } catch (e: Exception) {
                SLogApi.e(myTAG, Log.getStackTraceString(e))
            }
            return true
        }
    }

    /**
     * 组件颜色 item click 监听
     */
    inner class AvatarCompColorClickListener : BaseAdapter.OnItemClickListener<AspectColorMo> {
        override fun onItemClick(data: AspectColorMo, view: View, position: Int): Boolean {
            try {
                doAvatarCompColorClickWork(data)
                val rvAvatarColor = requireView().findViewById<RecyclerView>(R.id.rvAvatarColor)
                // The colour list is scrolled so the tapped colour stays in view.
                rvAvatarColor.scrollToPosition(position)
            } catch (e: Exception) {
                SLogApi.e(myTAG, Log.getStackTraceString(e))
            }
            return true
        }

    }

    /**
     *  Point type
     */
    inner class PointTypeAdapter(data: List<Int>) : BaseSingleSelectAdapter<Int, EasyViewHolder>(
            context,
            R.layout.c_pt_recycler_point_type,
            data
    ) {
        /**
         * This spaces five 48dp items across the screen width minus 56dp, splitting the leftover
         * over four gaps. Example: 1080px width at density 3 gives (1080 - 168 - 720) / 4 = 48px.
         */
        private val rightMargin = (((ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(56f)) - 5 * ScreenUtils.dpToPx(48f)) / 4).toInt()

        override fun onCreateViewHolder(rootView: View?): EasyViewHolder {
            return EasyViewHolder.newInstance(rootView)
        }

        override fun onItemSelected(viewHolder: EasyViewHolder, position: Int) {
            val ivPointType = viewHolder.obtainView(R.id.iv_point_type) as ImageView
            ivPointType.isSelected = true
        }

        override fun bindView(viewHolder: EasyViewHolder, data: Int, position: Int, payloads: List<Any>) {
            val llPointType = viewHolder.obtainView(R.id.ll_point_type) as RelativeLayout
            val llLayoutParams = RelativeLayout.LayoutParams(ScreenUtils.dpToPx(48f).toInt(), ScreenUtils.dpToPx(48f).toInt())
            // Type 11 gets no right margin, so no trailing gap is added after it.
            if (data == 11) {
                llLayoutParams.rightMargin = 0
            } else {
                llLayoutParams.rightMargin = rightMargin
            }
            llPointType.layoutParams = llLayoutParams
            val ivPointType = viewHolder.obtainView(R.id.iv_point_type) as ImageView
            ivPointType.isSelected = false
            ivPointType.setBackgroundResource(NawaAvatarMakeUtil.getIconID(data))
        }
    }

    /**
     *  avatar type
     */
    inner class AvatarTypeAdapter(data: List<MakeBundleMo>) : BaseSingleSelectAdapter<MakeBundleMo, EasyViewHolder>(
            context,
            R.layout.c_pt_recycler_body_type,
            data
    ) {
        override fun onCreateViewHolder(rootView: View?): EasyViewHolder {
            return EasyViewHolder.newInstance(rootView)
        }

        override fun onItemSelected(viewHolder: EasyViewHolder, position: Int) {
            val ivAvatarType = viewHolder.obtainView(R.id.iv_avatar_type) as ImageView
            ivAvatarType.isSelected = true
        }

        override fun bindView(viewHolder: EasyViewHolder, data: MakeBundleMo, position: Int, payloads: List<Any>) {
            val llAvatarType = viewHolder.obtainView(R.id.ll_avatar_type) as RelativeLayout

            // Each type tab is one eighth of the screen width, so eight tabs fill one row.
            val llLayoutParams = RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth() / 8, ScreenUtils.dpToPx(48f).toInt())
            llAvatarType.layoutParams = llLayoutParams
            val ivAvatarType = viewHolder.obtainView(R.id.iv_avatar_type) as ImageView
            val ivTypeNew = viewHolder.obtainView(R.id.ivTypeNew) as ImageView
            ivAvatarType.isSelected = false
            ivAvatarType.setBackgroundResource(NawaAvatarMakeUtil.getIconID(data.componentType))
            ivTypeNew.visibility = if (SPUtils.getBoolean("sp_type_new_state${data.componentType}")) View.VISIBLE else View.GONE
        }
    }

    /**
     * color type
     */
    inner class AvatarColorAdapter(data: List<AspectColorMo>) : BaseSingleSelectAdapter<AspectColorMo, EasyViewHolder>(
            context,
            R.layout.c_pt_recycler_avatar_color,
            data
    ) {
        override fun onCreateViewHolder(rootView: View?): EasyViewHolder {
            return EasyViewHolder.newInstance(rootView)
        }

        override fun onItemSelected(viewHolder: EasyViewHolder, position: Int) {
            viewHolder.setVisibility(R.id.iv_avatar_color, View.GONE)
            viewHolder.setVisibility(R.id.iv_avatar_color_flag, View.VISIBLE)
            viewHolder.setVisibility(R.id.iv_avatar_color2, View.VISIBLE)
            //选中状态 实现自己的view逻辑
        }

        override fun bindView(viewHolder: EasyViewHolder, data: AspectColorMo, position: Int, payloads: List<Any>) {
            //设置原有view
            viewHolder.obtainImageView(R.id.iv_avatar_color).setImageDrawable(AvatarDressUpHelper.getRoundColorDrawable(data))
            viewHolder.obtainImageView(R.id.iv_avatar_color2).setImageDrawable(AvatarDressUpHelper.getRoundColorDrawable(data))
            viewHolder.setVisibility(R.id.iv_avatar_color, View.VISIBLE)
            viewHolder.setVisibility(R.id.iv_avatar_color_flag, View.GONE)
            viewHolder.setVisibility(R.id.iv_avatar_color2, View.GONE)
        }
    }

    /**
     *  component bt
     */
    inner class AvatarComponentAdapter(data: List<AspectMo>) : BaseSingleSelectAdapter<AspectMo, EasyViewHolder>(
            context,
            R.layout.c_pt_recycler_body_item,
            data
    ) {
        /**
         * Five component items share the screen width minus 26dp. Example: 1080px at density 3
         * gives (1080 - 78) / 5 = 200px.
         */
        private val itemWidth = ((ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(26f)) / 5).toInt()

        override fun onCreateViewHolder(rootView: View?): EasyViewHolder {
            return EasyViewHolder.newInstance(rootView)
        }

        override fun onItemSelected(viewHolder: EasyViewHolder, position: Int) {
            viewHolder.setVisibility(R.id.iv_avatar_item_flag, View.VISIBLE)
            //选中状态 实现自己的view逻辑
        }

        /**
         * 响应点击事件
         */
        override fun responseClickWhenSelected(): Boolean {
            //选中状态也响应点击事件（眼镜和头发 设置为”无“）
            if (currentAvatarType == 3
                    || currentAvatarType == 5
                    || currentAvatarType == 6
                    || currentAvatarType == 9
                    || currentAvatarType == 11) {
                // For these head types, a second tap on the default aspect is ignored, while a tap
                // on a selected non-default item still goes through. This throws if defaultHead is
                // null.
                if (avatarComponentAdapter!!.selectedIndex == AvatarDressUpHelper.getDefaultAspectPos(currentAvatarType, defaultHead!!)) {
                    return false
                }
            }
            //除了头发其余可以点
            if (currentAvatarType == 2) {
                // For hair, a tap on the default hair position is ignored while it is already
                // selected.
                if (avatarComponentAdapter!!.selectedIndex == defaultHairPos) {
                    return false
                }
            }
            return true
        }

        override fun bindView(viewHolder: EasyViewHolder, data: AspectMo, position: Int, payloads: List<Any>) {
            viewHolder.setVisibility(R.id.iv_avatar_item_flag, View.GONE)
            val layoutParams = RelativeLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            viewHolder.obtainView(R.id.rl_avatar_item)?.layoutParams = layoutParams
            val aspectIvIcon = viewHolder.obtainImageView(R.id.iv_avatar_item_icon)
            val lavRingDo = viewHolder.obtainView(R.id.lavRingDo) as LottieAnimationView
            // Views are recycled, so every field that one branch changes is reset in both
            // branches. Without a JSON, the animation is paused so a recycled Lottie view stops
            // playing.
            if (data.animationJson == null) {
                viewHolder.setVisibility(R.id.iv_avatar_item_gif, View.GONE)
                lavRingDo.visibility = View.GONE
                lavRingDo.pauseAnimation()
                aspectIvIcon.visibility = View.VISIBLE
            } else {
                lavRingDo.visibility = View.VISIBLE
                // The cache key combines a fixed prefix with refName, so items that share a
                // refName share one cached composition.
                lavRingDo.setAnimationFromJson(data.animationJson, "ring" + data.refName)

                // Playback starts 500ms after binding. The posted action still runs if the view is
                // rebound within that time.
                lavRingDo.postDelayed({
                    lavRingDo.playAnimation()
                }, 500)
                viewHolder.setVisibility(R.id.iv_avatar_item_gif, View.VISIBLE)
                viewHolder.setVisibility(R.id.iv_avatar_item_icon, View.INVISIBLE)
            }
        }
    }


    companion object {

        /**
         * Argument keys are fixed strings apart from BUNDLE_ID. Readers of these arguments must
         * use the same keys, and commodityType is stored under "componentType".
         */
        fun newInstance(uploadAvatarData: MetaHumanMo?, commodityType: Int, bundleID: String?, sourceType: Int, source: Int): AvatarBodyFragment {
            return AvatarBodyFragment().apply {
                arguments =
                        Bundle().apply {
                            putSerializable("MODEL_DATA", uploadAvatarData)
                            putInt("componentType", commodityType)
                            putString(AvatarBodyActivity.BUNDLE_ID, bundleID)
                            putInt("meta_source", sourceType)
                            putInt("source", source)
                        }
            }
        }
    }
}

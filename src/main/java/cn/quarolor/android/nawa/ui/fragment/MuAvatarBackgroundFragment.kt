/*
 * Shows the background colours of an AvatarSettingMo in a four-column grid and keeps one selected.
 * changeSelectStates is the single place where the selection flag moves. It is used for taps, for
 * the initial setup and for a SaveAvatarEvent. Each time it runs, it pushes the new index and
 * colour to the listener.
 */
package cn.quarolor.android.nawa.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import cn.daldedex.android.utils.MateScreenUtil
import cn.quarolor.android.nawa.model.AvatarBgColorMo
import cn.quarolor.android.nawa.model.AvatarSettingMo
import cn.quarolor.android.nawa.model.SaveAvatarEvent
import cn.quarolor.android.nawa.ui.adapter.MuAvatarBackgroundAdapter
import cn.quarolor.android.nawa.ui.listener.IAvatarSettingListener
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmAvatarBackgroundFragmentBinding
import cn.syvefen.lib.sensetime.ui.avatar.SpaceItemDecoration
import org.greenrobot.eventbus.Subscribe

@RegisterEventBus
class MuAvatarBackgroundFragment : BaseKotlinFragment() {
    companion object {
        private const val PARAMS_AVATAR_SETTING_NO = "avatarSettingNo"

        fun newInstance(data: AvatarSettingMo): MuAvatarBackgroundFragment {
            return MuAvatarBackgroundFragment().apply {
                val bundle = Bundle().apply {
                    putSerializable(PARAMS_AVATAR_SETTING_NO, data)
                }
                this.arguments = bundle
            }
        }
    }

    var listener: IAvatarSettingListener? = null
    private lateinit var binding: LCmAvatarBackgroundFragmentBinding
    private var avatarColorList: ArrayList<AvatarBgColorMo>? = null
    private var adapter: MuAvatarBackgroundAdapter? = null
    private var currentColor: AvatarBgColorMo? = null
    private var currentIndex = 0


    /**
     * Clears the old flag, refreshes the old row, then walks all rows so that only the one at
     * index is flagged. For example, moving from 2 to 5 redraws rows 2 and 5 and reports 5 with
     * its colour. If index matches no row, currentColor keeps its previous, now unflagged, object.
     */
    private fun changeSelectStates(index: Int) {
        currentColor?.isSelected = false
        adapter?.notifyItemChanged(currentIndex, "REFRESH")
        currentIndex = index
        adapter?.data?.forEachIndexed { index, mo ->
            mo.isSelected = index == currentIndex
            if (index == currentIndex) {
                currentColor = mo
            }
        }
        adapter?.notifyItemChanged(currentIndex, "REFRESH")
        // The index is sent before the colour; both calls are skipped while listener is null.
        listener?.setCurrentIndex(currentIndex)
        listener?.setCurrentColor(currentColor)
    }

    override fun getRootLayoutRes() = R.layout.l_cm_avatar_background_fragment

    @Subscribe
    fun handleEvent(event: SaveAvatarEvent?) {
        // After a save, the selection returns to the first colour.
        changeSelectStates(0)
    }

    override fun initView() {
        (arguments?.getSerializable(PARAMS_AVATAR_SETTING_NO) as? AvatarSettingMo)?.let {
            avatarColorList = it.colorList
            currentColor = it.colorList?.get(currentIndex)?.apply {
                isSelected = true
            }
            // Only the index is reported here; the colour is reported by the changeSelectStates
            // call at the end of initView.
            listener?.setCurrentIndex(currentIndex)
        }

        binding = LCmAvatarBackgroundFragmentBinding.bind(rootView)

        binding.rvBackground.addItemDecoration(
            SpaceItemDecoration(
                MateScreenUtil.dp2px(4f),
                MateScreenUtil.dp2px(4f)
            )
        )
        binding.rvBackground.layoutManager = GridLayoutManager(activity, 4)
        adapter = MuAvatarBackgroundAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                RingAnalyticsV2.getInstance().onEvent("clk", "camera_house_item_click", emptyMap())
                changeSelectStates(position)
            }
        }
        avatarColorList?.let {
            adapter?.addData(it)
            binding.rvBackground.adapter = adapter
        }
        // This runs once the data is loaded, so the listener receives both the index and the first
        // colour.
        changeSelectStates(currentIndex)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }
}

/*
 * Shows the actions of an AvatarSettingMo in a three-column grid and keeps exactly one of them
 * selected. initView unpacks the setting from the arguments, marks the first action, fills the
 * adapter and asks MuAvatarSettingViewModel to load that action. The view model's actionLiveData
 * then reports the loaded file path to the listener. A SaveAvatarEvent moves the selection back to
 * the first action.
 */
package cn.quarolor.android.nawa.ui.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import cn.daldedex.android.utils.MateScreenUtil
import cn.quarolor.android.nawa.model.AvatarActionMo
import cn.quarolor.android.nawa.model.AvatarSettingMo
import cn.quarolor.android.nawa.model.SaveAvatarEvent
import cn.quarolor.android.nawa.ui.adapter.MuAvatarActionAdapter
import cn.quarolor.android.nawa.ui.listener.IAvatarSettingListener
import cn.quarolor.android.nawa.ui.viewmodel.MuAvatarSettingViewModel
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmAvatarActionFragmentBinding
import cn.syvefen.lib.sensetime.ui.avatar.SpaceItemDecoration
import org.greenrobot.eventbus.Subscribe

@RegisterEventBus
class MuAvatarActionFragment : BaseKotlinFragment() {
    companion object {
        private const val PARAMS_AVATAR_SETTING_NO = "avatarSettingNo"

        /**
         * The whole setting object is stored in the arguments Bundle, so initView reads it from
         * there and it survives the fragment being recreated.
         */
        fun newInstance(data: AvatarSettingMo): MuAvatarActionFragment {
            return MuAvatarActionFragment().apply {
                val bundle = Bundle().apply {
                    putSerializable(PARAMS_AVATAR_SETTING_NO, data)
                }
                this.arguments = bundle
            }
        }
    }
    /**
     * Set by the host after creation and cleared in onDetach, so no callback reaches a detached
     * host.
     */
    var listener: IAvatarSettingListener? = null
    private lateinit var binding: LCmAvatarActionFragmentBinding
    private var avatarActionList: ArrayList<AvatarActionMo>? = null
    private var avatarSettingMo: AvatarSettingMo? = null
    private var adapter: MuAvatarActionAdapter? = null


    /**
     * currentAction and currentIndex always refer to the same row; every selection path updates
     * both together.
     */
    private var currentAction: AvatarActionMo? = null
    private var currentIndex = 0
    private var avatarSettingViewModel: MuAvatarSettingViewModel? = null


    private fun initSelectModel() {
        avatarSettingMo?.let {
            avatarActionList = it.actionList
            // With currentIndex at 0, this marks the first action; a non-null but empty list makes
            // get(0) throw.
            currentAction = it.actionList?.get(currentIndex)?.apply {
                this.isSelected = true
            }
        }
    }

    private fun updateAction() {
        // The result arrives asynchronously through actionLiveData, not as a return value.
        currentAction?.let {
            avatarSettingViewModel?.loadAction(it)
        }
    }

    override fun getRootLayoutRes() = R.layout.l_cm_avatar_action_fragment

    @Subscribe
    fun handleEvent(event: SaveAvatarEvent?) {
        currentAction?.isSelected = false
        // The old row is refreshed before currentIndex moves, so it redraws without its selection
        // mark; "REFRESH" is passed as a partial-bind payload.
        adapter?.notifyItemChanged(currentIndex, "REFRESH")
        currentIndex = 0
        adapter?.data?.forEachIndexed { index, mo ->
            mo.isSelected = index == currentIndex
            if (index == currentIndex) {
                currentAction = mo
            }
        }
        adapter?.notifyItemChanged(currentIndex, "REFRESH")
        // The file path goes straight to the listener here, without calling loadAction; a null
        // action reports an empty path.
        listener?.onActionChange(currentIndex, currentAction?.filePath.orEmpty())
    }

    override fun initView() {
        binding = LCmAvatarActionFragmentBinding.bind(rootView)

        avatarSettingMo = arguments?.getSerializable(PARAMS_AVATAR_SETTING_NO) as? AvatarSettingMo

        initSelectModel()

        binding.rvAction.addItemDecoration(
            SpaceItemDecoration(
                MateScreenUtil.dp2px(4f),
                MateScreenUtil.dp2px(4f)
            )
        )
        binding.rvAction.layoutManager = GridLayoutManager(activity, 3)
        adapter = MuAvatarActionAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                adapter.notifyItemChanged(currentIndex, "REFRESH")
                currentAction?.isSelected = false
                currentIndex = position
                currentAction = this@MuAvatarActionFragment.adapter?.data?.get(position)?.apply {
                    this.isSelected = true
                }
                updateAction()
                adapter.notifyItemChanged(currentIndex, "REFRESH")
                RingAnalyticsV2.getInstance().onEvent("clk", "camera_house_item_click", emptyMap())
            }
        }
        // The adapter is attached only when the setting carried an action list.
        avatarActionList?.let {
            adapter?.addData(it)
            binding.rvAction.adapter = adapter
        }
        // This observer is the only path from a tap to onActionChange; it sends the index current
        // at delivery time.
        avatarSettingViewModel?.actionLiveData?.observe(this) {
            listener?.onActionChange(currentIndex, it.filePath)
        }
        updateAction()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        avatarSettingViewModel = ViewModelProvider(this)[MuAvatarSettingViewModel::class.java]
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

}

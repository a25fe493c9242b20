/*
 * Shows medals in two three-column grids, each filled from a list that MedalHelper returns, and
 * lets the user wear or take off a medal or open its detail. onCreate loads the lists through the
 * driver reached from dataBus. onStart sizes the window from the lists' row counts, and
 * onViewCreated binds the lists to two adapters and hides any empty section. A tap on the pick
 * button goes through dealPick to a wear request, whose result rewrites that button and refreshes
 * medal data. A tap on the item either asks the hall-fame view model for a card, which the
 * observer opens as a child dialog, or follows the medal's jump link.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chat.bean.SetCommonResult
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.helper.MedalJumpHelper
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ui.hall.HallFameIdCardDialog
import cn.syvefen.cpnt_voiceparty.ui.hall.HallFameViewModel
import cn.syvefen.cpnt_voiceparty.util.MedalHelper
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quarolor.component.componentlib.service.voiceparty.GroupMedalModel
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.talnodor.rxretrofit.HttpSubscriber
import kotlin.math.ceil

class MedalWallDialog : BottomTouchSlideDialogFragment() {
    private var allMedalList: MutableList<GroupMedalModel>? = null
    /**
     * All three lists come from the same driver with selectors 0, 1 and 2; onStart and
     * onViewCreated use !! on the light and dark lists, which relies on onCreate having filled
     * them first.
     */
    private var lightMedalList: MutableList<GroupMedalModel>? = null
    private var darkMedalList: MutableList<GroupMedalModel>? = null
    /**
     * Set only by newInstance and not stored in the arguments bundle; getRingHouseDriver receives
     * it whenever a driver is needed.
     */
    private var dataBus: DataBus? = null

    /**
     * Scoped to this dialog; initViewModel observes its card info, and the item click handlers
     * trigger the loads that feed it.
     */
    private val hallFameViewModel by lazy {
        ViewModelProvider(this).get(HallFameViewModel::class.java)
    }

    override fun getLayoutId() = R.layout.c_vp_dialog_medal_wall

    /**
     * Registers the card observer as the views are set up.
     */
    override fun initViews(rootView: View?) {
        initViewModel()
    }

    /**
     * The two adapters differ only in the boolean flag passed to UserMedalAdapter; each starts
     * empty and receives its list in onViewCreated.
     */
    private val userLightMedalAdapter by lazy { UserMedalAdapter(arrayListOf(), false) }

    private val userDarkMedalAdapter by lazy { UserMedalAdapter(arrayListOf(), true) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        allMedalList = MedalHelper.getMyTwinkleMedalList(getRingHouseDriver(dataBus), 0).toMutableList()
        lightMedalList = MedalHelper.getMyTwinkleMedalList(getRingHouseDriver(dataBus), 1).toMutableList()
        darkMedalList = MedalHelper.getMyTwinkleMedalList(getRingHouseDriver(dataBus), 2).toMutableList()
    }

    override fun onStart() {
        super.onStart()
        retainInstance = true
        dialog?.window?.let {
            // Each grid has three columns, so rows = ceil(size / 3); e.g. 2 light and 3 dark
            // medals give 1 + 1 = 2 rows and the first branch, while 4 light and 3 dark give 2 + 1
            // = 3 rows and the second.
            val cnt1 = ceil(lightMedalList!!.size / 3.0).toInt()
            val cnt2 = ceil(darkMedalList!!.size / 3.0).toInt()
            val attrs = it.attributes
            if (cnt1 + cnt2 <= 2) {
                // Height is the real screen height minus a margin: 332dp when there are two rows
                // or fewer, 127dp otherwise, so more rows get a taller window.
                attrs.height = ScreenUtils.getScreenRealHeight() - cn.syvefen.lib.basic.utils.Dp2pxUtils.dip2px(332f)
            } else {
                attrs.height = ScreenUtils.getScreenRealHeight() - cn.syvefen.lib.basic.utils.Dp2pxUtils.dip2px(127f)
            }
            // Assigning the attributes back is what applies the new height to the window.
            it.attributes = attrs
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvLightCount = requireView().findViewById<TextView>(R.id.tvLightCount)
        // The format receives the light count and the light-plus-dark total, e.g. 4 and 7 for four
        // light and three dark medals.
        tvLightCount.text = String.format(
            CornerStone.getContext().resources.getString(R.string.c_vp_light_medal_count),
            lightMedalList!!.size,
            lightMedalList!!.size + darkMedalList!!.size
        )

        requireView().findViewById<RecyclerView>(R.id.rvLightMedal).also {
            it.layoutManager = GridLayoutManager(context, 3)
            it.adapter = userLightMedalAdapter
        }
        requireView().findViewById<RecyclerView>(R.id.rvDarkMedal).also {
            it.layoutManager = GridLayoutManager(context, 3)
            it.adapter = userDarkMedalAdapter
        }

        // Lists are handed over only after both grids have their layout managers and adapters.
        userLightMedalAdapter.setNewInstance(lightMedalList)
        userDarkMedalAdapter.setNewInstance(darkMedalList)

        // A section whose list is empty has its whole group hidden; otherwise the group is shown.
        if (lightMedalList!!.isEmpty()) {
            requireView().findViewById<Group>(R.id.groupLight).letGone()
        } else {
            requireView().findViewById<Group>(R.id.groupLight).letVisible()
        }

        if (darkMedalList!!.isEmpty()) {
            requireView().findViewById<Group>(R.id.groupDark).letGone()
        } else {
            requireView().findViewById<Group>(R.id.groupDark).letVisible()
        }

        // Listeners are attached after the adapters hold their data.
        setAdapterListener()
    }

    private fun initViewModel() {
        // Observed with this fragment as lifecycle owner; null values are ignored, and each
        // non-null value opens a HallFameIdCardDialog in the child fragment manager.
        hallFameViewModel.hallFameIdCardInfo.observe(this) {
            it?.let {
                HallFameIdCardDialog.newInstance(it).show(childFragmentManager)
            }
        }
    }

    private fun setAdapterListener() {
        // Only clicks on tvPick reach the child click listener below.
        userLightMedalAdapter.addChildClickViewIds(R.id.tvPick)
        userLightMedalAdapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (position < 0 || position > adapter.data.size - 1) {
                return@setOnItemChildClickListener
            }
            val groupMedalModel = adapter.data[position] as GroupMedalModel? ?: return@setOnItemChildClickListener
            if (view.id == R.id.tvPick) {
                // The anonymous listener captures the tapped view, so the request result updates
                // that same button's text and selected state.
                dealPick(view, groupMedalModel, object : UpdateViewListener {
                    override fun updateViewText(text: String, isWear: Boolean) {
                        (view as TextView).text = text
                        view.isSelected = isWear
                    }
                })
            }
        }
        userLightMedalAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, _: View?, position: Int ->
            if (position < 0 || position > userLightMedalAdapter.data.size - 1) {
                return@setOnItemClickListener
            }
            val groupMedalModel = userLightMedalAdapter.data[position] as GroupMedalModel? ?: return@setOnItemClickListener

            // Medal types 58 and 59 take a separate path: card info is loaded with
            // DataCenter.getUserIdEcpt(), the medal type and the period id, and the result arrives
            // through the observer in initViewModel rather than here.
            if (groupMedalModel.type == 59 || groupMedalModel.type == 58) {
                //名人堂专属弹框
                hallFameViewModel.loadHallFameIdCardInfo(DataCenter.getUserIdEcpt(), groupMedalModel.getMedalType(), groupMedalModel.periodId)
                return@setOnItemClickListener
            }

            // A medal without a jump link does nothing on tap.
            if (groupMedalModel.jumpUrl.isNullOrEmpty()) {
                return@setOnItemClickListener
            }

            //跳转
            groupMedalModel.jumpUrl?.let {
                // Opens the link with DataCenter.getUserId().
                MedalJumpHelper.medalJumpUrl(it, DataCenter.getUserId())
            }
        }

        // The dark adapter's handlers repeat the light adapter's guards and branches.
        userDarkMedalAdapter.addChildClickViewIds(R.id.tvPick)
        userDarkMedalAdapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (position < 0 || position > adapter.data.size - 1) {
                return@setOnItemChildClickListener
            }
            val groupMedalModel = adapter.data[position] as GroupMedalModel? ?: return@setOnItemChildClickListener
            if (view.id == R.id.tvPick) {
                dealPick(view, groupMedalModel, object : UpdateViewListener {
                    override fun updateViewText(text: String, isWear: Boolean) {
                        (view as TextView).text = text
                        view.isSelected = isWear
                    }
                })
            }
        }
        userDarkMedalAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, _: View?, position: Int ->
            if (position < 0 || position > userDarkMedalAdapter.data.size - 1) {
                return@setOnItemClickListener
            }
            val groupMedalModel = userDarkMedalAdapter.data[position] as GroupMedalModel? ?: return@setOnItemClickListener

            if (groupMedalModel.type == 59 || groupMedalModel.type == 58) {
                //名人堂专属弹框
                hallFameViewModel.loadHallFameIdCardInfo(DataCenter.getUserIdEcpt(), groupMedalModel.getMedalType(), groupMedalModel.periodId)
                return@setOnItemClickListener
            }

            if (groupMedalModel.jumpUrl.isNullOrEmpty()) {
                return@setOnItemClickListener
            }

            //跳转
            MedalJumpHelper.medalJumpUrl(groupMedalModel.jumpUrl, DataCenter.getUserId())
        }
    }

    /**
     * 佩戴或摘下勋章
     * @param model 数据模型
     * @param listener 监听
     */
    private fun dealPick(itemView: View, model: GroupMedalModel, listener: UpdateViewListener) {
        // The button's selected state decides the action; updateViewText sets it after each
        // successful request, so taps alternate between take-off and wear as long as requests
        // succeed.
        if (itemView.isSelected) {
            pickOffMedal(model, listener)
        } else {
            pickUpMedal(model, listener)
        }
    }

    private fun pickOffMedal(model: GroupMedalModel, listener: UpdateViewListener) {
        // Passes 1 as the last argument; the subscription is tied to the activity's lifecycle
        // through AutoDispose.
        RingHouseApi.wearOptMedal(model.type, model.medalLevel, 1)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
            .subscribe(HttpSubscriber.create(object : RingNetCallback<SetCommonResult>() {
                override fun onNext(result: SetCommonResult?) {
                    result?.let {
                        // On success the button gets the wear text and is unselected, then medal
                        // data is requested again with the driver and its room id, where the room
                        // id is null if there is no driver. On failure failedDesc is toasted if
                        // present; a null result is ignored.
                        if (it.result) {
                            val text = CornerStone.getContext().resources.getString(R.string.c_vp_wear)
                            listener.updateViewText(text, false)
                            MedalHelper.requestMedalData(getRingHouseDriver(dataBus), getRingHouseDriver(dataBus)?.let { driver -> getRoomId(driver) })
                        } else {
                            it.failedDesc?.let { desc -> toast(desc) }
                        }
                    }

                }
            }))
    }

    @SuppressLint("AutoDispose")
    private fun pickUpMedal(model: GroupMedalModel, listener: UpdateViewListener) {
        // Same flow as pickOffMedal but passes 0, and on success sets the already-wear text and
        // the selected state.
        RingHouseApi.wearOptMedal(model.type, model.medalLevel, 0)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
            .subscribe(HttpSubscriber.create(object : RingNetCallback<SetCommonResult>() {
                override fun onNext(result: SetCommonResult?) {
                    result?.let {
                        if (it.result) {
                            toast("${it.failedDesc}")
                            val text = CornerStone.getContext().resources.getString(R.string.c_vp_already_wear)
                            listener.updateViewText(text, true)
                            MedalHelper.requestMedalData(getRingHouseDriver(dataBus), getRingHouseDriver(dataBus)?.let { driver -> getRoomId(driver) })
                        } else {
                            it.failedDesc?.let { desc -> toast(desc) }
                        }
                    }
                }
            }))
    }

    /**
     * Lets the request callbacks update whichever button started the request.
     */
    interface UpdateViewListener {
        fun updateViewText(text: String, isWear: Boolean)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Adds the dialog in its own transaction; commitAllowingStateLoss does not throw if state is
     * already saved, and executePendingTransactions runs the add at once, so the fragment is
     * attached when show returns.
     */
    override fun show(fm: FragmentManager, tag: String?) {
        val ft = fm.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
        fm.executePendingTransactions()
    }

    companion object {
        /**
         * The arguments bundle stays empty; dataBus goes straight into the field, so an instance
         * created any other way has a null dataBus when onCreate calls getRingHouseDriver.
         */
        fun newInstance(dataBus: DataBus?): MedalWallDialog {
            val args = Bundle()
            val fragment = MedalWallDialog()
            fragment.arguments = args
            fragment.dataBus = dataBus
            return fragment
        }
    }
}

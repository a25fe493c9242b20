/*
 * Shows a room's game functions in a four-column grid, loads the list from GameViewModel, and lets
 * a tap open or close the game it names. initView sets up the grid, its click handling and two
 * LiveData observers, then asks gameViewModel for the official game list. That list arrives
 * through functionLiveData and replaces the adapter's data. H5 games are toggled through
 * gameViewModel after a mode-conflict check or a close confirmation. The turtle soup native game
 * goes through a confirm dialog and TurtleSoupViewModel, and its result flips the item's isOpen
 * flag locally; each toggle that goes through dismisses the enclosing DialogFragment.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.BottomMoreFunction
import cn.syvefen.cpnt_voiceparty.mvvm.GameViewModel
import cn.syvefen.cpnt_voiceparty.mvvm.TurtleSoupViewModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getJoinRoomBean
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.assistant.AssistantManager
import cn.syvefen.cpnt_voiceparty.ringhouse.assistant.GameAssistant
import cn.syvefen.cpnt_voiceparty.ringhouse.playmode.ModeConflictConfiguration
import cn.syvefen.cpnt_voiceparty.ringhouse.playmode.PlayModeType

class GameFuncFragment : BaseKotlinFragment(), IPageParams {
    /**
     * Set only by newInstance before the fragment is shown; the adapter, both view models' calls
     * and the analytics params all read this field.
     */
    private var dataBus: DataBus? = null
    private val viewModel: TurtleSoupViewModel by lazy {
        ViewModelProvider(this)[TurtleSoupViewModel::class.java]
    }
    internal val gameViewModel: GameViewModel by lazy {
        ViewModelProvider(this)[GameViewModel::class.java]
    }
    /**
     * Lazy, so it captures dataBus when initView first touches it, which is after newInstance has
     * assigned the field.
     */
    private val gameAdapter: GameFuncAdapter by lazy {
        GameFuncAdapter(dataBus)
    }

    companion object {
        fun newInstance(dataBus: DataBus?): GameFuncFragment {
            val args = Bundle()
            val fragment = GameFuncFragment()
            fragment.arguments = args
            fragment.dataBus = dataBus
            return fragment
        }
    }

    override fun getRootLayoutRes(): Int = R.layout.c_vp_fragment_bottom_more

    override fun initView() {
        val layoutManager = GridLayoutManager(context, 4)
        mRootView.findViewById<RecyclerView>(R.id.rvFunction).layoutManager = layoutManager
        mRootView.findViewById<RecyclerView>(R.id.rvFunction).adapter = gameAdapter
        // adapter.data holds whatever observeOfficialGameListLiveData last set; a null entry ends
        // the handler with no tracking and no toggle.
        gameAdapter.setOnItemClickListener { adapter, _, position ->
            val function = adapter.data[position] as BottomMoreFunction? ?: return@setOnItemClickListener
            trackClickGroupChatDetail_GamesChoose(function.id, this)

            // An open H5 game is closed only after the assistant's confirmation. A closed one is
            // opened only when checkModeConflict returns false for its id, so a conflicting play
            // mode leaves the sheet open and nothing toggled.
            if (function.isH5Game) {
                if (function.isOpen) {
                    AssistantManager.get(GameAssistant::class.java)?.closeGameConfirmDialog(activity) {
                        gameViewModel.toggleGameMode(dataBus, false, function.id)
                        (parentFragment as DialogFragment?)?.dismiss()
                    }
                } else if (!ModeConflictConfiguration.checkModeConflict(getRingHouseDriver(dataBus), function.id)) {
                    gameViewModel.toggleGameMode(dataBus, !function.isOpen, function.id)
                    (parentFragment as DialogFragment?)?.dismiss()
                }
            } else if (function.isNativeGame) {
                // Among native games only turtle soup is handled; other native ids, and items that
                // are neither H5 nor native, are tracked but otherwise ignored.
                if (function.isTurtleSoup()) {
                    if (!ModeConflictConfiguration.checkModeConflict(getRingHouseDriver(dataBus), PlayModeType.TurtleSoup)) {
                        if (function.isOpen) {
                            closeTurtleSoupConfirmDialog(function)
                        } else {
                            openTurtleSoupConfirmDialog(function)
                        }
                    }
                }
            }
        }

        observeTurtleSoupStatus()
        observeOfficialGameListLiveData()
        gameViewModel.getOfficialGameList(dataBus)
    }


    /**
     * The close action is tied to cancelListener because the cancel button carries the close label
     * here, while the confirm button only dismisses; the new state shows up later through
     * switchTurtleSoupLiveData.
     */
    private fun closeTurtleSoupConfirmDialog(function: BottomMoreFunction) {
        RingDialog.build(RingDialog.AttributeConfig().apply {
            dialogType = RingDialogType.P35
            title = "是否确认关闭游戏？"
            cancelText = "确认关闭"
            confirmText = "下次一定"
            cancelListener = {
                viewModel.switchTurtleSoup(dataBus, false, function)
            }
        }).showDialog(childFragmentManager)
    }

    /**
     * Unlike the close dialog, opening is tied to confirmListener, so the confirm button is the
     * one that starts the game.
     */
    private fun openTurtleSoupConfirmDialog(function: BottomMoreFunction) {
        RingDialog.build(RingDialog.AttributeConfig().apply {
            dialogType = RingDialogType.P35
            title = "是否开启海龟汤游戏？"
            cancelText = "下次一定"
            confirmText = "确认开启"
            confirmListener = {
                viewModel.switchTurtleSoup(dataBus, true, function)
            }
        }).showDialog(childFragmentManager)
    }

    /**
     * Flips the returned item's flag instead of reloading the list, then closes the parent sheet;
     * a null result still dismisses the sheet without touching the grid.
     */
    private fun observeTurtleSoupStatus() {
        viewModel.switchTurtleSoupLiveData.observe(this) {
            it?.let { function -> updateFunctionState(function) }
            (parentFragment as DialogFragment?)?.dismiss()
        }
    }

    /**
     * A null list is ignored so the grid keeps its current items; a non-null one is copied into a
     * new mutable list before it replaces the adapter data.
     */
    private fun observeOfficialGameListLiveData() {
        gameViewModel.functionLiveData.observe(this) {
            if (it != null) {
                gameAdapter.setNewInstance(it.toMutableList())
            }
        }
    }

    /**
     * Relies on function being the same object the adapter holds, since getItemPosition looks it
     * up there; for example, an open item becomes closed and only its cell is rebound.
     */
    private fun updateFunctionState(function: BottomMoreFunction) {
        function.isOpen = !function.isOpen
        gameAdapter.notifyItemChanged(gameAdapter.getItemPosition(function))
    }

    /**
     * A null game id is sent as an empty string so the map value stays non-null.
     */
    private fun trackClickGroupChatDetail_GamesChoose(gameId: String?, params: IPageParams) {
        val map = mutableMapOf<String, Any>()
        map["game_id"] = gameId ?: ""
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_GamesChoose", params.id(), params.params(), map)
    }

    /**
     * Both values are null when getRingHouseDriver finds no driver for dataBus.
     */
    override fun params(): Map<String, Any?> {
        return mapOf(
                "room_id" to getRingHouseDriver(dataBus)?.let { it.getRoomId() },
                "room_type" to getRingHouseDriver(dataBus)?.getJoinRoomBean()?.chatRoomModel?.classifyCode
        )
    }

    override fun id() = "GroupChat_RoomDetail"
}

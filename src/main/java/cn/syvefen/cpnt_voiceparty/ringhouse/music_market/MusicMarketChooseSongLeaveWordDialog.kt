/*
 * A bottom sheet dialog that lets the user type a short message of up to 20 characters and then
 * pick the song and pick type the caller placed in its public fields. Confirm reads the room id
 * through the ring house driver found via dataBus, and sends a pick-song request through the
 * dialog's view model. The view model's LiveData result then drives the outcome. Success shows a
 * toast and dismisses, an insufficient balance opens the recharge page and dismisses, and any
 * other failure toasts the server message. The caller must set dataBus, the song and the type
 * before the user confirms, and can hook the dismiss and back callbacks.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.music_market

import android.text.Editable
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment
import cn.syvefen.android.libpay.pay.PayKit
import cn.syvefen.android.libpay.pay.event.ReChargeEvent
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomOwner
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketChooseSongTypeBean
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketSongInfoBean
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.lib.basic.interfaces.SimpleTextWatcher
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.sensetime.ui.page.edt_image.MaxTextLengthFilterUtils

/**
 * 房间内-音乐集市-点歌的二级弹窗留言状态
 */
class MusicMarketChooseSongLeaveWordDialog: BottomTouchSlideDialogFragment() {

    /**
     * Scoped to this dialog fragment and created on first access, so its pick-song LiveData lives
     * only as long as the dialog.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this).get(MusicMarketChooseSongViewModel::class.java)
    }
    private var edtNum: TextView? = null
    internal var edtContent: EditText? = null

    /**
     * Read only when confirm builds the request; if either bean is null, its fields go into the
     * map as null.
     */
    var musicMarketSongInfoBean: MusicMarketSongInfoBean? = null//已经选择的歌曲
    var musicMarketChooseSongTypeBean: MusicMarketChooseSongTypeBean? = null//已经选择的点歌的种类
    var onDismissCallback: (() -> Unit)? = null//dismiss回调
    var onClickBackBack: (() -> Unit)? = null//后退按钮回调

    /**
     * Both the confirm handler and the recharge branch look up the room through this; when no room
     * id comes back, neither of them does anything.
     */
    var dataBus: DataBus? = null

    private fun initView() {
        // Replaces any filters set in the layout; the 20 here must match the 20 in the counter
        // text below.
        edtContent?.filters = arrayOf(MaxTextLengthFilterUtils(20, null))
        edtContent?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                s ?: return
                // The counter is written only after an edit; typing five characters formats it
                // with 5 and 20.
                edtNum?.text =
                    String.format(getString(R.string.c_vp_custom_soup_limit), s.length, 20)
            }
        })

        // A null result or a false result both fall to the failure branch; only a true result
        // counts as success.
        mViewModel?.musicMarketPickSong?.observe(this, Observer {
            if (it != null && it.result) {
                ToastUtils.show("点歌成功")
                dismiss()
            } else {
                // Only this result code leads to recharge; other failures toast resMsg when
                // present, and a null result shows nothing.
                if (it?.resCode == "INSUFFICIENT_BALANCE") {
                    val roomId = getRingHouseDriver(dataBus)?.getRoomId()
                    // Without a room id, the observer returns before building the event, so the
                    // dialog stays open and nothing is shown.
                    val payEvent = roomId?.let {
                        // Uses the room owner's user id, or an empty string when the owner is
                        // unknown.
                        val ownerIdEcpt =
                            DataCenter.genUserIdEcpt(getRingHouseDriver(dataBus)?.container?.getRoomOwner()?.owner?.userId.orEmpty())
                        //跳充值页面
                        ReChargeEvent().apply {
                            this.sourceCode = "CZ_CL_002"
                            this.roomUserIdEcpt = ownerIdEcpt
                            this.roomId = roomId
                            payStatus = 3
                        }
                    } ?: return@Observer
                    PayKit.openRechargePage(payEvent)
                    dismiss()
                } else it?.resMsg?.let { msg -> ToastUtils.show(msg) }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_music_market_choose_song_leave_word
    }

    override fun initViews(view: View?) {
        // With no view, nothing is bound and initView never runs, so the dialog has no listeners.
        if (view == null) {
            return
        }
        edtContent = view.findViewById(R.id.edtLeaveWord)
        edtNum = view.findViewById(R.id.tvNumPrompt)

        // Clicks within 800 ms of each other are handled once, which avoids sending duplicate pick
        // requests.
        view.findViewById<TextView>(R.id.tvConfirm).singleClick(800L) {
            val leaveWord = edtContent?.let {
                it.text?.toString() ?: ""
            } ?: ""

            // A blank field, a null EditText or null text all end up as an empty string and are
            // stopped here.
            if (leaveWord.isEmpty()) {
                ToastUtils.show("请输入留言信息")
                return@singleClick
            }
            val roomId = getRingHouseDriver(dataBus)?.getRoomId()
            roomId ?: return@singleClick
            mViewModel?.musicMarketPickSong(
                mapOf(
                    "outerRoomId" to roomId,
                    "outerRoomType" to "chat_live",
                    "singer" to musicMarketSongInfoBean?.userId,
                    "songId" to musicMarketSongInfoBean?.songId,
                    "pickWay" to musicMarketChooseSongTypeBean?.pickWay,
                    "message" to leaveWord,
                    "giftId" to musicMarketChooseSongTypeBean?.giftId
                )
            )
        }

        // Closing by back fires onClickBackBack and also fires onDismissCallback, because
        // onDestroyView fires it.
        view.findViewById<ImageView>(R.id.imgBack).singleClick(800L) {
            dismiss()
            onClickBackBack?.invoke()
        }

        initView()

    }

    /**
     * Fires on every close that destroys the view: success, recharge, back or a swipe down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        onDismissCallback?.invoke()
    }

    override fun onDialogStart() {
        val dialog = dialog
        // Applied once per instance; returns early until the dialog, its window, the context and
        // the view all exist.
        if (mAlreadySetLayout || dialog == null || dialog.window == null || context == null || view == null) {
            return
        }
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mAlreadySetLayout = true
    }

    fun show(manager: FragmentManager) {
        show(manager,"music_market_choose_song")
    }
}

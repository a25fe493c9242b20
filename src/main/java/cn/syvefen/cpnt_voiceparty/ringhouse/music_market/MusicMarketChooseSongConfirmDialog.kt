/*
 * A bottom sheet for confirming a music-market song and choosing how to request it. On view setup
 * it shows the cover and name from musicMarketSongInfo and asks the view model for the request
 * ways for this room and song. Each list that arrives becomes a row of tappable views, and at most
 * one can be selected. Confirming either passes the song and chosen way to
 * onConfirmChooseSongCallback or sends a pick request, whose result shows a toast, opens recharge
 * or closes the sheet. musicMarketSongInfo and dataBus must be set before the view is created,
 * since initViews reads them.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.music_market

import android.app.Dialog
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.libpay.pay.PayKit
import cn.syvefen.android.libpay.pay.event.ReChargeEvent
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomOwner
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketChooseSongTypeBean
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketSongInfoBean
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.lib.basic.utils.ToastUtils
import com.bumptech.glide.Glide
import com.quarolor.ringglide.transform.GlideRoundTransform

/**
 * 音乐集市选歌确认弹窗
 */
class MusicMarketChooseSongConfirmDialog : BottomTouchSlideDialogFragment() {
    //点歌方式控件容器
    private var linType: LinearLayout? = null
    private var equityContent: TextView? = null
    private var ivIcon: ImageView? = null
    private var tvSongName: TextView? = null
    /**
     * Receives the song and the chosen way only when that way has needMessage set; in that case
     * the sheet sends no request itself.
     */
    var onConfirmChooseSongCallback: ((songInfo: MusicMarketSongInfoBean?, selectTypeBean: MusicMarketChooseSongTypeBean?) -> Unit)? =
        null
    var musicMarketSongInfo: MusicMarketSongInfoBean? = null
    /**
     * Invoked from onDestroyView, so it runs on every close path, including after the back icon
     * and after a successful pick.
     */
    var onDismissCallback: (() -> Unit)? = null
    /**
     * Runs right after dismiss when the back icon is tapped.
     */
    var onClickBackBack: (() -> Unit)? = null
    var dataBus: DataBus? = null

    /**
     * Index into typeItemViews of the chosen way. It starts at -1, so no item starts selected and
     * confirm only shows a prompt until the user taps a usable way.
     */
    private var currentSelectedIndex = -1

    private val mViewModel by lazy { ViewModelProvider(this)[MusicMarketChooseSongViewModel::class.java] }

    //每个选取方式
    private val typeItemViews by lazy { ArrayList<MusicMarketChooseSongTypeView>() }


    /**
     * 处理点歌方式
     */
    private fun dealChooseSongType(list: ArrayList<MusicMarketChooseSongTypeBean>?) {
        linType?.let { parentLayout ->
            val context = context ?: return
            // 89 dp in pixels from the system display metrics; at density 2.0 this gives 178 px.
            val viewHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 89f,
                Resources.getSystem().displayMetrics
            ).toInt()
            // Width 0 with weight 1 gives each way an equal share of the row.
            val params = LinearLayout.LayoutParams(0, viewHeight, 1f)
            list?.forEachIndexed { index, bean ->
                val view = MusicMarketChooseSongTypeView(context)
                view.bindData(bean)
                // Only the item at the current index starts selected and fills the rights text;
                // with the initial -1, none does.
                view.setSelect(index == currentSelectedIndex)
                if (index == currentSelectedIndex) {
                    equityContent?.text = bean.rightsContent ?: ""
                }
                view.singleClick(800) {
                    // Unusable ways and taps on the already selected way are ignored. Example:
                    // with way 0 selected, tapping usable way 2 clears way 0, sets the index to 2
                    // and shows way 2's rights text.
                    if (bean.canBeUsed == true && index != currentSelectedIndex) {
                        if (currentSelectedIndex >= 0 && typeItemViews.size > currentSelectedIndex) {
                            typeItemViews[currentSelectedIndex].setSelect(false)
                        }
                        currentSelectedIndex = index
                        view.setSelect(true)
                        equityContent?.text = bean.rightsContent ?: ""
                    }
                }
                parentLayout.addView(view, params)
                // The list position doubles as the index the confirm button uses to read back the
                // chosen bean.
                typeItemViews.add(view)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.c_vp_dialog_music_market_choose_song_confirm


    override fun initViews(view: View?) {
        view?.apply {
            linType = findViewById(R.id.rgType)
            equityContent = findViewById(R.id.tvEquity)
            ivIcon = findViewById(R.id.ivIcon)
            tvSongName = findViewById(R.id.tvSongName)
            findViewById<TextView>(R.id.tvConfirm).apply {
                singleClick(800) {
                    // With nothing selected, a toast asks the user to choose a way.
                    if (currentSelectedIndex >= 0) {
                        if (typeItemViews.size > currentSelectedIndex) {
                            val bean = typeItemViews[currentSelectedIndex].musicMarketChooseSongTypeBean
                            // Ways that need a message are handed to the caller instead of being
                            // requested here.
                            if (bean?.needMessage == true) {
                                onConfirmChooseSongCallback?.invoke(musicMarketSongInfo, bean)
                                dismiss()
                            } else {
                                // Without a room id no request is sent and the sheet stays open.
                                // Otherwise the result comes back through the pick-song observer
                                // set up in initView.
                                dataBus?.getRingHouseDriver()?.getRoomId()?.let { roomId ->
                                    mViewModel?.musicMarketPickSong(
                                        mapOf(
                                            Pair("outerRoomId", roomId),
                                            Pair("outerRoomType", "chat_live"),
                                            Pair("singer", musicMarketSongInfo?.userId),
                                            Pair("songId", musicMarketSongInfo?.songId),
                                            Pair("pickWay", bean?.pickWay),
                                            Pair("message", ""),
                                            Pair("giftId", bean?.giftId)
                                        )
                                    )
                                }
                            }
                        }
                    } else {
                        ToastUtils.show("请选择点歌方式")
                    }

                }
            }
            // Closes first, then notifies the caller.
            findViewById<ImageView>(R.id.imgBack).apply {
                singleClick(800) {
                    dismiss()
                    onClickBackBack?.invoke()
                }
            }
            initView()
        }
    }

    private fun initView() {
        // Each emitted list of ways is turned into type views.
        mViewModel?.musicMarketTypeLiveData?.observe(this) {
            dealChooseSongType(it)
        }
        mViewModel?.musicMarketPickSong?.observe(this) { result ->
            if (result?.result == true) {
                ToastUtils.show("点歌成功")
                dismiss()
            } else if(result?.resCode == "INSUFFICIENT_BALANCE"){
                dataBus?.getRingHouseDriver()?.getRoomId()?.let { roomId ->
                    val userId = dataBus?.getRingHouseDriver()?.container?.getRoomOwner()?.owner?.userId ?: ""
                    val roomUserIdEcpt = DataCenter.genUserIdEcpt(userId)
                    val reChargeEvent = ReChargeEvent().apply {
                        sourceCode = "CZ_CL_002"
                        this.roomUserIdEcpt = roomUserIdEcpt
                        this.roomId = roomId
                        payStatus = 3
                    }
                    PayKit.openRechargePage(reChargeEvent)
                    dismiss()
                }
            }else {
                // Other failures show the server message when there is one.
                result?.resMsg?.let {
                    ToastUtils.show(it)
                }
            }
        }
        // Requested after both observers are attached, keyed by the current room id and song id.
        mViewModel?.getMusicMarketPickWayList(
            dataBus?.getRingHouseDriver()?.getRoomId(),
            musicMarketSongInfo?.songId
        )
        // Shows the cover at 48 dp with rounded corners, and the default cover while it loads or
        // if loading fails.
        musicMarketSongInfo?.apply {
            ivIcon?.let {
                Glide.with(it)
                    .asDrawable()
                    .load(picture)
                    .override(dp(48))
                    .transform(GlideRoundTransform(4))
                    .placeholder(R.drawable.c_vp_icon_ktv_song_default_cover)
                    .error(R.drawable.c_vp_icon_ktv_song_default_cover)
                    .into(it)
            }
            tvSongName?.text = songName
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onDismissCallback?.invoke()
    }

    override fun onDialogStart() {
        val dialog: Dialog? = dialog
        // Makes the window full width with content height. mAlreadySetLayout limits this to once
        // per fragment, and it waits until dialog, window, context and view all exist.
        if (!mAlreadySetLayout && null != dialog && null != dialog.window && null != context && null != view) {
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            mAlreadySetLayout = true
        }
    }

    fun show(manager: FragmentManager) {
        // Always uses the same fragment tag.
        super.show(manager, "music_market_choose_song_confirm")
    }
}

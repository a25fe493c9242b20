/*
 * Shows the room's added music in a dialog. initViews inflates the layout, embeds a
 * ChatRoomMusicFragment, sets the title from the size of musicAdded in the shared MusicInfo, and
 * wires a volume slider that writes both to the audio engine and back into MusicInfo. Room owners
 * also get a volume toggle in the right title, a quit button that confirms and then calls
 * toggleListenTogether, and an add button that asks the container to open the search dialog. The
 * dialog registers with MartianEvent at the end of initViews and unregisters in dismiss, reacting
 * to MusicHandleEvent in between. dataBus must be set, as newInstance does, before initViews,
 * since every lookup goes through getRingHouseDriver(dataBus).
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.music

import android.animation.ValueAnimator
import android.view.View
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.MusicHandleEvent
import cn.syvefen.cpnt_voiceparty.dialog.BaseTitleDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.MusicInfo
import cn.syvefen.cpnt_voiceparty.widget.VolumeControlView
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.talnodor.rxretrofit.HttpSubscriber
import org.greenrobot.eventbus.Subscribe

class ChatRoomMusicAddedDialog : BaseTitleDialog() {

    /**
     * Set by newInstance; if it is null, every driver lookup yields null, so the title shows 0 and
     * the volume falls back to 50.
     */
    var dataBus: DataBus? = null

    /**
     * Tracks whether the volume row is expanded; it is flipped as each animation starts, so the
     * next click animates the other way.
     */
    private var isShow = false

    /**
     * Expanded height of the volume row in pixels, used as the animation end point.
     */
    private val mHeight = Dp2pxUtils.dip2px(48F)

    /**
     * Read once on first access; a missing driver or missing room info counts as not owner.
     */
    private val isOwner by lazy {
        getRingHouseDriver(dataBus)?.getMyInfoInRoom()?.isOwner ?: false
    }

    /**
     * lazy keeps a single fragment instance for the dialog's life; the argument 4 is passed
     * through as given.
     */
    private val mAddMusicFragment by lazy {
        ChatRoomMusicFragment.newInstance(dataBus, 4)
    }

    private var mAnimator: ValueAnimator? = null

    override fun initViews(contentView: View?) {
        super.initViews(contentView)
        mContainer?.addView(
            View.inflate(context, R.layout.c_vp_music_added_layout, null)
        )
        setTitle("已添加 ${getRingHouseDriver(dataBus)?.getX<MusicInfo>(ProviderKey.KEY_MUSIC_INFO)?.musicAdded?.size ?: 0}")
        childFragmentManager.beginTransaction().replace(R.id.fragment_container, mAddMusicFragment)
            .commit()
        setSubTitle("", 0)
        if (isOwner) {
            setRightTitle("音量")
        } else {
            setRightTitle("")
        }
        setRightTitleClickListener {
            performVolumeAnim()
        }
        contentView?.findViewById<VolumeControlView>(R.id.mVolumeController)?.let {
            // 50 is the fallback when no MusicInfo is present; the same value is pushed to the
            // engine so the engine matches the slider.
            val oriVolume = getRingHouseDriver(dataBus)?.getX<MusicInfo>(ProviderKey.KEY_MUSIC_INFO)?.currentVolume ?: 50
            it.setVolume(oriVolume)
            RoomChatEngineManager.getInstance().setVolume(getRingHouseDriver(dataBus)?.getX<MusicInfo>(ProviderKey.KEY_MUSIC_INFO)?.currentVolume ?: 50)
            it.addOnVolumeChangedListener { volume ->
                RoomChatEngineManager.getInstance().setVolume(volume)
                // Storing the volume in MusicInfo lets the next opening of the dialog start from
                // the last value.
                getRingHouseDriver(dataBus)?.getX<MusicInfo>(ProviderKey.KEY_MUSIC_INFO)?.currentVolume = volume
            }
        }
        if (isOwner) {
            contentView?.findViewById<View>(R.id.quit_listen)?.let {
                it.setOnClickListener {
                    showQuitConfirmDialog()
                }
                it.visibility = View.VISIBLE
            }
            contentView?.findViewById<View>(R.id.add_music)?.let {
                it.setOnClickListener {
                    getRingHouseDriver(dataBus)?.container?.sendMessage(BlockMessage.MSG_SHOW_MUSIC_SEARCH_DIALOG)
                    // The dialog is dismissed so the search dialog appears on its own.
                    dismiss()
                }
                it.visibility = View.VISIBLE
            }
        }
        mTvLeftTitleView?.visibility = View.INVISIBLE
        MartianEvent.register(this)
    }

    private fun performVolumeAnim() {
        // Ignoring clicks during an animation keeps isShow in step with the row's actual height.
        if (mAnimator?.isRunning == true) return
        if (isShow) {
            // Collapse case: the height goes from 48dp down to 0 over 300 ms; the else branch
            // expands from 0 to 48dp.
            mAnimator = ValueAnimator.ofInt(mHeight, 0)
        } else {
            mAnimator = ValueAnimator.ofInt(0, mHeight)
        }
        mAnimator?.addUpdateListener { animation ->
            val value = animation.animatedValue as Int

            view?.findViewById<View>(R.id.music_volume_item)?.layoutParams?.height = value
            view?.findViewById<View>(R.id.music_volume_item)?.requestLayout()
        }
        mAnimator?.duration = 300L
        mAnimator?.start()
        isShow = !isShow
    }

    private fun showQuitConfirmDialog() {
        val config = RingThemeDialog.AttributeConfig().apply {
            title = "确定关闭一起听歌"
            content = "关闭后大家都听不到音乐了哦"
            cancelText = "再听听吧"
            confirmText = "确定"
            dismissWhenCancel = true
            // Sends type 0 for the current room and hands the result to QuitListenCallback;
            // AutoDispose drops the request if the dialog's lifecycle ends first.
            confirmListener = {
                val roomId = getRingHouseDriver(dataBus)?.getRoomId()
                RingHouseApi.toggleListenTogether(
                    mapOf(
                        "roomId" to roomId,
                        "type" to 0,
                    )
                ).`as`(
                    AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this@ChatRoomMusicAddedDialog))
                )
                    .subscribe(
                        HttpSubscriber.create(
                             QuitListenCallback(this@ChatRoomMusicAddedDialog)
                        )
                    )
            }
        }
        RingThemeDialog.build(config).showDialog(childFragmentManager)
    }

    /**
     * 处理音乐事件：展示音乐条或刷新已添加数量
     */
    @Subscribe
    fun handleMusicClickEvent(event: MusicHandleEvent?) {
        // Type 2 asks the container to show the music bar, and type 3 recomputes the added count
        // for the title the same way initViews does. Null or other types are ignored.
        when (event?.msgType) {
            2 -> {
                getRingHouseDriver(dataBus)?.container?.sendMessage(BlockMessage.MSG_SHOW_MUSIC_BAR)
            }
            3 -> {
                setTitle("已添加 ${getRingHouseDriver(dataBus)?.getX<MusicInfo>(ProviderKey.KEY_MUSIC_INFO)?.musicAdded?.size ?: 0}")
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Pairs with the register call in initViews, so no events arrive after the dialog closes.
        MartianEvent.unregister(this)
    }

    companion object {
        fun newInstance(dataBus: DataBus?): ChatRoomMusicAddedDialog {
            return ChatRoomMusicAddedDialog().apply {
                this.dataBus = dataBus
            }
        }
    }
}

/*
 * Lays out a row of overlapping room-user avatars along the bottom of a RelativeLayout, largest in
 * the centre and shrinking in mirrored pairs toward both edges. Clicks on an avatar open a user
 * card or cast a KTV match vote. setHeadData is the entry point: it clears the old row through
 * reset, then runs layoutHead at once, or later when the parent has a width. layoutHead uses
 * getSizePosition, isLeft, getMarginLeft and getCrossSize to size and place each binding that
 * obtainHeadView builds. mBindingPairList keeps each placed user with its binding so
 * refreshMicWaveState can switch sound waves, and the stored dataBus is the handle for all room
 * lookups.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.RelativeLayout
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.MyKtvSongInfo
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.databinding.CVpKtvAvatarBoardItemBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomOwner
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.UserVolumeMap
import cn.syvefen.cpnt_voiceparty.widget.ktv.DoubleClickRelativeLayout
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.setLastClickTime
import com.bumptech.glide.Glide
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.IHttpCallback

class KtvAvatarBoardLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Transparent margin inside each avatar box; sizes below include it, and pendants are loaded
     * at box size minus this.
     */
    private val mPadding = 26.dp()
    /**
     * Box sizes from the centre outward; getSizePosition maps positions to indexes 0 to 3, which
     * stays in range for lists of up to eight users.
     */
    private val mSizeArray = intArrayOf(74.dp() + mPadding, 62.dp() + mPadding, 50.dp() + mPadding, 38.dp() + mPadding)
    /**
     * Rank flag widths, indexed the same way as mSizeArray.
     */
    private val mRankWidthArray = intArrayOf(52.dp(), 42.dp(), 32.dp(), 26.dp())
    /**
     * Returned as a cache when non-zero; otherwise getCrossSize recomputes on each call.
     */
    private var mCrossSize = 0

    /**
     * Filled from the outermost avatar inward by layoutHead; emptied only by reset.
     */
    private val mBindingPairList = mutableListOf<Pair<RoomUser?, CVpKtvAvatarBoardItemBinding>>()
    private var dataBus: DataBus? = null
    /**
     * Only the task stored here may run; reset nulls it so a stale posted layout exits early.
     */
    private var mPendingLayout: Runnable? = null

    init {
        init(context)
    }

    /**
     * Overlap between neighbours, chosen so eight avatars (two of each size, padding removed) fit
     * in the parent width minus 68dp with seven overlaps. At 1px per dp and a 360 parent:
     * childLength is 2*(74+62+50+38) = 448, the space is 292, and (448-292)/7 + 26 = 22 + 26 = 48.
     * Padding is added back because each box carries it.
     */
    private fun getCrossSize(): Int {
        if (mCrossSize != 0) {
            return mCrossSize
        }
        val parent = parent
        if (parent !is ViewGroup) return 0
        // Returns 0 before the view is attached to a ViewGroup, so boxes then touch with no
        // overlap.
        val maxParentSpace = parent.width - 68.dp()
        var childLength = mPadding * -8
        mSizeArray.forEach {
            childLength += it * 2
        }
        return (childLength - maxParentSpace).div(mSizeArray.size * 2 - 1) + mPadding
    }

    /**
     * Left items sit after the overlapped widths of the left items further out. Other items are
     * placed from the right edge, measured the same way. With three users, position 1 gets 0,
     * position 2 gets width minus its size, and position 0 gets size1 minus the overlap, which is
     * centred.
     */
    private fun getMarginLeft(p: Int, size: Int, width: Int): Int {
        val isLeft = isLeft(p, size)
        var leftSpace = 0
        var leftCount = 0
        for (i in size - 1 downTo p + 1) {
            if (isLeft(i, size)) {
                val childSizePosition = getSizePosition(i, size)
                leftSpace += mSizeArray[childSizePosition]
                leftCount++
            }
        }
        leftSpace -= leftCount * getCrossSize()
        return if (isLeft) {
            leftSpace
        } else {
            width - leftSpace - mSizeArray[getSizePosition(p, size)]
        }
    }

    /**
     * Pairs positions outward. With five users, positions 0..4 map to indexes 0,1,1,2,2; with four
     * they map to 0,0,1,1, so the two middle avatars share the largest size.
     */
    private fun getSizePosition(p: Int, size: Int): Int {
        return (p + size % 2).div(2)
    }

    /**
     * Copies only the card fields into a fresh RoomUser, forces microState to "1", and asks the
     * container to show the card.
     */
    internal fun goUserCard(user: RoomUser) {
        val container = getRingHouseDriver(dataBus)?.container
        val user1 = RoomUser()
        user1.userId = user.userId
        user1.avatarName = user.avatarName
        user1.avatarColor = user.avatarColor
        user1.signature = user.signature
        user1.microState = "1"
        container?.sendMessage(BlockMessage.MSG_SHOW_USER_CARD, user1)
    }

    /**
     * Even list sizes put positions 0,2,… on the left. Odd sizes put 1,3,… on the left, leaving
     * position 0 to be centred by getMarginLeft.
     */
    private fun isLeft(p: Int, size: Int): Boolean {
        return (p + size % 2) % 2 == 0
    }

    private fun layoutHead(size: Int, roomUserList: List<RoomUser?>) {
        var totalWidth = 0
        // Row width is the sum of all boxes less one overlap per gap.
        for (j in 0 until size) {
            val position = getSizePosition(j, size)
            totalWidth += mSizeArray[position]
        }
        totalWidth -= (size - 1) * getCrossSize()
        // Added from the outermost inward so the larger central avatars draw over their
        // neighbours.
        for (i in size - 1 downTo 0) {
            val leftMargin = getMarginLeft(i, size, totalWidth)
            val sizePosition = getSizePosition(i, size)
            val binding = obtainHeadView(i, roomUserList[i], size)
            mBindingPairList.add(roomUserList[i] to binding)
            val params = LayoutParams(mSizeArray[sizePosition], mSizeArray[sizePosition])
            params.addRule(ALIGN_PARENT_BOTTOM)
            params.leftMargin = leftMargin
            addView(binding.root, params)
        }
    }

    private fun microSwitchOpen(userId: String?): Boolean {
        if (TextUtils.isEmpty(userId)) return false
        var microSwitchOpen = false
        val owner = getRingHouseDriver(dataBus)?.getRoomOwner()?.owner
        // The owner counts only when seated with the switch at "1"; other users are looked up in
        // the shared user list.
        if (owner != null && owner.userId == userId) {
            microSwitchOpen = owner.userIsOnSeat() && owner.microSwitchState == "1"
        } else {
            // only the first 12 users of the list are checked
            getRingHouseDriver(dataBus)
                ?.getX<List<RoomUser>>(ProviderKey.KEY_USER_LIST_OF_USER_LIST_BLOCK)
                ?.let { it.take(12) }?.firstOrNull { userId == it.userId }?.let {
                    microSwitchOpen = it.userIsOnSeat() && it.microSwitchState == "1"
                }
        }
        return microSwitchOpen
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun obtainHeadView(position: Int, roomUser: RoomUser?, size: Int): CVpKtvAvatarBoardItemBinding {
        val binding = CVpKtvAvatarBoardItemBinding.inflate(LayoutInflater.from(context))

        // A null user still gets an empty, correctly sized box with no avatar or listeners.
        if (roomUser == null) {
            return binding
        }

        HeadHelper.setNewAvatar(binding.ivAvatarView, roomUser.avatarName, roomUser.avatarColor, 22.dp(), false)
        val sizePosition = getSizePosition(position, size)
        val childSize = mSizeArray[sizePosition]
        HeadHelper.loadAvatarPendant(
            roomUser.commodityUrl,
            Size(childSize - mPadding, childSize - mPadding),
            binding.ivAvatarView
        )
        // A rank icon replaces the leader tip; without one, only the first of several users shows
        // the tip.
        if (!TextUtils.isEmpty(roomUser.rankIconV2)) {
            binding.tvLeaderTip.letGone()
            binding.ivRankFlag.letVisible()
            if (!GlideUtils.isActivityFinished(binding.ivRankFlag.context)) {
                val width = mRankWidthArray[sizePosition]
                // Keeps the 58:14 flag shape; a width of 52 gives 52*14/58 = 12 after integer
                // division.
                val height = width * 14 / 58
                val params = binding.ivRankFlag.layoutParams
                params.width = width
                params.height = height
                binding.ivRankFlag.layoutParams = params
                Glide.with(binding.ivRankFlag)
                    .load(roomUser.rankIconV2)
                    .fitCenter()
                    .into(binding.ivRankFlag)
            }
        } else if (position == 0 && size > 1) {
            binding.tvLeaderTip.letVisible()
            binding.ivRankFlag.letGone()
        }
        // The first of several users, or a lone user, gets double-click voting while a match is
        // active; a single click still opens the card.
        if (position == 0 && size > 1 || size == 1) {
            // 主持人展示双击手势事件
            binding.doubleClickView.apply {
                setCanDoubleClick(true)
                setDoubleClickListener(object : DoubleClickRelativeLayout.DoubleClickListener {
                    override fun onDoubleClick(event: MotionEvent?) {
                        val matchId =
                            getRingHouseDriver(dataBus)?.getX<MyKtvSongInfo>(ProviderKey.KEY_MY_KTV_SONG_INFO)?.matchId
                        if (!matchId.isNullOrEmpty()) {
                            voteMatch(roomUser, matchId)
                        } else {
                            goUserCard(roomUser)
                        }
                    }
                })
                setSingleClickListener(object : DoubleClickRelativeLayout.SingleClickListener {
                    override fun onSingleClick(event: MotionEvent?) {
                        goUserCard(roomUser)
                    }
                })
            }
        } else {
            // 其余游客展示单击方式
            binding.doubleClickView.setCanDoubleClick(false)
            // Taps within 500ms of the last accepted one are dropped; the time is stored on the
            // view itself.
            binding.ivAvatarView.setOnClickListener {
                val curTime = System.currentTimeMillis()
                if (curTime - it.getLastClickTime() > 500L) {
                    it.setLastClickTime(curTime)
                    goUserCard(roomUser)
                }
            }
        }
        return binding
    }

    /**
     * Stops every wave before dropping its binding, and cancels any pending layout.
     */
    private fun reset() {
        mBindingPairList.forEach {
            it.second.lottieSoundWave.letGone()
            it.second.lottieSoundWave.cancelAnimation()
        }
        mBindingPairList.clear()
        mPendingLayout = null
        removeAllViews()
    }

    private fun voteMatch(user: RoomUser, matchId: String) {
        // Without a room id or current pick id the vote is silently skipped.
        val roomId = getRingHouseDriver(dataBus)?.getRoomId() ?: return
        val currPickId = getRingHouseDriver(dataBus)?.getX<MyKtvSongInfo>(ProviderKey.KEY_MY_KTV_SONG_INFO)?.curSong?.pickId ?: return
        val mapping = mapOf<String, String>(
            "matchId" to matchId,
            "playUserIdEcpt" to DataCenter.genUserIdEcpt(user.userId),
            "voteType" to "1",
            "roomId" to roomId,
            "pickId" to  currPickId
        )
        RingHouseApi.ktvMatchVote(mapping)
            .subscribe(HttpSubscriber.create(object :
                IHttpCallback<RequestResult<Boolean>> {
                override fun onError(code: Int, s: String?) {
                    ToastUtils.show(s)
                }

                override fun onNext(result: RequestResult<Boolean>?) {
                    // Only a true result is silent; false, null or missing results show the server
                    // message.
                    if (result?.result != true) {
                        ToastUtils.show(result?.resMsg)
                    }
                }
            }))
    }

    /**
     * A wave plays only when the volume map marks the user true and their mic switch is open. A
     * running animation is not restarted, and a null map hides every wave.
     */
    fun refreshMicWaveState(map: UserVolumeMap?) {
        mBindingPairList.forEach {
            val micOpen = map?.map?.get(it.first?.userId) ?: false
            if (micOpen && microSwitchOpen(it.first?.userId)) {
                if (!it.second.lottieSoundWave.isAnimating) {
                    it.second.lottieSoundWave.letVisible()
                    it.second.lottieSoundWave.playAnimation()
                }
            } else {
                it.second.lottieSoundWave.letGone()
                it.second.lottieSoundWave.cancelAnimation()
            }
        }
    }

    fun setHeadData(dataBus: DataBus?, roomUserList: List<RoomUser?>?, inTogether: Boolean?) {
        this.dataBus = dataBus
        reset()
        if (roomUserList == null) return
        val size = roomUserList.size
        if (size <= 0) return
        val parent = parent
        if (parent !is ViewGroup) return
        // A zero-width parent means it is not measured yet, so layout waits for a posted task
        // instead of computing overlap from a width of 0.
        if (parent.width > 0) {
            layoutHead(size, roomUserList)
        } else {
            val task = object : Runnable {
                override fun run() {
                    // A later setHeadData or reset has replaced or cleared the task, so this stale
                    // run does nothing.
                    if (mPendingLayout !== this) return
                    mPendingLayout = null
                    layoutHead(size, roomUserList)
                }
            }
            mPendingLayout = task
            parent.post(task)
        }
    }

    private fun init(context: Context) {}

}

/*
 * Binds a horizontal RecyclerView of room users, one RoomUserHeadViewH item per RoomUser in lists.
 * Callers pass the list through setLists or setData, which also hands the same list object to the
 * ring house driver. The refresh methods then change matching RoomUser entries in place and call
 * notifyItemChanged with an Int payload, so the payload overload of onBindViewHolder redraws only
 * the seat, mic, wave or role part. An empty payload list falls back to the full bind.
 * waveStateMap keeps the last wave map so that later wave binds can read it.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.right

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.MyInfoInRoom
import cn.syvefen.cpnt_voiceparty.bean.MyKtvSongInfo
import cn.syvefen.cpnt_voiceparty.callback.RoomHeadClickListener
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.widget.RoomUserHeadViewH
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.ScreenUtils

/**
 * 横向房间用户列表
 */
class UsersAdapterH(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var roomHeadClickListener: RoomHeadClickListener? = null
    internal var lists: MutableList<RoomUser> = arrayListOf()
    /**
     * This value is negative, and it is used as the end margin of every head view and as the start
     * margin of all of them except a first item that can show prime.
     */
    private var userRootMarginEnd = ScreenUtils.dpToPx(-21f).toInt()
    private var dataBus: DataBus? = null
    /**
     * The last non-null map passed to refreshMicWaveState, keyed by userId. A user with no entry
     * is treated as not silenced, because the check is != false.
     */
    private var waveStateMap: Map<String, Boolean>? = null

    /**
     * 刷新用户区域
     */
    val REFRESH_SEAT = 1

    /**
     * 刷新用户波纹区域
     */
    val REFRESH_WAVE = 2

    /**
     * 刷新开关麦区域
     */
    val REFRESH_SWITCH_MIC = 3

    /**
     * 刷新 管理员、房主、房间主
     */
    val REFRESH_ROOM_MANAGER = 4

    class ContentViewHolder (itemView: View):
        RecyclerView.ViewHolder(itemView) {
        val userRoot: RoomUserHeadViewH = itemView.findViewById(R.id.userRootH)
    }

    fun setRoomHeadClickListener(roomHeadClickListener: RoomHeadClickListener?) {
        this.roomHeadClickListener = roomHeadClickListener
    }

    fun setLists(dataBus: DataBus?, lists: MutableList<RoomUser>) {
        this.lists = lists
        this.dataBus = dataBus
        // The list is stored without copying and given to the driver as the same object, so
        // in-place edits made by the refresh methods are visible through the driver too.
        getRingHouseDriver(dataBus)?.provideX(ProviderKey.KEY_USER_LIST_OF_USER_LIST_BLOCK, lists)
    }
    fun getLists(): List<RoomUser> = lists

    /**
     * 设置用户列表并刷新; myInfoInRoom is the current user's room info that goes with the list.
     */
    fun setData(myInfoInRoom: MyInfoInRoom, users: List<RoomUser>) {
        // This reuses the dataBus already stored, copies users into a new mutable list, and then
        // redraws everything.
        setLists(dataBus, users.toMutableList())
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        // Ids equal positions, so an item's id changes whenever the list shifts.
        return position.toLong()
    }

    override fun getItemCount(): Int = lists.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ContentViewHolder(
            LayoutInflater.from(context).inflate(R.layout.c_vp_item_room_user_horizontal, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val roomUser = lists[position]
        val contentViewHolder = holder as ContentViewHolder

        val params = contentViewHolder.userRoot.layoutParams as ViewGroup.MarginLayoutParams
        if (roomUser.isCanShowPrime && position == 0) {
            // The first user gets -10dp instead of the shared negative margin, but only when
            // isCanShowPrime is true.
            params.marginStart = Dp2pxUtils.dip2px(-10f)
        } else {
            params.marginStart = userRootMarginEnd
        }
        params.marginEnd = userRootMarginEnd

        contentViewHolder.userRoot.loadUserInfo(dataBus, roomUser, roomHeadClickListener)
        contentViewHolder.userRoot.setLabelText(roomUser,position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (holder is ContentViewHolder) {
            val roomUser = lists[position]
            if (payloads.isEmpty()) {
                // No payload means a full rebind, which also covers notifyItemChanged calls made
                // without a payload, as in refreshGameState and refreshKtvState.
                onBindViewHolder(holder, position)
            } else {
                payloads.forEach {
                    val refreshType = it as Int
                    if (refreshType == REFRESH_SEAT) {
                        holder.userRoot.updateSeatState(roomUser, "1" == roomUser.microState)
                    } else if (refreshType == REFRESH_SWITCH_MIC) {
                        holder.userRoot.setLabelText(roomUser,position)
                        holder.userRoot.updateMicState(roomUser, "1" == roomUser.microSwitchState)
                    } else if (refreshType == REFRESH_WAVE){
                        // For example, a user on seat with microSwitchState "1" and map entry true
                        // (or no entry) plays the wave. An entry of false, or a closed mic, stops
                        // it.
                        if (roomUser.userIsOnSeat() && roomUser.microSwitchState == "1" && waveStateMap?.get(roomUser.userId) != false) {
                            // This is posted to the view's queue, so the wave starts and the
                            // driver's voiceStreamCount goes up by one after the current bind, not
                            // during it.
                            holder.userRoot.post {
                                holder.userRoot.playSoundWave()
                                val ringHouseDriver = getRingHouseDriver(dataBus)
                                ringHouseDriver?.voiceStreamCount = (getRingHouseDriver(dataBus)?.voiceStreamCount ?: 0) + 1
                            }
                        } else {
                            holder.userRoot.stopSoundWave()
                        }
                    }else if (refreshType == REFRESH_ROOM_MANAGER) {
                        holder.userRoot.setLabelText(roomUser,position)
                    }
                }
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as ContentViewHolder).userRoot.resumeAnim()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ContentViewHolder).userRoot.stopAnim()
    }

    /**
     * 用户加入麦位 刷新列表
     */
    fun refreshSeatState(u: RoomUser) {
        // This matches with isSameUser and does not stop at the first hit, so every matching entry
        // is updated and redrawn.
        lists.forEachIndexed { index, roomUser ->
            if (roomUser.isSameUser(u)) {
                roomUser.microState = u.microState
                roomUser.microSwitchState = u.microSwitchState
                notifyItemChanged(index, REFRESH_SEAT)
            }
        }
    }

    /**
     * 同麦/我开关麦 刷新列表
     */
    fun refreshMicState(u: RoomUser) {
        lists.forEachIndexed { index, roomUser ->
            if (roomUser.userId == u.userId) {
                // microState is forced to "1" whatever u carries; only the switch state is copied
                // from u.
                roomUser.microState = "1"
                roomUser.microSwitchState = u.microSwitchState
                notifyItemChanged(index, REFRESH_SWITCH_MIC)
            }
        }
    }

    /**
     * 刷新麦位用户波纹状态
     */
    fun refreshMicWaveState(usersWaveStateMap: Map<String, Boolean>?) {
        // A null map returns early and leaves the previous waveStateMap in place.
        usersWaveStateMap ?: return
        waveStateMap = usersWaveStateMap
        // 只处理列表前十二名用户
        lists.take(12).forEachIndexed { index, it ->
            if (usersWaveStateMap.containsKey(it.userId)) {
                    notifyItemChanged(index, REFRESH_WAVE)
                }
        }
    }

    /**
     * 更新用户身份信息，管理员、房主、房间主
     */
    fun refreshUserRole(u: RoomUser) {
        // This scans from the end and returns after the first match, so only the last entry with
        // that userId gets the new role.
        for (i in (lists.size - 1) downTo 0) {
            if (lists[i].userId == u.userId) {
                lists[i].role = u.role
                notifyItemChanged(i, REFRESH_ROOM_MANAGER)
                return
            }
        }
    }

    /**
     * 玩家开始游戏
     */
    fun refreshGameState(roomUser: RoomUser) {
        lists.forEachIndexed { index, user ->
            if (user.userId == roomUser.userId) {
                user.gameState = roomUser.gameState
                user.gameType = roomUser.gameType
                notifyItemChanged(index)
            }
        }
    }

    /**
     * 设置当前唱歌用户
     */
    fun refreshKtvState(currentUser: String?, lastUser: String?, ktvSongInfo: MyKtvSongInfo?) {
        // The checks run in priority order: current singer, then chorus member, then previous
        // singer, then reset. For example, with currentUser "a" and lastUser "b", "a" becomes
        // GAMING and "b" becomes PREPARE. When currentUser equals lastUser, no one is set to
        // PREPARE.
        lists.forEachIndexed { index, user ->
            if (!currentUser.isNullOrEmpty() && currentUser == user.userId) {
                user.gameType = 1
                user.gameState = RoomUser.GAME_STATE_GAMING
                notifyItemChanged(index)
            } else if (ktvSongInfo?.inChorusUserList(user) == true) {
                user.gameType = 1
                user.gameState = RoomUser.GAME_STATE_CHORUS
                notifyItemChanged(index)
            } else if (currentUser != lastUser && !lastUser.isNullOrEmpty() && lastUser == user.userId) {
                user.gameType = 1
                user.gameState = RoomUser.GAME_STATE_PREPARE
                notifyItemChanged(index)
            } else if (user.gameType == 1) {
                user.gameType = 0
                user.gameState = RoomUser.GAME_STATE_DEFAULT
                notifyItemChanged(index)
            }
        }
    }
}

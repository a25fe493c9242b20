/*
 * Adapter for the sliding list of rooms. Each page is a RingHouseFragment built from one
 * ClassifySlideVoList entry in roomList. Adds, clears and exits change roomList and then send the
 * matching notify call. Some of them also pass data to, or clear, the ring house driver in the
 * data bus. Fragments are looked up in the FragmentManager by the tag "f" plus their position.
 * This lets exits, joins and state checks reach the live page at a position. When no live page
 * exists there, the exit goes through RingHouseManager instead.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.page

import android.text.TextUtils

import androidx.collection.LongSparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

import cn.daldedex.android.utils.MateActivityUtil
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.AppBuildConfig
import cn.syvefen.cpnt_voiceparty.bean.ClassifySlideVoList
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseManager
import cn.syvefen.cpnt_voiceparty.ringhouse.data.ExitParamModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.state.FragmentLifecycleStateAdapter
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ui.viewpager2.FragmentStateAdapter
import cn.syvefen.cpnt_voiceparty.util.track.ChatRoomEventUtil

import java.lang.reflect.Field

class RingHouseStateAdapter(
    private val dataBus: DataBus,
    private val fragmentManager: FragmentManager,
    lifecycle: Lifecycle) : FragmentLifecycleStateAdapter(fragmentManager, lifecycle) {

    /**
     * Holds one entry per page: the adapter position is the list index. Every change to it must be
     * followed by a notify call.
     */
    val roomList: ArrayList<ClassifySlideVoList> = ArrayList()

    /**
     *  移除所有的Fragment实例
     */
    private fun removeAllInstance() {
        // Fragments whose activity has already finished are left alone. Removal uses
        // commitAllowingStateLoss, so it can run after state has been saved.
        for (f: Fragment in fragmentManager.fragments) {
            if (f is RingHouseFragment && !MateActivityUtil.isActivityFinished(f.activity) ) {
                fragmentManager.beginTransaction().remove(f).commitAllowingStateLoss()
            }
        }
    }

    /**
     * Only index 1, the default, also forwards the room to the driver. Any other value just
     * appends it to the list.
     */
    fun addRoom(slideModel: ClassifySlideVoList, index: Int = 1) {
        val oldSize = roomList.size

        roomList.add(slideModel)
        if(index == 1) {
            dataBus.getRingHouseDriver()?.addRoomData(slideModel)
        }


        // The new item sits at the old size. For example, with 3 rooms it is inserted at position
        // 3, with a count of 1.
        notifyItemRangeInserted(oldSize, 1)
    }

    /**
     * A null list is ignored. The driver receives the list only when inDriver is true.
     */
    fun addRoomList(list: ArrayList<ClassifySlideVoList>?, inDriver: Boolean = false) {
        if(list != null) {
            val oldSize = roomList.size
            roomList.addAll(list)
            if(inDriver) {
                dataBus.getRingHouseDriver()?.addRoomListData(list)
            }

            notifyItemRangeInserted(oldSize, list.size)
        }
    }

    fun clearAllRoomData() {
        roomList.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = roomList.size


    override fun createFragment(position: Int): Fragment {
        val slideModel = roomList[position]

        // Builds a new page from the entry at this position, sharing the adapter's dataBus and
        // cardActiveStore.
        return RingHouseFragment.newInstance(dataBus, slideModel, cardActiveStore)
    }


    /**
     * 退出所有的Room
     */
    fun exitAllRoom() {
        // Without a driver or room info, isOwner defaults to false. An owner skips exiting the
        // fragments, but the list is still cleared.
        val isOwner = dataBus.getRingHouseDriver()?.getMyInfoInRoom()?.isOwner ?: false
        if (!isOwner) {
            var hasFragment = false
            fragmentManager.fragments?.apply {
                if (!isNullOrEmpty()) {
                    hasFragment = true
                }
            }
            if (hasFragment) {
                for (f in fragmentManager.fragments) {
                    // Fragments of other types are skipped. Every RingHouseFragment has its own
                    // exitSlideRoom called.
                    if(f != null && f !is RingHouseFragment) {
                        continue
                    }
                    (f as RingHouseFragment).exitSlideRoom()
                }
            }
        }
        roomList.clear()
        notifyDataSetChanged()
    }


    fun exitSlideRoom(removePosition: Int,
                      userTrack: Boolean = true,
                      completed: (() -> Unit)? = null) {
        // Positions at or beyond itemCount do nothing, and completed is not invoked.
        if(removePosition < itemCount) {
            val fragment = getFragmentByPosition(removePosition)
            // With no live fragment at this position, the exit request goes straight to
            // RingHouseManager, and completed runs from its callback.
            if (fragment == null) {
                val roomId = roomList[removePosition].roomId
                val ringHouseDriver = getRingHouseDriver()
                //房间id为空时使用driver的roomId
                val tagRoomId = if (roomId.isNullOrEmpty()) ringHouseDriver?.getRoomId() else roomId
                RingHouseManager.exitRoom(ExitParamModel(ringHouseDriver, tagRoomId)) {
                    completed?.invoke()
                }
                // In SUPER_PROD or DEBUG builds, this throws if the list's room id differs from
                // the driver's non-empty room id.
                if(((AppBuildConfig.SUPER_PROD || AppBuildConfig.DEBUG) && roomId !=
                        ringHouseDriver?.getRoomId()) && !TextUtils.isEmpty(ringHouseDriver?.getRoomId())
                ) {
                    throw RuntimeException("可能退出房间异常，当前driver的RoomId" + ringHouseDriver?.getRoomId())
                }
                // The driver's data is cleared right after the exit request is made, not from its
                // callback.
                ringHouseDriver?.clearData()
            } else {
                fragment.exitSlideRoom(completed)
            }

        }
    }

    /**
     * 根据position获取具体的Fragment
     */
    fun getFragmentByPosition(position: Int): RingHouseFragment? {
        // For example, position 2 looks up tag "f2". A fragment is returned only if it is added,
        // not detached, and its activity is not finished.
        val f = fragmentManager.findFragmentByTag("f$position")
        if (f is RingHouseFragment && f.isAdded && !f.isDetached && !MateActivityUtil.isActivityFinished(f.activity)) {
            return f
        } else {
            return null
        }
    }

    fun getRoomIdByPosition(position: Int) : String {
        var roomIds = ""
        if(position < roomList.size) {
            // Returns an empty string for an out-of-range position or a null roomId.
            roomIds = roomList[position].roomId ?: ""
        }
        return roomIds
    }

    /**
     * 该房间是否已经进入
     *
     * 依据：Fragment存在
     * true：已经入房  false：未入房
     */
    fun isRoomShowContainer(position: Int): Boolean {
        val f = fragmentManager.findFragmentByTag("f$position")
        // For a RingHouseFragment, the result comes from getFragmentByPosition's liveness checks
        // followed by isShowContainer. A live fragment of any other type counts as entered.
        if(f is RingHouseFragment) {
            val ringHouseFragment = getFragmentByPosition(position)
            return ringHouseFragment?.isShowContainer() ?: false
        } else if(f == null) {
            return false
        } else if (!f.isAdded || f.isDetached || MateActivityUtil.isActivityFinished(f.activity)) {
            return false
        }
        return true
    }

    /**
     *  入场
     */
    fun onJoinRoom(currentRoomPosition: Int) {
        if(currentRoomPosition < itemCount) {
            val fragment = getFragmentByPosition(currentRoomPosition)
            vpLogI("ringHouse", "RingHouseStateAdapter call onJoinRoom, currentRoomPosition = $currentRoomPosition")
            fragment?.onJoinRoom()
            // The tracking event is sent even when no live fragment was found at the position.
            ChatRoomEventUtil.trackClickGroupChat_roomSlidable(roomList[currentRoomPosition].roomId ?: "")
        }
    }

    fun release() {
        try {
            // Reflection reaches the mFragments cache in FragmentStateAdapter and clears it. If
            // the field lookup fails, removeAllInstance is skipped too, because both are inside
            // the try, and the exception is only logged.
            val f: Field = FragmentStateAdapter::class.java.getDeclaredField("mFragments")
            f.isAccessible = true
            val cache = f.get(this)
            if (cache != null) {
                (cache as? LongSparseArray<*>)?.clear()
            }
            removeAllInstance()
        } catch (e : Exception) {
            vpLogE("ringHouse", "call#release() exceptionMsg = ${e.message}")
        }

    }
}

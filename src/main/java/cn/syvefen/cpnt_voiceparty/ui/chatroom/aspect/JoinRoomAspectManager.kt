/*
 * Keeps a fixed list of join-failure hooks and passes each failure to every hook whose canHandle
 * accepts it.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom.aspect

import cn.syvefen.cpnt_voiceparty.ui.chatroom.JoinRoomAspectParams

object JoinRoomAspectManager {

    private val list = mutableListOf<IJoinRoomAspect>()

    init {
        list.add(StarQuickJoinAspect())

    }

    fun onJoinFailed(params: JoinRoomAspectParams) {

        list.forEach {
            if (it.canHandle(params)) {
                it.onJoinFailed(params)
            }
        }
    }
}

/*
 * Defines a hook that decides whether it applies to a join attempt and reacts when that join
 * fails.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom.aspect

import cn.syvefen.cpnt_voiceparty.ui.chatroom.JoinRoomAspectParams

interface IJoinRoomAspect {

  /**
   * 是否可以处理join 的 action
   */
  fun canHandle(params: JoinRoomAspectParams): Boolean

  /**
   * 加入失败时的处理
   */
  fun onJoinFailed(params: JoinRoomAspectParams)
}

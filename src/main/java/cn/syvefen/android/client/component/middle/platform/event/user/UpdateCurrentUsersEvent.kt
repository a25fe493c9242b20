package cn.syvefen.android.client.component.middle.platform.event.user

import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser

import java.util.ArrayList

/**
 * 更新上麦用户
 */
class UpdateCurrentUsersEvent(var currentUserList: ArrayList<RoomUser>)

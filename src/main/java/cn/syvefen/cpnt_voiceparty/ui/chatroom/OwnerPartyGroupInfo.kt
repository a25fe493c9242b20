/*
 * Wraps a nullable ArrayList of GroupClassifyDetailBean entries in one object.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom

import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean

data class OwnerPartyGroupInfo(val partyGroupInfo: ArrayList<GroupClassifyDetailBean>?)

/*
 * Carries a type code and a group-user relation list, stored by reference.
 */
package cn.syvefen.android.component.group.event

import cn.syvefen.android.chat.bean.ImGroupUserRelationBean

class UpdateManagerEvent(var type:Int,var userList:ArrayList<ImGroupUserRelationBean>)

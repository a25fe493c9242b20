package com.quarolor.component.componentlib.service.user.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 帖子不可见人
 */
@Parcelize
class PostInvisibleBean : Parcelable {
    //1 自定义列表，7 所有人可见，8 只有自己可见(无人可见)
    var accessType: Int = 0

    //无人可见弹框显示头像列表
    var accessUserList: List<BaseUserInfo>? = null

    //可见人数
    var totalUserNum: Int = 0

    //自定义列表
    var visibilityList: List<String>? = null
}

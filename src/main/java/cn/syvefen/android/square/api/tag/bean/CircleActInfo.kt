package cn.syvefen.android.square.api.tag.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Field order is the Parcel order; a parcel written with one field layout cannot be read back
 * after reordering. Nullable fields may be absent, so callers must handle null textGroupId,
 * promoterInfo and card texts.
 */
@Parcelize
data class CircleActInfo(
    //是否是该circle的粉丝 true 是 false 不是
    var followedCircle: Boolean,
     // 活动名称
    var activityName: String,
    // 活动描述
    var description: String,
    // 所属tag的id
    var circleId: Long,
    // 活动id
    var activityId: Long,
    // 活动开始时间
    var startTime: Long,
    // 活动结束时间
    var endTime: Long,
    // 是否已加入 true 是 false 未加入
    var joined: Boolean,
    // 参与人数
    var membersNum: String,
    //群id
    var textGroupId: Long?,
    //活动进行状态
    var scheduleStatus: Int,
    //发起人信息
    var promoterInfo: CircleActCreator?,
    //活动图标地址
    var cardUrl: String?,
    //活动卡片标题
    var cardTitle: String?,
    //活动卡片内容
    var cardContent: String?,
    //活动推荐时间
    var recTime: Long,
    //活动展示位置
    var showOrder: Int
)  : Parcelable

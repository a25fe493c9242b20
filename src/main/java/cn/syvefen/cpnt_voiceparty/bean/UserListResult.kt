package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable
import java.util.ArrayList

class UserListResult : Serializable {
    var sortOffset: String? = ""  //排序偏移量(预留，默认为空)
    var index = 0                //起始位置，(预留，默认从0开始)
    var mySeat: SpeedMatchUserModel? = null//我的坐席数据，为null则是坐席外用户，爱心后是爱心币
    var totalNum = 0         //副驾驶坐席数量+候车坐席数量
    /**
     * These counts stay null when absent, while totalNum defaults to zero, so a missing total
     * reads as zero.
     */
    var guestSize: Int? = null        //座次成员数量:副驾位 数量
    var seekerSize: Int? = null       //座次成员数量:候车位 数量
    var seekerApplySize: Int? = null  //座次申请者数量:候车位  申请者用户数量
    var guestApplySize: Int? = null   //座次申请者数量:副驾位  申请者用户数量
    /**
     * offset is a Long kept apart from the String sortOffset; they are not interchangeable.
     */
    var offset: Long = 0 //本地orderID
    var hasNext = false     //是否有下一页
    var statusDTO: SpeedMatchStatus? = null
    var userList: ArrayList<SpeedMatchUserModel>? = null
    var blackboardSwitch: Boolean? = false //黑板开关 true 黑板开 false 黑板关
    var blackboardManager: Long? = null //黑板id 如果没有不传不返回
}

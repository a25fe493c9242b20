package cn.syvefen.android.component.chat.bean

import java.io.Serializable
import java.util.ArrayList

/**
 * Passed as Serializable, so the MeetingBean items in list must be Serializable as well.
 */
class MeetingDataBean:Serializable {
    var list:ArrayList<MeetingBean>? = null  //头像
    var total:Int = 0     						// 0默认 1：300 2：500
    var animationType:Int = 0    				//动画类型 0：正常动画 1：节省流量 （清除动画）
}

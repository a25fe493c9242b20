package cn.quarolor.android.nawa.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class LatestActionMo : Serializable {
    /**
     * Stays 0 when there is no latest post, since the server then sends no status.
     */
    var statusId: Long = 0   //最新动态状态ID
    var statusPicture: String = ""  //状态图片 （没有动态的时候返回空）
    /**
     * Kept as text, not a date, because it is empty when there is no post.
     */
    var creatTime: String = ""   //创建时间 （格式：yyyy-MM-dd HH:mm） 没有动态的时候返回空
}

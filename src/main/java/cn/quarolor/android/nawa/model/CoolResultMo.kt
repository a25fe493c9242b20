package cn.quarolor.android.nawa.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class CoolResultMo : Serializable {
    //点赞结果 0成功  -1失败
    var addStatus = 0
    //点赞总数
    var coolCount = "0"
    //错误信息提示
    var errorToast: String? = null
    //1 赞上下限  0 正常
    var limitStatus = 0
    //动作小窝文案
    var msgToOwn: String = ""
    /** 对方用户ID密文 */
    var userIdEcpt: String = ""

}

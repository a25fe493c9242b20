package cn.quarolor.android.nawa.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 每日首次登录任务结果
 */
@Keep
class StarTaskResultMo : Serializable {

    /**
     * 1 完成了，0未完成
     */
    var status = 0
}

package cn.quarolor.android.nawa.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Nawa底层人脸、手势、宠物等图片Model
 */
@Keep
class NawaResItemMo : Serializable {
    /** 资源ID*/
    var id: String? = null

    /** 资源名称*/
    var name: String? = null

    /** 资源md5*/
    var md5: String? = null

    /** 资源url*/
    var url: String? = null
}

package cn.syvefen.android.chat.bean

import java.io.Serializable

class ValidateMsgBean(
    var msgId: String,
    var url: String? = "",//图片url
    var height: String? = "", //图片高度
    var width: String? = "",//图片宽度
    var text: String?= "",//文字内容
    var duration: Int? = null //视频时长
) : Serializable {
    fun getH(): Int {
        // A null height gives 0, and so does a non-numeric string such as "".
        return  height?.toIntOrNull() ?: 0
    }

    fun getW(): Int {
        return  width?.toIntOrNull() ?: 0
    }
}

/*
 * Mutable, serializable description of one ad creative: position, click and landing types, texts,
 * image and video URLs, deeplink and two integer switches. deepCopy in the companion builds a new
 * instance field by field.
 */
package cn.syvefen.android.ad.api.bean

import java.io.Serializable

class AttachBean : Serializable {
    //所在位置（0：第一个 1：第二个。。。）
    var index = 0

    var ltyp = 0
    var ctype = 0 //点击类型
    var mpId: String = "" //小程序id
    var mpPath:String = ""

    //小的logo
    var iconUrl: String = ""

    //标题
    var title: String = ""

    //描述
    var desc: String = ""

    /**
     * 落地页【webview】
     */
    var lp: String = ""
    var deeplinkButtonText:String = ""
    var buttonText :String = ""
    var imgUrls: List<String>? = ArrayList()

    //视频文件
    var videoUrl: String = ""

    var deeplink: String = ""

    var enableTinyPng = 0

    var enableButton = 0

    companion object {
        /**
         * Strings are copied with toString(), yet attachBean must not be null, since the !! on
         * ltyp throws NullPointerException for a null argument.
         */
        fun deepCopy(attachBean: AttachBean?): AttachBean? {
            val newAttach = AttachBean()
            newAttach.iconUrl = attachBean?.iconUrl.toString()
            newAttach.title = attachBean?.title.toString()
            newAttach.desc = attachBean?.desc.toString()
            newAttach.lp = attachBean?.lp.toString()
            newAttach.mpId = attachBean?.mpId.toString()
            newAttach.mpPath = attachBean?.mpPath.toString()
            newAttach.videoUrl = attachBean?.videoUrl.toString()
            newAttach.deeplink = attachBean?.deeplink.toString()
            newAttach.deeplinkButtonText = attachBean?.deeplinkButtonText.toString()
            newAttach.buttonText = attachBean?.buttonText.toString()
            // Only the reference is copied, so the copy and the source share one imgUrls list
            // object.
            newAttach.imgUrls = attachBean?.imgUrls
            // After this !! the compiler treats attachBean as non-null, which is why the following
            // lines read it without the safe call.
            newAttach.ltyp = attachBean?.ltyp!!
            newAttach.ctype = attachBean.ctype
            newAttach.index = attachBean.index
            newAttach.enableTinyPng = attachBean.enableTinyPng
            newAttach.enableButton = attachBean.enableButton
            return newAttach
        }
    }
}

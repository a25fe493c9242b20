/*
 * Serializable holder for one decoration's resource URL, which may be null.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.ktv.bean

import java.io.Serializable

class KtvDressUpBean : Serializable{
    //装扮资源地址
    var decorationUrl: String? = null

}

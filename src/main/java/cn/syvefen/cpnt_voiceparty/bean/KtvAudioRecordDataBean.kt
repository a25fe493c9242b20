/*
 * Wraps a nullable, mutable list of KTV audio records for serialization.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

/**
 * K歌音频数据实体类
 */
class KtvAudioRecordDataBean : Serializable {
    var records: MutableList<KtvAudioRecordBean>? = null

}

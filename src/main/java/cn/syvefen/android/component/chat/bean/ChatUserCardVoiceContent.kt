/*
 * Serializable holder for a voice clip's id, its owner's encrypted user id, URL and length in
 * seconds.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

class ChatUserCardVoiceContent : Serializable{
    /**
     * 声音ID（xxx.md5）
     */
    var id:String? = null
    //用户id密文
    var userIdEcpt:String? = null
    //声音地址
    var voiceUrl:String? = null
    //语音秒数
    var voiceSeconds:Long? = 0
}

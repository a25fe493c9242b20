package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class UpdateRoomConfigInfo : Serializable{
    var id: String?="";//	String	耳机佩戴用户id，用户头像赋值
    var mediaId: String?="";//	String	音乐id
    /**
     * Every field is nullable yet defaults to empty or zero, so readers must handle both cases.
     */
    var msgType: Int?=0;//	number	0: 附近用户清空 1：耳机更换交友气氛 2：更换背景 3：更换音乐台
    var climate: Long?=0;//	number	气氛kvid
    var musicStation: Long?=0;	//number	音乐kvid
    var background: Long?=0;	//number	主要背景kvid
}

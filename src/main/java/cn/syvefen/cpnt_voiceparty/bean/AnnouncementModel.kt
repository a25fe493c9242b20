/*
 * Serializable announcement content with an optional list of icon strings.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class AnnouncementModel : Serializable {
   var iconList:List<String>?=null
   var content:String?=""
}

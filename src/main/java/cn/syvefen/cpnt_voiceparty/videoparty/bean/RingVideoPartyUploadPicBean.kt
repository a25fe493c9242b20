/*
 * Holds an optional bitmap, an optional path string and an integer type.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import android.graphics.Bitmap
import java.io.Serializable

class RingVideoPartyUploadPicBean(var bitmap: Bitmap?, var pathUrl: String?, var type: Int) : Serializable{
}

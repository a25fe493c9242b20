package cn.quarolor.android.nawa.request

import java.io.Serializable

/**
 * 照片审核request
 */
class PhotoAuditRequest : Serializable {
  /**
   * 照片url
   */
  var photoUrl: String?=null
}

package cn.quarolor.android.nawa.response

import java.io.Serializable

/**
 * 照片审核response
 */
class PhotoAuditResponse: Serializable {
  /**
   * 是否审核通过
   */
  var pass:Boolean = false
}

/*
 * One CDN group entry. UpdatingBackend compares dataVersion with the local key and checks the MD5
 * of the download against dataSignature.
 */
package cn.quarolor.android.lib.dynamic.resources.backend

import androidx.annotation.Keep

@Keep
class CndGroupInfo {

    var groupId: Int = 0

    /**
     * md5校验值
     */
    var dataSignature: String = ""

    /**
     * cdn服务器版本号
     */
    var dataVersion: Int = 0

    /**
     * cdn下载路径
     */
    var cdnUrl: String = ""
    override fun toString(): String {
        return "CndGroupInfo(groupId=$groupId, dataSignature='$dataSignature', dataVersion=$dataVersion, cdnUrl='$cdnUrl')"
    }


}

/*
 * Checks whether the targetUserId field in a JSON string equals a given uid. It logs the inputs
 * and returns false when either input is null or empty.
 */
package cn.syvefen.android.utils.intimacy

import cn.syvefen.lib.permissions.LogWithLine
import kotlin.jvm.JvmStatic
import org.json.JSONObject

object IntimacyHelper {
    private const val TAG = "IntimacyHelper"

    @JvmStatic
    fun isTargetUid(targetUid: String?, jsonString: String?): Boolean {
        if (targetUid.isNullOrEmpty() || jsonString.isNullOrEmpty()) {
            LogWithLine.e(TAG, "不展示因为：targetUid:$targetUid jsonString:$jsonString")
            return false
        }

        // Malformed JSON makes this constructor throw JSONException.
        val jsonObject = JSONObject(jsonString)
        if (jsonObject.has("targetUserId")) {
            // The stored value is compared as an object, so a match needs a String with the same
            // content.
            if (targetUid == jsonObject["targetUserId"]) {
                return true
            }
        }

        return false
    }

}

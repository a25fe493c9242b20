/*
 * Sends click events for the camera preview's edit and confirm buttons to the analytics singleton,
 * each with the "clk" type and an empty parameter map.
 */
package cn.syvefen.android.lib.photopicker.utils

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2

class PhotoEventUtils {
    companion object{
        /**
         * 描述：预览页编辑按钮
         **/
        fun trackCameraPreviewEditButton() {
            val params = HashMap<String, Any>()
            RingAnalyticsV2.getInstance().onEvent("clk", "CameraPreview_EditButton", params)
        }

        /**
         * 描述：预览页确认按钮
         **/
        fun trackCameraPreviewOkayButton() {
            val params = HashMap<String, Any>()
            RingAnalyticsV2.getInstance()
                .onEvent("clk", "CameraPreview_OkayButton", params)
        }
    }

}

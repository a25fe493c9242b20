/*
 * Shared log tag and codes telling prop bundle data from numeric parameter data.
 */
package cn.quarolor.android.nawa.model

class NawaConstants {
    companion object {
        const val LOG_TAG = "NAWA"

        //道具
        const val BUNDLE_DATA_TYPE_PROP = 0

        //数值
        const val BUNDLE_DATA_TYPE_PARAM = 1

    }
}

/*
 * Callback contract for reporting upload progress to callers as a float.
 */
package cn.quarolor.android.upload

interface UploadListener {
    fun onProgress(progress: Float)
}

/*
 * Builds the options for the dynamic resources library and then initializes it. The library's
 * async work runs on LightExecutor and its logs go to SLogApi. When a resource error is caused by
 * a JSON parse failure, its raw data is saved to a file and uploaded. The debug-environment flag
 * and a multi-process MMKV instance come from SKV.
 */
package cn.syvefen.android.component.startup

import android.app.Application
import cn.quarolor.android.lib.dynamic.resources.executor.IResourceExecutor
import cn.quarolor.android.lib.dynamic.resources.initialization.RingResourcesInitialization
import cn.quarolor.android.lib.dynamic.resources.initialization.RingResourcesOptions
import cn.quarolor.android.lib.dynamic.resources.util.IResourcesLog
import cn.quarolor.android.lib.dynamic.resources.util.ResourceException
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.log.Media
import cn.syvefen.android.lib.common.upload.UploadApiService
import cn.syvefen.android.lib.common.bean.cdn.UploadToken
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.task.MateRunnable
import com.quarolor.utils.FileUtils
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import org.json.JSONException
import java.io.File

/**
 * 初始化ring_resources资源库
 */
fun ResourcesInitRunnable(app: Application): () -> Unit = {
    val options: RingResourcesOptions =
        RingResourcesOptions.Builder().setContext(app).setExecutor(object : IResourceExecutor {
            override fun executeAsync(task: () -> Unit) {
                // Each async request becomes its own MateRunnable tagged Resources on the shared
                // executor.
                LightExecutor.execute(object : MateRunnable("Resources") {
                    override fun execute() {
                        task.invoke()
                    }
                })
            }

            override fun setRejectListener(function: (Throwable) -> Unit) {

            }

        }).setUserId(DataCenter.getUserId()).setLogger(object : IResourcesLog {
            override fun d(message: String) {
                SLogApi.e("ring-resources", message)
            }

            override fun e(message: ResourceException) {
                // Only failures caused by JSONException trigger the file dump and upload; all
                // other errors are just logged below.
                if (message.cause is JSONException) {
                    // The millisecond timestamp gives each dump its own file under the app's
                    // external files directory.
                    val fileName = FileUtils.getExternalFileDir(app).absolutePath + File.separator + "meizi" + System.currentTimeMillis()

                    FileUtils.writeFile(fileName, message.externalData)
                    // The dump is written before the token is requested, and the upload starts
                    // only inside the callback.
                    UploadApiService.getNewUploadTokenNoSource(fileName, Media.LOG.name, object : SimpleHttpCallback<UploadToken>() {
                        override fun onNext(uploadToken: UploadToken) {
                            // The remote key takes a fresh timestamp, so it need not match the
                            // local file name.
                            val key = "file/meizi_collect/meizi_" + System.currentTimeMillis()
                            uploadToken.data.fileUrl = "https://img.example/$key"
                            uploadToken.data.key = key
                            // The local dump is deleted only after a successful upload; if the
                            // upload fails, the file stays on disk.
                            QiNiuHelper.uploadFile(uploadToken, fileName ){ success, _, json ->
                                if(success){
                                    File(fileName).delete()
                                }
                            }
                        }

                        override fun onError(code: Int, reason: String) {

                        }
                    })
                }
                // Logged for every error; a null cause prints as unKnowException.
                SLogApi.e("ring-resources", "${message.message}:${message.cause ?: "unKnowException"}:${message.externalData}")
            }

            override fun w(message: String) {
            }

            override fun i(message: String) {

            }
        })
            .setDebugEnvironment(SKV.single().getBoolean("ResourceDebugEnv", false))
            .setMMKV(SKV.multi())
            .disableLog(false).build()
    RingResourcesInitialization.init(app, options)
}

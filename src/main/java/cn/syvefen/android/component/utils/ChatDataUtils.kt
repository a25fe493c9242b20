/*
 * Keeps a per-user keyword file from the server in sync, decrypts it and stores it in local
 * key-value storage. initUserData registers login, user-switch and logout listeners, then loads.
 * Each load asks ChatApiService for the file list. For type 1 entries whose checksum differs from
 * the stored one, it downloads the archive. The download callback unzips the first entry into a
 * per-type folder, deletes the archive, reads and DES-decrypts the text and hands it back to
 * loadUserData, which saves checksum and content under keys prefixed by the encrypted user id.
 * isRegister is the only shared state here.
 */
package cn.syvefen.android.component.utils

import android.text.TextUtils
import cn.melvono.lib.ring_interface.setting.LogoutListener
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.lib.download.MateDownload
import cn.quarolor.android.lib.download.bean.CustomUrl
import cn.quarolor.android.lib.download.listener.SimpleDownloadListener
import cn.quarolor.android.lib.download.option.DownloadOption
import cn.quarolor.android.lib.download.strategy.DownloadMode
import cn.syvefen.android.client.component.middle.platform.api.Callback
import cn.syvefen.android.client.component.middle.platform.service.login.ILoginService
import cn.syvefen.android.client.component.middle.platform.utils.NativeUtil
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.api.ChatApiService
import cn.syvefen.android.component.chat.bean.FileData
import cn.syvefen.android.component.chat.conversation.ConversationListData
import cn.syvefen.android.component.chat.helper.MsgFragHelper
import cn.syvefen.android.component.chat.utils.ChatTraceUtils
import cn.syvefen.android.lib.common.utils.encrypt.DESUtil
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.utils.NetWorkUtils
import cn.syvefen.lib.basic.app.MartianApp
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.task.MateRunnable
import com.talnodor.rxretrofit.interfaces.IHttpCallback
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.zip.ZipInputStream
import kotlin.jvm.JvmStatic

object ChatDataUtils {
    /**
     * Chunk size in bytes for both the output buffer and each read from the zip stream in
     * upZipFileForce.
     */
    const val BUFFER = 2048
    /**
     * Set on the first initUserData call so the three listeners are registered once per process.
     */
    var isRegister = false
    /**
     * Despite its name it decrypts: it returns the DES-decrypted text of keyWord using a key from
     * NativeUtil, or an empty string for empty input, an empty result or any thrown error.
     */
    private fun desEncryptData(keyWord: String): String {
        if (TextUtils.isEmpty(keyWord)) {
            return ""
        }
        try {
            val des = DESUtil.decryption(
                keyWord,
                NativeUtil.getKeyWordKey(MartianApp.getInstance())
            )
            return if (TextUtils.isEmpty(des)) {
                ""
            } else des
        } catch (ignored: Throwable) {
            //如果加密有问题 这里无法解密时 防止crash
        }
        return ""
    }

    //获取文件夹地址
    private fun getPath(type: String): String {
        // Builds the folder as the camera-prop directory plus ring/chat/files/<type>/; the same
        // path is both the download directory and the unzip target.
        val path = NetWorkUtils.getCameraPropDir() + File.separator + "ring/chat/files/$type/"
        return path
    }

    @JvmStatic
    fun initUserData() {
        // Listeners are added only on the first call, but the file load below runs on every call.
        if (!isRegister) {
            isRegister = true
            val loginService = RingRouter.instance().service(ILoginService::class.java)
            loginService?.registerLoginListener(object : Callback {
                override fun callback() {
                    // The login callback moves its work onto the IO executor: it resets the
                    // conversation error flag, fetches keyword data and reloads the file.
                    val lightRunnable: MateRunnable = object : MateRunnable("PreloadPic") {
                        override fun execute() {
                            ChatTraceUtils.conversationError = false
                            NewYearKeyWordUtil.putDataFromServer()
                            loadUserData()
                        }
                    }
                    LightExecutor.executeIO(lightRunnable)
                }
            })
            val switchUserService = RingRouter.instance().service(ILoginService::class.java)
            // On user switch, cached conversation users are dropped and topping data is rebuilt,
            // so nothing from the previous account stays.
            switchUserService?.registerSwitchUserListener(object : Callback {
                override fun callback() {
                    ChatTraceUtils.conversationError = false
                    ConversationListData.userMap.clear()
                    MsgFragHelper.getInstance().dealToppingData()
                }
            })
            val logoutService = RingRouter.instance().service(ILoginService::class.java)
            logoutService?.registerLogoutListener(LogoutListener {
                //清除本地的数据
                NewYearKeyWordUtil.clearServerData()
            })
        }
        loadUserData()
    }

    private fun loadUserData() {
        ChatApiService.files(object : IHttpCallback<java.util.ArrayList<FileData>> {
            // Errors are ignored, so a failed request leaves stored data as it was; a null list is
            // ignored too.
            override fun onError(code: Int, message: String) {}
            override fun onNext(t: java.util.ArrayList<FileData>?) {
                if (t != null) {
                    for (data in t) {
                        // Only type "1" entries are processed; all others are skipped.
                        if (data.type == "1") {
                            // The checksum key is the encrypted user id + FileData + type, so each
                            // account keeps its own copy; e.g. type 1 for user U uses the key
                            // UFileData1.
                            val md5: String? =
                                SKV.single().getString(
                                    DataCenter.getUserIdEcpt() + "FileData" + data.type,
                                    ""
                                )
                            // A download starts only when the server checksum differs from the
                            // stored one.
                            if (md5 != data.md5) {
                                processDownloadData(
                                    data.fileUrl,
                                    data.type
                                ) { status, keyWord ->
                                    if (status) {
                                        //写入本地
                                        SKV.single()
                                            .putString(
                                                DataCenter.getUserIdEcpt() + "FileData" + data.type,
                                                data.md5
                                            )
                                        // The decrypted text goes under the same key with a
                                        // content suffix.
                                        SKV.single()
                                            .putString(
                                                DataCenter.getUserIdEcpt() + "FileData" + data.type + "content",
                                                keyWord
                                            )
                                    } else {
                                        // On failure the stored checksum is replaced by an empty
                                        // string, discarding the record of the last good download.
                                        SKV.single()
                                            .putString(
                                                DataCenter.getUserIdEcpt() + "FileData" + data.type,
                                                ""
                                            )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    private fun processDownloadData(
        downUrl: String?,
        type: String,
        complete: (success: Boolean, keyword: String) -> Unit,
    ) {
        // An empty URL reports failure at once; this is the only path that passes false to
        // complete.
        if (TextUtils.isEmpty(downUrl)) {
            complete.invoke(false, "")
            return
        }
        val customUrlList = ArrayList<CustomUrl>()
        val customUrl = CustomUrl()
        customUrl.url = downUrl
        customUrl.listener = object : SimpleDownloadListener() {
            override fun onDownloadSuccess(file: File) {
                super.onDownloadSuccess(file)
                // Unzips into the per-type folder, then deletes the archive whatever the result;
                // when no file comes out, complete is not called and stored values stay unchanged.
                val f = upZipFileForce(file, getPath(type))
                file.delete()
                if (f != null) {
                    val desData = desEncryptData(readFromFile(f))
                    complete.invoke(true, desData)
                }
            }
        }
        customUrlList.add(customUrl)
        val builder = MateDownload.builder().urls(customUrlList)
        val option = DownloadOption()
        // checkLocalSameFile off forces a fresh download even if a same-named file exists;
        // callbacks run off the UI thread, so unzipping and decryption do not block it.
        option.checkLocalSameFile = false
        option.callbackOnUIThread = false
        option.downloadMode = DownloadMode.PARALLEL
        // Resumable downloads follow the downloadBreakPoint remote config flag.
        option.breakpoint = RingConfigCenter.getBoolean("downloadBreakPoint")
        option.saveDir(getPath(type))
        builder.config(option)
            .build()
            .start()
    }

    /**
     * Concatenates all lines without separators, so line breaks are dropped; a missing file gives
     * an empty string, and a read error gives whatever was read before it.
     */
    private fun readFromFile(file: File): String {
        val result = StringBuilder()
        try {
            if (!file.exists()) {
                return ""
            }
            var s: String?
            val isr = InputStreamReader(FileInputStream(file))
            val bufferedReader = BufferedReader(isr)
            while (bufferedReader.readLine().also { s = it } != null) {
                result.append(s)
            }
            bufferedReader.close()
            isr.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result.toString()
    }

    /**
     * 文件解压缩
     *
     * @param zipFile 解压文件
     * @param folderPath    解压路径目录
     * @return 返回解压缩后的文件
     * @throws IOException IO异常
     */
    @Throws(IOException::class)
    fun upZipFileForce(zipFile: File?, folderPath: String): File? {
        // Only the first archive entry is written, overwriting any file of that name; null input,
        // an empty archive or an entry escaping the folder returns null.
        zipFile ?: return null
        val descDirFile = File(folderPath)
        if (!descDirFile.exists()) {
            descDirFile.mkdirs()
        }
        val zais = ZipInputStream(FileInputStream(zipFile))
        //解压源文件包含多个文件时只获取第一个
        val zipEntry = zais.nextEntry
        if (zipEntry == null) {
            zais.close()
            return null
        }
        val outFile = File(descDirFile.absolutePath + File.separatorChar + zipEntry.name)
        // Rejects entries whose canonical path leaves the target folder; e.g. an entry named ../x
        // resolves to the parent and is refused.
        if (!outFile.canonicalPath.startsWith(descDirFile.canonicalPath + File.separator)) {
            zais.close()
            return null
        }
        val out = FileOutputStream(outFile)
        val dest = BufferedOutputStream(out, BUFFER)
        var count: Int
        val data = ByteArray(BUFFER)
        while (zais.read(data, 0, BUFFER).also { count = it } != -1) {
            dest.write(data, 0, count)
        }
        //关闭流
        dest.flush()
        out.close()
        zais.close()
        return outFile
    }
}

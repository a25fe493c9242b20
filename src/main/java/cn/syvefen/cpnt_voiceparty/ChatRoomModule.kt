/*
 * Ties the voice-party component to the app's lifecycle and warms up what its chat rooms need.
 * After init, moving to the background schedules a keep-alive service start 3 seconds later, but
 * only while a room driver exists; returning to the foreground cancels that pending start, stops
 * the service if it is listed as running, and checks the clipboard. preloadRoomRes queues only the
 * native-library and resource archives whose checks report them missing, then downloads them in
 * parallel and unzips each one on success. All delayed work goes through the single shared
 * mHandler, so clearing it on foreground drops every pending start.
 */
package cn.syvefen.cpnt_voiceparty

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.StrictMode
import cn.melvono.lib.ring_util.env.pack.AppPackEnv
import cn.quarolor.android.lib.download.MateDownload
import cn.quarolor.android.lib.download.bean.CustomUrl
import cn.quarolor.android.lib.download.builder.MultiDownloadBuilder
import cn.quarolor.android.lib.download.listener.SimpleDownloadListener
import cn.quarolor.android.lib.download.option.DownloadOption
import cn.quarolor.android.lib.download.strategy.DownloadMode
import cn.syvefen.android.chatroom.utils.RingHouseShareUtil
import cn.syvefen.android.chatroom.view.factory.KTVShareViewFactory
import cn.syvefen.android.client.component.middle.platform.AppBuildConfig
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.SoGuardUtils
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonViewManager
import cn.syvefen.cpnt_voiceparty.keepalive.ChatRoomAliveService
import cn.syvefen.cpnt_voiceparty.ringhouse.getChatRoomModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomPreLoader
import cn.syvefen.cpnt_voiceparty.util.ChatRoomManager
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.GlobalDownloadListener
import cn.syvefen.cpnt_voiceparty.util.RoomResUtil
import cn.syvefen.lib.basic.manager.AppLifecycleManager
import cn.syvefen.lib.executors.LightExecutor
import java.io.File

object ChatRoomModule {

    /**
     * Created lazily on first use, and the no-argument Handler binds to the calling thread's
     * looper, so whichever thread touches it first decides where posted work runs.
     */
    internal val mHandler: Handler by lazy {
        Handler()
    }

    fun getContext(): Application {
        // The !! throws if CornerStone has no application yet, so this must not be called before
        // the app is set up.
        return CornerStone.getApplication()!!
    }

    val context: Application
        @JvmName("contextOf") get() = getContext()

    /**
     * The application argument is not read here; every context use goes through CornerStone
     * instead.
     */
    fun init(application: Application) {
        ChatRoomManager.getInstance().init()
        AppLifecycleManager.instance().registerApplicationStatusCallback(object : AppLifecycleManager.ApplicationStatusCallback {
            override fun onApplicationBackground() {
                // When the remote flag is true, nothing is scheduled at all.
                val closeKeepAlive = RingConfigCenter.getBoolean("close_chatroom_keep_alive")
                vpLogI("Alive", "应用在后台 onApplicationBackground,closeKeepAlive = ${closeKeepAlive}")
                if (!closeKeepAlive) {
                    // A null driver means no room is open, so there is nothing to keep alive.
                    if (getRingHouseDriver() != null) {
                        // The start waits 3000 ms; a foreground return inside that window removes
                        // this runnable before it runs.
                        mHandler.postDelayed({
                            val intent = Intent(getContext(), ChatRoomAliveService::class.java)
                            // The driver is read again when the runnable fires, so the extra is
                            // null if the room has closed in the meantime.
                            intent.putExtra("roomName", getRingHouseDriver()?.getChatRoomModel()?.roomName)
                            // startService can throw, for example when the platform refuses a
                            // start from the background; that failure is only logged.
                            try {
                                getContext().startService(intent)
                                vpLogI("Alive", "已经启动聊天室保活服务")
                            } catch (e: Exception) {
                                vpLogE("Alive", "启动服务失败 : ${e.message}")
                            }
                        }, 3000L)
                    } else {
                        vpLogI("Alive", "房间关闭状态，不启动聊天室保活服务")
                    }
                }
            }

            override fun onApplicationForeground() {
                // A null token removes every pending callback and message on mHandler, including a
                // keep-alive start that has not run yet.
                mHandler.removeCallbacksAndMessages(null)
                vpLogI("Alive", "应用在前台 onApplicationBackground ")
                // The service is stopped only if isServiceRunning finds it in the platform's list.
                if (isServiceRunning(getContext(), ChatRoomAliveService::class.java.name)) {
                    vpLogI("Alive", "准备关闭聊天室保活服务,stopService")
                    try {
                        getContext().stopService(Intent(getContext(), ChatRoomAliveService::class.java))
                    } catch (e: Exception) {
                        vpLogE("Alive", "关闭服务异常:${e.message}")
                    }
                }
                // Runs on every foreground return, whether or not a service was stopped.
                checkClipBoard()
            }
        })
    }

    /**
     *  预加载图标,资源等直接调取
     * */
    fun preload(){
        ChatRoomPreLoader.preloadFieldConfig()
        ChatRoomPreLoader.requestIconMate()
        CommonViewManager.getInstance().apply {
            // The factory is registered under key 5 with the shared view manager.
            register(5, KTVShareViewFactory())
        }
    }

    /**
     * 预下载聊天室所需的so和资源文件
     * */
    fun preloadRoomRes(listener: GlobalDownloadListener?) {
        // This download is started on its own and is not part of the batch built below.
        SoGuardUtils.preDownloadVolc()
        // Each archive is added only when its check reports the files missing, so installed items
        // are never fetched again.
        val urls = arrayListOf<CustomUrl>()
        if (!SoGuardUtils.checkZego()) {
            val url = CustomUrl().apply {
                url = SoGuardUtils.ZEGO_ZIP
                // Inside these callbacks, a bare listener means the nullable function parameter,
                // because locals win over members of implicit receivers; this.listener is the
                // CustomUrl's own field.
                this.listener = object : SimpleDownloadListener() {
                    override fun onDownloadStart(totalSize: Long) {
                        vpLogI("Download", "zego预下载开始 zego")
                        listener?.zegoDownloadStart(totalSize)
                    }

                    override fun onDownloadSuccess(file: File) {
                        super.onDownloadSuccess(file)
                        vpLogI("Download", "zego预下载完成 zego: ${file.absolutePath}")
                        // The archive is extracted into the shared so directory before the caller
                        // hears of success, so a success callback means the files are already in
                        // place.
                        val unZipFile = SoGuardUtils.sSoDir
                        CommonUtil.unZipFileAndDelResFile(file, unZipFile)
                        listener?.zegoDownloadSuccess(file)
                    }

                    override fun onDownloading(progress: Float, curSize: Long) {
                        listener?.zegoDownloading(progress, curSize)
                    }
                }
            }
            urls.add(url)


        }
        if (!SoGuardUtils.checkAgora()) {
            val url = CustomUrl().apply {
                url = SoGuardUtils.Agora_ZIP
                this.listener = object : SimpleDownloadListener() {
                    override fun onDownloadStart(totalSize: Long) {
                        listener?.agoraDownloadStart(totalSize)
                        vpLogI("Download", "agora预下载开始")
                    }

                    override fun onDownloadSuccess(file: File) {
                        super.onDownloadSuccess(file)
                        vpLogI("Download", "agora预下载完成: ${file.absolutePath}")
                        val unZipFile = SoGuardUtils.sSoDir
                        CommonUtil.unZipFileAndDelResFile(file, unZipFile)
                        listener?.agoraDownloadSuccess(file)
                    }

                    override fun onDownloading(progress: Float, curSize: Long) {
                        listener?.agoraDownloading(progress, curSize)
                    }
                }
            }
            urls.add(url)

        }
        if (!RoomResUtil.checkLevelUpRes()) {
            val url = CustomUrl().apply {
                url = "https://img.example/android/res/icon_level_up_v5.zip"
                this.listener = object : SimpleDownloadListener() {
                    override fun onDownloadSuccess(file: File) {
                        super.onDownloadSuccess(file)
                        // Level-up resources go to their own folder rather than the so directory.
                        CommonUtil.unZipFileAndDelResFile(file, ChatRoomConstant.LEVEL_UP_FOLDER_PATH)
                    }
                }
            }
            urls.add(url)

        }

        if (!RoomResUtil.checkLuckBagLevelRes()) {
            val url = CustomUrl().apply {
                url = "https://china-img.example/android/res/icon_luck_bag_level.zip"
                this.listener = object : SimpleDownloadListener() {
                    override fun onDownloadSuccess(file: File) {
                        super.onDownloadSuccess(file)
                        val unZipFile = SoGuardUtils.sSoDir
                        CommonUtil.unZipFileAndDelResFile(file, unZipFile)
                    }
                }
            }
            urls.add(url)

        }

        // If every check passed, no download is started.
        if (urls.isEmpty()) return
        val builder: MultiDownloadBuilder = MateDownload.builder()
            .urls(urls)
        // Downloads run in parallel and callbacks are not posted to the main thread, so
        // GlobalDownloadListener methods may be called on download threads. Resume support follows
        // a remote flag, and files are saved into the so directory.
        val option = DownloadOption().apply {
            // 是否检测下载器本地已下载文件
            checkLocalSameFile = false
            //是否回调到主线程
            callbackOnUIThread = false
            //下载策略模式，DownloadMode.PARALLEL，并发
            downloadMode = DownloadMode.PARALLEL
            //是否开启断点续传
            breakpoint = RingConfigCenter.getBoolean("downloadBreakPoint")
            //下载文件夹
            saveDir(SoGuardUtils.sSoDir)
        }
        // The started task is not kept, so nothing here can cancel or wait for the batch.
        builder.config(option)
            .build()
            .start()
    }

    /**
     * 返回应用到前台,检测下剪切板
     */
    internal fun checkClipBoard() {
        //在主页面不检测
        if ("cn.syvefen.android.component.startup.main.MainActivity" == AppListenerHelper.getTopActivity().javaClass.name) {
            // When the top activity is the main page, no clipboard check is made.
            return
        }
        // The check runs on the UI thread after a 500 ms delay.
        LightExecutor.ui(500){
            RingHouseShareUtil.checkClipBoard()
        }
    }


    /**
     * 初始化StrictMode
     */
    private fun initStrictMode() {
        // Both policies are applied only in debug builds; the thread policy only logs violations.
        if (AppPackEnv.isDebug() || AppBuildConfig.DEBUG) {
            StrictMode.setThreadPolicy(
                StrictMode.ThreadPolicy.Builder()
                    .detectAll()

                    // 检测到任何内容都会在 logcat 中写入一条消息
                    .penaltyLog()
                    .build()
            )
            // penaltyDeath makes any listed VM violation, such as a leaked closable or an exposed
            // file URI, crash the process.
            StrictMode.setVmPolicy(
                StrictMode.VmPolicy.Builder()
                    // 检测泄漏的SQLiteCursor或其他未关闭的SQLiteClosable
                    .detectLeakedSqlLiteObjects()
                    // 检测未正确关闭的Activity类
                    .detectActivityLeaks()
                    // 检测未关闭的closable对象 //
                    .detectLeakedClosableObjects()
                    // 检测由注册 BroadcastReceiver 或 ServiceConnection 引起的泄漏
                    .detectLeakedRegistrationObjects()
                    // 检测文件URI曝光 //
                    .detectFileUriExposure()
                    // 检测到违规时写入日志
                    .penaltyLog()
                    // 当被检测到时崩溃
                    // 注意，此处是详细测试调试，不能上生产
                    .penaltyDeath()
                    .build()
            )
        }
    }

    /**
     * 判断服务是否开启
     */
    internal fun isServiceRunning(context: Context?, className: String): Boolean {
        // The safe cast leaves activityManager null when the context is null, and the method then
        // falls through to false.
        val activityManager = context?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // At most 12 running services are returned, so a target outside that list reports false
        // even if it is running.
        val services = activityManager?.getRunningServices(12)
        vpLogI("Alive", "isServiceRunning size = ${services?.size}")
        services?.forEach {
            // The match is on the fully qualified class name, and the first hit returns true at
            // once.
            if (it.service.className == className) {
                return true
            }
        }
        return false
    }
}

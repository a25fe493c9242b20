/*
 * Runs an Agora RTC engine on its own looper thread so that every engine call happens on that one
 * thread. Public join, leave and exit calls made from other threads are packed into messages for
 * WorkerThreadHandler, which calls the same method again on the worker thread, where the real work
 * runs. run creates the handler and the engine and then sets ready. Callers should start the
 * thread and call waitForReady before posting anything, because workerHandler is only assigned
 * inside run. The engine is created lazily, destroyed by leaveChannel and created again by the
 * next joinChannel.
 */
package cn.syvefen.android.lib.media.agroa;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.quarolor.insight.log.core.SLogKt;

import dalvik.system.BaseDexClassLoader;

import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.RtcEngineConfig;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;

import org.json.JSONObject;

public class WorkerThread extends Thread {
    private static final String TAG = "WorkerThread";

    /**
     * Static, so it is shared by every WorkerThread in the process; only loadSo sets it, and only
     * on SDK versions below 23.
     */
    public static boolean isSoLoaded;

    private static final int ACTION_WORKER_JOIN_CHANNEL = 0x2010;

    private static final int ACTION_WORKER_LEAVE_CHANNEL = 0x2011;

    private static final int ACTION_WORKER_THREAD_QUIT = 0X1010;

    private Context context;

    private AgroaEngineEventHandler engineEventHandler = new AgroaEngineEventHandler();
    private AgroaEngineConfig engineConfig;
    private RtcEngine rtcEngine;
    private WorkerThreadHandler workerHandler;
    private ChannelMediaOptions options = new ChannelMediaOptions();
    /**
     * Written by the worker thread and polled by waitForReady on the caller's thread, hence
     * volatile.
     */
    private volatile boolean ready;
    /**
     * Once set, run returns without starting the looper and waitForReady stops waiting.
     */
    private volatile boolean die;

    public WorkerThread(Context context,int uid,String appId,String mNativeLibPath) {
        this.context = context;
        this.engineConfig = new AgroaEngineConfig();
        this.engineConfig.uid = uid;
        this.engineConfig.appId = appId;
        engineConfig.mNativeLibPath = mNativeLibPath;
    }

    public AgroaEngineEventHandler eventHandler() {
        return engineEventHandler;
    }

    /**
     * When called from another thread, it only sets die and posts a quit message; the handler
     * calls exit again on the worker thread, where the looper, event handler and handler reference
     * are torn down.
     */
    public final void exit() {
        die = true;

        if (Thread.currentThread() != this) {
            workerHandler.sendEmptyMessage(ACTION_WORKER_THREAD_QUIT);
            return;
        }

        ready = false;
        // Ends Looper.loop in run once the current message finishes, so the thread then
        // terminates.
        Looper.myLooper().quit();

        engineEventHandler.removeEventHandler(null);
        engineEventHandler = null;

        // Clears the handler's back reference so any messages still queued are ignored.
        workerHandler.release();

        try {
            if (Thread.currentThread() != this) {
                join();
            }
        } catch (Exception e) {
        }
    }

    public RtcEngine getRtcEngine() {
        return rtcEngine;
    }

    public final AgroaEngineConfig getEngineConfig() {
        return engineConfig;
    }

    /**
     * From another thread this returns 0 at once and the engine's real result is never reported
     * back. On the worker thread it returns the engine's result, or -1 when no engine could be
     * created.
     */
    public final int joinChannel(String channelName, String token,String clientRoleType,int optionalUid) {
        if (Thread.currentThread() != this) {
            Message envelop = new Message();
            envelop.what = ACTION_WORKER_JOIN_CHANNEL;
            envelop.obj = new String[]{channelName, token,clientRoleType};
            envelop.arg1 = optionalUid;
            workerHandler.sendMessage(envelop);
            return 0;
        }
        // Recreates the engine if an earlier leaveChannel destroyed it.
        ensureRtcEngineReadyLock();
        if (rtcEngine == null) {
            return -1;
        }

        // Any role string other than "TYPE_COMMUNICATION", null included, takes the second branch.
        if ("TYPE_COMMUNICATION".equals(clientRoleType)) {
            options.clientRoleType = 1;
        } else {
            options.clientRoleType = 2;
        }
        rtcEngine.setDefaultAudioRoutetoSpeakerphone(true);
        options.autoSubscribeVideo = true;
        options.autoSubscribeAudio = true;
        // 不发布摄像头，只发布麦克风
        options.publishCameraTrack = false;
        options.publishMicrophoneTrack = true;
        options.enableAudioRecordingOrPlayout = true;
        int result;
        // A null or empty token selects joinChannelByAppId; any other token uses the token join.
        if (TextUtils.isEmpty(token)){
            result = rtcEngine.joinChannelByAppId(token, channelName, optionalUid, options );
        } else {
            result = rtcEngine.joinChannel(token, channelName, optionalUid, options );
        }

        engineConfig.channel = channelName;
        try {
            SLogKt.SLogApi.d("sl_rtcEngine","--joinChannel--channel : " + channelName + "-result = " + result);
            // A nonzero result is logged as a client error, and logging failures are caught so
            // they cannot change the returned result.
            if (result !=0) {
                SLogKt.SLogApi.writeClientError(150000009, String.valueOf(result));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public final void leaveChannel(String channel) {
        if (Thread.currentThread() != this) {
            Message envelop = new Message();
            envelop.what = ACTION_WORKER_LEAVE_CHANNEL;
            envelop.obj = channel;
            workerHandler.sendMessage(envelop);
            return;
        }

        // Destroys the whole engine rather than only leaving the channel, so the next join pays
        // the creation cost again.
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
            RtcEngine.destroy();
            rtcEngine = null;
        }

        // Runs even when no engine exists, so the config is reset either way.
        engineConfig.reset();
    }

    @Override
    public void run() {
        if (die) {
            return;
        }

        // The handler must be created after prepare so that it binds to this thread's looper.
        Looper.prepare();

        workerHandler = new WorkerThreadHandler(this);

        ensureRtcEngineReadyLock();
        // Set even if engine creation failed; in that case joinChannel later returns -1.
        ready = true;
        Looper.loop();
    }

    /**
     * Creates the engine only when none exists and appId is non-empty. Exceptions are printed and
     * leave rtcEngine null.
     */
    private void ensureRtcEngineReadyLock() {
        if (rtcEngine == null) {
            // 创建Agora超过三秒打点
            long start = System.currentTimeMillis();
            // Collects the time taken by each phase; it is written out only when the whole
            // creation takes over 3000 ms, for example 200 + 2900 + 50 = 3150 ms.
            JSONObject jsonObject = new JSONObject();
            String appId = getEngineConfig().appId;
            if (TextUtils.isEmpty(appId)) {
                return;
            }
            try {
                long start1 = System.currentTimeMillis();
                RtcEngineConfig config = new RtcEngineConfig();
                config.mContext = context.getApplicationContext();
                config.mAppId = appId;
                config.mEventHandler = engineEventHandler.rtcEventHandler;
                if (!TextUtils.isEmpty(getEngineConfig().mNativeLibPath)){
                    config.mNativeLibPath = getEngineConfig().mNativeLibPath;
                    // Must run before RtcEngine.create so that the native libraries can be found
                    // on older systems.
                    loadSo(getEngineConfig().mNativeLibPath);
                    jsonObject.put("agora_load_so", System.currentTimeMillis() - start1);
                }
                long start2 = System.currentTimeMillis();
                rtcEngine = RtcEngine.create(config);
                jsonObject.put("agora_engine_create", System.currentTimeMillis() - start2);
                long start3 = System.currentTimeMillis();
                //推流
                SAaoraInstance.getInstance().setPushSteam(true);
                rtcEngine.setChannelProfile(1);
                jsonObject.put("agora_engine_set", System.currentTimeMillis() - start3);
                long end = System.currentTimeMillis();
                if (end - start > 3000) {
                    SLogKt.SLogApi.writeClientError(1500000099, jsonObject.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * On SDK 23 and above it does nothing and isSoLoaded stays false.
     */
    private void loadSo(String agoraSoPath){
        if (isSoLoaded) {
            return;
        }
        // 低版本系统上把自定义so目录追加到类加载器的本地库目录
        if (Build.VERSION.SDK_INT < 23) {
            try {
                ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
                Field pathListField = BaseDexClassLoader.class.getDeclaredField("pathList");
                pathListField.setAccessible(true);
                // Assumes the context class loader is a BaseDexClassLoader; the field is read from
                // it through reflection.
                Object dex = pathListField.get(classLoader);
                Field nativeLibsField = dex.getClass().getDeclaredField("nativeLibraryDirectories");
                nativeLibsField.setAccessible(true);
                File[] nativeLibs = (File[]) nativeLibsField.get(dex);
                // Copies the existing directory list into an array one slot longer and puts the
                // custom path last. For example, 2 directories become 3, and the new path is
                // searched after the existing ones.
                File[] newLibs = Arrays.copyOf(nativeLibs, nativeLibs.length + 1);
                newLibs[newLibs.length - 1] = new File(agoraSoPath);
                nativeLibsField.set(dex, newLibs);
                isSoLoaded = true;
            } catch (IllegalAccessException e) {
                throw new RuntimeException("NEED TO check soLoader error IllegalAccessException");
            } catch (NoSuchFieldException e) {
                throw new RuntimeException("NEED TO check soLoader error NoSuchFieldException");
            }
        }
    }

    /**
     * Busy-waits in steps of 20 ms and swallows interrupts, so the only way out is ready or die
     * becoming true.
     */
    public final void waitForReady() {
        while (!ready) {
            if (die) {
                return;
            }

            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
            }
        }
    }

    public ChannelMediaOptions getOptions() {
        return options;
    }

    private static final class WorkerThreadHandler extends Handler {

        private WorkerThread workerThread;

        WorkerThreadHandler(WorkerThread thread) {
            this.workerThread = thread;
        }

        @Override
        public void handleMessage(Message msg) {

            // Becomes null after release, so messages handled after exit are dropped.
            if (workerThread == null) {
                return;
            }

            switch (msg.what) {
                case ACTION_WORKER_JOIN_CHANNEL:
                    // The array is built in joinChannel as channel, token and role, in that order;
                    // arg1 carries the uid.
                    String[] data = (String[]) msg.obj;
                    workerThread.joinChannel(data[0], data[1], data[2], msg.arg1);
                    break;

                case ACTION_WORKER_LEAVE_CHANNEL:
                    String channel = (String) msg.obj;
                    workerThread.leaveChannel(channel);
                    break;

                case ACTION_WORKER_THREAD_QUIT:
                    workerThread.exit();

                    break;
            }
        }

        public void release() {
            workerThread = null;
        }
    }
}

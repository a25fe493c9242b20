/*
 * Two static probes of thread and process. One renders the caller's stack as text when run on the
 * main thread. The other checks whether the current pid belongs to the process named after the
 * package.
 */
package cn.quarolor.sa.common.kit.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;

import java.util.List;
import java.util.Map;

public class AppInfoUtils {
    private static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * 在主线程调用时，获取包含本方法调用的线程堆栈
     *
     * @return 主线程Activity的堆栈，找不到时返回空字符串
     */
    public static String getStacktraceForThirdTargetActivity() {
        try {
            for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
                // The check tests the calling thread, not the entry's thread, so off the main
                // thread no stack is built and the result is an empty string.
                if (isMainThread()) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (StackTraceElement element : entry.getValue()) {
                        stringBuilder.append("    at ").append(element.toString()).append("\n");
                    }
                    // Only a stack that passes through this method contains its name, which picks
                    // out the caller's own thread from all those listed.
                    if (stringBuilder.toString().contains("getStacktraceForThirdTargetActivity")) {
                        return stringBuilder.toString();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 判断是否是运行在主进程上
     *
     * @return true是 false 否
     */
    public static boolean isMainProcess(Context context) {
        try {
            ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
            // A missing ActivityManager or any exception yields true, including a null process
            // list, which throws inside the loop.
            if (am == null) return true;
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
            String mainProcessName = context.getPackageName();
            int myPid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo process : runningProcesses) {
                if (process.pid == myPid && mainProcessName.equals(process.processName)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return true;
        }
    }
}

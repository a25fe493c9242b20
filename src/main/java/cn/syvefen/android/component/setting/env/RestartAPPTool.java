/*
 * Restarts the app by starting KillSelfService and then killing the current process, so the
 * service handles the relaunch.
 */
package cn.syvefen.android.component.setting.env;

import android.content.Context;
import android.content.Intent;

public class RestartAPPTool {

    /**
     * 重启整个APP
     */
    public static void restartAPP(Context context) {
        Intent intent = new Intent(context, KillSelfService.class);
        // The service is started before killProcess because nothing after the kill runs.
        context.startService(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}

/*
 * OkHttp interceptor that returns every response unchanged. For any status other than 200, it also
 * appends a diagnostic entry to a text file on external storage. The entry is written
 * asynchronously. pingHost runs the system ping command against the request's host, and a worker
 * thread gathers up to three lines of its output. After one second, a main-thread task kills the
 * process and hands the text to writeLog's callback, which formats the entry and writes it. If
 * starting the process throws, no callback runs and nothing is logged.
 */
package cn.syvefen.android.lib.common.intercept;

import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.android.lib.common.log.LogFileHelper;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.DateFormatUtils;
import cn.syvefen.lib.basic.utils.NetUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 拦截错误的网络请求并记录请求
 */
public final class UploadLogIntercept implements Interceptor {
    /**
     * Only this exact code counts as normal, so a 201, 204 or 304 response is logged too.
     */
    private final int NORMAL_CODE = 200;

    private static void pingHost(final String ho, final CallBackObject callBack) {
        Runtime run = Runtime.getRuntime();
        try {
            Process process = run.exec("ping " + ho);
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    process.getInputStream()));
            // A StringBuffer is used because the reader thread appends to it while the main thread
            // later reads it.
            final StringBuffer pingOut = new StringBuffer();
            new Thread(() -> {
                try {
                    // Counts read attempts rather than lines read, so a null read still uses up
                    // one of the three attempts.
                    int i = 0;
                    // 只读取前三行输出
                    while (i < 3) {
                        String line;
                        if ((line = in.readLine()) != null) {
                            pingOut.append(line).append("\n");
                        }
                        i++;
                    }
                } catch (IOException e) {
                } finally {
                    try {
                        in.close();
                    } catch (IOException e) {
                    }
                }
            }).start();
            // Each ping collects its output in its own buffer and is stopped when the callback runs.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                process.destroy();
                try {
                    callBack.callSuc(pingOut.toString());
                } catch (Exception e) {
                    callBack.callFailure("ping failure");
                }
            }, 1000);
        } catch (Exception e) {
        }
    }


    private void writeLog(Request request, Response response) {
        // Each entry is built in a local string inside the callback.
        pingHost(request.url().host(), new CallBackObject() {
            @Override
            public <T> void callSuc(T data) {
                String logContent = "";
                String pingLog = (String) data;
                if (pingLog != null) {
                    logContent += "Ping Result:" + pingLog + "\n";
                } else {
                    logContent += "Can not ping within 1 second\n";
                }
                // The time is taken when the callback runs, about one second after the response
                // arrived.
                logContent += "Time:" + DateFormatUtils.getCurrentTime() + "\n";
                logContent += "Platform:Android##Mobile model: " + Build.MODEL + "\n";
                logContent += "NetWork mode: " + NetUtils.getNetType(MartianApp.getInstance()) + "\n";
                logContent += "Path:" + request.url().toString() + "\n";
                logContent += "Error code:" + response.code() + "\n";
                logContent += "###################\n";

                LogFileHelper.writeToLog(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/ring/network/log/networkLog.txt", logContent);
            }

            @Override
            public <T> void callFailure(T object) {

            }
        });
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // The check runs after proceed, so the response is never retried or altered, and the
        // logging happens later, outside this call.
        if (response.code() != NORMAL_CODE) {
            writeLog(request, response);
        }
        return response;
    }
}

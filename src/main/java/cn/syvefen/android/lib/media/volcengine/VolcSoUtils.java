package cn.syvefen.android.lib.media.volcengine;

import android.content.Context;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class VolcSoUtils {
    private static boolean isSoLoad;

    /**
     * Overwrites the destination and creates its parent directories. Streams are closed on both
     * success and failure, and the original exception is rethrown.
     */
    private static boolean copyFile(File file, File file2) throws IOException {
        File parentFile = file2.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        BufferedInputStream bufferedInputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file2, false));
            byte[] buffer = new byte[65536];
            int i = 0;
            while (true) {
                int read = bufferedInputStream.read(buffer, 0, 65536);
                if (read == -1) {
                    break;
                } else {
                    bufferedOutputStream.write(buffer, 0, read);
                    i++;
                    // flush periodically while copying large files
                    if (i % 10 == 0) {
                        bufferedOutputStream.flush();
                    }
                }
            }
            bufferedOutputStream.flush();
        } catch (Throwable th) {
            if (bufferedInputStream != null) {
                bufferedInputStream.close();
            }
            if (bufferedOutputStream != null) {
                bufferedOutputStream.close();
            }
            throw th;
        }
        bufferedInputStream.close();
        bufferedOutputStream.close();
        return true;
    }

    private static File getCustomizeLibDir(Context context, String str) {
        return new File(context.getDir("libs", 0), str);
    }

    /**
     * Only the first call loads anything; later calls just invoke the callback. The flag is set
     * even when a library fails, so a failed load is never retried.
     */
    public static synchronized void loadSo(Context context, String str, ISoCallBack iSoCallBack) {
        if (isSoLoad) {
            if (iSoCallBack != null) {
                iSoCallBack.done();
            }
            return;
        }
        File file = new File(str);
        // Order matters: libbytenn.so is loaded before libvolcenginertc.so.
        for (String format : new String[]{"libbytenn.so", "libvolcenginertc.so"}) {
            File file2 = new File(file, format);
            try {
                loadSpecialLibrary(file2.getAbsolutePath(), context);
            } catch (UnsatisfiedLinkError e) {
                String.format("load %s failed", new Object[]{file2.getAbsolutePath()});
                Map<String, Object> hashMap = new HashMap<>();
                hashMap.put("description", String.format("load %s failed", new Object[]{file2.getAbsolutePath()}));
                hashMap.put("exception", e.getMessage());
                RingAnalyticsV2.getInstance().onEvent("clk", "Java_Volc_Exception_UnsatisfiedLink", hashMap);
            } catch (Exception e2) {
                String.format("load %s failed", new Object[]{file2.getAbsolutePath()});
                Map<String, Object> hashMap2 = new HashMap<>();
                hashMap2.put("description", String.format("load %s failed", new Object[]{file2.getAbsolutePath()}));
                hashMap2.put("exception", e2.getMessage());
                RingAnalyticsV2.getInstance().onEvent("clk", "Java_Volc_Exception_Other", hashMap2);
            }
        }
        isSoLoad = true;
        if (iSoCallBack != null) {
            iSoCallBack.done();
        }
    }

    /**
     * Returns false without loading when the file is absent; a missing library raises no error and
     * is not reported.
     */
    private static boolean loadSpecialLibrary(String str, Context context) {
        File file = new File(str);
        if (!file.exists()) {
            return false;
        }
        try {
            System.load(str);
        } catch (UnsatisfiedLinkError unused) {
            // fall back to a copy inside the app's private lib directory
            File file2 = new File(getCustomizeLibDir(context, "ext"), file.getName());
            // A copy is reused only when its length matches the source; any size difference
            // triggers a fresh copy.
            if (!file2.exists() || file2.length() != file.length()) {
                try {
                    // A failed copy is swallowed here, so the load below may then throw
                    // UnsatisfiedLinkError to the caller.
                    copyFile(file, file2);
                } catch (Exception unused2) {
                    String.format("copyFile from %s to %s failed", new Object[]{file, file2});
                }
            }
            System.load(file2.getAbsolutePath());
        }
        return true;
    }

    public interface ISoCallBack {
        void done();
    }
}

/*
 * Loads the two native RTC libraries from a given directory, doing the work only on the first
 * call. loadSo hands each path to loadSpecialLibrary, which tries System.load directly and, on a
 * link error, copies the file into the app's private lib directory and loads that copy. Failures
 * become analytics events instead of exceptions.
 */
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
    /**
     * Set after loadSo's first full pass whether or not each library loaded; touched only inside
     * the synchronized loadSo.
     */
    private static boolean isSoLoad;

    /**
     * Creates dest's parent directories and overwrites any existing dest; an error closes both
     * open streams and is rethrown to the caller.
     */
    private static boolean copyFile(File src, File dest) throws IOException {
        File parentFile = dest.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        BufferedInputStream bufferedInputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            bufferedInputStream = new BufferedInputStream(new FileInputStream(src));
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(dest, false));
            // Reads in 64 KiB chunks and flushes every tenth chunk: a 1.5 MiB file is 24 chunks,
            // flushed after chunks 10 and 20, then once after the loop.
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

    private static File getCustomizeLibDir(Context context, String name) {
        // Mode 0 is Context.MODE_PRIVATE, and getDir creates the directory if it is missing.
        return new File(context.getDir("libs", 0), name);
    }

    /**
     * done() runs on the caller's thread once the attempt ends, even if a library failed, so it
     * does not signal success.
     */
    public static synchronized void loadSo(Context context, String soDir, ISoCallBack iSoCallBack) {
        if (isSoLoad) {
            if (iSoCallBack != null) {
                iSoCallBack.done();
            }
            return;
        }
        File dir = new File(soDir);
        // Tried in this fixed order; a failure on one does not stop the next.
        for (String libName : new String[]{"libbytenn.so", "libvolcenginertc.so"}) {
            File libFile = new File(dir, libName);
            try {
                loadSpecialLibrary(libFile.getAbsolutePath(), context);
            } catch (UnsatisfiedLinkError e) {
                String.format("load %s failed", new Object[]{libFile.getAbsolutePath()});
                Map<String, Object> params = new HashMap<>();
                params.put("description", String.format("load %s failed", new Object[]{libFile.getAbsolutePath()}));
                params.put("exception", e.getMessage());
                // Link errors and other exceptions use separate event names carrying the path and
                // message, then the loop continues.
                RingAnalyticsV2.getInstance().onEvent("clk", "Java_Volc_Exception_UnsatisfiedLink", params);
            } catch (Exception e) {
                String.format("load %s failed", new Object[]{libFile.getAbsolutePath()});
                Map<String, Object> params = new HashMap<>();
                params.put("description", String.format("load %s failed", new Object[]{libFile.getAbsolutePath()}));
                params.put("exception", e.getMessage());
                RingAnalyticsV2.getInstance().onEvent("clk", "Java_Volc_Exception_Other", params);
            }
        }
        isSoLoad = true;
        if (iSoCallBack != null) {
            iSoCallBack.done();
        }
    }

    /**
     * Returns false without loading when the file is absent; an error from loading the fallback
     * copy propagates to loadSo's handlers.
     */
    private static boolean loadSpecialLibrary(String path, Context context) {
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        try {
            System.load(path);
        } catch (UnsatisfiedLinkError unused) {
            // fall back to a copy inside the app's private lib directory
            File localCopy = new File(getCustomizeLibDir(context, "ext"), file.getName());
            // Copies again only when the copy is missing or differs in length, so a same-size
            // source keeps the old copy.
            if (!localCopy.exists() || localCopy.length() != file.length()) {
                try {
                    copyFile(file, localCopy);
                } catch (Exception unused2) {
                    String.format("copyFile from %s to %s failed", new Object[]{file, localCopy});
                }
            }
            System.load(localCopy.getAbsolutePath());
        }
        return true;
    }

    public interface ISoCallBack {
        void done();
    }
}

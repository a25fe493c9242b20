/*
 * Checks chat text against keyword lists held in static state. Severe and mild keywords each map
 * to exempt phrases, and a separate warnings map is loaded lazily from preferences. The lists
 * reach memory through a path: a download writes an encrypted body to a cache file,
 * readSensitiveKeywordFile reads it back on an IO thread, and desSensitiveKeyword decrypts it with
 * a native key and parses it with Gson into the two maps. Each failure along that path clears the
 * saved version under SP_VERSION. The check methods return the first trimmed keyword that no
 * exempt phrase covers, or a boolean for warnings.
 */
package cn.syvefen.android.chat.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.tools.AsyncHelper;
import cn.syvefen.android.client.component.middle.platform.utils.FileUtils;
import cn.syvefen.android.client.component.middle.platform.utils.NativeUtil;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.common.utils.encrypt.DESUtil;
import cn.syvefen.android.utils.NetWorkUtils;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.SPUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import okio.Okio;

import io.github.lizhangqu.coreprogress.ProgressHelper;
import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.BufferedSource;
import logging.Logger2;


public class IllegalWordFilter {
    private static final String FILE_NAME = "IllegalWordFilter.txt";
    private static final String SP_VERSION = "sp_sensitive_wordVersion";

    /**
     * Stays null until a non-empty "warnings" preference is parsed; after that it is never
     * reloaded.
     */
    private static HashMap<String, String> warningsMaps = null;
    /**
     * Both keyword maps are replaced as a whole by desSensitiveKeyword and become null if the
     * parsed JSON lacks their key, which the checks treat like an empty map.
     */
    private static Map<String, String[]> severeSensitiveMap = new HashMap();
    private static Map<String, String[]> mildSensitiveMap = new HashMap();
    /**
     * One client serves every download: 60-second read, write and connect timeouts, and up to 3
     * idle connections kept for 3 minutes.
     */
    private static OkHttpClient okHttpClient = new OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).connectTimeout(60, TimeUnit.SECONDS).connectionPool(new ConnectionPool(3, 3, TimeUnit.MINUTES)).build();

    /**
     * Expects JSON with top-level keys "severeSensitive" and "mildSensitive" once decrypted. Empty
     * input, an empty decryption, a thrown Error or Exception, or a null parse result each clear
     * the saved version and return early, so the previous maps stay in place.
     */
    private static void desSensitiveKeyword(String sensitiveEncrypt) {
        Map<String, Map<String, String[]>> map;
        if (TextUtils.isEmpty(sensitiveEncrypt)) {
            SPUtils.put(SP_VERSION, "");
            return;
        }
        try {
            String decryption = DESUtil.decryption(sensitiveEncrypt, getSensitiveKey(MartianApp.getInstance()));
            if (TextUtils.isEmpty(decryption)) {
                SPUtils.put(SP_VERSION, "");
                return;
            }
            map = (Map) new Gson().fromJson(decryption, new TypeToken<Map<String, Map<String, String[]>>>() {
            }.getType());
        } catch (Error error) {
            SPUtils.put(SP_VERSION, "");
            SLogKt.SLogApi.e("IllegalWordFilter", "errorData: illegalWord decrypt error");
            return;
        } catch (Exception e) {
            e.printStackTrace();
            SPUtils.put(SP_VERSION, "");
            return;
        }
        if (map == null) {
            SPUtils.put(SP_VERSION, "");
            return;
        }
        severeSensitiveMap = map.get("severeSensitive");
        mildSensitiveMap = map.get("mildSensitive");
    }

    /**
     * An empty url skips the network and re-parses whatever file is already on disk. Otherwise the
     * old file is deleted first and the GET runs asynchronously on OkHttp's threads.
     */
    private static void downloadSensitiveKeyword(String url, final String wordVersion) {
        if (TextUtils.isEmpty(url)) {
            getSensitiveKeywordByFile();
            return;
        }
        String str = NetWorkUtils.getCameraPropDir() + File.separator + "ring/chat/";
        FileUtils.deleteFile(new File(str + FILE_NAME).getAbsolutePath());
        final File commonDirFile = NetWorkUtils.getCommonDirFile(str, FILE_NAME);
        Request.Builder requestBuilder = new Request.Builder();
        // Asking for identity encoding keeps the body uncompressed, so the bytes copied to the
        // file are the payload as sent.
        requestBuilder.addHeader("Accept-Encoding", "identity").url(url).get();
        okHttpClient.newCall(requestBuilder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                SPUtils.put(IllegalWordFilter.SP_VERSION, "");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx response is closed without reading, so its connection is released, and
                // the version is cleared.
                if (!response.isSuccessful()) {
                    response.close();
                    SPUtils.put(IllegalWordFilter.SP_VERSION, "");
                    return;
                }
                // The progress wrapper's callbacks do nothing beyond the base finish handler; the
                // body is simply read through it.
                BufferedSource buffer = ProgressHelper.withProgress(response.body(), new ProgressUIListener() {
                    @Override
                    public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
                    }

                    @Override
                    public void onUIProgressFinish() {
                        super.onUIProgressFinish();
                    }
                }).source();
                try {
                    // createNewFile is a no-op if the file exists; readAll then copies the entire
                    // body into the sink.
                    commonDirFile.createNewFile();
                    BufferedSink sink = Okio.buffer(Okio.sink(commonDirFile));
                    try {
                        buffer.readAll(sink);
                        sink.flush();
                    } finally {
                        // Both finally blocks close the sink and the source even if the copy
                        // throws. The IOException then leaves onResponse before the version is
                        // saved.
                        sink.close();
                    }
                } finally {
                    buffer.close();
                }
                // The version is saved only once the whole body has been written, then the new
                // file is parsed on an IO thread.
                SPUtils.put(IllegalWordFilter.SP_VERSION, wordVersion);
                IllegalWordFilter.getSensitiveKeywordByFile();
            }
        });
    }

    /**
     * The decryption key comes from native code, looked up with the given context.
     */
    private static String getSensitiveKey(Context context) {
        return NativeUtil.getSensitiveKey(context);
    }

    public static void getSensitiveKeyword() {
    }

    /**
     * Parsing is moved to an IO thread through AsyncHelper, so callers on any thread return at
     * once.
     */
    private static void getSensitiveKeywordByFile() {
        AsyncHelper.runOnIOThread(new Runnable() {
            @Override
            public final void run() {
                IllegalWordFilter.readSensitiveKeywordFile();
            }
        });
    }

    /**
     * Lazily parses the "warnings" preference as a string-to-string map. It returns null when that
     * preference is empty and nothing was loaded before.
     */
    public static HashMap<String, String> getWarnMaps() {
        if (warningsMaps == null && !TextUtils.isEmpty(SPUtils.getString("warnings"))) {
            warningsMaps = (HashMap) new Gson().fromJson(SPUtils.getString("warnings"), new TypeToken<HashMap<String, String>>() {
            }.getType());
        }
        return warningsMaps;
    }

    /**
     * Returns the trimmed text of the first mild keyword found in text that no exempt phrase
     * covers, or null. Keys are visited in HashMap order, so with several matches the one returned
     * is not fixed. text must be non-null. Only the first occurrence of the keyword and of each
     * exempt phrase is compared.
     */
    public static String isMildWord(String text) {
        Map<String, String[]> sensitiveMap = mildSensitiveMap;
        if (sensitiveMap == null || sensitiveMap.size() <= 0) {
            getSensitiveKeyword();
            return null;
        }
        for (String keyword : sensitiveMap.keySet()) {
            if (!StringUtils.isEmpty(keyword) && text.contains(keyword.trim())) {
                String trim = keyword.trim();
                int indexOf = text.indexOf(trim);
                // keywordEnd is exclusive. For keyword "ab" in "grab it", indexOf is 2 and
                // keywordEnd is 4.
                int keywordEnd = trim.length() + indexOf;
                String[] exemptions = sensitiveMap.get(keyword);
                boolean isSensitive = true;
                // The keyword is ignored when an exempt phrase in the text fully covers it.
                if (exemptions != null && exemptions.length > 0) {
                    String[] exemptWords = sensitiveMap.get(keyword);
                    int count = exemptWords.length;
                    int i = 0;
                    while (true) {
                        if (i < count) {
                            String exemptWord = exemptWords[i];
                            if (!StringUtils.isEmpty(exemptWord) && text.contains(exemptWord.trim())) {
                                int exemptStart = text.indexOf(exemptWord.trim());
                                int exemptEnd = exemptWord.trim().length() + exemptStart;
                                // Covering means the exempt phrase starts at or before the keyword
                                // and ends at or after it. For exemption "grab" in "grab it", 0 <=
                                // 2 and 4 >= 4, so "ab" is not reported.
                                if (exemptStart <= indexOf && exemptEnd >= keywordEnd) {
                                    isSensitive = false;
                                    break;
                                }
                            }
                            i++;
                        } else {
                            break;
                        }
                    }
                }
                if (!isSensitive) {
                    continue;
                } else {
                    // A fixed debug message is logged before the matched keyword is returned.
                    Logger2.d("含有不友好内容,请修改哦！");
                    return trim;
                }
            }
        }
        return null;
    }

    /**
     * Same search as isMildWord but over the severe map. A null or empty map returns null without
     * scanning.
     */
    public static String isSevereWord(String text) {
        Map<String, String[]> sensitiveMap = severeSensitiveMap;
        if (sensitiveMap != null && sensitiveMap.size() > 0) {
            for (String keyword : sensitiveMap.keySet()) {
                if (!StringUtils.isEmpty(keyword) && text.contains(keyword.trim())) {
                    String trim = keyword.trim();
                    int indexOf = text.indexOf(trim);
                    int keywordEnd = trim.length() + indexOf;
                    String[] exemptions = sensitiveMap.get(keyword);
                    boolean isSensitive = true;
                    // The keyword is ignored when an exempt phrase in the text fully covers it.
                    if (exemptions != null && exemptions.length > 0) {
                        String[] exemptWords = sensitiveMap.get(keyword);
                        int count = exemptWords.length;
                        int i = 0;
                        while (true) {
                            if (i < count) {
                                String exemptWord = exemptWords[i];
                                if (!StringUtils.isEmpty(exemptWord) && text.contains(exemptWord.trim())) {
                                    int exemptStart = text.indexOf(exemptWord.trim());
                                    int exemptEnd = exemptWord.trim().length() + exemptStart;
                                    if (exemptStart <= indexOf && exemptEnd >= keywordEnd) {
                                        isSensitive = false;
                                        break;
                                    }
                                }
                                i++;
                            } else {
                                break;
                            }
                        }
                    }
                    if (!isSensitive) {
                        continue;
                    } else {
                        Logger2.d("含有不友好内容,请修改哦！");
                        return trim;
                    }
                }
            }
        } else {
            getSensitiveKeyword();
            return null;
        }
        return null;
    }

    /**
     * Returns true when any warnings key occurs in text. Map values are ignored, and unlike the
     * keyword checks, keys are not trimmed. Null or empty text and an absent or empty map all give
     * false.
     */
    public static boolean isWarnWord(String text) {
        HashMap<String, String> hashMap;
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        // This is the same lazy load as getWarnMaps, so either method can be the first to fill
        // warningsMaps.
        if (warningsMaps == null && !TextUtils.isEmpty(SPUtils.getString("warnings"))) {
            warningsMaps = (HashMap) new Gson().fromJson(SPUtils.getString("warnings"), new TypeToken<HashMap<String, String>>() {
            }.getType());
        }
        hashMap = warningsMaps;
        if (hashMap != null && !hashMap.isEmpty()) {
            Iterator<String> it = warningsMaps.keySet().iterator();
            while (it.hasNext()) {
                if (text.contains(it.next())) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Reads the file under ring/chat in the directory from getCameraPropDir and joins its lines
     * without separators, so the encrypted text becomes a single string. A missing file or any
     * exception clears the saved version instead of parsing.
     */
    private static void readSensitiveKeywordFile() {
        StringBuilder builder = new StringBuilder();
        try {
            File file = new File(NetWorkUtils.getCameraPropDir() + File.separator + "/ring/chat/IllegalWordFilter.txt");
            if (!file.exists()) {
                SPUtils.put(SP_VERSION, "");
                return;
            }
            InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(file));
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            try {
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    } else {
                        builder.append(readLine);
                    }
                }
            } finally {
                // Closing in finally releases the file handle even when a read fails midway.
                bufferedReader.close();
                inputStreamReader.close();
            }
            String content = builder.toString();
            desSensitiveKeyword(content);
        } catch (Exception e) {
            e.printStackTrace();
            SPUtils.put(SP_VERSION, "");
        }
    }
}

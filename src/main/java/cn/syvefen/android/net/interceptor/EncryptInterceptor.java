/*
 * Encrypts request bodies for the hosts on a configurable list, and decrypts and gunzips responses
 * that the server marks as encrypted. init and updateAB fill the shared host list on the IO
 * thread, and init also tries to create the session public key; intercept reads both on every
 * call. A persisted switch can turn body encryption off, and a down list, filled from response
 * headers, stops request encryption per host. Responses get an encryptStatus header, and progress
 * markers go to an optional collect handler.
 */
package cn.syvefen.android.net.interceptor;

import android.text.TextUtils;
import android.util.Base64;

import cn.syvefen.android.net.RingNetConfig;
import cn.syvefen.android.net.ab.ABResult;
import cn.syvefen.android.net.ab.ABValue;
import cn.syvefen.android.net.utils.AsyncUtils;
import cn.syvefen.android.net.utils.LogUtil;
import cn.syvefen.android.net.utils.SPUtils;
import cn.quadavan.android.starringpower.StarringCrypt;

import collect.RingCollector;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import okio.Buffer;
import okio.GzipSource;
import okio.Okio;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.ring.CollectHandler;

import org.jetbrains.annotations.NotNull;

/**
 * API 加密拦截器
 */
public class EncryptInterceptor implements Interceptor {

    /**
     * Public header name that callers read on responses. Its value is one of the three statuses
     * below, but it is not set when an encrypted response arrives with an empty body.
     */
    public static final String ET_STATUS_KEY = "encryptStatus";
    private static final String ET_STATUS_NONE = "NONE";
    private static final String ET_STATUS_FAILURE = "FAILURE";
    private static final String ET_STATUS_SUCCESS = "SUCCESS";

    private static final String SP_KEY = "SP_KEY_ENCRYPT_HOST_LIST";

    /**
     * IV and key buffers passed to the native calls for type 2. publicKey stays null until init
     * succeeds, and while it is null intercept uses type 1.
     */
    private static final byte[] bytesIv = new byte[8];
    private static final byte[] secKey = new byte[16];
    private static String publicKey;
    /**
     * Hosts whose requests get encrypted. Every access synchronizes on the list itself, because
     * init and updateAB write it on the IO thread while intercept reads it.
     */
    private static final List<String> hosts = new ArrayList<>();
    /**
     * Hosts for which a response carried det=1; request bodies to them are then sent plain.
     * Entries are only ever added, so they last for the whole process.
     */
    private static final List<String> downHost = new CopyOnWriteArrayList<>();

    static {
        // Loads the native library behind StarringCrypt before any of its methods are called.
        System.loadLibrary("starringpower");
    }

    /**
     * Persists the switch in MMKV under ring_net/isOpen. When closed, body encryption stops and
     * the testUid header is added.
     */
    public static void closeEncrypt() {
        MMKV.mmkvWithID("ring_net").putBoolean("isOpen", false);
    }

    /**
     * Runs asynchronously, so early requests may see an empty host list and a null publicKey.
     * Saved hosts are restored first; a parse failure leaves the list as it was.
     */
    public static void init() {
        AsyncUtils.runOnIOThread(() -> {
            String json = SPUtils.getString(SP_KEY);
            if (!TextUtils.isEmpty(json)) {
                try {
                    List<String> list = new Gson().fromJson(json, new TypeToken<List<String>>() {
                    }.getType());
                    synchronized (hosts) {
                        hosts.addAll(list);
                    }
                } catch (Exception ignored) {
                }
            }
            bytesIv[7] = 1;
            byte[] key = new byte[33];
            int result = StarringCrypt.CreateNewKeysById(key, secKey, (byte) 5);
            // publicKey is set only when the call returns 0 and the first byte of the 33-byte
            // buffer is non-zero. Otherwise it stays null and requests fall back to type 1.
            if (result == 0 && key[0] != 0) {
                publicKey = Base64.encodeToString(key, Base64.NO_WRAP);
            } else {
                LogUtil.log("API加密 秘钥生成出错，降级到静态秘钥");
            }
        });
    }

    /**
     * Defaults to open when the value was never written.
     */
    public static boolean isEncryptOpen() {
        return MMKV.mmkvWithID("ring_net").getBoolean("isOpen", true);
    }

    /**
     * Reads exactly length bytes in chunks of at most 1024, returning null if the stream ends
     * first. For example, 2500 bytes are read as 1024, 1024 and 452.
     */
    private static byte[] readByLen(int length, InputStream ins) throws IOException {
        byte[] bytes = new byte[length];
        int index = 0;
        int byteslen;
        do {
            int need;
            if (length - index < 1024) {
                need = length - index;
                byteslen = ins.read(bytes, index, need);
            } else {
                byteslen = ins.read(bytes, index, 1024);
            }
            index += byteslen;
            if (index == length) {
                return bytes;
            }

        } while (byteslen != -1);

        return null;

    }

    public static void openEncrypt() {
        MMKV.mmkvWithID("ring_net").putBoolean("isOpen", true);
    }

    /**
     * Replaces the host list with the JSON string list stored under AB key 210460, then saves it
     * so init restores it on the next launch. A missing, empty or unparsable value leaves the list
     * empty, and it is saved that way.
     */
    public static void updateAB(ABResult abResult) {
        AsyncUtils.runOnIOThread(() -> {
            synchronized (hosts) {
                hosts.clear();
                ABValue abValue = abResult.cnf.get("210460");
                if (abValue != null && !TextUtils.isEmpty(abValue.val)) {
                    LogUtil.log("拿到 全量API开关 210460: " + abValue.val);
                    try {
                        List<String> list = new Gson().fromJson(abValue.val, new TypeToken<List<String>>() {
                        }.getType());
                        hosts.addAll(list);
                    } catch (Exception ign
                    ) {
                    }
                } else {
                    LogUtil.log("拿到 全量API开关 210460: 清除");
                }
                SPUtils.put(SP_KEY, new Gson().toJson(hosts));
            }
        });
    }

    /**
     * The request is rewritten before proceed and the response decrypted after it. flowBuilder
     * collects markers: 1 (body encrypted), 2 (listed host handled), 3 (body decrypted), 4
     * (encrypted response) and 5 (plain response). For example, an encrypted request with an
     * encrypted reply ends in 1234.
     */
    @NotNull
    @Override    // 拦截请求
    public Response intercept(@NotNull Chain chain) throws IOException {
        Request request1 = chain.request();
        RequestBody originalRequestBody = request1.body();
        StringBuilder flowBuilder = new StringBuilder(request1 + "  ");
        Request.Builder builder = chain.request().newBuilder();
        boolean isEncryptOpen = isEncryptOpen();
        // 关闭加密处理
        if (!isEncryptOpen) {
            String uid = RingNetConfig.userId;
            if (uid != null) {
                builder.addHeader("testUid", uid);
            }
        }

        String type = "none";
        // 是否对指定的host 加密
        boolean isEncryptHost;
        synchronized (hosts) {
            // Matches the exact host string only; subdomains are not matched.
            isEncryptHost = hosts.contains(request1.url().host());
        }
        if (isEncryptHost) {
            // pk is sent for every listed host once a key exists, even when the body stays plain.
            if (publicKey != null) {
                builder.addHeader("pk", publicKey);
            }
            // Bodies of zero or unknown (-1) length, form bodies, hosts on the down list and a
            // closed switch all skip encryption.
            if (originalRequestBody != null
                    && originalRequestBody.contentLength() > 0
                    && !(originalRequestBody instanceof FormBody)
                    && !downHost.contains(request1.url().host())
                    && isEncryptOpen) {

                Buffer buffer = new Buffer();
                originalRequestBody.writeTo(buffer);
                byte[] oldBytes = new byte[0];
                if (buffer.size() > 0) {
                    oldBytes = readByLen((int) buffer.size(), buffer.inputStream());
                }
                byte[] newBytes;
                // Type 1 uses the library's default key when no session key was made, and type 2
                // uses secKey and bytesIv. The et header tells the server which one applies.
                if (publicKey == null) {
                    type = "1";
                    builder.addHeader("et", type);
                    newBytes = StarringCrypt.AesDefEncrypt(oldBytes);
                } else {
                    type = "2";
                    builder.addHeader("et", type);
                    newBytes = StarringCrypt.AesEncrypt(secKey, bytesIv, oldBytes);
                }
                // 设置加密后的Content-Length
                builder.header("Content-Length", "" + newBytes.length);

                RequestBody newRequestBody = RequestBody.create(originalRequestBody.contentType(), newBytes, 0, newBytes.length);
                // PUT, PATCH and DELETE keep their method; any other method with a body is rebuilt
                // as POST.
                if (request1.method().equalsIgnoreCase("PUT")) {
                    builder.put(newRequestBody);
                } else if (request1.method().equalsIgnoreCase("PATCH")) {
                    builder.patch(newRequestBody);
                } else if (request1.method().equalsIgnoreCase("DELETE")) {
                    builder.delete(newRequestBody);
                } else {
                    builder.post(newRequestBody);
                }

                flowBuilder.append("1");
            }
            // The request is rebuilt only for listed hosts. For other hosts the builder is
            // dropped, so testUid is not sent either.
            request1 = builder.build();
            flowBuilder.append("2");
            LogUtil.logLocal("API加密 [" + chain.request().url().host() + chain.request().url().encodedPath() + "], type=" + type);
        }

        CollectHandler collectHandler = RingCollector.getCollectHandler();
        if (collectHandler != null) {
            collectHandler.start(flowBuilder.toString());
        }

        Response response = chain.proceed(request1);
        // 返回解密
        String download = response.header("det");
        // det=1 puts the host on the down list, so later request bodies to it go out plain.
        if (download != null && download.equals("1")) {
            downHost.add(request1.url().host());
        }
        String type2 = response.header("et");
        // Any et value other than 0 counts as encrypted. Values other than 1 or 2 leave the bytes
        // unchanged before gunzip.
        if (type2 != null && !type2.equals("0")) {  // 返回经过了加密
            ResponseBody body = response.body();
            if (body != null) {
                // Reads the whole body into memory.
                byte[] bytes = body.bytes();
                if (bytes.length > 0) {
                    // 解密处理实现
                    if (type2.equals("1")) {
                        bytes = StarringCrypt.AesDefDecrypt(bytes);
                    } else if (type2.equals("2")) {
                        bytes = StarringCrypt.AesDecrypt(secKey, bytesIv, bytes);
                    }
                    // A null or empty decryption result becomes an empty body marked FAILURE.
                    if (bytes == null) {
                        bytes = new byte[0];
                    }

                    if (bytes.length == 0) {
                        response = response
                                .newBuilder()
                                .header(ET_STATUS_KEY, ET_STATUS_FAILURE)
                                .body(ResponseBody.create(body.contentType(), new byte[0]))
                                .build();
                    } else {
                        // The decrypted bytes are treated as gzip data and inflated lazily as the
                        // caller reads. The body length is -1 because the inflated size is
                        // unknown, while Content-Length carries the compressed length.
                        GzipSource source = new GzipSource(new Buffer().write(bytes));
                        ResponseBody newResponseBody = ResponseBody.create(body.contentType(), -1, Okio.buffer(source));
                        Response.Builder builder1 = response.newBuilder();
                        builder1.header("Content-Length", "" + bytes.length);
                        builder1.body(newResponseBody);
                        builder1.header(ET_STATUS_KEY, ET_STATUS_SUCCESS);
                        response = builder1.build();
                    }
                    flowBuilder.append("3");
                }
            }
            flowBuilder.append("4");
            LogUtil.logLocal("API解密 [" + chain.request().url().host() + chain.request().url().encodedPath() + "], type=" + type2);
        } else {
            flowBuilder.append("5");
            // Plain responses keep their body and are only marked NONE.
            response = response
                    .newBuilder()
                    .header(ET_STATUS_KEY, ET_STATUS_NONE)
                    .build();
        }

        // stop receives the full marker string built during this call.
        if (collectHandler != null) {
            collectHandler.stop(flowBuilder.toString());
        }
        return response;
    }
}

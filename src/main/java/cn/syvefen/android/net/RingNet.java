/*
 * Static entry point of the network layer. init stores app and user values in the shared static
 * fields of RingNetConfig, builds an interceptor chain into an SNetConfig and hands it to SNet,
 * and the update methods overwrite those same fields later. Callers get API interfaces from
 * obtain, which takes a base URL from the Host annotation or the domain map. They run calls
 * through request or requestWithCache, which wrap each call in an Observable and forward
 * SNetCallback events to a RingNetListener. requestForFlutter and requestForWeb build raw OkHttp
 * requests on one lazily built client. init must run first, because getClient needs the stored
 * Application.
 */
package cn.syvefen.android.net;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.SDns;
import cn.syvefen.android.net.ab.ABResult;
import cn.syvefen.android.net.ab.ABValue;
import cn.syvefen.android.net.annotation.Host;
import cn.syvefen.android.net.interceptor.DynamicTimeoutInterceptor;
import cn.syvefen.android.net.interceptor.EncryptInterceptor;
import cn.syvefen.android.net.interceptor.ParamsInterceptor;
import cn.syvefen.android.net.interceptor.RespCheckInterceptor;
import cn.syvefen.android.net.interceptor.RetryInterceptor;
import cn.syvefen.android.net.utils.AsyncUtils;
import cn.syvefen.android.net.utils.LogUtil;
import cn.syvefen.android.net.winter.WFSDK;
import cn.syvefen.android.ringnet.SLogInterceptor;
import cn.syvefen.android.ringnet.SNet;
import cn.syvefen.android.ringnet.SNetCallback;
import cn.syvefen.android.ringnet.SNetConfig;

import okhttp3.ring.RingOkHttp;

import io.reactivex.ObservableTransformer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.Cache;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ring.DNSHandler;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求
 */
public class RingNet {


    /**
     * 初始化SDK
     *
     * @param application         全局上下文
     * @param domains             域名集合
     * @param interceptors        拦截器集合
     * @param appId               平台id
     * @param app_name            平台名称
     * @param channelType         平台类型
     * @param merchantId          平台子类型
     * @param versionName         版本名称
     * @param oldDeviceId         oldDeviceId
     * @param channel             渠道
     * @param token               用户token
     * @param userId              用户id
     * @param userAccountId       secret_uid
     * @param prefetchIp          是否预取ip
     * @param isSiteRetryFunction 表示重试策略
     */
    public static void init(Application application, Map<String, String> domains, List<Interceptor> interceptors,
                            String appId, String app_name, String channelType, String merchantId, String versionName,
                            String oldDeviceId, String channel, String token, String userId,
                            String userAccountId, boolean prefetchIp, boolean isSiteRetryFunction) {
        // Each value goes into a static field of RingNetConfig. Calling init again overwrites them
        // all, and the update methods below overwrite single fields the same way.
        RingNetConfig.application = application;
        // A null map becomes an empty HashMap, so later domainMap.get calls do not throw. A map
        // that is passed in is stored by reference, not copied.
        RingNetConfig.domainMap = domains == null ? new HashMap<>() : domains;
        RingNetConfig.appId = appId;
        RingNetConfig.appName = app_name;
        RingNetConfig.channelName = channelType;
        RingNetConfig.appSubType = merchantId;
        RingNetConfig.versionName = versionName;
        RingNetConfig.oldDeviceId = oldDeviceId;
        RingNetConfig.channel = channel;
        RingNetConfig.token = token;
        RingNetConfig.userId = userId;
        RingNetConfig.userIdEcpt = userAccountId;
        RingNetConfig.canRetry = isSiteRetryFunction;

        // Caller interceptors are added to the builder before the built-in ones. The built-in list
        // here (dynamic timeout, response check, params, log, encrypt, retry) is the same list
        // getClient builds.
        SNetConfig.Builder builder = new SNetConfig.Builder();
        builder.addInteceptors(interceptors);
        builder.addInteceptor(new DynamicTimeoutInterceptor());
        builder.addInteceptor(new RespCheckInterceptor());
        builder.addInteceptor(new ParamsInterceptor());
        builder.addInteceptor(new SLogInterceptor());
        builder.addInteceptor(new EncryptInterceptor());
        builder.addInteceptor(new RetryInterceptor(isSiteRetryFunction));
        builder.hostnameVerifier(HostnameVerifier.INSTANCE);
        // Only this default config sets RingConverter; the client from getClient never sets a
        // converter factory.
        builder.converterFactory(new RingConverter());

        SNet.INSTANCE.init(application, builder.build());

        EncryptInterceptor.init();

        RespCheckInterceptor.init();

        // With prefetchIp, the IP lookup for one fixed domain runs on an IO thread, so init
        // returns without waiting for it.
        if (prefetchIp) {
            AsyncUtils.runOnIOThread(() -> {
                List<String> domains2 = Collections.singletonList("im.syvefen.cn");
                WFSDK.getIps(domains2, "REST_API");
            });
        }
        // The log and DNS handlers of RingOkHttp and SDns are set at the end of init, so requests
        // sent before init returns do not pass through them.
        RingOkHttp.setLogHandler((tag, msg) -> SLogKt.SLogApi.d(tag, msg));
        SDns.INSTANCE.setDnsLogHandler((tag, msg) -> SLogKt.SLogApi.d(tag, msg));
        // Both CNAME and IP lookups are forwarded unchanged to SDns.
        RingOkHttp.setDnsHandler(new DNSHandler() {
            @Override
            public String getCnameByDomain(String s) {
                return SDns.INSTANCE.getCnameByDomain(s);
            }

            @Override
            public List<InetAddress> getIpByDomain(String s) {
                return SDns.INSTANCE.getIpsByDomain(s);
            }
        });
    }

    /**
     * 重置域名字典
     *
     * @param map
     */
    public static void reset(Map<String, String> map) {
        // Replaces the whole domain dictionary at once. A null map becomes empty, after which
        // obtainByDomain throws for every key.
        RingNetConfig.domainMap = map == null ? new HashMap<>() : map;
    }

    /**
     * 更新uid
     *
     * @param uid 用户id
     */
    public static void updateUid(String uid) {
        // Only the stored field changes. getKey reads userId on every call, so cache keys computed
        // after this include the new id.
        RingNetConfig.userId = uid;
    }

    /**
     * 更新secret_id
     *
     * @param uIdEnc secret_id
     */
    public static void updateUIdEcpt(String uIdEnc) {
        RingNetConfig.userIdEcpt = uIdEnc;
    }

    /**
     * 更新token
     *
     * @param token token
     */
    public static void updateToken(String token) {
        // RingNetCallback checks token when deciding whether code 20001 shows a toast, so the new
        // value applies to errors handled after this call.
        RingNetConfig.token = token;
    }

    /**
     * 开启Api加密
     */
    public static void openAPIEncrypt() {
        // Turns encryption on through a static method of EncryptInterceptor rather than through
        // any one client instance.
        EncryptInterceptor.openEncrypt();
    }

    /**
     * 关闭Api加密
     */
    public static void closeAPIEncrypt() {
        EncryptInterceptor.closeEncrypt();
    }

    /**
     * Api加密是否开启
     */
    public static boolean isEncryptOpen() {
        return EncryptInterceptor.isEncryptOpen();
    }

    /**
     * 缓存网络请求
     *
     * @param call     网络请求
     * @param dataType URL data 缓存类型
     * @param timeout  超时时间
     * @param callback 请求回调
     */
    public static <T> void requestWithCache(retrofit2.Call<T> call, Type dataType, long timeout,
                                            RingNetListener<T> callback) {
        // Uses option 0, no transformer and no lifecycle owner.
        requestWithCache(call, dataType, timeout, 0, null, null, callback);
    }

    /**
     * 缓存网络请求
     *
     * @param call     网络请求
     * @param dataType URL data 缓存类型
     * @param timeout  超时时间
     * @param option   请求选项
     * @param callback 请求回调
     */
    public static <T> void requestWithCache(retrofit2.Call<T> call, Type dataType, long timeout, int option,
                                            ObservableTransformer<T, T> transformer,
                                            LifecycleOwner lifecycleOwner,
                                            RingNetListener<T> callback) {
        // The cache key is computed here on the caller's thread, before the call runs, from the
        // URL, the current userId and any form fields.
        String url = getKey(call.request());

        // The call runs synchronously when the Observable is subscribed, and only the body is
        // emitted. This task never calls onComplete itself, and an exception thrown by execute
        // reaches the emitter as an error.
        io.reactivex.Observable<T> task = io.reactivex.Observable.create(emitter -> {

            T t = call.execute().body();
            emitter.onNext(t);
        });
        // Unlike request, this passes the key, the timeout and dataType to SNet along with the
        // task. Each SNetCallback event is forwarded only when the listener is non-null.
        SNet.INSTANCE.request(url, timeout, dataType, task, option, transformer, lifecycleOwner, new SNetCallback<T>() {

            @Override
            public void onStart() {
                super.onStart();
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onError(int code, @NonNull String msg, @NonNull Throwable e) {
                // super.onError runs first, then the code, message and error text are logged, then
                // the listener is called.
                super.onError(code, msg, e);
                LogUtil.log("code: " + code + ", msg: " + msg + ", error:" + e.getLocalizedMessage());
                if (callback != null) {
                    callback.onError(code, msg, e);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (callback != null) {
                    callback.onComplete();
                }
            }

            @Override
            public void onNext(T o) {
                // onNext does not call super, unlike the other three events.
                if (callback != null) {
                    callback.onNext(o);
                }
            }
        });
    }


    public static <T> void request(io.reactivex.Observable<T> obs, RingNetListener<T> callback) {
        // Uses option 0, no transformer and no lifecycle owner.
        request(obs, 0, null, null, callback);
    }

    public static <T> void request(io.reactivex.Observable<T> observable, LifecycleOwner lifecycleOwner,
                                   RingNetListener<T> callback) {
        request(observable, 0, null, lifecycleOwner, callback);
    }

    public static <T> void request(io.reactivex.Observable<T> obs, int option,
                                   ObservableTransformer<T, T> transformer,
                                   LifecycleOwner lifecycleOwner, RingNetListener<T> callback) {

        // No key, timeout or dataType is passed, so SNet gets only the observable, the option, the
        // transformer and the owner.
        SNet.INSTANCE.request(obs, option, transformer, lifecycleOwner, new SNetCallback<T>() {
            @Override
            public void onStart() {
                super.onStart();
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onNext(T o) {
                if (callback != null) {
                    callback.onNext(o);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (callback != null) {
                    callback.onComplete();
                }
            }

            @Override
            public void onError(int code, @NonNull String msg, @NonNull Throwable e) {
                super.onError(code, msg, e);
                LogUtil.log("code: " + code + ", msg: " + msg + ", error:" + e.getLocalizedMessage());
                if (callback != null) {
                    callback.onError(code, msg, e);
                }
            }
        });

    }

    public static <T> T obtain(Class<T> apiClass) {
        // A null config makes obtainByUrl use SNet's two-argument obtain.
        return obtain(apiClass, null);
    }

    public static <T> T obtain(Class<T> apiClass, SNetConfig config) {
        if (apiClass == null) {
            throw new NullPointerException("apiClass 不能为空");
        }
        Host host = apiClass.getAnnotation(Host.class);
        if (host == null) {
            throw new NullPointerException("Host 注解不能为空");
        }
        String domainKey = host.domainKey();
        String url = host.url();
        T result;
        if (domainKey.length() > 0) {
            result = obtainByDomain(apiClass, domainKey, config);
        } else if (url.length() > 0) {
            result = obtainByUrl(apiClass, url, config);
        } else {
            throw new NullPointerException("domainKey 和 url 不能同时为空");
        }
        return result;
    }

    public static <T> T obtainByDomain(Class<T> apiClass, String domainKey) {
        return obtainByDomain(apiClass, domainKey, null);
    }

    public static <T> T obtainByDomain(Class<T> apiClass, String domainKey, SNetConfig config) {
        if (TextUtils.isEmpty(domainKey)) {
            throw new NullPointerException("domainKey 不能为空");
        }
        String url = RingNetConfig.domainMap.get(domainKey);
        if (url == null || url.length() == 0) {
            throw new RuntimeException("url 为空，请在 DomainsManager 类中配置 " + domainKey + " 对应 url");
        }
        if (!url.contains("://") || url.split("://").length != 2) {
            throw new RuntimeException("url 格式不正确, domainKey=" + domainKey + ", url=" + url);
        }
        return obtainByUrl(apiClass, url, config);
    }

    public static <T> T obtainByUrl(Class<T> apiClass, String url) {
        return obtainByUrl(apiClass, url, null);
    }

    public static <T> T obtainByUrl(Class<T> apiClass, String url, SNetConfig config) {
        if (TextUtils.isEmpty(url)) {
            throw new NullPointerException("url 不能为空");
        }
        if (!url.contains("://") || url.split("://").length != 2) {
            throw new RuntimeException("url 格式不正确, url=" + url);
        }
        T result;
        // If config is null, SNet applies its own default. Otherwise the given config is used, for
        // example one built by obtainNewConfig.
        if (config == null) {
            result = SNet.INSTANCE.obtain(apiClass, url);
        } else {
            result = SNet.INSTANCE.obtain(apiClass, url, config);
        }
        return result;
    }

    /**
     * Starts from a builder made from SNet's default config and adds the given interceptors to it.
     * A null or empty varargs array gives a plain copy of the default.
     */
    public static SNetConfig obtainNewConfig(Interceptor... interceptors) {
        SNetConfig defaultConfig = SNet.INSTANCE.getDefaultNetConfig();
        SNetConfig.Builder builder = defaultConfig.newBuilder();
        if (interceptors != null && interceptors.length > 0) {
            for (Interceptor interceptor : interceptors) {
                builder.addInteceptor(interceptor);
            }
        }

        return builder.build();
    }

    /**
     * 喂入header AB字段
     *
     * @param ab
     */
    public static void upadteAb(ABResult ab) {
        // A null result changes nothing.
        if (ab == null) {
            return;
        }
        // EncryptInterceptor gets the result at once on the caller's thread. The SSL and CDN
        // settings follow later on an IO thread, so RespCheckInterceptor.updateAB may run before
        // them.
        EncryptInterceptor.updateAB(ab);
        // 部署SSL验证
        AsyncUtils.runOnIOThread(() -> {
            // A non-empty value under key "210497" goes to setSslVerify unchanged. A missing or
            // empty value resets it with an empty string. The log shows "关" only when the value is
            // "b".
            ABValue cnf = ab.cnf.get("210497");
            if (cnf != null && !TextUtils.isEmpty(cnf.val)) {
                LogUtil.log("拿到 SSL验证 210497: " + (cnf.val.equals("b") ? "关" : "开"));
                RingOkHttp.setSslVerify(cnf.val);
            } else {
                LogUtil.log("拿到 SSL验证 210497: 清除");
                RingOkHttp.setSslVerify("");
            }

            // A non-empty value under key "210427" goes to setCdnGovern. A missing or empty value
            // sets "[]" rather than an empty string.
            ABValue cnf310428 = ab.cnf.get("210427");
            if (cnf310428 != null && !TextUtils.isEmpty(cnf310428.val)) {
                LogUtil.log("拿到 CDN治理开关 210427: " + cnf310428.val);
                RingOkHttp.setCdnGovern(cnf310428.val);
            } else {
                LogUtil.log("拿到 CDN治理开关 210427: 清除");
                RingOkHttp.setCdnGovern("[]");
            }
        });
        // AB 解析逻辑
        RespCheckInterceptor.updateAB(ab);
    }


    /**
     * @param url         请求链接
     * @param method      请求方法
     * @param cacheStatus 缓存策略字符串, 未缓存传null, no-cache: 如果缓存过期就强制从服务器加载内容, "public, only-if-cached": 无论缓存过期与否要强制从服务器加载内容时, ""
     * @param params      请求参数
     * @param content     请求方body,只针对POST和PUT
     * @param isJson      是否是json请求
     * @param callback    请求回调
     * @return Call 返回一个请求对象, 方便flutter来取消请求
     */
    public static Call requestForFlutter(final String url, final String method, Headers cacheStatus, Map<String, Object> params,
                                         String content, boolean isJson, RingNetListener<Response> callback) {
        // A null params map becomes empty, so a GET sends the bare URL and a body carries no
        // fields.
        if (params == null) {
            params = new HashMap<>();
        }
        Map<String, Object> finalParams = params;
        Call call;
        String requestUrl;
        // For GET, the params go into the URL. For POST, PUT, DELETE and PATCH, they go into the
        // body. Any other method builds a body but never attaches it.
        String requestMethod = method.toUpperCase();
        Request.Builder b = new Request.Builder();

        // The method is matched after toUpperCase, so "get" and "GET" behave the same. A null
        // method throws.
        if (requestMethod.equals("GET")) {
            requestUrl = genRequestUrl(url, finalParams);
            b.get();
        } else {
            requestUrl = url;
            RequestBody mRequestBody;
            // With isJson, a non-empty content string is sent unchanged and params are ignored.
            // Otherwise params become a flat JSON object whose values are all strings: {"n": 3} is
            // sent as {"n":"3"}. Null keys and null values are skipped.
            if (isJson) {

                if (TextUtils.isEmpty(content)) {
                    JSONObject jsonObject = new JSONObject();
                    for (String key : finalParams.keySet()) {
                        if (key != null && finalParams.get(key) != null) {
                            try {
                                jsonObject.put(key, String.valueOf(finalParams.get(key)));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    mRequestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
                } else {
                    mRequestBody = RequestBody.create(MediaType.parse("application/json"), content);
                }

            } else {
                // Form bodies also skip null keys and null values, and each value is turned into
                // text with String.valueOf.
                FormBody.Builder formBuilder = new FormBody.Builder();
                for (String key : finalParams.keySet()) {
                    if (key != null && finalParams.get(key) != null) {
                        formBuilder.add(key, String.valueOf(finalParams.get(key)));
                    }
                }
                mRequestBody = formBuilder.build();
            }
            if (requestMethod.equals("POST")) {
                b.post(mRequestBody);
            } else if (requestMethod.equals("PUT")) {
                b.put(mRequestBody);
            } else if (requestMethod.equals("DELETE") || requestMethod.equals("PATCH")) {
                b.method(requestMethod, mRequestBody);
            }
        }
        b.url(requestUrl);
        // b.headers replaces every header set so far with cacheStatus. It has to come before the
        // addHeader calls below, or those headers would be wiped.
        if (cacheStatus != null) {
            b.headers(cacheStatus);
        }
        // 标记请求来源
        b.addHeader("srs","flutter");
        // appName is whatever init stored, or an empty string if init never set it.
        b.addHeader("an", RingNetConfig.appName);
        // Every call uses the one shared client from getClient, with its single cache object on
        // the "ring_repo" directory.
        call = getClient().newCall(b.build());
        Call finalCall = call;
        // Unlike requestWithCache, this task emits the whole Response, including its body, and
        // then completes.
        io.reactivex.Observable<Response> task = io.reactivex.Observable.create(emitter -> {
            Response content22 = finalCall.execute();
            emitter.onNext(content22);
            emitter.onComplete();
        });
        // Only the task and the callback go to SNet, so no timeout, transformer or lifecycle owner
        // is applied at this layer.
        SNet.INSTANCE.request(task, new SNetCallback<Response>() {
            @Override
            public void onStart() {
                super.onStart();
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onError(int code, @NonNull String msg, @NonNull Throwable e) {
                super.onError(code, msg, e);
                LogUtil.log("code: " + code + ", msg: " + msg + ", error:" + e.getLocalizedMessage());
                if (callback != null) {
                    callback.onError(code, msg, e);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (callback != null) {
                    callback.onComplete();
                }
            }

            @Override
            public void onNext(Response o) {
                if (callback != null) {
                    callback.onNext(o);
                }
            }
        });

        // The returned Call is the same one the task executes, so a caller can use it to cancel
        // that request.
        return finalCall;
    }

    /**
     * @param url         请求链接
     * @param method      请求方法
     * @param cacheStatus 缓存策略字符串, 未缓存传null, no-cache: 如果缓存过期就强制从服务器加载内容, "public, only-if-cached": 无论缓存过期与否要强制从服务器加载内容时, ""
     * @param params      请求参数
     * @param callback    请求回调
     */
    public static Call requestForWeb(final String url, final String method, long ringRegTimeOut, Headers cacheStatus, Map<String, Object> params, RingNetListener<Response> callback) {
        // A null params map becomes empty, as in requestForFlutter.
        if (params == null) {
            params = new HashMap<>();
        }
        Map<String, Object> finalParams = params;
        Call call;
        String requestUrl;
        String requestMethod = method.toUpperCase();
        Request.Builder b = new Request.Builder();

        if (requestMethod.equals("GET")) {
            requestUrl = genRequestUrl(url, finalParams);
            b.get();
        } else {
            requestUrl = url;
            // Every non-GET method builds a form body here; there is no JSON option. Null keys and
            // null values are skipped.
            FormBody.Builder formBuilder = new FormBody.Builder();
            for (String key : finalParams.keySet()) {
                if (key != null && finalParams.get(key) != null) {
                    formBuilder.add(key, String.valueOf(finalParams.get(key)));
                }
            }
            if (requestMethod.equals("POST")) {
                b.post(formBuilder.build());
            } else if (requestMethod.equals("PUT")) {
                b.put(formBuilder.build());
            } else if (requestMethod.equals("DELETE") || requestMethod.equals("PATCH")) {
                b.method(requestMethod, formBuilder.build());
            }
        }
        b.url(requestUrl);
        if (cacheStatus != null) {
            b.headers(cacheStatus);
        }
        // 用来判断是js ,web 的请求
        b.addHeader("srs","web");
        // The timeout is sent as a header, with 0 replaced by 10000. Any other value is sent as
        // is: 0 gives "10000" and 5000 gives "5000".
        b.addHeader("ringRegTimeOut",(ringRegTimeOut==0? 10000:ringRegTimeOut)+"");
        call = getClient().newCall(b.build());
        Call finalCall = call;
        io.reactivex.Observable<Response> task = io.reactivex.Observable.create(emitter -> {
            Response content = finalCall.execute();
            emitter.onNext(content);
            emitter.onComplete();
        });
        // SNet receives the raw ringRegTimeOut, so a 0 here is not replaced with 10000 the way the
        // header value is.
        SNet.INSTANCE.request(task, ringRegTimeOut, null, null, new SNetCallback<Response>() {
            @Override
            public void onStart() {
                super.onStart();
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onError(int code, @NonNull String msg, @NonNull Throwable e) {
                super.onError(code, msg, e);
                LogUtil.log("code: " + code + ", msg: " + msg + ", error:" + e.getLocalizedMessage());
                if (callback != null) {
                    callback.onError(code, msg, e);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (callback != null) {
                    callback.onComplete();
                }
            }

            @Override
            public void onNext(Response o) {
                if (callback != null) {
                    callback.onNext(o);
                }
            }
        });

        return finalCall;
    }

    /**
     * Builds the query string by joining text: the first pair starts with "?" and every later pair
     * with "&". A List value repeats its key once per element. Example: "/a" with {id=1, t=[x,y]}
     * gives "/a?id=1&t=x&t=y", in map iteration order. An empty list adds nothing and does not use
     * up the "?".
     */
    private static String genRequestUrl(String url, Map<String, Object> params) {
        StringBuilder urlCount = new StringBuilder(url);
        boolean isOne = true;
        for (String key : params.keySet()) {
            if (key == null || params.get(key) == null) {
                continue;
            }
            Object value = params.get(key);
            if (value instanceof List) {
                for (Object val : ((List) value)) {
                    if (isOne) {
                        isOne = false;
                        urlCount.append("?");
                    } else {
                        urlCount.append("&");
                    }
                    urlCount.append(key).append("=").append(val);
                }
            } else {
                if (isOne) {
                    isOne = false;
                    urlCount.append("?");
                } else {
                    urlCount.append("&");
                }
                urlCount.append(key).append("=").append(value);
            }

        }
        return urlCount.toString();
    }


    /**
     * The shared client for requestForFlutter and requestForWeb. It is built once on first use and
     * never reset.
     */
    private static OkHttpClient sClient;

    /**
     * synchronized so two first callers cannot both build a client. The chain repeats init's
     * built-in interceptors but has no caller interceptors and no converter, and it adds a disk
     * cache.
     */
    public static synchronized OkHttpClient getClient() {
        if (sClient != null) {
            return sClient;
        }
        SNetConfig.Builder builder = new SNetConfig.Builder();
        builder.addInteceptor(new DynamicTimeoutInterceptor());
        builder.addInteceptor(new RespCheckInterceptor());
        builder.addInteceptor(new ParamsInterceptor());
        builder.addInteceptor(new SLogInterceptor());
        builder.addInteceptor(new EncryptInterceptor());
        // canRetry is read only when the client is first built; later changes to it have no effect
        // on this client.
        builder.addInteceptor(new RetryInterceptor(RingNetConfig.canRetry));
        builder.hostnameVerifier(HostnameVerifier.INSTANCE);

        // Needs the Application stored by init; before init, getCacheDir is called on null and
        // throws a NullPointerException.
        File cacheDir = new File(RingNetConfig.application.getCacheDir(), "ring_repo");
        // 缓存大小 50MB
        Cache cache = new Cache(cacheDir, 52428800L);
        builder.cache(cache);

        sClient = SNet.INSTANCE.obtainOkhttpClient(builder.build());
        return sClient;
    }

    public static String getKey(Request request) {

        RequestBody requestBody = request.body();

        StringBuilder queryParams = new StringBuilder();
        try {
            if (requestBody instanceof FormBody) {
                if (requestBody.contentLength() > 0) {//QUERY 有Body
                    FormBody formBody = (FormBody) requestBody;
                    for (int i = 0; i < formBody.size(); i++) {
                        queryParams.append(formBody.encodedName(i));
                        queryParams.append(formBody.encodedValue(i));
                    }
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return md5(request.url().toString() + RingNetConfig.userId + queryParams.toString());
    }


    /**
     * Returns "" for null or empty input, or when MD5 is not available. Otherwise it returns 32
     * lowercase hex characters, padding each byte to two digits (0x0a becomes "0a"). getBytes uses
     * the platform default charset.
     */
    private static String md5(String in) {
        if (TextUtils.isEmpty(in)) {
            return "";
        }
        MessageDigest digest = null;

        try {
            digest = MessageDigest.getInstance("MD5");

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();

            return "";
        }
        byte[] byteArray = digest.digest(in.getBytes());
        StringBuilder md5StrBuff = new StringBuilder();
        for (byte b : byteArray) {
            if (Integer.toHexString(0xFF & b).length() == 1) {
                md5StrBuff.append("0").append(Integer.toHexString(0xFF & b));
            } else {
                md5StrBuff.append(Integer.toHexString(0xFF & b));
            }
        }
        return md5StrBuff.toString();
    }


    /**
     * Returns null for a key that is not in the map; there is no format check here, unlike in
     * obtainByDomain.
     */
    public static String getUrl(String domainKey) {
        return RingNetConfig.domainMap.get(domainKey);
    }

}

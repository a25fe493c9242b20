/*
 * Builds Retrofit service proxies for several base URLs, with a new Retrofit instance on each
 * call. All builders except createRes share one setup: the empty-body converter ahead of Gson, a
 * client from OkHttpClientHelper and an RxJava2 call adapter on the call scheduler.
 * saveResponseBodyToDisk streams a response body into a file.
 */
package cn.syvefen.android.lib.common.api.other;

import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.net.OkHttpClientHelper;
import cn.syvefen.lib.basic.utils.FileUtil;

import okio.Okio;

import java.io.File;
import java.io.IOException;

import app.schedulers.RxSchedulers2;

import okhttp3.ResponseBody;

import okio.BufferedSink;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RRetrofit {
    /**
     * Read once when the class is initialised, so both resource builders keep that domain even if
     * the value it was read from changes later.
     */
    private static String RES_HOST = CDNSwitchUtils.getQiniuImgDomainHttps();

    public static <T> T create(final Class<T> clazz) {
        // NullOnEmpty is added before Gson, so the empty check runs first and other bodies
        // go on to Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiConstants.APIA.getReqUrl())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpClientHelper.genClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(RxSchedulers2.callScheduler()))
                .build();
        return retrofit.create(clazz);
    }

    public static <T> T create(final Class<T> clazz, String host, String protocol) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(protocol + "://" + host)
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpClientHelper.genClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(RxSchedulers2.callScheduler()))
                .build();
        return retrofit.create(clazz);
    }

    public static <T> T createLocation(final Class<T> clazz) {
        // Fixed plain-http base whose path ends in a slash, so relative endpoint paths resolve
        // beneath it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://apis.map.qq.com/ws/")
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpClientHelper.genClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(RxSchedulers2.callScheduler()))
                .build();
        return retrofit.create(clazz);
    }

    public static <T> T createRes(final Class<T> clazz) {
        // No Gson factory and no client are set, so Retrofit builds its own default OkHttpClient,
        // and the service can only declare body types Retrofit converts by itself, such as
        // ResponseBody.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RES_HOST)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(RxSchedulers2.callScheduler()))
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .build();
        return retrofit.create(clazz);
    }

    public static <T> T createResJson(final Class<T> clazz) {
        // Same host as createRes but with the shared converter chain and client, so JSON bodies
        // can be parsed into model types.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RES_HOST)
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpClientHelper.genClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(RxSchedulers2.callScheduler()))
                .build();
        return retrofit.create(clazz);
    }

    public static <T> T createVisitor(final Class<T> clazz) {
        // Identical setup to create except that the base URL comes from ApiConstants.GUEST.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiConstants.GUEST.getReqUrl())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpClientHelper.genClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(RxSchedulers2.callScheduler()))
                .build();
        return retrofit.create(clazz);
    }

    /**
     * Returns false on an IOException. The sink and body are always closed, and the file may
     * be left partly written.
     */
    public static boolean saveResponseBodyToDisk(ResponseBody body, File file) {
        // The file is created only when missing; an existing one is reused.
        if (!file.exists()) {
            FileUtil.createFile(file);
        }
        BufferedSink sink = null;
        try {
            // Okio.sink(File) opens the file without append, so any earlier content is replaced.
            sink = Okio.buffer(Okio.sink(file));
            // Copies the body's source until it is exhausted, streaming it rather than loading it
            // whole.
            sink.writeAll(body.source());
            sink.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (sink != null) {
                try {
                    sink.close();
                } catch (IOException ignored) {
                }
            }
            // Runs on the false return too, releasing the body's underlying resources.
            body.close();
        }
        return true;
    }
}

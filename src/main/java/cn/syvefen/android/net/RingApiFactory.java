package cn.syvefen.android.net;

import androidx.annotation.NonNull;

import cn.syvefen.android.net.utils.LogUtil;
import cn.syvefen.android.net.utils.NetUtils;
import cn.syvefen.android.ringnet.SNet;
import cn.syvefen.android.ringnet.SNetCallback;
import cn.syvefen.android.ringnet.SNetConfig;
import cn.syvefen.android.ringnet.SNetDiskCache;
import cn.syvefen.android.ringnet.SNetNoConnectedException;

import com.talnodor.rxretrofit.HttpSubscriber;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;

import app.rx.MainThreadScheduler;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.observers.DisposableObserver;

import java.lang.reflect.Type;

import app.schedulers.RxSchedulers2;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

import retrofit2.Call;

/**
 * Creates API services for a request url and subscribes to their observables.
 */
@Deprecated
public class RingApiFactory {
    /**
     * 请求地址
     */
    private String url;
    private SNetConfig sNetConfig;

    /**
     * @param reqUrl 请求地址
     */
    public RingApiFactory(String reqUrl) {
        url = reqUrl;
    }

    /**
     * 添加自定义Interceptor
     */
    public void addInterceptor(Interceptor interceptor) {
        sNetConfig = (sNetConfig == null ? SNet.INSTANCE.getDefaultNetConfig() : sNetConfig)
                .newBuilder()
                .addInteceptor(interceptor)
                .build();
    }

    /**
     * Obtain the API address
     * @return The requested address
     */
    public String getReqUrl() {
        return url;
    }

    /**
     * Creates an instance of the given API interface
     * @param tClass The interface instance to be obtained
     * @param <API> The interface type
     * @return The instantiated object
     */
    public <API> API service(Class<API> tClass) {
        return RingNet.obtainByUrl(tClass, url, sNetConfig);
    }

    /**
     * It is used to consume network requests
     *
     * @param <T>        具体实体类
     * @param observable Observables that need to be consumed
     * @param listener   The consumer monitors
     */
    @Deprecated
    public <T> void subscribe(Observable<HttpResult<T>> observable,
                              final RingNetCallback<T> listener) {
        subscribe(observable, listener, 0);
    }

    /**
     * 带缓存功能网络请求
     *
     * @param call               retrofit网络请求对象
     * @param cacheType          请求网络返回类型
     * @param cacheExpiresMillis cache失效时间
     * @param listener           任务监听器
     * @param <T>                返回泛型参数
     */
    public <T> void subscribeWithCache(final Call<HttpResult<T>> call, final Type cacheType,
                                final long cacheExpiresMillis, final RingNetCallback<T> listener) {
        final String key = RingNet.getKey(call.request());
        final HttpUrl request = call.request().url();
        /*
         * 获取缓存
         */
        Observable<HttpResult<T>> observableCache = Observable.create((ObservableOnSubscribe<HttpResult<T>>) emitter -> {
            // 从缓存中取
            Object cacheResult = SNetDiskCache.INSTANCE.get(key, cacheType);
            if (cacheResult != null) {
                LogUtil.logLocal(request.host() + request.encodedPath() + ", 命中缓存");
                HttpResult listResult = new HttpResult();
                listResult.setData(cacheResult);
                // 返回缓存
                listResult.setCache(true);
                emitter.onNext(listResult);
                emitter.onComplete();
            }
        });

        /*
         * 获取远程数据
         */
        Observable<HttpResult<T>> observableHttp = Observable.create((ObservableOnSubscribe<HttpResult<T>>) emitter -> {
            // 网络请求
            HttpResult<T> response = (call.execute()).body();
            // 保存到缓存
            Object data = response.getData();
            if (data != null) {
                SNetDiskCache.INSTANCE.put(key, data, cacheExpiresMillis);
            }
            LogUtil.logLocal(request.host() + request.encodedPath() + ", 保存到缓存");
            emitter.onNext(response);
            emitter.onComplete();
        });

        observableCache.subscribeOn(RxSchedulers2.io())
                .unsubscribeOn(RxSchedulers2.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new SimpleDisposableObserver<HttpResult<T>>() {
                    @Override
                    public void onNext(@NonNull HttpResult<T> response) {
                        super.onNext(response);
                        if (listener != null) {
                            listener.onCache(response.getData());
                        }
                    }
                });

        subscribe(observableHttp, listener, 0);
    }

    private static class SimpleDisposableObserver<T> extends DisposableObserver<T> {
        @Override
        public void onError(@NonNull Throwable e) {
        }

        @Override
        public void onComplete() {
            if (!isDisposed()) {
                dispose();
            }
        }

        @Override
        public void onNext(@NonNull T t) {
        }
    }

    /**
     * It is used to consume network requests
     * @param observable Observables that need to be consumed
     * @param callback The consumer monitors
     * @param <T> The entity class
     * @return The subscriber
     */
    public <T> HttpSubscriber<T> toSubscribe(Observable<HttpResult<T>> observable,
                              final IHttpCallback<T> callback) {
        return toSubscribe(observable, callback, true);
    }

    /**
     * 网络请求
     *
     * @param <T>        具体实体类
     * @param observable rx走request对象被观察者
     * @param listener   任务监听器
     */
    @Deprecated
    public <T> void subscribe(Observable<HttpResult<T>> observable,
                   final RingNetCallback<T> listener, int flag) {
        SNet.INSTANCE.request(observable, flag, null, null,
                new SNetCallback<HttpResult<T>>() {
                    @Override
                    public void onError(int code, @NonNull String msg,
                                        @NonNull Throwable throwable) {
                        super.onError(code, msg, throwable);
                        LogUtil.log(
                                "code: " + code + ", msg: " + msg + ", error:" +
                                        throwable.getLocalizedMessage());
                        if (listener != null) {
                            listener.onError(code, msg);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<T> tHttpResult) {
                        if (listener != null) {
                            if (tHttpResult.isCache()) {
                                listener.onCache(tHttpResult.getData());
                            } else if (tHttpResult.success()) {
                                listener.onNext(tHttpResult.getData());
                            } else {
                                listener.onError(tHttpResult.getCode(),
                                        tHttpResult.getMsg());
                            }
                        }
                    }
                });

    }

    /**
     * It is used to consume network requests
     * @param observable Observables that need to be consumed
     * @param callback The consumer monitors
     * @param <T> The entity class
     * @param completed Does the observer actively terminate the event stream
     * @return The subscriber
     */
    public <T> HttpSubscriber<T> toSubscribe(Observable<HttpResult<T>> observable,
                                            final IHttpCallback<T> callback, boolean completed) {
        Observable<HttpResult<T>> startObservable = Observable.create((ObservableOnSubscribe<HttpResult<T>>) emitter -> {
            if (!NetUtils.isNetworkConnected()) {
                emitter.onError(new SNetNoConnectedException());
            }
            emitter.onComplete();
        });
        HttpSubscriber<T> subscriber = HttpSubscriber.create(new RingNetCallback<T>(completed) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }

            @Override
            public void onNext(T t) {
                if (callback != null) {
                    callback.onNext(t);
                }
            }
        });
        observable.startWith(startObservable)
                .subscribeOn(RxSchedulers2.io())
                .unsubscribeOn(RxSchedulers2.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(subscriber);
        return subscriber;
    }
}

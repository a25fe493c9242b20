/*
 * Sets up one HTTP client and hands every analytics call to a single storage-and-upload strategy.
 * The constructor must run first, since it builds the IApi service that the strategy uses. It
 * configures a Gson converter, an OkHttp client with short timeouts and a ParamsInterceptor built
 * from the app id and secret key. After that, inserts, report and reportData each create the
 * CommonStrategy on first use and forward their arguments to it. Every later call reuses that same
 * strategy, along with its database handle and its sending flag.
 */
package cn.syvefen.android.lib.analyticsV2;

import android.content.Context;

import cn.syvefen.android.lib.analyticsV2.business.base.BaseStrategy;
import cn.syvefen.android.lib.analyticsV2.business.base.BaseTable;
import cn.syvefen.android.lib.analyticsV2.business.common.CommonStrategy;
import cn.syvefen.android.lib.analyticsV2.net.api.IApi;
import cn.syvefen.android.lib.analyticsV2.net.interceptor.ParamsInterceptor;

import com.google.gson.GsonBuilder;
import com.talnodor.rxretrofit.HttpManager;
import com.talnodor.rxretrofit.HttpManagerBuilder;
import com.talnodor.rxretrofit.bean.RetrofitParams;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public class StrategyFactory {

    private Context context;

    private HttpManager httpManager;
    private IApi API;
    private BaseStrategy baseStrategy;
    private HashMap<String, BaseStrategy> hashMap = new HashMap<>();

    public StrategyFactory(Context context, String appId, boolean isDebug, String secretKey) {
        this.context = context;

        RetrofitParams params = new RetrofitParams();
        // Dates in request and response bodies are converted with the "yyyy-MM-dd HH:mm:ss"
        // pattern.
        params.setConverterFactory(GsonConverterFactory.create(new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()));
        // Connect, read and write each time out after 2 seconds, so an unreachable server makes an
        // upload fail quickly. The interceptor is added to the client, so it runs on every request
        // made through it.
        OkHttpClient.Builder build = new OkHttpClient.Builder()
                .connectTimeout(2, TimeUnit.SECONDS)
                .readTimeout(2, TimeUnit.SECONDS)
                .writeTimeout(2, TimeUnit.SECONDS)
                .addInterceptor(new ParamsInterceptor(appId, secretKey));

        httpManager = HttpManagerBuilder.create()
                .setBaseUrl("https://api-dc.analytics.example/")
                .setParams(params)
                .setOkhttpClient(build.build())
                .build();

        // API is the only product of this setup that the strategy receives.
        API = httpManager.service(IApi.class);
    }

    public void inserts(BaseTable[] tables) {
        // The same null check appears in all three methods, so whichever method is called first
        // creates the strategy and later calls reuse it.
        if (baseStrategy == null) {
            baseStrategy = new CommonStrategy(context, API);
        }

        baseStrategy.inserts(tables);
    }

    public void report(String... types) {
        if (baseStrategy == null) {
            baseStrategy = new CommonStrategy(context, API);
        }

        baseStrategy.report(types);
    }

    public void reportData(List<BaseTable> list) {
        if (baseStrategy == null) {
            baseStrategy = new CommonStrategy(context, API);
        }
        baseStrategy.reportData(list);
    }
}

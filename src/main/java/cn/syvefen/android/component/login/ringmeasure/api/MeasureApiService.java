/*
 * Static wrappers that run IMeasureApi calls and hand their results to SimpleHttpCallback
 * listeners. The commit, result and default calls pass the service Observable and a listener to
 * ApiConstants.APIA.toSubscribe. The question list instead uses a plain Retrofit Call from
 * RRetrofit.createRes and parses the JSON here.
 */
package cn.syvefen.android.component.login.ringmeasure.api;

import cn.syvefen.android.client.component.middle.platform.bean.Answer;
import cn.syvefen.android.client.component.middle.platform.bean.MeasureResult2;
import cn.syvefen.android.client.component.middle.platform.bean.TextProblem;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.api.other.RRetrofit;
import cn.syvefen.lib.basic.utils.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MeasureApiService {

    public static void commitAnswer(Answer answer, SimpleHttpCallback<MeasureResult2> listener) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IMeasureApi.class)
                .commitAnswer(answer), listener);
    }

    public static void getMeasureResult(String userIdEcpt,SimpleHttpCallback<MeasureResult2> listener) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IMeasureApi.class)
                .getMeasureResult(userIdEcpt), listener);
    }


    /**
     * Every failure path (no body, a parse error or a network failure) shows the same toast and
     * calls onError with code -1, so the listener cannot tell the three apart.
     */
    public static void getTextUnit(final SimpleHttpCallback<List<List<TextProblem>>> listener) {
        RRetrofit.createRes(IMeasureApi.class).getMeasureList()
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response == null || response.body() == null) {
                            ToastUtils.show("未获取到测试题~");
                            listener.onError(-1, "未获取到测试题");
                            return;
                        }
                        List<List<TextProblem>> questionList = null;
                        try {
                            // The body is read as a string and parsed as a list of groups, each a
                            // list of TextProblem; any exception, including one from reading the
                            // body, counts as failure.
                            questionList = new Gson().fromJson(response.body().string(), new TypeToken
                                    <List<List<TextProblem>>>() {
                            }.getType());
                        } catch (Exception e) {
                            ToastUtils.show("未获取到测试题~");
                            listener.onError(-1, "未获取到测试题");
                            return;
                        }
                        listener.onNext(questionList);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ToastUtils.show("未获取到测试题~");
                        listener.onError(-1, "未获取到测试题");
                    }
                });
    }

    /**
     * Sends the default request and ignores its result, so callers get no callback.
     */
    public static void measuresDefault() {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IMeasureApi.class)
                .measuresDefault(), new SimpleHttpCallback<Object>() {
            @Override
            public void onNext(Object o) {

            }
        });
    }
}

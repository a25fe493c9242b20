/*
 * Loads the current user's saved answers for a three-stage measurement from shared preferences,
 * and combines them with the question groups and the measure result fetched from the server. The
 * same data serves two flows. toMeasure fetches the question list first, then the result, and then
 * routes to the measure screen with JSON strings. getQuestionCache fetches the result first, then
 * the question list, and reports one progress flag per stage through a bridge handler. The saved
 * answers live in a preferences file named after the logged-in user's id, so with no user there
 * are no saved answers. Failures show a toast in toMeasure and call handler.fail in
 * getQuestionCache.
 */
package cn.syvefen.android.miniprogram.core.utils;

import android.content.Context;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.base.IBaseApi;
import cn.syvefen.android.client.component.middle.platform.bean.Answer;
import cn.syvefen.android.client.component.middle.platform.bean.MeasureResult2;
import cn.syvefen.android.client.component.middle.platform.bean.TextProblem;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.login.ringmeasure.api.IMeasureApi;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.api.other.RRetrofit;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.miniprogram.core.bridge.CompletionHandler;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.ToastUtils;

import com.google.gson.JsonParseException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MeasureRouterUtils {
    /**
     * Reads the "answers" entry from the preferences file named by getUserSPFName and returns null
     * when no user is logged in. When the entry is absent or empty, or fails to parse, it returns
     * three new Answers built with 1, 2 and 3. That default list is not saved back, so a later
     * call builds a new one.
     */
    public static List<Answer> getMeasureAnswer() {
        String key = getUserSPFName("measure_answer");
        if (key == null){
            return null;
        }
        String json = MartianApp.getInstance().getSharedPreferences(key,
                Context.MODE_PRIVATE).getString("answers", null);
        List<Answer> answers = null;
        if (!StringUtils.isEmpty(json)) {
            try {
                answers = new Gson().fromJson(json, new TypeToken<List<Answer>>(){}.getType());
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
        // A parse failure leaves answers null, so corrupt saved data falls back to the same
        // defaults as missing data.
        if (answers == null) {
            answers = new ArrayList<>(3);
            for (int i = 0; i < 3; i++) {
                answers.add(new Answer(i+1));
            }
        }
        return answers;
    }

    /**
     * period is the 1-based stage number and selects list.get(period - 1), so it must lie within
     * the answer list's size. step 3 resets that stage's answer before it is sent. The screen gets
     * the answer and all question groups as JSON strings under "answer" and "problems".
     */
    public static void toMeasure(int period, int step) {
        RRetrofit.createRes(IBaseApi.class).getMeasureList().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.body() != null) {
                    try {
                        List<List<TextProblem>> problemGroup = new Gson().fromJson(response.body().string(),
                                new TypeToken<List<List<TextProblem>>>() {
                                }.getType());
                        // The result request starts only after the question list has been read and
                        // parsed. Reading or parse errors before this point go to the catch below.
                        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IMeasureApi.class).getMeasureResult(DataCenter.getUserIdEcpt()), new SimpleHttpCallback<MeasureResult2>() {
                            @Override
                            public void onNext(MeasureResult2 result) {
                                List<Answer> list = getMeasureAnswer();
                                // For example, period 2 selects the second saved answer, which by
                                // default is the one built with 2.
                                Answer answer = list.get(period - 1);
                                // When step is 3, grades becomes the stage number, the recorded
                                // results are emptied and measureNum is zeroed. The stage is then
                                // sent as not yet answered. With period 3, for example, grades
                                // becomes 3 and measureNum becomes 0.
                                if (step == 3) {
                                    answer.grades = period;
                                    answer.result.clear();
                                    answer.measureNum = 0;
                                }
                                RingRouter.instance().route("/measure/MeasureActivity")
                                        .withString("answer", new Gson().toJson(answer, Answer.class))
                                        .withString("problems", new Gson().toJson(problemGroup, new TypeToken<List<List<TextProblem>>>() {
                                        }.getType()))
                                        .navigate();
                            }
                        });
                    } catch (Exception e) {
                        // Parse or read failures are logged and reported to the user with a
                        // toast.
                        e.printStackTrace();
                        ToastUtils.show("未获取到测试题~");
                    }
                } else{
                    ToastUtils.show("未获取到测试题~");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtils.show("未获取到测试题~");
            }
        });
    }

    /**
     * Only the exact string "business/ringtest" matches, and null or empty input gives false.
     */
    public static boolean isMeasureRouter(String router) {
        if (StringUtils.isEmpty(router)){
            return false;
        }
        if (router.equals("business/ringtest")){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Builds a per-user preferences file name, for example "measure_answer" with user id 42 gives
     * "measure_answer_42". It returns null when DataCenter has no user.
     */
    private static String getUserSPFName(String name){
        Mine me = DataCenter.getUser();
        if (me == null) return null;
        return name + "_" + me.getUserId();
    }

    /**
     * Completes with a JSONArray of three 0/1 flags, one per stage, where 1 marks a stage in
     * progress that already has answers saved. It calls fail when no user is logged in, when the
     * question response or its body is null, or on read or parse errors.
     */
    public static void getQuestionCache(final CompletionHandler handler){
        List<Answer> list = getMeasureAnswer();
        if (list == null) {
            handler.fail();
            return;
        }
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IMeasureApi.class).getMeasureResult(DataCenter.getUserIdEcpt()), new com.talnodor.rxretrofit.interfaces.SimpleHttpCallback<MeasureResult2>() {
            @Override
            public void onNext(MeasureResult2 result) {
                // grades from the server is compared with each stage number below to decide how
                // that stage is classed.
                int grades = result.grades;
                RRetrofit.createRes(IBaseApi.class).getMeasureList().enqueue(new Callback<ResponseBody>() {

                    public void onFailure(Call<ResponseBody> call,Throwable th){
                        handler.fail();
                    }

                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        if (response != null && response.body() != null) {
                            int step;
                            int g;
                            JSONArray array = new JSONArray();
                            try {
                                List<List<TextProblem>> problemGroup = new Gson().fromJson(response.body().string(),
                                        new TypeToken<List<List<TextProblem>>>() {
                                        }.getType());
                                // g=3 means the stage number is at most grades and the saved count
                                // is 0 or equals the size of that stage's question group. g=2
                                // means the stage is at most grades but partly answered, or it is
                                // exactly the next stage after grades. g=1 covers every later
                                // stage. Only g=2 with measureNum > 0 yields 1. For example,
                                // grades 1 and measureNum values 0, 4, 0 give stage 1 g=3 (0),
                                // stage 2 g=2 (1) and stage 3 g=1 (0), which yields [0,1,0].
                                for (int i = 0; i < 3; i++) {
                                    step = i + 1;
                                    Answer answer = list.get(i);
                                    if (grades >= step) {
                                        g = 3;
                                        // This indexes problemGroup by stage, so the server list
                                        // is expected to hold at least three groups.
                                        if (answer.measureNum != 0 && answer.measureNum != problemGroup.get(i).size()) {
                                            g = 2;
                                        }
                                    } else if (grades + 1 == step) {
                                        g = 2;
                                    } else {
                                        g = 1;
                                    }
                                    switch (g) {
                                        case 1:
                                        case 3:
                                            array.put(i, 0);
                                            break;
                                        case 2:
                                            array.put(i, answer.measureNum > 0 ? 1 : 0);
                                            break;
                                    }
                                }
                                handler.complete(array);
                            } catch (IOException | JSONException | JsonParseException e2) {
                                e2.printStackTrace();
                                handler.fail();
                            }
                        } else {
                            handler.fail();
                        }
                    }
                });
            }
        });
    }
}

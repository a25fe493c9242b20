/*
 * Keeps the user's sticker data cached as JSON in shared preferences and syncs it with the server.
 * Static helpers read a cached list, edit it and write it back; the lists are custom expressions,
 * downloaded emoticon packs, tuya expressions and a set of error URLs. The fetch methods overwrite
 * a whole cache on an IO thread and then call back on the UI thread; other instance methods send
 * add, delete or reorder requests without touching the cache. uploadExpression chains image
 * compression, file upload and server registration, then prepends the new expression to the local
 * cache and posts a refresh event.
 */
package cn.syvefen.android.square.net;

import android.annotation.SuppressLint;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.tools.AsyncHelper;
import cn.syvefen.android.client.component.middle.platform.utils.FileUtil;
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;
import cn.syvefen.android.client.component.middle.platform.utils.sp.SPFUtil;
import cn.syvefen.android.lib.common.callback.CallBackAction;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.mediaedit.adapter.UltraPagerAdapter;
import cn.syvefen.android.square.StService;
import cn.syvefen.android.square.bean.ExpressionTuyaBean;
import cn.syvefen.android.square.bean.ImageParams;
import cn.syvefen.android.square.expression.ExpressionApiService;
import cn.syvefen.android.square.expression.bean.EmoticonBag;
import cn.syvefen.android.square.expression.bean.Expression;
import cn.syvefen.android.square.utils.ImageUtil;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.executors.run.task.MateRunnable;
import cn.syvefen.lib.sensetime.utils.CallBack;
import cn.syvefen.lib.storage.helper.FileHelper;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ExpressionNet {

    /**
     * Inserts at index 0, so the newest expression is first. If nothing is cached yet, nothing is
     * written, so this only extends a list that customExpression has already filled. A parse or
     * write failure is swallowed and leaves the cache as it was.
     */
    public static void addMyExpression(Expression expression) {
        String json = SPFUtil.getCustomExpressionByUser();
        if (StringUtils.isEmpty(json)) {
            return;
        }

        try {
            List<Expression> expressions = GsonTool.jsonToArrayEntity(json, Expression.class);
            expressions.add(0, expression);
            json = GsonTool.entityArrayToJson(expressions);
            SPFUtil.putCustomExpressionByUser(json);
        } catch (Exception e) {
        }
    }

    /**
     * Appends the pack at the end of the cached list. The rules match addMyExpression: an empty
     * cache is left alone, and failures are swallowed.
     */
    public static void addMyExpressionPack(EmoticonBag emoticonBag) {
        String json = SPFUtil.getExpressionPackByUser();
        if (StringUtils.isEmpty(json)) {
            return;
        }

        try {
            List<EmoticonBag> emoticonBags = GsonTool.jsonToArrayEntity(json, EmoticonBag.class);
            emoticonBags.add(emoticonBag);
            json = GsonTool.entityArrayToJson(emoticonBags);
            SPFUtil.putExpressionPackByUser(json);
        } catch (Exception e) {
        }
    }

    /**
     * An index outside 0..size throws inside the try and is swallowed, so the cache is left
     * unchanged. With 3 cached packs, index 3 appends the pack and index 4 writes nothing.
     */
    public static void addMyExpressionPack(EmoticonBag emoticonBag,int index) {
        String json = SPFUtil.getExpressionPackByUser();
        if (StringUtils.isEmpty(json)) {
            return;
        }

        try {
            List<EmoticonBag> emoticonBags = GsonTool.jsonToArrayEntity(json, EmoticonBag.class);
            emoticonBags.add(index,emoticonBag);
            json = GsonTool.entityArrayToJson(emoticonBags);
            SPFUtil.putExpressionPackByUser(json);
        } catch (Exception e) {
        }
    }

    /**
     * An empty url counts as already present, so callers see nothing to add. Otherwise each cached
     * custom expression's packUrl is compared with url. A missing or unreadable cache makes
     * getMyExpression return null, and the method then returns false.
     */
    public static boolean alreadyHaveTheExpression(String url) {
        if (StringUtils.isEmpty(url)) {
            return true;
        }

        List<Expression> myExpression = getMyExpression();
        if (myExpression != null) {
            for (Expression expression : myExpression) {
                if (expression.packUrl.equals(url)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Several methods pass null as the list and use only the flag. addUserExpression passes a
     * one-element list, and getPackDetail passes the pack's pics.
     */
    public interface NetCallback {
        void onCallback(boolean sucess, List<Expression> expressions);
    }

    /**
     * The first URL recorded creates a new set. After that, a URL already in the stored set
     * returns early without rewriting preferences. Only the add and write steps are inside the
     * try.
     */
    public static void addExpressionErrorUrls(String packUrl) {
        String json = SPFUtil.getExpressionErrorUrlsByUser();
        Set<String> expressionErrorUrlList;
        if (StringUtils.isEmpty(json)) {
            expressionErrorUrlList = new HashSet<>();
        } else {
            expressionErrorUrlList = GsonTool.jsonToStringSetEntity(json);
            if (expressionErrorUrlList.contains(packUrl)) {
                return;
            }
        }
        try {
            expressionErrorUrlList.add(packUrl);
            json = GsonTool.entitySetToJson(expressionErrorUrlList);
            SPFUtil.putExpressionErrorUrlsByUser(json);
        } catch (Exception e) {
        }
    }

    /**
     * Returns null, not an empty set, when nothing is stored or the JSON cannot be parsed, so
     * callers must check for null.
     */
    public static Set<String> getExpressionErrorUrls() {
        String json = SPFUtil.getExpressionErrorUrlsByUser();
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GsonTool.jsonToStringSetEntity(json);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * List.remove(Object) removes the first element equal to emoticonBag. If none matches, the
     * list stays the same, but it is still written back.
     */
    public static void deleteMyExpressionPack(EmoticonBag emoticonBag) {
        String json = SPFUtil.getExpressionPackByUser();
        if (StringUtils.isEmpty(json)) {
            return;
        }

        try {
            List<EmoticonBag> emoticonBags = GsonTool.jsonToArrayEntity(json, EmoticonBag.class);
            emoticonBags.remove(emoticonBag);
            json = GsonTool.entityArrayToJson(emoticonBags);
            SPFUtil.putExpressionPackByUser(json);
        } catch (Exception e) {
        }
    }

    /**
     * The callback is invoked without a null check, so it must be non-null. On success it receives
     * the server's new Expression wrapped in a one-element list. The local cache is not updated
     * here.
     */
    public void addUserExpression(String url, int width, int height, NetCallback callback) {
        ExpressionApiService.addUserExpresssion(url, width, height, new SimpleHttpCallback<Expression>() {
            @Override
            public void onError(int i, String errorMessage) {
                super.onError(i, errorMessage);
                callback.onCallback(false, null);

            }

            @Override
            public void onNext(final Expression expression) {
                callback.onCallback(true, Collections.singletonList(expression));
            }
        });
    }

    /**
     * The server list is saved on an IO thread and the callback runs on the UI thread after the
     * cache is written. There is no onError override, so the callback is never called
     * on failure.
     */
    public void customExpression(NetCallback callback) {
        ExpressionApiService.customExpression(new SimpleHttpCallback<List<Expression>>() {
            @Override
            public void onNext(final List<Expression> expressions) {
                // Replaces the whole custom-expression cache with the server list, so entries
                // added earlier through addMyExpression are overwritten. The JSON is serialized
                // and written off the UI thread.
                LightExecutor.executeIO(new MateRunnable("cusExp") {
                    @Override
                    public void execute() {
                        SPFUtil.putCustomExpressionByUser(GsonTool.entityArrayToJson(expressions));
                        AsyncHelper.runOnUiThread(() -> callback.onCallback(true, null));
                    }
                });
            }

        });
    }

    /**
     * Returns null when nothing is cached or the JSON is unreadable. alreadyHaveTheExpression
     * depends on this null check.
     */
    public static List<Expression> getMyExpression() {
        String json = SPFUtil.getCustomExpressionByUser();
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GsonTool.jsonToArrayEntity(json, Expression.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads the cache that putTuyaExpression writes. It returns null on missing or unreadable
     * data.
     */
    public static List<ExpressionTuyaBean> getMyTuyaExpression() {
        String json = SPFUtil.getTuyaExpressionByUser();
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GsonTool.jsonToArrayEntity(json, ExpressionTuyaBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Works like customExpression(): it saves asynchronously, calls back after the save, and does
     * not call back on failure.
     */
    public void getExpressionPack(NetCallback callback) {
        ExpressionApiService.queryMyDownloadExpressionPack(new SimpleHttpCallback<List<EmoticonBag>>() {

            @Override
            public void onNext(final List<EmoticonBag> emoticonBags) {
                // Overwrites the whole pack cache. The addMyExpressionPack and
                // deleteMyExpressionPack helpers later edit this stored list.
                LightExecutor.executeIO(new MateRunnable("expPack") {
                    @Override
                    public void execute() {
                        SPFUtil.putExpressionPackByUser(GsonTool.entityArrayToJson(emoticonBags));
                        AsyncHelper.runOnUiThread(() -> callback.onCallback(true, null));
                    }
                });
            }
        });
    }

    /**
     * Returns null when nothing is cached or the JSON is unreadable.
     */
    public static List<EmoticonBag> getMyExpressionPack() {
        String json = SPFUtil.getExpressionPackByUser();
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GsonTool.jsonToArrayEntity(json, EmoticonBag.class);
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Parses the same pack JSON into the mediaedit EmoticonBag type. Unlike getMyExpressionPack,
     * it returns an empty list instead of null on missing or unreadable data, so callers can
     * iterate over the result directly.
     */
    public static List<cn.syvefen.android.mediaedit.entity.EmoticonBag> getStMyExpressionPack() {
        String json = SPFUtil.getExpressionPackByUser();
        if (StringUtils.isEmpty(json)) {
            return new ArrayList<>();
        }

        try {
            return GsonTool.jsonToArrayEntity(json, cn.syvefen.android.mediaedit.entity.EmoticonBag.class);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Passes only the pack's pics to the callback and leaves the cache alone. There is no onError
     * override, so a failed request never calls back.
     */
    public void getPackDetail(long id, NetCallback callback) {
        ExpressionApiService.expressionPackInfo(String.valueOf(id), new SimpleHttpCallback<EmoticonBag>() {
            @Override
            public void onNext(EmoticonBag emoticonBag) {
                callback.onCallback(true, emoticonBag.pics);
            }
        });
    }

    /**
     * Works like getPackDetail for the mediaedit pack type and reports through the adapter's
     * callback. It also does not call back on failure.
     */
    public void getStPackDetail(long id, UltraPagerAdapter.OnGetExpressionCallBack callBack) {
        ExpressionApiService.expressionStPackInfo(String.valueOf(id), new SimpleHttpCallback<cn.syvefen.android.mediaedit.entity.EmoticonBag>() {
            @Override
            public void onNext(cn.syvefen.android.mediaedit.entity.EmoticonBag emoticonBag) {
                callBack.onGetExpression(emoticonBag.pics);
            }
        });
    }

    /**
     * Joins the URLs with commas and no trailing comma. For example, [a, b, c] becomes "a,b,c",
     * [a] becomes "a" and an empty list becomes "". The result is sent with the "DELETE" action,
     * and the local cache is not changed.
     */
    public void deleteUserExpression(List<String> urls, NetCallback callback) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < urls.size(); i++) {
            if (i == urls.size() - 1) {
                stringBuilder.append(urls.get(i));
            } else {
                stringBuilder.append(urls.get(i));
                stringBuilder.append(",");
            }
        }
        ExpressionApiService.modifyUserExpresssion("DELETE", stringBuilder.toString(), new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int i, String errorMessage) {
                super.onError(i, errorMessage);
                callback.onCallback(false, null);
            }

            @Override
            public void onNext(Object data) {
                callback.onCallback(true, null);
            }
        });
    }

    /**
     * Uses the same comma join, but StService.editTuyaExpressions takes the joined string first
     * and the action second.
     */
    public void deleteTuyaUserExpression(List<String> urls, NetCallback callback) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < urls.size(); i++) {
            if (i == urls.size() - 1) {
                stringBuilder.append(urls.get(i));
            } else {
                stringBuilder.append(urls.get(i));
                stringBuilder.append(",");
            }
        }
        StService.editTuyaExpressions(stringBuilder.toString(), "DELETE", new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int i, String errorMessage) {
                super.onError(i, errorMessage);
                callback.onCallback(false, null);
            }

            @Override
            public void onNext(Object data) {
                callback.onCallback(true, null);
            }
        });
    }

    /**
     * The callback runs on the UI thread only after the cache is written, as in
     * customExpression().
     */
    public void putTuyaExpression(CallBackAction callBackAction) {
        StService.getTuyaExpressions(1, new SimpleHttpCallback<List<ExpressionTuyaBean>>() {
            @Override
            public void onError(int i, String errorMessage) {
                super.onError(i, errorMessage);
                // The error callback runs straight from the HTTP callback and is not posted
                // through AsyncHelper, unlike the success path.
                callBackAction.actionFinish(false);
            }

            @Override
            public void onNext(final List<ExpressionTuyaBean> expressions) {
                LightExecutor.executeIO(new MateRunnable("tuyaExp") {
                    @Override
                    public void execute() {
                        SPFUtil.putTuyaExpressionByUser(GsonTool.entityArrayToJson(expressions));
                        AsyncHelper.runOnUiThread(() -> callBackAction.actionFinish(true));
                    }
                });

            }
        });
    }

    /**
     * Matches the overload above, but reports a message as well: the server's errorMessage on
     * failure and "" on success.
     */
    public void putTuyaExpression(cn.syvefen.android.square.CallBackAction callBackAction) {
        StService.getTuyaExpressions(1, new SimpleHttpCallback<List<ExpressionTuyaBean>>() {
            @Override
            public void onError(int i, String errorMessage) {
                super.onError(i, errorMessage);
                callBackAction.actionFinish(false, errorMessage);
            }

            @Override
            public void onNext(final List<ExpressionTuyaBean> expressions) {
                LightExecutor.executeIO(new MateRunnable("tuyaExp") {
                    @Override
                    public void execute() {
                        SPFUtil.putTuyaExpressionByUser(GsonTool.entityArrayToJson(expressions));
                        AsyncHelper.runOnUiThread(() -> callBackAction.actionFinish(true, ""));
                    }
                });

            }
        });
    }

    public void moveUserExpression(List<String> urls, NetCallback callback) {
        StringBuilder stringBuilder = new StringBuilder();
        // Reverses the caller's list in place, so the caller sees the reversed order after this
        // call. For example, [a, b, c] is sent as "c,b,a" with the "ORDER" action.
        Collections.reverse(urls);
        for (int i = 0; i < urls.size(); i++) {
            if (i == urls.size() - 1) {
                stringBuilder.append(urls.get(i));
            } else {
                stringBuilder.append(urls.get(i));
                stringBuilder.append(",");
            }
        }
        ExpressionApiService.modifyUserExpresssion("ORDER", stringBuilder.toString(), new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int i, String errorMessage) {
                super.onError(i, errorMessage);
                callback.onCallback(false, null);
            }

            @Override
            public void onNext(Object data) {
                callback.onCallback(true, null);
            }
        });
    }

    /**
     * 上传表情
     */
    @SuppressLint("CheckResult")
    public void uploadExpression(String localPath, CallBack callback, boolean isShowToastAfter) {
        // No schedulers are set, so this create block starts on the thread that calls subscribe. A
        // gif source keeps the ".gif" suffix; any other source becomes ".jpeg". The output file is
        // named after the current time in milliseconds.
        Observable.<ImageParams>create(emitter -> {
            String suffix = ".jpeg";
            if ("gif".equals(FileUtil.getInternalExtensionImgQ(localPath))) {
                suffix = ".gif";
            }
            // The processed image is written to the new app file, and its path, width and height
            // are emitted to the upload stage.
            ImageUtil.compileImageByMaxHeight(localPath, FileHelper.createAppFile(CornerStone.getContext(), System.currentTimeMillis() + suffix).getAbsolutePath(), (newPath, width, height) -> {
                emitter.onNext(new ImageParams(newPath, width, height));
            });
        }).flatMap((Function<ImageParams, ObservableSource<ImageParams>>) imageParams -> Observable.create(emitter -> {
            // On success the local path is replaced by the returned url, and the width and height
            // are kept. On failure onError gets a null Throwable and nothing is emitted, so
            // registration never runs.
            QiNiuHelper.getImageUploadToken(imageParams.path, (success, url, errorMsg) -> {
                if (success) {
                    emitter.onNext(new ImageParams(url, imageParams.width, imageParams.height));
                } else {
                    callback.onError(errorMsg, null);
                }
            });
        })).subscribe(new Consumer<ImageParams>() {
            @Override
            public void accept(ImageParams imageParams) {
                // Registers the uploaded url and its size with the server. isShowToastAfter is
                // passed through to the request.
                ExpressionApiService.addCameraUserExpresssion(imageParams.path, imageParams.width, imageParams.height, new SimpleHttpCallback<Expression>() {
                    @Override
                    public void onError(int i, String errorMessage) {
                        super.onError(i, errorMessage);
                        callback.onError(errorMessage, new Throwable(errorMessage));
                    }

                    @Override
                    public void onNext(final Expression expression) {
                        // Prepends the new expression to the local cache, which only happens if
                        // the cache is already filled. The refresh event then lets listeners
                        // reload before onSuccess is called.
                        ExpressionNet.addMyExpression(expression);
                        MartianEvent.post(new EventMessage(EventAction.ACTION_REFRESH_EMOJ));
                        callback.onSuccess();
                    }
                }, isShowToastAfter);
            }
        });
    }
}

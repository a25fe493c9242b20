/*
 * Main-process handler for web actions received over the IMyAidlInterface binder. handleWebAction
 * switches on the action name and parses params as a JSON string. Depending on the action it
 * records or removes app-to-task entries in MiniAppPageHelper, proxies an HTTP request through
 * RingNetworkSDK, reports an analytics event, or navigates through RingRouter or SMPManager.
 * Results that arrive later go back through the callback's onFunctionSelecte, tagged with the
 * action name. The synchronous return value is always an empty string, and any exception during
 * parsing or dispatch is printed and swallowed.
 */
package cn.syvefen.android.miniprogram.core.aidl;

import android.content.Context;
import android.os.RemoteException;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.share.bean.SharePlatform;
import cn.syvefen.android.miniprogram.IFunctionAidlInterface;
import cn.syvefen.android.miniprogram.IMyAidlInterface;
import cn.syvefen.android.miniprogram.SMPManager;
import cn.syvefen.android.miniprogram.core.activity.MiniAppPageHelper;
import cn.syvefen.android.miniprogram.core.utils.MeasureRouterUtils;
import cn.syvefen.android.miniprogram.utils.GsonUtils;
import cn.syvefen.android.net.RingNetworkSDK;
import cn.syvefen.android.net.winter.api.INetCallBack;
import cn.syvefen.android.net.winter.api.Request;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Headers;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Aidl接口
 */
public class MainProAidlInterface extends IMyAidlInterface.Stub {
    private Context context;

    public MainProAidlInterface(Context context) {
        this.context = context;
    }

    @Override
    public String handleWebAction(String action, final String params, final IFunctionAidlInterface functionCallBack) throws RemoteException {
        String.format("MainProAidlInterface: 进程ID（%d）， WebView请求（%s）, 参数 （%s）", android.os.Process.myPid(), action, params);
        try {
            // A null action or malformed params JSON throws inside the try, is printed, and the
            // method still returns "".
            switch (action) {
                case "putApp":
                    // Records the app id against a task id. optInt yields 0 and optString yields
                    // "" when a key is absent, so missing fields are stored as those defaults, not
                    // rejected.
                    JSONObject jsonParams2 = new JSONObject(params);
                    String appId2 = jsonParams2.optString("appid");
                    int taskId = jsonParams2.optInt("taskId");
                    MiniAppPageHelper.putApp(appId2, taskId);
                    break;
                case "removeApp":
                    JSONObject jsonParams3 = new JSONObject(params);
                    String appId3 = jsonParams3.optString("appid");
                    MiniAppPageHelper.removeApp(appId3);
                    break;

                case "request": {
                    final JSONObject jsonObject = new JSONObject(params);
                    String url = jsonObject.optString("url");
                    String method = jsonObject.optString("method");
                    HashMap<String, Object> data = new HashMap<>();
                    Map<String, String> headers = new HashMap<>();
                    // data and header are optional objects. When either is absent, the empty map
                    // created above is kept, so the request goes out with no body fields or no
                    // extra headers.
                    JSONObject dataJson = jsonObject.optJSONObject("data");
                    if (dataJson != null) {
                        data = GsonUtils.stringToMapObj(dataJson.toString());
                    }
                    JSONObject headerJson = jsonObject.optJSONObject("header");
                    if (headerJson != null) {
                        headers = GsonUtils.stringToMap(headerJson.toString());
                    }
                    Headers.Builder aBuilder = new Headers.Builder();
                    // Guards against the Gson conversion yielding null for the header map.
                    if (headers != null) {
                        for (String temp : headers.keySet()) {
                            aBuilder.add(temp, headers.get(temp));
                        }
                    }
                    // Normalises the verb, e.g. "post" becomes "POST". An empty method is passed
                    // to Request unchanged.
                    if (StringUtils.isNotEmpty(method)) {
                        method = method.toUpperCase();
                    }
                    int timeout = jsonObject.optInt("timeout");
                    final String miniId = jsonObject.optString("taskId");
                    Request request = new Request(url, method, aBuilder.build(), data);

                    // The reply is asynchronous: the empty string is returned first, and the
                    // result later reaches the caller through functionCallBack under the "request"
                    // tag.
                    RingNetworkSDK.getInstance().request(request, new INetCallBack() {
                        @Override
                        public void failed(int errCode, String errDesc) {
                            // On failure the caller receives, e.g.,
                            // {"success":false,"errCode":404,"errMsg":"Not Found"} built from the
                            // SDK's error code and description.
                            final JSONObject jsonObject1 = new JSONObject();
                            try {
                                jsonObject1.put("success", false)
                                        .put("errCode", errCode)
                                        .put("errMsg", errDesc);
                                functionCallBack.onFunctionSelecte("request", jsonObject1.toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void success(JSONObject response) {
                            try {
                                // On success the server's JSON object itself is sent back, with
                                // "success":true added to it.
                                response.put("success", true);
                                functionCallBack.onFunctionSelecte("request", response.toString());

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    break;
                }
                case "trackEvent": {
                    JSONObject jsonObject = new JSONObject(params);
                    // The "type" field is what onEvent receives as its first argument.
                    String appId = jsonObject.optString("type");
                    String event = jsonObject.optString("event");
                    JSONObject attrJson = jsonObject.optJSONObject("params");
                    // A missing params object yields an empty attribute map, so the event is still
                    // reported.
                    if (attrJson == null) attrJson = new JSONObject();
                    Map<String, Object> attrSet = new HashMap<>();
                    Iterator iterator = attrJson.keys();
                    // Copies every key of the attribute JSON into a plain map, keeping each
                    // value's JSON-decoded type.
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        Object value = attrJson.opt(key);
                        attrSet.put(key, value);
                    }
                    RingAnalyticsV2.getInstance().onEvent(appId, event, attrSet);
                    // Sends a null result to signal that the event was handed off.
                    functionCallBack.onFunctionSelecte("trackEvent", null);
                    break;
                }
                case "toFeedBack":
                    // Opens a fixed feedback page in the in-app web route and ignores params.
                    RingRouter.instance().route("/web/web")
                            .withString("url", "https://web.example/webview/#/feedback?type=OTHER&disableShare=true").navigate();
                    break;

                case "toNativePage": {
                    JSONObject jsonObject = new JSONObject(params);
                    String route = jsonObject.optString("route");
                    JSONObject query = jsonObject.optJSONObject("query");
                    if (query == null) query = new JSONObject();
                    // period and step default to 0 when the query or the key is absent. They are
                    // used only by the measure route below.
                    int period = query.optInt("period");
                    int step = query.optInt("step");

                    // The "smp" route opens another mini app by its numeric query appid for the
                    // current user, in the current night-mode setting, and returns early without a
                    // router call.
                    if (route.equals("smp")) {
                        SMPManager.getInstance().loadMiniApp(DataCenter.getUserId(), query.optInt("appid"), SMPManager.getInstance().isNightMode(), null);
                        return "";
                    }

                    if (MeasureRouterUtils.isMeasureRouter(route)) {
                        MeasureRouterUtils.toMeasure(period, step);
                        return "";
                    }
                    // Router paths need a leading slash, e.g. "user/home" becomes "/user/home". A
                    // missing route (optString gives "") becomes "/".
                    if (!route.startsWith("/")) {
                        route = "/" + route;
                    }
                    RingRouter.instance().route(route).navigate();
                    break;
                }
                case "invokeAction":
                    JSONObject jsonObject = new JSONObject(params);
                    String channel = jsonObject.optString("channel");
                    String content = jsonObject.optString("content");
                    String title = jsonObject.optString("title");
                    String desc = jsonObject.optString("desc");
                    String url = jsonObject.optString("url");
                    String thumb = jsonObject.optString("thumb");
                    String type = jsonObject.optString("type");
                    String route = jsonObject.optString("route");
                    JSONArray tagJson = jsonObject.optJSONArray("tags");
                    JSONArray imgsJson = jsonObject.optJSONArray("imgs");

                    SharePlatform sharePlatform = SharePlatform.QQ;
                    // Only "ringer" and "square" return here directly. Every other channel value,
                    // including an empty one, leaves through the break below, so the result is ""
                    // either way.
                    switch (channel) {
                        case "ringer":
                            return "";
                        case "wechat":
                            break;
                        case "timeline":
                            break;
                        case "qq":
                            break;
                        case "qzone":
                            break;
                        case "weibo":
                            break;
                        case "square":
                            return "";
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}

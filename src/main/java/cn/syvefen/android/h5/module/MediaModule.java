/*
 * Exposes image filtering, saving to the album, audio recording and image preview to web pages
 * through the JS bridge, under the module name "media". Each bridge method reads its arguments
 * from the params map and answers through the IDispatchCallBack. Most of them first move onto the
 * web view's thread with view.post. startRecord and stopRecord share the recorderUtil field: the
 * first startRecord that gets microphone permission creates it, and stopRecord does nothing until
 * then. A finished recording is uploaded, and the page receives the uploaded URL rather than the
 * local file.
 */
package cn.syvefen.android.h5.module;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.tools.AsyncHelper;
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;
import cn.syvefen.android.client.component.middle.platform.utils.audio.record.AudioRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.audio.record.AudioRecorderUtil;
import cn.syvefen.android.h5.utils.BridgeUtils;
import cn.syvefen.android.lib.common.callback.CallBackAction;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.common.utils.MapParamsUtils;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.utils.FilterJsonUtils;
import cn.syvefen.android.square.utils.ImageDownloader;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.permissions.bean.PermResult;
import cn.syvefen.lib.permissions.callback.RecordAudioCallback;
import cn.syvefen.lib.sensetime.utils.Base64Utils;

import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlEffectFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilterGroup;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlLookupFilter;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.PictureTranscoder.PictureProcessor;
import com.talnodor.jsbridge.BridgeWebView;
import com.talnodor.jsbridge.IDispatchCallBack;
import com.talnodor.jsbridge.factory.JSCallData;
import com.talnodor.jsbridge.factory.JSMethod;
import com.talnodor.jsbridge.factory.JSMoudle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

import app.jsbridge.BridgeModule;

@JSMoudle(name = "media")
public class MediaModule extends BridgeModule {

    /**
     * Created lazily in startRecord and then reused, so one recorder serves every recording
     * started through this module instance; stopRecord stops whatever that recorder is doing.
     */
    AudioRecorderUtil recorderUtil;

    /**
     * 本地合成图片
     */
    @JSMethod(alias = "beautifyImage")
    public void goBeautifyImage(BridgeWebView view, Map<String, Object> params, IDispatchCallBack function) {
        // Catches only exceptions thrown while this method runs, such as a ClassCastException when
        // "base64" or "filterUrl" is not a String. Exceptions inside the later asynchronous
        // callbacks are outside this try.
        try {
            String base64 = (String) params.get("base64");
            String filterUrl = (String) params.get("filterUrl");
            // Missing input ends the call without invoking the callback, so the page gets no reply
            // at all.
            if (TextUtils.isEmpty(base64) || TextUtils.isEmpty(filterUrl)) {
                return;
            }
            // The filter resource is fetched first. The callback receives the local path of the
            // downloaded item, and processing goes on only when that path is a non-empty String.
            FilterJsonUtils.downloadFilters(filterUrl, new CallBackAction() {
                @Override
                public <T> void actionFinish(T t) {
                    if (t instanceof String) {
                        String itemFilePath = (String) t;
                        if (TextUtils.isEmpty(itemFilePath)) {
                            return;
                        }
                        GlFilterGroup glFilter;
                        // The filter type is chosen from the URL's extension, ignoring case:
                        // ".../x.PNG" builds a lookup filter and ".../x.zip" builds an effect
                        // filter. Any other extension stops here with no reply to the page.
                        if (filterUrl.toLowerCase().endsWith(".png")) {
                            glFilter = new GlFilterGroup(new GlLookupFilter(itemFilePath));
                        } else if (filterUrl.toLowerCase().endsWith(".zip")) {
                            glFilter = new GlFilterGroup(new GlEffectFilter(itemFilePath));
                        } else {
                            return;
                        }
                        // The page's base64 is decoded into a Bitmap just before processing; the
                        // group wraps the single filter chosen above.
                        PictureProcessor.getInstance().process(Base64Utils.base64ToBitmap(base64), glFilter,
                                new PictureProcessor.ProgressCallback() {
                                    @Override
                                    public void onCompleted(Bitmap bitmap) {
                                        if (bitmap != null && function != null) {
                                            // Line breaks are removed so the PNG goes back to the
                                            // page as one unbroken base64 string. A null result or
                                            // an empty encoding sends no reply.
                                            String bitmapBase64 = Base64Utils.bitmapToBase64(bitmap, Bitmap.CompressFormat.PNG)
                                                    .replace("\n", "");
                                            if (!TextUtils.isEmpty(bitmapBase64)) {
                                                function.onCallBack(new JSCallData(0, "", bitmapBase64));
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(String msg) {
                                        // On failure the user sees a toast, and the page gets code
                                        // -1 with the processor's message and empty data.
                                        ToastUtils.show("滤镜合成失败");
                                        if (function != null) {
                                            function.onCallBack(new JSCallData(-1, msg, ""));
                                        }
                                    }
                                });
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存图片
     */
    @JSMethod(alias = "saveImageToPhotosAlbum")
    public void saveImageToPhotosAlbum(BridgeWebView view, Map<String, Object> map, IDispatchCallBack function) throws IOException {
        // The method returns at once; the download request and the reply happen later on the
        // view's thread.
        view.post(() -> {
            // A missing or empty "url" ends the call without any reply.
            if (!map.containsKey("url")) {
                return;
            }
            String url = (String) map.get("url");
            if (StringUtils.isEmpty(url)) {
                return;
            }
            ImageDownloader.downloadPathFile(url, false);
            // The success reply is sent right after the download is requested, without waiting for
            // a result from ImageDownloader, and carries a fixed message with empty data.
            function.onCallBack(new JSCallData(0, "保存成功~", ""));
        });
    }


    @JSMethod(alias = "startRecord")
    public void startRecord(BridgeWebView view, Map<String, Object> map, IDispatchCallBack function) throws IOException {

        view.post(() -> {
            // The permission request needs the hosting Activity; a null context ends the call
            // without a reply.
            Activity activity = (Activity) BridgeUtils.getContext(view);
            if (activity == null) {
                return;
            }
            Permissions.applyPermissions(activity, new RecordAudioCallback() {
                @Override
                public void onDenied(@NotNull PermResult result) {
                    function.onCallBack(new JSCallData(-1, "请开启麦克风权限", ""));
                }

                @Override
                public void onGranted(@NotNull PermResult result) {
                    if (recorderUtil == null) {
                        recorderUtil = new AudioRecorderUtil();
                    }
                    // Only one recording runs at a time: a second startRecord during a recording
                    // answers -1 and leaves the current one running.
                    if (recorderUtil.isRecording()) {
                        function.onCallBack(new JSCallData(-1, "正在录音", ""));
                        return;
                    }
                    recorderUtil.startRecord(new AudioRecorder.RecordListener() {
                        @Override
                        public void onError(int errTaxCode, String taxCodeMessage) {
                            // The recorder's error message goes to the page with code -1, posted
                            // to the UI thread through AsyncHelper.
                            AsyncHelper.runOnUiThread(() -> function.onCallBack(new JSCallData(-1, taxCodeMessage, "")));
                        }

                        @Override
                        public void onSuccess(String filePath) {
                            String type = Media.AUDIO.name();
                            // The finished file is uploaded as audio media. The page gets code 0
                            // with the URL on success, or -1 with the upload message on failure.
                            QiNiuHelper.getUploadToken(filePath, type, (isSuccess, url, msg) ->
                                    AsyncHelper.runOnUiThread(() -> {
                                        if (isSuccess) {
                                            function.onCallBack(new JSCallData(0, "success", url));
                                        } else {
                                            function.onCallBack(new JSCallData(-1, msg, ""));
                                        }
                                    }));
                        }

                        // Stopping sends nothing to the page by itself; replies come only from
                        // onSuccess or onError.
                        @Override
                        public void onStop() {
                        }
                    });
                }
            });

        });
    }

    @JSMethod(alias = "stopRecord")
    public void stopRecord(BridgeWebView view, Map<String, Object> map, IDispatchCallBack function) throws IOException {
        view.post(() -> {
            // If startRecord has never been granted permission there is no recorder, and the call
            // is ignored. This method never replies through function.
            if (recorderUtil == null) {
                return;
            }
            recorderUtil.stopRecord();
        });
    }

    /**
     * 预览图片
     */
    @JSMethod(alias = "previewImage")
    public void uploadFile(BridgeWebView view, Map<String, Object> params, IDispatchCallBack function) throws IOException {
        view.post(() -> {
            JSONObject data = MapParamsUtils.parseJson(params);
            // "current" is the index of the image to open first, and optInt gives 0 when it is
            // missing. "urls" must be a non-empty array or nothing opens.
            int currentPosition = data.optInt("current");
            JSONArray itemJsonArray = data.optJSONArray("urls");
            if (itemJsonArray == null || itemJsonArray.length() == 0) {
                return;
            }
            ArrayList<String> itemUrls = new ArrayList<>();
            ArrayList<Rect> itemRects = new ArrayList<>();
            int height = ScreenUtils.getScreenHeight() / 2;
            int width = ScreenUtils.getScreenWidth() / 2;

            for (int i = 0; i < itemJsonArray.length(); i++) {
                String itemUrl = itemJsonArray.optString(i);
                itemUrls.add(itemUrl);
                // Every image gets the same 5x5 start rectangle whose top-left corner is the
                // screen centre. For example, on a 1080x2340 screen it is left 540, top 1170,
                // right 545, bottom 1175.
                Rect itemRect = new Rect();
                itemRect.top = height;
                itemRect.bottom = height + 5;
                itemRect.left = width;
                itemRect.right = width + 5;
                itemRects.add(itemRect);
            }
            // Opens the preview page with the URL list, the start index, a type of 3 and the
            // matching rectangle list. No reply is sent to the page.
            RingRouter.instance().route("/square/localImgPreActivity")
                    .withSerializable("KEY_PHOTO", itemUrls)
                    .withInt("KEY_IDX", currentPosition)
                    .withInt("KEY_TYPE", 3)
                    .withSerializable("KEY_START_RECT", itemRects)
                    .navigate(BridgeUtils.getContext(view));

        });
    }

}

/*
 * Exposes a JS bridge module named "share" to pages shown in a BridgeWebView. Each handler posts
 * its work onto the web view's thread and answers through the IDispatchCallBack with a JSCallData
 * of code, message and data. "open" reports success right away. "shareImage" picks a platform from
 * the "platform" parameter, checks that its client is installed, URL-decodes "imageUrl" and hands
 * it to a ShareAction. The outcome of the share itself is shown to the user only as a toast.
 */
package cn.syvefen.android.h5.module;

import android.app.Activity;

import cn.syvefen.android.h5.activity.H5Activity;
import cn.syvefen.android.h5.utils.BridgeUtils;
import cn.syvefen.android.lib.share.ShareAction;
import cn.syvefen.android.lib.share.bean.SharePlatform;
import cn.syvefen.android.lib.share.callback.SLShareListener;
import cn.syvefen.android.lib.share.media.SLImage;
import cn.syvefen.lib.basic.utils.ToastUtils;

import com.syvefen.android.share.utils.ShareUtil;
import com.talnodor.jsbridge.BridgeWebView;
import com.talnodor.jsbridge.IDispatchCallBack;
import com.talnodor.jsbridge.factory.JSCallData;
import com.talnodor.jsbridge.factory.JSMethod;
import com.talnodor.jsbridge.factory.JSMoudle;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

import app.jsbridge.BridgeModule;

@JSMoudle(name = "share")
public class ShareModule extends BridgeModule {

    /**
     * Registered under the JS name "open". It reads nothing from paramsMap and always answers with
     * code 0 and data "success".
     */
    @JSMethod(alias = "open")
    public void saveAvatar(BridgeWebView webView, Map<String, Object> paramsMap, IDispatchCallBack callBack) throws IOException {
        // Posting defers the answer to the web view's message queue, so the page gets it after
        // this call has returned.
        webView.post(() -> {
            JSCallData callData = new JSCallData(0,"发送成功~","success");
            callBack.onCallBack(callData);
        });
    }


    @JSMethod(alias = "shareImage")
    public void shareImage(BridgeWebView webView, Map<String, Object> paramsMap, IDispatchCallBack callBack) throws IOException {
        webView.post(() -> {
            // If the web view's context is not an H5Activity, the method returns without calling
            // callBack, so the page never gets an answer.
            final Object object=BridgeUtils.getContext(webView);
            if (!(object instanceof H5Activity)) {
                return;
            }
            // QQ is the fallback for any value not listed below. The match is case-sensitive:
            // "qzone" or "Qzone" falls to default and shares to QQ, and only "QZone" selects
            // QZONE.
            SharePlatform defaultPlatform = SharePlatform.QQ;
            // A missing "platform" is treated as an unlisted value. A non-String value fails the
            // cast with ClassCastException.
            switch (String.valueOf((String) paramsMap.get("platform"))) {
                case "QQ":
                    defaultPlatform = SharePlatform.QQ;
                    break;
                case "WEIXIN":
                    defaultPlatform = SharePlatform.WEIXIN;
                    break;
                case "WEIXIN_CIRCLE":
                    defaultPlatform = SharePlatform.WEIXIN_CIRCLE;
                    break;
                case "SINA":
                    defaultPlatform = SharePlatform.SINA;
                    break;
                case "QZone":
                    defaultPlatform = SharePlatform.QZONE;
                    break;
                default:
                    break;
            }
            // The install check runs before imageUrl is read, so a missing client is reported with
            // code -1 even when no image was sent.
            if (!ShareUtil.isPlatformInstalled((H5Activity) object, defaultPlatform)) {
                JSCallData callData = new JSCallData(-1, "暂未安装客户端~","");
                callBack.onCallBack(callData);
                return;
            }

            String imageUrl = (String) paramsMap.get("imageUrl");
            if (imageUrl == null) {
                JSCallData callData = new JSCallData(-1, "分享失败", "");
                callBack.onCallBack(callData);
                return;
            }

            try {
                // The page may send imageUrl percent-encoded. "UTF-8" is always supported, so the
                // catch only keeps the raw value. A missing imageUrl is answered with code -1 above.
                imageUrl = URLDecoder.decode(imageUrl, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // keep the undecoded url
            }
            ShareAction shareAction = new ShareAction(((Activity) BridgeUtils.getContext(webView)));
            shareAction.setPlatform(defaultPlatform);
            // The same decoded URL is used for both the shared image and its thumbnail.
            SLImage slImage = new SLImage(imageUrl);
            SLImage thumb = new SLImage(imageUrl);
            slImage.setThumb(thumb);
            shareAction.withMedia(slImage);

            // None of these callbacks call callBack, so once sharing has started the page gets no
            // reply; the user sees only a toast on success or error, and nothing on start or
            // cancel.
            shareAction.setCallBack(new SLShareListener() {
                @Override
                public void onStart(SharePlatform shareMedia) {
                }

                @Override
                public void onResult(SharePlatform platform) {
                    ToastUtils.show("分享成功");
                }

                @Override
                public void onError(SharePlatform shareMedia, Throwable throwable) {
                    ToastUtils.show("分享失败");
                }

                @Override
                public void onCancel(SharePlatform shareMedia) {
                }
            });
            // Runs only after the platform, media and listener have been set on the action.
            shareAction.share();
        });
    }

}

/*
 * Shows a native text-input dialog when the page reports that an input field gained focus, and
 * sends the typed text back when the dialog closes. inputFocused runs on the UI thread over the
 * app's top activity. On dismissal the text first goes to the page as a keyboard.onInputBlur
 * event, and then the bridge handler is completed. The event listener is set separately through
 * setmEventListener.
 */
package cn.syvefen.android.miniprogram.core.api;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.miniprogram.core.bridge.CompletionHandler;
import cn.syvefen.android.miniprogram.core.interfaces.OnEventListener;
import cn.syvefen.android.miniprogram.core.interfaces.OnPageListener;
import cn.syvefen.android.miniprogram.utils.input.RingAppletsInputDialog;
import cn.syvefen.android.net.utils.rxjava.RxUtils;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

/**
 * 自定义键盘API
 */
public class KeyBoardApi {
    private OnPageListener onPageListener;
    /**
     * Identifies the page view that receives the blur event; it is passed as the only element of
     * the target array.
     */
    private String viewId;
    /**
     * Stays null until setmEventListener is called; while it is null the blur event is skipped,
     * but the handler is still completed.
     */
    private OnEventListener mEventListener;

    public KeyBoardApi(OnPageListener onPageListener, String viewId) {
        this.onPageListener = onPageListener;
        this.viewId = viewId;
    }

    /**
     * Expects data to be a JSONObject with inputId, content and an optional maxLength. With no top
     * activity, or one that is destroyed or finishing, nothing happens and the handler is not
     * completed.
     */
    @JavascriptInterface
    public void inputFocused(Object data, final CompletionHandler handler) {
        final Activity activity = AppListenerHelper.getTopActivity();
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            RxUtils.runOnUiThread(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    JSONObject jsonData = (JSONObject) data;
                    String inputId = jsonData.optString("inputId");
                    String content = jsonData.optString("content");
                    // optInt yields -1 when maxLength is missing or not a number, so the dialog
                    // gets -1 rather than 0 in that case.
                    int maxLength = -1;
                    try {
                        maxLength = jsonData.optInt("maxLength", -1);
                    } catch (Exception e) {
                    }
                    RingAppletsInputDialog dialog = RingAppletsInputDialog.Companion.newInstance(inputId, content, maxLength);
                    dialog.setInputActionCallback(new RingAppletsInputDialog.InputActionCallback() {
                        @Override
                        public void onDialogShow(@Nullable Integer keyboardHeight) {
                        }

                        @Override
                        public void onDialogDismiss(@Nullable String content) {
                            try {
                                JSONObject result = new JSONObject();
                                result.put("inputId", inputId);
                                result.put("content", content);
                                if(mEventListener != null){
                                    mEventListener.notifyPageSubscribeHandler("keyboard.onInputBlur", result.toString(), new String[]{viewId});
                                }
                                handler.complete();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // The top activity must be a FragmentActivity; any other activity type makes
                    // this cast throw inside the UI-thread callback.
                    dialog.show(((FragmentActivity) activity).getSupportFragmentManager());
                }
            });
        }
    }

    public void setmEventListener(OnEventListener mEventListener) {
        this.mEventListener = mEventListener;
    }

    @JavascriptInterface
    public void moveWebviewPosition(Object data, final CompletionHandler handler) {
    }

    @JavascriptInterface
    public void onKeyboardShow(Object data, final CompletionHandler handler) {
    }

    @JavascriptInterface
    public void onKeyboardHide(Object data, final CompletionHandler handler) {
    }
}

/*
 * Shares a screenshot through a share board once storage permission is granted. All the work runs
 * as a task on the UI executor. It first requests permission, and only the granted callback builds
 * a ShareUtil. That object gets the caller's ShareCallBack and a click listener before the board
 * is opened. When a platform is picked, the handler generates the share image from the bitmap and
 * then shares it to that platform, so sharing always waits on image generation. init keeps no
 * state, so nothing has to be called before shareScreenshotImg.
 */
package cn.syvefen.android.component.home.service;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.share.ShareCallBack;
import cn.syvefen.android.component.home.R;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.permissions.bean.PermResult;
import cn.syvefen.lib.permissions.callback.StorageCallback;
import cn.syvefen.lib_input.service.IShareHelperService;
import cn.syvefen.lib_input.util.ScreenshotHandler;

import com.syvefen.android.share.utils.ShareUtil;

import org.jetbrains.annotations.NotNull;

@Router(path = "/service/shareHelper")
public class ShareHelperImp implements IShareHelperService {

    /**
     * Intentionally empty: the service holds no fields, so there is nothing to set up.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void shareScreenshotImg(ScreenshotHandler target, Activity activity, ShareCallBack shareCallBack, Bitmap bitmap, ScreenshotHandler.IShareScreenshot screenshot) {
        // The task's lambda returns null at its end because the executor's ui call takes a
        // value-returning task, and the result is unused.
        LightExecutor.ui(() -> {
            // The callback carries the screenshot-specific unauthorized text. Only onGranted is
            // overridden here, so a refusal never reaches any share code in this method.
            Permissions.applyPermissions(activity, new StorageCallback(true, activity.getString(R.string.common_permission_screenshot_permission_unauthorized)) {
                @Override
                public void onGranted(@NotNull PermResult result) {
                    // A fresh ShareUtil is built per grant. Its callback and listener are set
                    // before the board is shown so that no pick can arrive unhandled.
                    ShareUtil shareUtil = new ShareUtil(activity);
                    shareUtil.setShareCallBack(shareCallBack);
                    // once a share target is picked, build the share image and share it there
                    shareUtil.setOnShareClickListener((index, platform) -> {
                        // The index of the pick is passed both to image generation and to the
                        // final share. The generated result s is shared only from inside this
                        // completion callback.
                        target.generateShareImg(activity, index, bitmap, s -> {
                            shareUtil.shareImage(s, platform, index);
                        }, screenshot);
                    });
                    // shows the board; the pick goes to the listener above, which makes the image
                    shareUtil.shareImage(activity, null);
                }
            });
            return null;
        });

    }

}

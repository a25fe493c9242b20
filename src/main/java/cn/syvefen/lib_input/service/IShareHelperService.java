/*
 * Declares a component service that shares a chat screenshot, given the ScreenshotHandler, host
 * Activity, bitmap, a ShareCallBack and a ScreenshotHandler.IShareScreenshot to report through.
 */
package cn.syvefen.lib_input.service;

import android.app.Activity;
import android.graphics.Bitmap;

import cn.quarolor.android.component.IComponentService;
import cn.syvefen.android.client.component.middle.platform.share.ShareCallBack;
import cn.syvefen.lib_input.util.ScreenshotHandler;

public interface IShareHelperService extends IComponentService {

     void shareScreenshotImg(ScreenshotHandler screenshotHandler, Activity activity, ShareCallBack shareCallBack, Bitmap bitmap, ScreenshotHandler.IShareScreenshot shareInterface);
}

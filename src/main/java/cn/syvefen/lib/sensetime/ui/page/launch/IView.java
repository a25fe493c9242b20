package cn.syvefen.lib.sensetime.ui.page.launch;

import android.graphics.Bitmap;

import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.ui.base.OnAnimationEnd;

/**
 * View side of the launch camera (NormalFragment, the square camera's CameraPreviewFragment and the
 * clock-in screen): what Presenter tells the screen while it previews, records and switches effects.
 */
public interface IView extends cn.syvefen.lib.basic.mvp.IView {

    void onFirstFrameDraw();

    void onRecordTime(long currentTime);

    void setVideoTime(String time);

    void startRecord();

    void stopRecord(boolean start);

    void switchClockonProportion(int proportion, boolean render);

    void switchProportion(int proportion, boolean render);

    void switchSticker(int stickerPosition, StickerParams stickerParams);

    void processStickerSize(StickerParams params, int position);

    void requestPermissionView(String permission);

    void onSwitchBlurBitmapGet(Bitmap blurBitmap);

    void cancelBlurBitmap();

    void pendingTransition(OnAnimationEnd onAnimationEnd);

    void enableFlash(boolean needLater);

    void showCameraFlash(boolean show);

    void updateFlashState(int flashType, boolean animate);

    void showFilterNew(boolean show);

    void setMakeUpEnable(boolean state);

    void setBeautifyEnable(boolean beautifyEnable);

    void setStickerTag(String tag, boolean noData);

    void showStyleTip(String tip, String subTip);

    void showActiveTip(String activeTip);

    void requestLayout();
}

/*
 * Callbacks the drawing view uses to report taps, the start and end of each stroke and the updated
 * shape list; the other methods carry image-object and sticker events with the object involved.
 */
package cn.syvefen.android.mediaedit.editfunc.interfaces;

import android.view.View;

import cn.syvefen.android.mediaedit.editfunc.bean.NewImageObject;

import java.util.List;

public interface NewOperateListener {

    /**
     * DaubView内部绘制时跳出的一些列点击事件
     */
    void onDownClick();

    /**
     * Receives the view's own shape list, not a copy.
     */
    void afterEachPaint(List list);

    void afterPaintInit(int newWidth, int newHeight);

    void onClick();

    void isImageObjectMoved(boolean isDraging, int left, int top, NewImageObject imageObject, View imageObjectView);

    void isImageObjectTouched(boolean isStart, int left, int top, NewImageObject imageObject);

    void onDrawPath(boolean b);

    void onTextStickerOutClick(NewImageObject imageObject);

    void onClick(NewImageObject imageObject);

    void onTextStickerEdit(NewImageObject imageObject);

    void onStickerDelete(NewImageObject imageObject);
}

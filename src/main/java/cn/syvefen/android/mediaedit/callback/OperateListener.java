package cn.syvefen.android.mediaedit.callback;

import android.view.View;

import cn.syvefen.android.mediaedit.entity.ImageObject;

import java.util.List;

/**
 * What the editor's operate view tells its owner: taps, painting, and stickers being moved,
 * touched or clicked.
 */
public interface OperateListener {

    void onDownClick();

    void afterEachPaint(List list);

    void onClick();

    void isImageObjectMoved(boolean isDraging, int left, int top, ImageObject imageObject, View imageObjectView);

    void isImageObjectTouched(boolean isStart, int left, int top, ImageObject imageObject);

    void onDrawPath(boolean b);

    void onClick(ImageObject imageObject);
}

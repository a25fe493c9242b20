/*
 * Gives every OperateListener callback an empty body in an abstract adapter, so a subclass
 * overrides only the events it reacts to and inherits a no-op for the rest.
 */
package cn.syvefen.android.mediaedit.callback;

import android.view.View;

import cn.syvefen.android.mediaedit.entity.ImageObject;

import java.util.List;

/** An {@link OperateListener} that ignores every event; override the ones needed. */
public abstract class SimpleOperateListener implements OperateListener {
    @Override
    public void onDownClick() {

    }

    @Override
    public void afterEachPaint(List list) {

    }

    @Override
    public void onClick() {

    }

    @Override
    public void isImageObjectMoved(boolean isDraging, int left, int top, ImageObject imageObject, View imageObjectView) {

    }

    @Override
    public void isImageObjectTouched(boolean isStart, int left, int top, ImageObject imageObject) {

    }

    @Override
    public void onDrawPath(boolean b) {

    }

    /**
     * Separate from the no-argument onClick above; overriding one overload leaves the other empty,
     * so plain taps and sticker clicks stay distinct.
     */
    @Override
    public void onClick(ImageObject imageObject) {

    }
}

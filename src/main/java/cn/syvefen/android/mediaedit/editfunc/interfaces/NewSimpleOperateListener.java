/*
 * Adapter that gives the listener callbacks empty bodies so a subclass overrides only the events
 * it needs. It stays abstract because isImageObjectTouched has no body here, so each concrete
 * subclass must still implement that one.
 */
package cn.syvefen.android.mediaedit.editfunc.interfaces;

import android.view.View;

import cn.syvefen.android.mediaedit.editfunc.bean.NewImageObject;

import java.util.List;

public abstract class NewSimpleOperateListener implements NewOperateListener {
    @Override
    public void onDownClick() {

    }

    @Override
    public void afterEachPaint(List list) {

    }

    @Override
    public void afterPaintInit(int newWidth, int newHeight) {

    }

    @Override
    public void onClick() {

    }

    @Override
    public void isImageObjectMoved(boolean isDraging, int left, int top, NewImageObject imageObject, View imageObjectView) {

    }

    @Override
    public void onDrawPath(boolean b) {

    }

    @Override
    public void onTextStickerOutClick(NewImageObject imageObject) {

    }

    @Override
    public void onClick(NewImageObject imageObject) {

    }

    @Override
    public void onTextStickerEdit(NewImageObject imageObject) {

    }

    @Override
    public void onStickerDelete(NewImageObject imageObject) {

    }
}

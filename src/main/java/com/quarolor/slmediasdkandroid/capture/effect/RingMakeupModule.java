/*
 * Loads a makeup bundle from a folder path and reports its handle to the callback for the makeup
 * slot. The last accepted path is remembered, so create() reloads the same makeup after destroy().
 * Empty or missing paths are ignored and the current makeup stays.
 */
package com.quarolor.slmediasdkandroid.capture.effect;

import android.content.Context;
import android.text.TextUtils;

import com.quarolor.module.IEffectModule;

import java.io.File;

import project.android.fastimage.filter.ring.RingRenderFacade;

public class RingMakeupModule extends AbstractRingEffectModule{
    private static final String TAG = "RingStickerModule";
    private String makeup;
    /**
     * -1 means no item is loaded; only positive handles are destroyed.
     */
    private int makeupHandle = -1;


    @Override
    public void create(Context context, IEffectModule.ModuleCallback callback) {
        super.create(context, callback);
        // On first create the path is null and setMakeup returns at once; after a destroy the
        // remembered path is loaded again.
        setMakeup(makeup);
    }

    @Override
    public void destroy() {
        super.destroy();
        if( makeupHandle > 0 ){
            RingRenderFacade.destroyItem2(makeupHandle);
        }
        // The path in makeup is kept, which is what lets the next create() restore it.
        makeupHandle = -1;
    }

    public void setMakeup(String makeupPath) {
        if( TextUtils.isEmpty(makeupPath) ){
            return;
        }
        if( !new File(makeupPath).exists() ){
            return;
        }
        this.makeup = makeupPath;
        // Switching makeup destroys the previous item before the new one is loaded, so only one
        // makeup item is held.
        if( makeupHandle > 0 ){
            //妆容切换
            RingRenderFacade.destroyItem2(makeupHandle);
        }
        makeupHandle = RingRenderFacade.addItemFromFolder(makeupPath);
        if( callback != null ){
            callback.onBundleCreated(RingDispatcher.ITEM_ARRAYS_MAKEUP_INDEX, makeupHandle);
        }
    }
}

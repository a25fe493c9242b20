/*
 * Keeps one filter render item: each setter destroys the current item (if its handle is positive),
 * loads the bundle at the given path and reports the new handle to the callback with handlerType
 * 0. The callback is used without a null check, so create() must run before either setter.
 */
package com.quarolor.slmediasdkandroid.capture.effect;

import android.content.Context;

import com.quarolor.module.IEffectModule;

import project.android.fastimage.filter.ring.RingRenderFacade;

public class RingFilterModule extends AbstractRingEffectModule implements IFilterModule {

    @Override
    public void create(Context context, IEffectModule.ModuleCallback callback) {
        super.create(context, callback);
    }

    @Override
    public void setSLFilter(String filterBundlePath) {
        //创建新滤镜之前，先销毁旧滤镜
        if(itemHandle > 0){
            RingRenderFacade.destroyItem2(itemHandle);
        }

        // Both setters work the same way; only the interface method differs.
        int handle = RingRenderFacade.addItemFromFolder(filterBundlePath);
        itemHandle = handle;
        callback.onBundleCreated(0, handle);
    }

    @Override
    public void setSLREFilter(String filterBundlePath) {
        //创建新滤镜之前，先销毁旧滤镜
        if(itemHandle > 0){
            RingRenderFacade.destroyItem2(itemHandle);
        }

        int handle = RingRenderFacade.addItemFromFolder(filterBundlePath);
        itemHandle = handle;
        callback.onBundleCreated(0, handle);
    }
}

/*
 * Base effect module. create stores the context and callback and makes a render event queue, which
 * executeEvent drains. destroy frees the module's single render item. Camera and rotation changes
 * are ignored.
 */
package com.quarolor.slmediasdkandroid.capture.effect;

import android.content.Context;

import com.quarolor.module.IEffectModule;

import project.android.fastimage.filter.ring.RingRenderFacade;

class AbstractRingEffectModule implements IEffectModule {

    protected static final String TAG = "RingEffectModule";

    protected Context context;

    protected ModuleCallback callback;

    /**
     * Render item handle: a positive value is a live item, and 0 means none.
     */
    protected int itemHandle;

    protected RingRenderEventQueue mRenderEventQueue;


    @Override
    public void create(Context context, ModuleCallback callback) {
        this.context = context;
        mRenderEventQueue = new RingRenderEventQueue();
        this.callback = callback;
    }

    @Override
    public void destroy() {
        // Resetting to 0 makes a second destroy a no-op.
        if (itemHandle > 0) {
            RingRenderFacade.destroyItem2(itemHandle);
            itemHandle = 0;
        }
    }

    @Override
    public void executeEvent() {
        // The queue is null until create runs, so calls made before it do nothing.
        if (mRenderEventQueue != null) {
            mRenderEventQueue.executeAndClear();
        }
    }

    @Override
    public void cameraChange(int newCameraId, int currentID) {

    }

    @Override
    public void setRotationMode(int rotationMode) {

    }
}

package com.quarolor.module;

import com.quarolor.slmediasdkandroid.capture.effect.RingRenderEventQueue;

import java.util.concurrent.ThreadPoolExecutor;

import project.android.fastimage.filter.ring.RingRenderFacade;

/**
 * Base effect module owning one native item handle (0 or below: none loaded) and the queue of
 * work that must run on the render thread.
 */
public abstract class AbstractEffectModule implements IEffectModule {

  protected final ThreadPoolExecutor mExecutor;

  protected int mItemHandle;

  protected RingRenderEventQueue mRenderEventQueue;

  protected AbstractEffectModule(ThreadPoolExecutor executor) {
    mExecutor = executor;
  }

  @Override
  public void destroy() {
    // Resets the handle so a second destroy does not free the native item twice.
    if (mItemHandle > 0) {
      RingRenderFacade.destroyItem2(mItemHandle);
      mItemHandle = 0;
    }
  }

  @Override
  public void executeEvent() {
    // The queue is null until create() runs, so events before create are skipped.
    if (mRenderEventQueue != null) {
      mRenderEventQueue.executeAndClear();
    }
  }

  @Override
  public void cameraChange(int newCameraId, int currentId) {
  }

  @Override
  public void setRotationMode(int rotationMode) {
  }
}

/*
 * Image-processing engine that delegates every working call to one SLImageGraphManager built in
 * the constructor around the given processing view. Callers set a source bitmap and filters, then
 * run the graph with getProcessImage or capture a frame with getFrameBitmap; destroy detaches the
 * image callback before tearing the graph down.
 */
package com.quarolor.slmediasdkandroid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.quarolor.slmediasdkandroid.graph.SLImageGraphManager;
import com.quarolor.slmediasdkandroid.interfaces.ISLImageCallback;
import com.quarolor.slmediasdkandroid.interfaces.ISLMediaImageEngine;

import project.android.fastimage.FastImageProcessingPipeline;
import project.android.fastimage.FastImageProcessingView;
import project.android.fastimage.utils.thread.IExec;

public class SLMediaImageEngine implements ISLMediaImageEngine {

    private SLImageGraphManager imageProcessGraph;

    /**
     * Kept only to resolve resource ids into bitmaps in setSLFilter(int, float).
     */
    private Context context;

    public SLMediaImageEngine(Context context, FastImageProcessingView imageProcessingView) {
        this.context = context;
        // Created once here and never reassigned or nulled in this class, including by destroy.
        imageProcessGraph =  new SLImageGraphManager(context,imageProcessingView);
    }

    @Override
    public void setSrcImage(Bitmap srcBitmap) {
        if(imageProcessGraph != null)
            imageProcessGraph.setSrcImage(srcBitmap);
    }

    @Override
    public void loadTexture(ILoadTargetTexture textureLoadCallback) {

    }

    @Override
    public void getProcessImage() {
        // Returns nothing itself; it only asks the graph to run process() on the current source
        // and filters.
        if(imageProcessGraph != null){
            imageProcessGraph.process();
        }
    }

    @Override
    public void setSLFilter(int resId, float intensity) {
        if(imageProcessGraph != null){
            // The resource is decoded again on every call; BitmapFactory returns null if it cannot
            // decode the id, and that null is passed on unchanged.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            imageProcessGraph.setSLVideoFilter(bitmap, intensity);
        }
    }

    @Override
    public void setSLFilter(String filterPath, final float intensity) {

    }

    @Override
    public void setSLFilter(Bitmap filterBmp, float intensity) {
        if(imageProcessGraph != null){
            imageProcessGraph.setSLVideoFilter(filterBmp, intensity);
        }
    }

    @Override
    public void setSLREFilter(String filterParams) {
        if(imageProcessGraph != null){
            imageProcessGraph.setSlreFilter(filterParams);
        }
    }

    @Override
    public void setLuxFilterIntensity(boolean enable, float intensity, String paramHex, Bitmap lutImage, float lutIntensity) {
        if(imageProcessGraph != null) {
            imageProcessGraph.setLuxFilterIntensity(enable, intensity, paramHex, lutImage, lutIntensity);
        }
    }

    @Override
    public void clearTemplate() {
    }

    @Override
    public void getFrameBitmap(FastImageProcessingPipeline.OnGetBitmapCallBack onGetBitmapCallBack) {
        if(imageProcessGraph != null){
            imageProcessGraph.takePicture(onGetBitmapCallBack);
        }
    }
    @Override
    public void destroy() {
        if(imageProcessGraph != null) {
            // The callback is cleared before teardown so the graph no longer references the
            // caller's callback.
            imageProcessGraph.setImageCallback(null);
            // The no-argument form passes a null executor, its only difference from
            // destroy(IExec).
            imageProcessGraph.destroy(null);
        }
    }

    @Override
    public void destroy(IExec iExec) {
        if(imageProcessGraph != null) {
            imageProcessGraph.setImageCallback(null);
            imageProcessGraph.destroy(iExec);
        }
    }

    @Override
    public void setImageCallback(ISLImageCallback imageCallback) {
        // Passing null here detaches the callback, as destroy does.
        imageProcessGraph.setImageCallback(imageCallback);
    }
}

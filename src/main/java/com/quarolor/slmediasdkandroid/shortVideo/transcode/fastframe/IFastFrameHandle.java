/*
 * Lets a stage of the frame pipeline receive its input together with the image quality setting.
 */
package com.quarolor.slmediasdkandroid.shortVideo.transcode.fastframe;

interface IFastFrameHandle<T> {
    void notifyData(T t, int imgQuality);
}

/*
 * Package-private contract for setting lookup or effect filter paths and requesting the rendered
 * bitmap.
 */
package com.quarolor.slmediasdkandroid.edit;

import project.android.fastimage.FastImageProcessingPipeline;

interface IEditFunction {

    void setLookupFilter(String filterPath);
    void setEffectFilter(String effectPath);
    void getBitmap(FastImageProcessingPipeline.OnGetBitmapCallBack callBack);
}

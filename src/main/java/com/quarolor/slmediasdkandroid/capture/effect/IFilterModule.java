/*
 * Contract for modules that accept two kinds of filter, each given by a file path.
 */
package com.quarolor.slmediasdkandroid.capture.effect;

public interface IFilterModule {

    void setSLFilter(String path);

    void setSLREFilter(String path);
}

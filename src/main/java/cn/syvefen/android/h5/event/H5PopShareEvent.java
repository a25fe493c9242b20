/*
 * Event carrying a MeasureResult2 so an H5 page can pop up a share page; the constructor stores it
 * unchanged in a public field.
 */
package cn.syvefen.android.h5.event;

import cn.syvefen.android.client.component.middle.platform.bean.MeasureResult2;

/**
 * @Description: H5页面弹个ST页面
 */
public class H5PopShareEvent {
    public MeasureResult2 measureResult2;

    public H5PopShareEvent(MeasureResult2 measureResult2) {
        this.measureResult2 = measureResult2;
    }
}

/*
 * Event asking to run a share from either a MeasureResult2 or a PlayBoxShare. Each constructor
 * sets only its own field and leaves the other null, so handlers must check which one is present.
 */
package cn.syvefen.android.h5.event;

import cn.syvefen.android.client.component.middle.platform.bean.MeasureResult2;
import cn.syvefen.android.square.bean.PlayBoxShare;

/**
 * @Description:H5执行分享
 */
public class H5ShareEvent {
    public MeasureResult2 measureResult2;
    public PlayBoxShare playBoxShare;
    public H5ShareEvent(MeasureResult2 measureResult2) {
        this.measureResult2 = measureResult2;
    }
    public H5ShareEvent(PlayBoxShare playBoxShare) {
        this.playBoxShare = playBoxShare;
    }
}

/*
 * Carries one MyJzvdStd instance by reference, set in the constructor.
 */
package cn.syvefen.android.square.event;

import cn.jzvd.MyJzvdStd;

public class RecordCurrentPosEvent {
    public MyJzvdStd myJzvdStd;

    public RecordCurrentPosEvent(MyJzvdStd myJzvdStd) {
        this.myJzvdStd = myJzvdStd;
    }
}

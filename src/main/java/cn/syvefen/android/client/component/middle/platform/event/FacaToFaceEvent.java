/*
 * Pairs a UserHomeShareInfo with an int source, both public and set together by the single
 * constructor.
 */
package cn.syvefen.android.client.component.middle.platform.event;

import cn.syvefen.android.client.component.middle.platform.share.bean.UserHomeShareInfo;

public class FacaToFaceEvent {
    public UserHomeShareInfo userHomeShareInfo;
    public int source;


    public FacaToFaceEvent(UserHomeShareInfo userHomeShareInfo,int source) {
        this.userHomeShareInfo = userHomeShareInfo;
        this.source = source;
    }
}

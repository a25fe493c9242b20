/*
 * BaseEvent carrying userIdEcpt and commodityUrl; the constructor takes the id first and the URL
 * second.
 */
package cn.syvefen.android.client.component.middle.platform.event;

public class RefreshCommodityUrlEvent extends BaseEvent {
    public String commodityUrl;
    public String userIdEcpt;

    public RefreshCommodityUrlEvent(String userIdEcpt, String commodityUrl) {
        this.commodityUrl = commodityUrl;
        this.userIdEcpt = userIdEcpt;
    }
}

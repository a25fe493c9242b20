/*
 * Pairs a target user id string with a commodity URL, both set once by the constructor.
 */
package cn.syvefen.android.client.component.middle.platform.event;

public class PropBuySuccessEvent {
    public String targetUserIdEcpt;
    public String commodityUrl;

    public PropBuySuccessEvent(String targetUserIdEcpt,String commodityUrl) {
        this.targetUserIdEcpt = targetUserIdEcpt;
        this.commodityUrl = commodityUrl;
    }
}

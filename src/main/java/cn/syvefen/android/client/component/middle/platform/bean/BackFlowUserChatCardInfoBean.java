/*
 * Pairs two card-info objects, one under myCard and one under friendCard.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

public class BackFlowUserChatCardInfoBean implements Serializable {
    public BackFlowUserCardInfoBean myCard;
    public BackFlowUserCardInfoBean friendCard;
}

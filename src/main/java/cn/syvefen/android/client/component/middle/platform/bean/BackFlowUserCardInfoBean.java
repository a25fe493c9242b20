/*
 * Text for one card: a session text, a chat text and an array of card lines.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

public class BackFlowUserCardInfoBean implements Serializable {
    public String sessionText;
    public String chatText;
    public String[] cardText;
}

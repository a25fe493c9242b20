/*
 * Serializable user entry with display fields, follow state, two texts and an optional chat card
 * object.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

public class BackFlowUserBean implements Serializable {
    public int ringmateState;  // 0未关注|1已关注|2相互关注
    public String alias;
    public boolean follow;
    public String text1; //暖心用文案
    public String text2;
    public String userIdEcpt;
    public String signature;
    public String avatarColor;
    public String avatarName;
    public int type;
    public String title; //关注位文案
    public BackFlowUserChatCardInfoBean chatCardInfo; //如果不为null就要使用该文案生成的名片

    public BackFlowUserBean() {
    }

    /**
     * Sets only type and title; every other field keeps its default, so strings are null, follow
     * is false and ringmateState is 0.
     */
    public BackFlowUserBean(int type, String title) {
        this.type = type;
        this.title = title;
    }
}

/*
 * Serializable carrier of three prompt strings for quick comments; each stays null unless filled.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

public class QuickCommentBean implements Serializable {

    public String squareShowCommentView;
    public String test;
    //作者喊他来聊
    public String inviteVPrompt;
}

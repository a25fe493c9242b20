/*
 * Serializable holder of string fields for a tool id, its rule title and text, and prompt texts
 * and image references for chat, square and camera screens.
 */
package cn.syvefen.lib.sensetime.bean;

import java.io.Serializable;

public class SpreadInfoDtoBean implements Serializable {
    public String toolId;
    public String ruleTitle;
    public String ruleDescribe;
    public String promptChatLanding;
    public String promptSquareLanding;
    public String promptCamera;
    public String promptTitleSquare;
    public String promptImgSquareLanding;
    public String promptImgChatLanding;
    public String promptImgSquare;
    public String promptImgRule;
}

/*
 * Serializable holder of a suggestion's action code, texts, image and jump URLs, a see count and a
 * show-action flag. All ten fields are read through getters.
 */
package cn.syvefen.android.user.api.bean;

import java.io.Serializable;

public class QuerySuggestBean implements Serializable {
    private WindowAction.ActionCode actionCode;
    private String actionDesc;
    /**
     * guideFunction, seeCount and subType have getters but no setters. Outside code cannot set
     * them, so they stay null or 0 unless the field itself is written, as Java serialization does.
     * isShowAction follows the boolean getter naming, so bean-style tools see the property as
     * showAction.
     */
    private String guideFunction;
    private String imageUrl;
    private String jumpUrl;
    private int seeCount;
    private boolean showAction;
    private String subTitle;
    private String subType;
    private String title;

    public WindowAction.ActionCode getActionCode() {
        return actionCode;
    }

    public String getActionDesc() {
        return actionDesc;
    }

    public String getGuideFunction() {
        return guideFunction;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getSeeCount() {
        return seeCount;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSubType() {
        return subType;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowAction() {
        return showAction;
    }

    public void setActionCode(WindowAction.ActionCode actionCode) {
        this.actionCode = actionCode;
    }

    public void setActionDesc(String actionDesc) {
        this.actionDesc = actionDesc;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setShowAction(boolean showAction) {
        this.showAction = showAction;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * Serializable bean of display settings for an ad template: colors, texts, image URLs, timings and
 * interaction flags. It exposes getters only. The three public fields can also be assigned
 * directly. Text fields start as empty strings, and most String getters also turn a later null
 * back into an empty string. The list and animation fields have no default and may be null.
 */
package cn.syvefen.android.ad.api.bean;

import java.io.Serializable;
import java.util.List;

public class TemplateStyle implements Serializable {
  /**
   * Each annotation value is a Chinese description of its field, for example the template
   * background for bgUrl.
   */
  @ApiModelProperty(value = "模版背景")
  private String bgUrl = "";
  @ApiModelProperty(value = "按钮颜色")
  private String btnColor ="";
  @ApiModelProperty(value = "按钮文本颜色")
  private String btnTextColor = "";
  @ApiModelProperty(value = "标题颜色")
  private String mainTitleColor = "";
  @ApiModelProperty(value = "描述颜色")
  private String subTitleColor = "";
  /**
   * Numeric fields have no initializer, so they read as 0 (or 0.0) until populated.
   */
  private int templateStyleType;

  private int btnType;
  private int duration;
  @ApiModelProperty(value = "创意色")
  private String ideaColor = "";
  private String redirectBtnText = "";
  private int interactAction;
  private int redirectAnimation;
  private int clickArea;
  private int hideInteractAnimation;
  private int rotationAction;
  private long transitionDuration;
  private int rotationRange;
  /**
   * Public, like rangeExtra and isShakePolicy, so it can be written without a setter; its getter
   * simply returns it.
   */
  public long compliantTime;
  private int showSkipTime;
  private int showClickTime;
  private int showCloseTime;
  private String alertMainTitle = "";
  private String alertSubTitle = "";
  private int alertSubTitleColor;
  /**
   * The only double field; getRewardedProgress returns it unchanged.
   */
  private double rewardedProgress;
  private String alertGuideTitle = "";
  /**
   * No default value, so getRangeExtra returns null unless the list was populated.
   */
  public List<RangeExtra> rangeExtra;
  private String iconUrl = "";
  public int isShakePolicy;//是否开启摇一摇
  private int clickRange;//点击范围
  /**
   * No default value, so getFrameAnimation returns null unless populated.
   */
  private FrameAnimation frameAnimation;

  /**
   * Unlike the other String getters, this one has no null check, so it can return null if the
   * field was set to null.
   */
  public String getAlertGuideTitle() {
    return alertGuideTitle;
  }

  public String getAlertMainTitle() {
    // Reads the field once into a local and returns an empty string for null. The getters for the
    // other text, color and URL fields repeat this pattern.
    String alertMainTitle = this.alertMainTitle;
    return alertMainTitle == null ? "" : alertMainTitle;
  }

  public String getAlertSubTitle() {
    String alertSubTitle = this.alertSubTitle;
    return alertSubTitle == null ? "" : alertSubTitle;
  }

  public int getAlertSubTitleColor() {
    return alertSubTitleColor;
  }

  public String getBgUrl() {
    String bgUrl = this.bgUrl;
    return bgUrl == null ? "" : bgUrl;
  }

  public String getBtnColor() {
    String btnColor = this.btnColor;
    return btnColor == null ? "" : btnColor;
  }

  public String getBtnTextColor() {
    String btnTextColor = this.btnTextColor;
    return btnTextColor == null ? "" : btnTextColor;
  }

  public int getBtnType() {
    return btnType;
  }

  public int getClickArea() {
    return clickArea;
  }

  public int getClickRange() {
    return clickRange;
  }

  public long getCompliantTime() {
    return compliantTime;
  }

  public int getDuration() {
    return duration;
  }

  public FrameAnimation getFrameAnimation() {
    return frameAnimation;
  }

  public int getHideInteractAnimation() {
    return hideInteractAnimation;
  }

  public String getIconUrl() {
    String iconUrl = this.iconUrl;
    return iconUrl == null ? "" : iconUrl;
  }

  public String getIdeaColor() {
    String ideaColor = this.ideaColor;
    return ideaColor == null ? "" : ideaColor;
  }

  public int getInteractAction() {
    return interactAction;
  }

  /**
   * Returns the public field as is; any value other than the one the policy check expects passes
   * through unchecked.
   */
  public int getIsShakePolicy() {
    return isShakePolicy;
  }

  public String getMainTitleColor() {
    String mainTitleColor = this.mainTitleColor;
    return mainTitleColor == null ? "" : mainTitleColor;
  }

  public List<RangeExtra> getRangeExtra() {
    return rangeExtra;
  }

  public int getRedirectAnimation() {
    return redirectAnimation;
  }

  public String getRedirectBtnText() {
    String redirectBtnText = this.redirectBtnText;
    return redirectBtnText == null ? "" : redirectBtnText;
  }

  public double getRewardedProgress() {
    return rewardedProgress;
  }

  public int getRotationAction() {
    return rotationAction;
  }

  public int getRotationRange() {
    return rotationRange;
  }

  public int getShowClickTime() {
    return showClickTime;
  }

  public int getShowCloseTime() {
    return showCloseTime;
  }

  public int getShowSkipTime() {
    return showSkipTime;
  }

  public String getSubTitleColor() {
    String subTitleColor = this.subTitleColor;
    return subTitleColor == null ? "" : subTitleColor;
  }

  public int getTemplateStyleType() {
    return templateStyleType;
  }

  public long getTransitionDuration() {
    return transitionDuration;
  }
}

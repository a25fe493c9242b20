package com.quarolor.pta.entity;

import java.io.Serializable;

/**
 * Per-user display data: group membership, state, online status, signature, relation and bubble
 * resources.
 */
public class AvatarUserInfo implements Serializable {
  public boolean isGroupMember;    //标记人员是否为群成员
  public boolean effectiveFlag;    //判断群是否还存在
  /**
   * Holds one of three states: calm, excited or abnormal.
   */
  public int showState;        //人员状态平静，激动和异常
  public boolean userOnline;
  public String signature;     // 头像签名
  public String relation;     // 用户关系 emotion emotionId
  public String bundlePath;    // 表情特效bundle路径
  public String bubbleContent;    // 被@的时候显示的气泡内容
  public String bubbleBundlePath;  //气泡的路径
}

/*
 * Plain holder for a group: its members' avatars, id, name, type name and two bubble bundle paths.
 */
package com.quarolor.pta.entity;

import java.util.List;

public class AvatarGroupModel {
  public List<AvatarPTA> groupMembers;    // 群组所有成员的ptaMode
  public String groupId;            // 群组id
  public String groupName;          // 群组名字
  public String atmosphereBundlePath;//动态氛围起泡bundle
  public String textViewBundlePath;//动态文字起泡bundle
  public String groupTypeName;
  /**
   * volatile, so a load flag set on one thread is seen by other threads; it starts false.
   */
  public volatile boolean isHasLoaded=false;
}

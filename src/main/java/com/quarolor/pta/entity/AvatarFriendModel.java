/*
 * Holds the avatar list for friends or for every group member.
 */
package com.quarolor.pta.entity;

import java.util.List;

public class AvatarFriendModel {
  public List<AvatarPTA> friends; // 好友或群所有成员的ptaMode
}

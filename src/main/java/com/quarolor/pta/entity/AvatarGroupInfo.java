/*
 * Plain holder for a group scene's bundle path, name and type name.
 */
package com.quarolor.pta.entity;

public class AvatarGroupInfo {
  public String bundlePath;     // 场景bundle路径
  public String groupName;      // 群组名称
  public String groupTypeName;  // 群组类型名称
}

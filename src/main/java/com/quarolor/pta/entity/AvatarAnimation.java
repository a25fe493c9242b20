/*
 * Serializable pair of an animation path and an int play mode, filled by constructor or by field.
 */
package com.quarolor.pta.entity;

import java.io.Serializable;

public class AvatarAnimation implements Serializable {
  public String animationPath; // 动画路径
  public int playMode; // 播放模式

  public AvatarAnimation() {
  }

  public AvatarAnimation(String path, int playMode) {
    this.animationPath = path;
    this.playMode = playMode;
  }
}

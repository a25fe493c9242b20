package com.quarolor.pta.entity;

import java.io.Serializable;

/**
 * 场景帧动画
 *
 */
public class SceneRingIP implements Serializable {
    /** 帧动画路径 */
    public String sceneRingIPPath;
    /** 场景动画 */
    public AvatarAnimation sceneRingAnimation;
    /** 场景动画路径 */
    @Deprecated
    public String sceneRingAnimationPath;
}

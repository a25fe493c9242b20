/*
 * Holds what one scene is built from: the main avatar, a friend, a group and an attached
 * sub-model, file paths for the scene, background, light and billboard, and the current
 * frame-animation entry, all as public fields that callers set directly.
 */
package com.quarolor.pta.entity;

/**
 * 角色场景实体类
 *
 */
public class SceneModel {
    /** 设置主人为 */
    public AvatarPTA mainCharacter;
    /** 设置 朋友 */
    public AvatarFriendModel friendModel;
    /** 设置 组 */
    public AvatarGroupModel groupModel;
    /** 设置 附加物体 */
    public AvatarSubModel subModel;

    /** 场景路径 */
    public String scenePath;
    /** 背景路径 */
    public String sceneBackgroundPath;
    /** 光照路径 */
    public String sceneLightPath;
    /** 公告栏路径 */
    public String sceneBillboardPath;
    /** 场景动画路径 */
    @Deprecated
    public String sceneRingAnimationPath;
    /** 场景动画 */
    @Deprecated
    public AvatarAnimation sceneRingAnimation;
    /** 场景特效路径 */
    @Deprecated
    public String sceneRingIPPath;

    /** 当前场景信息 -场景帧动画 */
    public SceneRingIP sceneRingIP;

    @Override
    public String toString() {
        // Leaves out sceneRingAnimation, sceneRingIPPath and sceneRingIP, and prints a null field
        // as the text null.
        return "SceneModel{"
                + "mainCharacter=" + mainCharacter
                + ", friendModel=" + friendModel
                + ", groupModel=" + groupModel
                + ", subModel=" + subModel
                + ", scenePath='" + scenePath + '\''
                + ", sceneBackgroundPath='" + sceneBackgroundPath + '\''
                + ", sceneLightPath='" + sceneLightPath + '\''
                + ", sceneBillboardPath='" + sceneBillboardPath + '\''
                + ", sceneRingAnimationPath='" + sceneRingAnimationPath + '\''
                + '}';
    }
}

package com.quarolor.pta.entity;

import java.io.Serializable;

/**
 * 场景特性相关配置
 *
 */
public class SceneProperty implements Serializable {
    /** 是否开启动态系统 */
    public boolean enableDynamicSystem;
    /** 是否开启抗锯齿 */
    public boolean enableFXAA;
}

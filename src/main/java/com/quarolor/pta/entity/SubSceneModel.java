/*
 * Holds a sub-model's name with its model and action file paths.
 */
package com.quarolor.pta.entity;

import java.io.Serializable;

/**
 * 子场景配置实体类
 */
public class SubSceneModel implements Serializable {
    public String subModelName;
    public String modelPath;
    public String actionPath;
}

/*
 * Serializable wrapper holding a list of sub-scene models.
 */
package com.quarolor.pta.entity;

import java.io.Serializable;
import java.util.List;

public class AvatarSubModel implements Serializable {
    public List<SubSceneModel> subModels;

}

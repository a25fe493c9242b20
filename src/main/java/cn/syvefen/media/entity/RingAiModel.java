package cn.syvefen.media.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 算法模型类，包含当前特效所需要使用的AI模型
 *
 */
public class RingAiModel implements Serializable {
    /**
     * 算法模型
     */
    public List<NawaModelResMo> models;
    /**
     * 当前算法所需要依赖的算法Key
     */
    public List<String> dependence;
    /**
     * 算法描述
     */
    public String abilityDescription;
    /**
     * 算法Key
     */
    public String abilityKey;
}

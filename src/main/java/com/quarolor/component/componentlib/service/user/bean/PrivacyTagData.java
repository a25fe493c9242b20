/*
 * Serializable payload with an add-allowed flag, a tag count, tag categories and the user's own
 * tags.
 */
package com.quarolor.component.componentlib.service.user.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 标签
 */
public class PrivacyTagData implements Serializable {
    public boolean canAdd;
    public int userTagsNum;
    /**
     * 标签分类及分类下的标签列表
     */
    public  List<PrivacyTagType> tagCategory;
    public List<PrivacyTag> userTags;

}

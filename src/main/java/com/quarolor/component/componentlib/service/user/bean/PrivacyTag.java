/*
 * Serializable tag record whose equality rests on id and tagName, with hashCode mixing the same
 * two fields.
 */
package com.quarolor.component.componentlib.service.user.bean;

import java.io.Serializable;

/**
 * 个性标签
 */
public class PrivacyTag implements Serializable {

    /**
     * 标签名至多四个字~
     */
    public String tagName;

    /**
     * 标签id
     */
    public long id;
    /**
     * 标签分类id
     */
    public  long categoryId;
    /**
     * 标签来源 USER --- 用户    RECOMMEND---- 推荐
     */
    public String source;
    /**
     * 标签分类名称
     */
    public String categoryName;
    /**
     * 正在审核中的标签，0代表审核中，1代表通过审核
     * 用户编辑个人标签时的标签审核中状态
     */
    public int status;
    /**
     * 编辑标签时 设置标签选中状态
     */
    public boolean select;

    public boolean isTitle;

    public  String titlePosition;

    /**
     * The only constructor sets just tagName, so id, categoryId and all flags keep their Java
     * defaults.
     */
    public PrivacyTag(String tagName) {
        this.tagName = tagName;
    }

    public boolean commonlyOwn;

    public boolean nowNew;

    public boolean isAuth;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PrivacyTag) {
            PrivacyTag o = (PrivacyTag)obj;
            // Reads o.tagName without a null check, so an argument with a null tagName throws
            // NullPointerException when the ids match.
            if (o.id ==id && o.tagName.equals(tagName)) {
                return true;
            }
        }
        // When the id or name differs, this falls back to an identity comparison.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR of its high and low halves; for example, id 5
        // gives 5, and the result is 31*5 plus the name's hash.
        int result = (int) (id ^ (id >>> 32));
        return 31 * result + (tagName == null ? 0 : tagName.hashCode());
    }
}

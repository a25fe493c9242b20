package com.quarolor.component.componentlib.service.user.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * 个性标签 分类
 */
public class PrivacyTagType implements Serializable {

    /**
     * Together with categoryName, this decides equality.
     */
    public long id;
    /**
     * 选取结束语
     */
    public String guideInstructions;
    public String categoryName;
    /**
     * 已被选的数量
     */
    public  int selectedNum;

    /**
     * 标签类型里 匹配标签
     */
    public List<PrivacyTag> tags;

    /**
     * Two types are equal when id and categoryName match; otherwise it falls back to identity. The
     * other object's categoryName must be non-null.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PrivacyTagType) {
            PrivacyTagType o = (PrivacyTagType)obj;
            if (o.id==id && o.categoryName.equals(categoryName)) {
                return true;
            }
        }
        return super.equals(obj);
    }

    /**
     * The hash uses only id and categoryName, so types that equals treats as the same hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, categoryName);
    }
}

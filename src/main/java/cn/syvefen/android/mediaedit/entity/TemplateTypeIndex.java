/*
 * Names one template category as a range of positions from templateIndexStart to templateIndexEnd,
 * with a count of its children. The constructor sets only the two bounds, leaving templateName
 * null and childrenSize 0.
 */
package cn.syvefen.android.mediaedit.entity;

public class TemplateTypeIndex {

    /**
     * 类型的名字
     */
    public String templateName;

    /**
     * 类型所在的开始位置
     */
    public int templateIndexStart;

    /**
     * 类型所在的结尾位置
     */
    public int templateIndexEnd;

    /**
     * 子类的数量
     */
    public int childrenSize;

    public TemplateTypeIndex(int templateIndexStart, int templateIndexEnd) {
        this.templateIndexStart = templateIndexStart;
        this.templateIndexEnd = templateIndexEnd;
    }
}

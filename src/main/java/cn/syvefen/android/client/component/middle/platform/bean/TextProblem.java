/*
 * Problem subclass adding an int like field to the inherited id, name and type.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

public class TextProblem extends Problem {
    public String a;
    public String b;
    /**
     * 是否点赞
     */
    public  int like;


}

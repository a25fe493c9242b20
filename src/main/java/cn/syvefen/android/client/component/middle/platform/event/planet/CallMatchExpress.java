/*
 * Names an expression with a type code and an ext value whose meaning depends on type, all set by
 * one constructor.
 */
package cn.syvefen.android.client.component.middle.platform.event.planet;

public class CallMatchExpress {
    public String name;

    /**
     * 类型 1为玩的表情包 2为玩的施法表情
     */
    public int type;

    /*表情IDX  或者 施法加速的时长*/
    public int ext;

    public CallMatchExpress(String name, int type, int ext) {
        this.name = name;
        this.type = type;
        this.ext = ext;
    }
}

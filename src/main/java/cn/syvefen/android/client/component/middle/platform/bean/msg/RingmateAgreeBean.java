/*
 * Plain value pair of a type code and content text, both set by the constructor, with constants 0
 * and 1 defined for the agree and refuse codes.
 */
package cn.syvefen.android.client.component.middle.platform.bean.msg;

public class RingmateAgreeBean {
    public static final int RINGMATEAGREE = 0;
    public static final int RINGMATEREFUSE = 1;
    public int type;
    public String content;

    public RingmateAgreeBean(int type, String content) {
        this.type = type;
        this.content = content;
    }
}

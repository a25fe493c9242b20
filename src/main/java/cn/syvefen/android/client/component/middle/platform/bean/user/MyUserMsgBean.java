/*
 * Holds one int flag whose documented values 1, 2 and 3 describe nickname review status.
 */
package cn.syvefen.android.client.component.middle.platform.bean.user;

public class MyUserMsgBean {

    /**
     * 1	1：昵称正常 ;
     * 2	2：待审核;
     * 3	3：审核失败
     */
    public int nikeNameFlag;
}

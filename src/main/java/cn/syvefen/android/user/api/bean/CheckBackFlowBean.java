/*
 * Serializable response with one flag, returnUser, which defaults to false.
 */
package cn.syvefen.android.user.api.bean;

import java.io.Serializable;

public class CheckBackFlowBean implements Serializable {
    public boolean returnUser;
}

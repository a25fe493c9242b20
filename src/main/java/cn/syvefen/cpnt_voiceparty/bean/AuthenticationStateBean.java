/*
 * Serializable holder for a single integer authentication state value.
 */
package cn.syvefen.cpnt_voiceparty.bean;

import java.io.Serializable;

public class AuthenticationStateBean implements Serializable {

    /**
     * 认证状态
     */
    public int authenticationState;
}

/*
 * Serializable holder for a single integer authentication state value.
 */
package cn.syvefen.android.square.bean;

import java.io.Serializable;

public class AuthenticationStateBean implements Serializable {
    public int authenticationState;
}

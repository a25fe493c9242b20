/*
 * Serializable holder with one int field, genMatch, used as the payload of the online-count
 * request.
 */
package cn.syvefen.android.square.guest.bean;

import java.io.Serializable;

public class UserCount implements Serializable {
    public int genMatch;
}

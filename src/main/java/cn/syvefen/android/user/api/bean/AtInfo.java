/*
 * Serializable holder for a user reference with type, ids, signature, begin/end offsets, order,
 * and an operationType that starts at 0.
 */
package cn.syvefen.android.user.api.bean;

import java.io.Serializable;

public class AtInfo implements Serializable {
    public String type;
    public long userId;
    public String userIdEcpt;
    public String signature;
    public int begin;
    public int end;
    public int order;
    public int operationType = 0; 
}

/*
 * Serializable pair of a description text and an integer type.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

public class CallMatchAppraise implements Serializable {
    public String desc;
    public int type;
}

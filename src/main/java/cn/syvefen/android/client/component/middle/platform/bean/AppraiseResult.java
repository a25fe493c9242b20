/*
 * Serializable result carrying a numeric code and a prompt text.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

public class AppraiseResult implements Serializable {

    public int resultCode;
    public String prompt;

}
